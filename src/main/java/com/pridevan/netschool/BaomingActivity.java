/*
 * Shows a list of enrollment groups fetched from the server and opens a screen for the tapped row.
 * onCreate wires the back button and row clicks, then requests the groups; the callback makes the
 * response's list the goodsList, builds the teacher entries in mJsList and sets a
 * GoodsGroupListAdapter. GetCourseList appends courses as extra rows wrapped in group beans. A row
 * holding a course bean opens the video player, and any other row opens the course-list screen.
 * Both lists are shared by the callbacks and the click handler.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.pridevan.adapter.GoodsGroupListAdapter;
import com.pridevan.bean.ItemJS;
import com.pridevan.bean.ResCourseExList;
import com.pridevan.bean.ResGetGoodsGroupList;
import com.pridevan.utils.TipUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class BaomingActivity extends Activity {

    ImageView imback;
    ListView pulllistview;
    List<ResGetGoodsGroupList.GoodsgrouplistBean> goodsList;
    private GoodsGroupListAdapter adapterGoods;
    /**
     * One list of teacher entries per row that has at least one teacher; rows without teachers add
     * nothing, so this can be shorter than goodsList.
     */
    private List<List<ItemJS>> mJsList = new ArrayList<List<ItemJS>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baoming);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));

        // Starts empty so that GetCourseList has a list to append to even before the group request
        // answers.
        goodsList=new ArrayList<>();


        pulllistview = (ListView) findViewById(R.id.book_pull_to_refresh_listView);

        imback= (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows built from group data have no course bean and open the course list with the
                // whole group; rows added by GetCourseList have one and open the player with its
                // course id and teachers.
                if (goodsList.get(position).getCourselistBean() == null) {
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), KCLBActivity.class);
                    intent.putExtra("goodsinfo", goodsList.get((int) id));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("id", goodsList.get((int) id).getCourselistBean().getCourse_id());
                    intent.putExtra("teacherlist", (Serializable) goodsList.get((int) id).getCourselistBean().getTeacherInfo());
                    intent.setClass(BaomingActivity.this, AliyunPlayerSkinActivity.class);
                    startActivity(intent);
                }
            }
        });

        AppHttpRequest.getResGoodsGroupList(BaomingActivity.this, new ResultCallback<ResGetGoodsGroupList>() {
            @Override
            public void onResponse(ResGetGoodsGroupList response) {

                // A nonzero result counts as failure: the server message is shown, and the current
                // list and adapter are left as they are.
                if (response.getResult()!=0){
                    TipUtil.ShowMessage(BaomingActivity.this,"获取报班异常",response.getMessage());
                    return;
                }

                goodsList.clear();

                // From here goodsList is the response's own list, so rows appended later by
                // GetCourseList go into that list.
                goodsList = response.getGoodsgrouplist();

                mJsList.clear();
                // Example: three groups, where the first has two teachers, the second none and the
                // third one, give mJsList two inner lists of sizes 2 and 1.
                for (int a = 0; a < goodsList.size(); a++) {
                    if (goodsList.get(a).getTeacher_info()!=null&&goodsList.get(a).getTeacher_info().size()>0){
                        List<ItemJS> itemJSs = new ArrayList<>();
                        for (int b = 0; b < goodsList.get(a).getTeacher_info().size(); b++) {
                            itemJSs.add(new ItemJS(goodsList.get(a).getTeacher_info().get(b).getFigureurl(), goodsList.get(a).getTeacher_info().get(b).getUsername(), "", goodsList.get(a).getTeacher_info().get(b).getUser_introduction()));
                        }
                        mJsList.add(itemJSs);
                    }
                }

                // With no groups no adapter is set, so on first load the list stays empty.
                if (goodsList.size() > 0) {
                    adapterGoods = new GoodsGroupListAdapter(BaomingActivity.this, goodsList,mJsList);
                    pulllistview.setAdapter(adapterGoods);
                }

            }
        });


    }

    /**
     * Requests courses and appends each one as a row after the groups, with the teacher entries
     * for those rows appended to mJsList.
     */
    public void GetCourseList(){

        AppHttpRequest.getResCourseExList(this, new ResultCallback<ResCourseExList>() {
            @Override
            public void onResponse(ResCourseExList response) {
                // A nonzero result ends silently and leaves both lists unchanged.
                if (response.getResult()!=0){
                    return;
                }
                List<List<ItemJS>> mJsList2 = new ArrayList<>();
                List<ItemJS> itemJSs = new ArrayList<>();
                itemJSs.clear();

                List<ResCourseExList.CourselistBean> courselist = response.getCourselist();

                for (int a = 0; a < courselist.size(); a++) {
                    // As with groups, only courses with teachers get an entry in mJsList2.
                    if (courselist.get(a).getTeacherInfo().size()>0){
                        List<ItemJS> itemJ = new ArrayList<>();
                        for (int b = 0; b < courselist.get(a).getTeacherInfo().size(); b++) {

                            itemJ.add(new ItemJS(courselist.get(a).getTeacherInfo().get(b).getFigureurl(), courselist.get(a).getTeacherInfo().get(b).getUsername(), "", courselist.get(a).getTeacherInfo().get(b).getUser_introduction()));
                        }
                        mJsList2.add(itemJ);
                    }


                }
                if (courselist.size() > 0) {
                    mJsList.addAll(mJsList2);
                    for (int a = 0; a < courselist.size(); a++) {
                        // Each course is wrapped in an otherwise empty group bean, and the course
                        // bean set here routes its row to the player on click; two groups plus
                        // three courses give five rows.
                        ResGetGoodsGroupList.GoodsgrouplistBean goodsgrouplistBean = new ResGetGoodsGroupList.GoodsgrouplistBean();
                        goodsgrouplistBean.setCourselistBean(courselist.get(a));
                        goodsList.add(goodsgrouplistBean);
                    }
                    // A new adapter is built over the grown lists instead of reusing the one set
                    // in onCreate.
                    GoodsGroupListAdapter adapterGoods = new GoodsGroupListAdapter(BaomingActivity.this, goodsList,mJsList);
                    pulllistview.setAdapter(adapterGoods);
                }


            }
        },1,0,"","1",Constant.USERID);

    }
}
