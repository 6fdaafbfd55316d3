/*
 * Lists courses by category. Three category tabs each set coursetype_id to 0, 1 or 2 through
 * SetColor, then reload through GetCourseList. A successful reply replaces courseList and rebuilds
 * mJsList, a parallel list of teacher rows. Both lists are then given to CourseListExAdapter.
 * Tapping a row opens the video player with that course's id, and another control opens
 * BaomingActivity. onCreateView triggers the first tab's click, so the first category loads as
 * soon as the view exists.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridevan.adapter.CourseListExAdapter;
import com.pridevan.bean.ItemJS;
import com.pridevan.bean.ResCourseExList;
import com.pridevan.utils.TipUtil;

import java.util.ArrayList;
import java.util.List;

public class WKCFragment extends Fragment implements View.OnClickListener {
    View view;
    TextView tvgkkc,tvjckc,tvqhkc,tvmskc;
    ImageView ivgkkc,ivjckc,ivqhkc,ivbaoban;

    WindowManager wm ;
    WindowManager.LayoutParams params ;

    List<ResCourseExList.CourselistBean>courseList;
    PullToRefreshListView pulllistview;
    private CourseListExAdapter adaptercourse;
    /**
     * Entry i holds the teachers of course i in courseList. The same list object is cleared and
     * refilled on each load rather than replaced.
     */
    private List<List<ItemJS>> mJsList = new ArrayList<>();

    private static final int TAB_GKKC = 1;
    private static final int TAB_JCKC = 2;
    private static final int TAB_QHKC = 3;

    /**
     * Category sent with every request, set by SetColor to 0, 1 or 2 from the tapped tab.
     */
    int coursetype_id=0;
    /**
     * orderby and teachingmethod_id are sent unchanged with every request, and nothing in this
     * class changes them.
     */
    String orderby="";
    String teachingmethod_id="1";

    private int currentTab = TAB_GKKC;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wkc,container,false);
        tvgkkc=view.findViewById(R.id.tvgkkc);
        ivgkkc=view.findViewById(R.id.ivgkkc);

        tvjckc=view.findViewById(R.id.tvjckc);
        ivjckc=view.findViewById(R.id.ivjckc);

        tvqhkc=view.findViewById(R.id.tvqhkc);
        ivqhkc=view.findViewById(R.id.ivqhkc);

        tvmskc=view.findViewById(R.id.tvmskc);
        ivbaoban=view.findViewById(R.id.ivbaoban);

        tvgkkc.setOnClickListener(this);
        tvjckc.setOnClickListener(this);
        tvqhkc.setOnClickListener(this);
        tvmskc.setOnClickListener(this);
        ivbaoban.setOnClickListener(this);

        courseList=new ArrayList<>();
        pulllistview = (PullToRefreshListView) view.findViewById(R.id.wkc_pull_to_refresh_listView);
        // Item clicks are set on the inner ListView that getRefreshableView returns from the
        // pull-to-refresh wrapper.
        pulllistview.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Intent intent=new Intent();
                // Indexes courseList by the row id rather than the position, so it depends on the
                // adapter's ids matching course indices.
                intent.putExtra("id",courseList.get((int)id).getCourse_id());
                intent.setClass(getActivity(), AliyunPlayerSkinActivity.class);
                startActivity(intent);
            }
        });
        // The simulated click runs SetColor and GetCourseList through onClick, so the fragment
        // opens with category 0 highlighted and loading.
        tvgkkc.performClick();
        return view;
    }

    /**
     * Grays out all three category tabs, then highlights the one whose id was passed and sets
     * coursetype_id. Any other id, such as R.id.tvmskc, leaves all three gray and coursetype_id
     * unchanged.
     */
    public void SetColor(int id){
        //改变字体颜色
        tvgkkc.setTextColor(Color.GRAY);
        ivgkkc.setActivated(false);
        tvjckc.setTextColor(Color.GRAY);
        ivjckc.setActivated(false);
        tvqhkc.setTextColor(Color.GRAY);
        ivqhkc.setActivated(false);

        //变更课程类别
        if(id==R.id.tvgkkc){
            ivgkkc.setActivated(true);
            tvgkkc.setTextColor(Color.BLACK);
            coursetype_id=0;
        }
        if(id==R.id.tvjckc){
            ivjckc.setActivated(true);
            tvjckc.setTextColor(Color.BLACK);
            coursetype_id=1;
        }

        if(id==R.id.tvqhkc){
            ivqhkc.setActivated(true);
            tvqhkc.setTextColor(Color.BLACK);
            coursetype_id=2;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvgkkc:
                SetColor(R.id.tvgkkc);
                GetCourseList();
                break;

            case R.id.tvjckc:
                SetColor(R.id.tvjckc);
                GetCourseList();
                break;
            case R.id.tvqhkc:
                SetColor(R.id.tvqhkc);
                GetCourseList();
                break;
            case R.id.tvmskc:
                // tvmskc matches no branch in SetColor, so this clears every highlight and reloads
                // with whichever category was chosen last.
                SetColor(R.id.tvmskc);
                GetCourseList();
                break;
            // Starts BaomingActivity from the clicked view's context.
            case R.id.ivbaoban:

                Intent intent=new Intent();
                intent.setClass(v.getContext(), BaomingActivity.class);
                v.getContext().startActivity(intent);

                break;

            default:
                break;
        }
    }

    /**
     * Shows the shared progress HUD and requests courses with the current coursetype_id, orderby
     * and teachingmethod_id. On success it replaces courseList, rebuilds mJsList to match it and
     * refreshes the list. Both reply branches close the HUD before anything else.
     */
    public void GetCourseList(){

        XFSApplication.getInstance().ShowProcess(view.getContext());
        AppHttpRequest.getResCourseExList(getActivity(), new ResultCallback<ResCourseExList>() {
            @Override
            public void onResponse(ResCourseExList tRsp) {
                if (tRsp.getResult() != 0) {
                    XFSApplication.getInstance().CloseProcess();
                    TipUtil.ShowMessage(getActivity(), "获取微课程异常", tRsp.getMessage());
                } else {
                    XFSApplication.getInstance().CloseProcess();
                    courseList.clear();
                    // courseList now refers to the reply's list, and the clear() above acted on
                    // the previous list object.
                    courseList= tRsp.getCourselist();

                    //重新构建数据: one teacher list per course of this reply
                    mJsList.clear();
                    for(int i=0; i<courseList.size(); i++){
                        // A course without teachers still adds an empty inner list, so index i in
                        // mJsList always matches course i. For example, course A with two teachers
                        // and course B with none give [[t1, t2], []].
                        if(courseList.get(i).getTeacherInfo().size()>0){
                            List<ItemJS> itemJSList = new ArrayList<>();
                            for(int j=0; j<courseList.get(i).getTeacherInfo().size(); j++){
                                itemJSList.add(new ItemJS(
                                        courseList.get(i).getTeacherInfo().get(j).getFigureurl(),
                                        courseList.get(i).getTeacherInfo().get(j).getUsername(),
                                        "",
                                        courseList.get(i).getTeacherInfo().get(j).getUser_introduction()
                                ));
                            }
                            mJsList.add(itemJSList);

                        } else {
                            mJsList.add(new ArrayList<ItemJS>());
                        }
                    }
                    // An empty response empties the list shown.
                    if(courseList.size()>0){
                        // A new adapter is built on every non-empty reply, bound to the new
                        // courseList and the rebuilt mJsList.
                        adaptercourse=new CourseListExAdapter(view.getContext(),courseList,mJsList);
                        pulllistview.setAdapter(adaptercourse);
                    } else if (adaptercourse != null) {
                        adaptercourse.notifyDataSetChanged();
                    }

                }
            }
        }, 1, coursetype_id,orderby,teachingmethod_id,Constant.USERID );
    }

    //悬浮窗的方法
    private void createFloatView () {
        // Builds a button in its own system-alert window that floats above other windows and can
        // be dragged by touch.
        Button btn_floatView = new Button (view.getContext() ) ;
        btn_floatView.setText ( "悬浮窗" ) ;
        wm = (WindowManager) view.getContext() . getSystemService ( Context.WINDOW_SERVICE ) ;
        params = new WindowManager.LayoutParams () ;
        //第一点，设置 windows 为系统级窗口 WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT ;
        //第二点，设置图片格式
        params.format = PixelFormat.RGBA_8888 ;
        //第三点，设置焦点，不给焦点，能让用户点到其它的东西
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE ;
        //第四点，设置大小， 指定为对应像素
        params.width = 100 ;
        // Width and height are raw pixels, so the button's physical size varies with screen
        // density.
        params.height = 100 ;

        // On ACTION_DOWN the listener records the raw touch point and the window's current x and
        // y. Each ACTION_MOVE moves the window to that start position plus the finger's offset.
        // For example, a press at (200, 300) with the window at (0, 0), then a move to (250, 340),
        // puts the window at (50, 40).
        btn_floatView.setOnTouchListener (new View.OnTouchListener() {
            int startX;
            int startY;
            int paramX; int paramY;

            @ Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() ) {
                    case MotionEvent.ACTION_DOWN:

                        startX = (int)event.getRawX() ; startY = (int)event.getRawY() ;
                        paramX = params.x ; paramY = params.y ;
                        break;

                    case MotionEvent.ACTION_MOVE: int dx = (int)event.getRawX() - startX; int dy = (int)event.getRawY() - startY; params.x = paramX + dx; params.y = paramY + dy;
                        wm.updateViewLayout ( btn_floatView, params ) ; // 刷新 显示
                        break;
                    default: break; }
                // Returning true consumes every touch event, so the button never receives a normal
                // click.
                return true ;
            }
        } ) ;

//吧自定义的窗体添加到windowManager中
        wm . addView ( btn_floatView, params ) ;
    }
}
