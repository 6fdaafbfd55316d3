/*
 * Shows the user's e-books in a pull-to-refresh list and opens a detail screen for whichever row
 * is tapped. onCreate wires the back and sign-up icons and the row click handler, then calls
 * GetEBookList, which asks AppHttpRequest for the list and, on success, swaps newListEBook and
 * installs a fresh EbookListAdapter. The click handler reads from newListEBook, so it always acts
 * on the most recently loaded list. Paid, unpurchased items are copied into a BookslistBean for
 * TuShuDetailActivity; every other item opens EBookDetailActivity with just its e-book id.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridevan.adapter.EbookListAdapter;
import com.pridevan.bean.ResGetBooksList;
import com.pridevan.bean.ResGetEBook;
import com.pridevan.utils.TipUtil;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class EBookActivity extends AppCompatActivity {
    PullToRefreshListView pulllistview;
    private EbookListAdapter adapterEBook;
    /**
     * Starts as an empty list so the field is never null before the first response; each
     * successful fetch replaces it wholesale rather than appending.
     */
    private List<ResGetEBook.EbooklistBean> newListEBook;
    ImageView imback;
    ImageView ivbaoban;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.blue));

        ivbaoban =  (ImageView)findViewById(R.id.ivbaoban);
        pulllistview = (PullToRefreshListView) findViewById(R.id.rule_pull_to_refresh_listView);
        imback = (ImageView)findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EBookActivity.this.finish();
            }
        });


        newListEBook = new ArrayList<ResGetEBook.EbooklistBean>();
        // The sign-up icon just launches BaomingActivity and passes it no extras.
        ivbaoban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(v.getContext(),BaomingActivity.class);
                v.getContext().startActivity(intent);
            }
        });
        pulllistview.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter-supplied row id, not position, indexes newListEBook, so this relies
                // on EbookListAdapter's getItemId returning the list index of the row.
                int i = (int)id;
                // Routing rule: price 5 with ispurchased 0 goes to TuShuDetailActivity; price 0,
                // or any price with ispurchased 1, falls to the else branch and opens
                // EBookDetailActivity.
                if(newListEBook.get(i).getPrice()!=0 && newListEBook.get(i).getIspurchased()!=1){//图书
                    Intent intent = new Intent();
                    // The e-book's fields are copied one by one into a BookslistBean, which is
                    // then sent whole as the "bookinfo" extra.
                    ResGetBooksList.BookslistBean bookinfo=new ResGetBooksList.BookslistBean();
                    bookinfo.setImgurl_big(newListEBook.get(i).getImgurl_big());
                    bookinfo.setCan_buy(newListEBook.get(i).getCan_buy());
                    bookinfo.setPrice(newListEBook.get(i).getPrice());
                    bookinfo.setSubject_id(newListEBook.get(i).getSubject_id());
                    bookinfo.setGoods_id(newListEBook.get(i).getGoods_id());
                    bookinfo.setIntroduction(newListEBook.get(i).getIntroduction());
                    bookinfo.setEndtime(newListEBook.get(i).getEndtime());
                    bookinfo.setCategory_id(newListEBook.get(i).getCategory_id());
                    bookinfo.setFavorites(newListEBook.get(i).getFavorites());
                    bookinfo.setItem_id(newListEBook.get(i).getItem_id());
                    bookinfo.setAuthor_introduction(newListEBook.get(i).getAuthor_introduction());
                    bookinfo.setGoods_name(newListEBook.get(i).getGoods_name());
                    bookinfo.setRecommendedlevel(newListEBook.get(i).getRecommendedlevel());
                    bookinfo.setVideourl(newListEBook.get(i).getVideourl());
                    bookinfo.setParticipants(newListEBook.get(i).getParticipants());
                    bookinfo.setAuthor(newListEBook.get(i).getAuthor());
                    bookinfo.setPrice_old(newListEBook.get(i).getPrice_old());
                    bookinfo.setIsfavorite(newListEBook.get(i).getIsfavorite());
                    bookinfo.setIsbrowsed(newListEBook.get(i).getIsbrowsed());
                    bookinfo.setSubject_name(newListEBook.get(i).getSubject_name());
                    bookinfo.setPage_cnt(newListEBook.get(i).getPage_cnt());
                    bookinfo.setPublisher(newListEBook.get(i).getPublisher());
                    bookinfo.setTitle(newListEBook.get(i).getTitle());
                    bookinfo.setImgurl(newListEBook.get(i).getImgurl());
                    bookinfo.setStarrating(newListEBook.get(i).getStarrating());
                    bookinfo.setBegintime(newListEBook.get(i).getBegintime());
                    bookinfo.setIspurchased(newListEBook.get(i).getIspurchased());
                    bookinfo.setPrice_now(newListEBook.get(i).getPrice_now());
                    bookinfo.setItem_type(newListEBook.get(i).getItem_type());
                    bookinfo.setQualitylevel(newListEBook.get(i).getQualitylevel());
                    bookinfo.setIntroduction(newListEBook.get(i).getIntroduction());

                    intent.setClass(view.getContext(),TuShuDetailActivity.class);
                    intent.putExtra("bookinfo",bookinfo);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(),EBookDetailActivity.class);
                    // Only the e-book id travels here, under the "bookid" key.
                    int num = newListEBook.get(i).getEbook_id();
                    intent.putExtra("bookid",num);
                    startActivity(intent);
                }

            }
        });
        // Runs only after the click listener and the empty list are set up, so the first response
        // fills a screen that is already wired.
        GetEBookList();
    }

    /**
     * Fetches the list again on every call; it is used for the initial load and again whenever the
     * adapter's callback fires.
     */
    private void GetEBookList(){
        AppHttpRequest.getResEBookList(this, new ResultCallback<ResGetEBook>() {
            @Override
            public void onResponse(ResGetEBook obj) {
                // A non-zero result shows the server message and keeps whatever list and adapter
                // were already shown.
                if(obj.getResult()!=0){
                    TipUtil.ShowMessage(EBookActivity.this,"获取电子书异常",obj.getMessage());
                    return;
                }
                newListEBook = obj.getEbooklist();
                // A new adapter is built on every successful fetch; its onExchangeCodePut callback
                // calls GetEBookList again, so the list reloads after the adapter reports that
                // event.
                adapterEBook = new EbookListAdapter(EBookActivity.this,newListEBook,
                        new EbookListAdapter.CallBack() {
                            @Override
                            public void onExchangeCodePut() {
                                GetEBookList();
                            }
                        });
                pulllistview.setAdapter(adapterEBook);
            }
        },"1",Constant.USERID);
    }
}
