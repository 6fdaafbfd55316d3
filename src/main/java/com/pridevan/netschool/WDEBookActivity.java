/*
 * Lists the user's e-books that are free or already bought, fetched once when the screen opens,
 * and opens a book's detail page on tap. The response callback fills newListEBook, which both the
 * adapter and the item-click handler index into; the list is filled only there. A tap on a book
 * that has a price and is not bought shows a custom dialog pointing to sign-up instead. The
 * sign-up icon in the header is hidden at creation but keeps its click listener.
 */
package com.pridevan.netschool;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridevan.adapter.EbookListAdapter;
import com.pridevan.bean.ResGetEBook;
import com.pridevan.utils.TipUtil;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

//我的电子书
public class WDEBookActivity extends AppCompatActivity {
    PullToRefreshListView pulllistview;
    /**
     * Created empty in onCreate and filled only by the filter in the response callback.
     */
    private List<ResGetEBook.EbooklistBean> newListEBook;
    private EbookListAdapter adapterEBook;
    ImageView ivbaoban;
    ImageView imback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdebook);
        StatusBarCompat.setStatusBarColor(WDEBookActivity.this,   // 传入Activity
                getResources().getColor(R.color.blue));
        ivbaoban=(ImageView)findViewById(R.id.ivbaoban);
        // Hidden, yet given a click listener below, so making it visible again enables the jump to
        // BaomingActivity.
        ivbaoban.setVisibility(View.GONE);
        pulllistview = (PullToRefreshListView) findViewById(R.id.rule_pull_to_refresh_listView);
        imback=(ImageView)findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        newListEBook = new ArrayList<>();
        ivbaoban.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                //在这里跳转
                Intent intent=new Intent();
                intent.setClass(v.getContext(), BaomingActivity.class);
                v.getContext().startActivity(intent);
            }
        });
        // The listener goes on the refreshable view, the inner list that PullToRefreshListView
        // wraps.
        pulllistview.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // id, not position, indexes newListEBook, so the adapter's item id must equal the
                // list index. A book counts as locked when its price is non-zero and ispurchased
                // is anything other than 1.
                if (newListEBook.get((int)id).getPrice()!=0&&newListEBook.get((int)id).getIspurchased()!=1) {
                    //自定义弹框

                    final Dialog dialog = new Dialog(view.getContext(), R.style.dialog);
                    dialog.setContentView(R.layout.my_dialog);
                    TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
                    TextView content = (TextView) dialog.findViewById(R.id.dialog_content);
                    content.setText("本书只供付费学员阅读使用");
                    Button sure = (Button) dialog.findViewById(R.id.dialog_sure);
                    Button canle = (Button) dialog.findViewById(R.id.dialog_cancle);
                    // The confirm button is relabelled "sign up"; it opens BaomingActivity and
                    // then dismisses the dialog.
                    sure.setText("报班");
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //在这里跳转
                            Intent intent=new Intent();
                            intent.setClass(view.getContext(), BaomingActivity.class);
                            view.getContext().startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    canle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // With outside touches ignored, only the two buttons close the dialog.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }else {
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), EBookDetailActivity.class);
                    // The detail screen receives the book's ebook_id under the "bookid" extra.
                    intent.putExtra("bookid", newListEBook.get((int) id).getEbook_id());
                    startActivity(intent);
                }
            }
        });
        AppHttpRequest.getResEBookList(WDEBookActivity.this, new ResultCallback<ResGetEBook>() {
            @Override
            public void onResponse(ResGetEBook response) {
                if (response.getResult() != 0) {
                    // On a non-zero result a message is shown and the list gets no adapter, so it
                    // stays blank.
                    TipUtil.ShowMessage(WDEBookActivity.this, "获取电子书异常", response.getMessage());
                } else {
                    // Keeps a book when it is free or bought: price 0 with ispurchased 0 is kept,
                    // price 30 with ispurchased 1 is kept, price 30 with ispurchased 0 is dropped.
                    for(int i=0;i<response.getEbooklist().size();i++){
                        if (response.getEbooklist().get(i).getPrice()==0||response.getEbooklist().get(i).getIspurchased()==1){
                            newListEBook.add(response.getEbooklist().get(i));
                        }
                    }
                    // The adapter is created only when at least one book passes the filter;
                    // otherwise the list never gets an adapter and shows nothing.
                    if (newListEBook.size() > 0) {
                        adapterEBook = new EbookListAdapter(WDEBookActivity.this, newListEBook, new EbookListAdapter.CallBack() {
                            @Override
                            public void onExchangeCodePut() {

                            }
                        });
                        pulllistview.setAdapter(adapterEBook);
                    }
                }
            }
        }, "1", Constant.USERID);
    }
}
