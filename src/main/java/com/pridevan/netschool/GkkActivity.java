/*
 * Shows a spinner, requests the public course list once, and on success builds CourseListExAdapter
 * from the courses and one teacher list per course. courseList starts empty and is replaced in the
 * response; the click listener reads the field when tapped, so it indexes the same list the
 * adapter shows. An empty or missing list swaps the ListView for the no-content layout.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.pridevan.adapter.CourseListExAdapter;
import com.pridevan.bean.ItemJS;
import com.pridevan.bean.ResCourseExList;
import com.pridevan.bean.ResPublicClassList;
import com.pridevan.utils.TipUtil;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

/**
 * 公开课: the free courses (coursepackage/getPublicClassList), shown like the micro-course list.
 * Tapping a row plays the course. The "id" extra, when given, selects that course's row.
 */
public class GkkActivity extends AppCompatActivity {
    ListView pulllistview;
    ImageView imback;
    LinearLayout layoutNoContent;
    List<ResCourseExList.CourselistBean> courseList = new ArrayList<>();
    private List<List<ItemJS>> mJsList = new ArrayList<>();
    private CourseListExAdapter adaptercourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gkk);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        pulllistview = (ListView) findViewById(R.id.gkk_listView);
        imback = (ImageView) findViewById(R.id.imback);
        layoutNoContent = (LinearLayout) findViewById(R.id.layoutNoContent);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read once and final so the callbacks can use it; 0 when the extra is missing.
        final int id = getIntent().getIntExtra("id", 0);

        pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowid) {
                Intent intent = new Intent();
                // Row position indexes courseList directly, since the adapter is built from that
                // same list; the course id goes on as the player's "id" extra.
                intent.putExtra("id", courseList.get(position).getCourse_id());
                intent.setClass(GkkActivity.this, AliyunPlayerSkinActivity.class);
                startActivity(intent);
            }
        });

        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResPublicClassList(this, new ResultCallback<ResPublicClassList>() {
            @Override
            public void onResponse(ResPublicClassList response) {
                // Closed first, so the spinner also goes away on an error result.
                XFSApplication.getInstance().CloseProcess();
                if (response.getResult() != 0) {
                    TipUtil.ShowMessage(GkkActivity.this, "获取公开课异常", response.getMessage());
                    // On an error result the list stays as it was and no adapter is set.
                    return;
                }
                // A null list becomes empty so the loop and the size check below still run.
                courseList = response.getCourselist() == null
                        ? new ArrayList<ResCourseExList.CourselistBean>() : response.getCourselist();
                // CourseListExAdapter needs one teacher list per course, empty or not.
                mJsList.clear();
                for (ResCourseExList.CourselistBean course : courseList) {
                    List<ItemJS> itemJSList = new ArrayList<>();
                    if (course.getTeacherInfo() != null) {
                        for (ResCourseExList.CourselistBean.TeacherInfoBean t : course.getTeacherInfo()) {
                            // Each teacher gives one ItemJS, in the given order.
                            itemJSList.add(new ItemJS(t.getFigureurl(), t.getUsername(), "", t.getUser_introduction()));
                        }
                    }
                    mJsList.add(itemJSList);
                }
                adaptercourse = new CourseListExAdapter(GkkActivity.this, courseList, mJsList);
                pulllistview.setAdapter(adaptercourse);
                if (courseList.size() == 0) {
                    pulllistview.setVisibility(View.GONE);
                    layoutNoContent.setVisibility(View.VISIBLE);
                } else {
                    pulllistview.setVisibility(View.VISIBLE);
                    layoutNoContent.setVisibility(View.GONE);
                }
                // Selects the first row whose course id equals the extra, e.g. id 42 on the third
                // row gives setSelection(2); with no match nothing is selected.
                for (int i = 0; i < courseList.size(); i++) {
                    if (courseList.get(i).getCourse_id() == id) {
                        pulllistview.setSelection(i);
                        break;
                    }
                }
            }
        });
    }
}
