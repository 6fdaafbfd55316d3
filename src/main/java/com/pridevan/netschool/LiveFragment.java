/*
 * Shows a timeline of course live sessions in a pull-to-refresh expandable list, and handles
 * booking and joining them. GetData and Update fetch the session list for Constant.USERID, rebuild
 * groupList with one group per session and two child rows each, pass it to the adapter and expand
 * every group. The adapter calls back into click to book a session and into clicklive to open a
 * running one. Both callbacks first send users who are not logged in to LoginExActivity. groupList
 * and statusAdapter are shared by all of these, so a booking updates rows in the list built by the
 * latest fetch.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pridevan.bean.ResGetLiveInfo;
import com.pridevan.bean.ResGetLiveVideoUrl;
import com.pridevan.bean.ResInfo;
import com.pridevan.timeline.TimeLineChildData;
import com.pridevan.timeline.TimeLineExpAdapter;
import com.pridevan.timeline.TimeLineGroupData;
import com.pridevan.ui.VideoActivity;
import com.pridevan.utils.TipUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * setAdapter registers this fragment as the adapter's LiveCallback, so row taps inside
 * TimeLineExpAdapter arrive at click and clicklive.
 */
public class LiveFragment extends Fragment implements TimeLineExpAdapter.LiveCallback {


    private ExpandableListView expandlistView;
    /**
     * Created on the first successful response, then cleared and refilled in place. The same list
     * object is passed to the adapter each time, and click indexes into it with pos.
     */
    private List<TimeLineGroupData> groupList;
    /**
     * Null until the first successful fetch; setAdapter uses that to choose between creating the
     * adapter and refreshing it.
     */
    private TimeLineExpAdapter statusAdapter;
    private View rootView;
    PullToRefreshScrollView pullscrollview;
    /**
     * layoutEmpty and tvMsg are always toggled as a pair: layoutEmpty is visible when no sessions
     * came back, and tvMsg is visible when at least one did.
     */
    private LinearLayout layoutEmpty;
    private TextView tvMsg;

    public LiveFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView =  inflater.inflate(R.layout.fragment_live, container, false);
        initView(rootView);
        // Starts in the empty state; a response with sessions switches the views over.
        layoutEmpty.setVisibility(View.VISIBLE);
        tvMsg.setVisibility((View.GONE));
        // The pull gesture re-runs the full GetData, which ends the refresh indicator itself on
        // both the error and success paths.
        pullscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                GetData();
            }
        });
        // First load happens as soon as the view exists, after initView has bound the fields the
        // callback uses.
        GetData();
        return rootView;
    }

    /**
     * Fetches the live sessions and rebuilds the whole list from the response. Both the failure
     * branch and the success branch call onRefreshComplete, so a pull started by the user is
     * closed either way.
     */
    public void GetData() {
        AppHttpRequest.getResLiveInfo(getActivity(), new ResultCallback<ResGetLiveInfo>() {
            @Override
            public void onResponse(ResGetLiveInfo response) {
                // A non-zero result is treated as failure: the server message is shown and the
                // current list and views are left untouched.
                if (response.getResult() != 0) {
                    TipUtil.showLongToast(getActivity(), response.getMessage());
                    pullscrollview.onRefreshComplete();
                    return;
                }

                // Clearing instead of assigning a new list keeps the object the adapter and click
                // already hold.
                if (groupList == null) groupList = new ArrayList<>();
                else groupList.clear();
                for (int i = 0; i < response.getCourselive_list().size(); i++) {
                    TimeLineGroupData data = new TimeLineGroupData();
                    // For state 0, a time longer than 10 characters becomes two lines. For
                    // "YYYY-MM-DD hh:mm" (16 chars), substring(0, 10) gives "YYYY-MM-DD", index 10
                    // is skipped, and substring(11) gives "hh:mm". A state 0 time of 10 characters
                    // or fewer leaves the title unset.
                    if (response.getCourselive_list().get(i).getLive_state() == 0 && response.getCourselive_list().get(i).getCourselive_time().length() > 10) {
                        data.setGtitle(response.getCourselive_list().get(i).getCourselive_time().substring(0, 10) + "\n" + response.getCourselive_list().get(i).getCourselive_time().substring(11));
                    }
                    // States 1 and 2 get fixed labels for live-now and ended; clicklive uses the
                    // same state values to decide whether to open the stream.
                    if (response.getCourselive_list().get(i).getLive_state() == 1) {
                        data.setGtitle("直播中");
                    }
                    if (response.getCourselive_list().get(i).getLive_state() == 2) {
                        data.setGtitle("直播已结束");
                    }
                    // gstep carries the subject name shown beside the title.
                    data.setGstep(response.getCourselive_list().get(i).getSubjectInfo().getSubject_name());
                    ArrayList<TimeLineChildData> list = new ArrayList<>();
                    // Each group always gets exactly two child rows: the first teacher's username,
                    // then the session's own title. Both rows carry the same course id,
                    // subscription flag, purchase flag, price and state, so the adapter can act
                    // from either row.
                    TimeLineChildData childData = new TimeLineChildData();
                    childData.setDesc("主讲嘉宾:" + response.getCourselive_list().get(i).getTeacherInfo().get(0).getUsername());
                    childData.setIsSubscribe(response.getCourselive_list().get(i).getIsSubscribe());
                    childData.setCourse_id(response.getCourselive_list().get(i).getCourse_id());
                    childData.setIspurchased(response.getCourselive_list().get(i).getIspurchased());
                    childData.setPrice_now(response.getCourselive_list().get(i).getPrice());
                    childData.setnState(response.getCourselive_list().get(i).getLive_state());
                    list.add(childData);
                    TimeLineChildData childData1 = new TimeLineChildData();
                    childData1.setDesc("主讲内容:" + response.getCourselive_list().get(i).getTitle_self());
                    childData1.setIsSubscribe(response.getCourselive_list().get(i).getIsSubscribe());
                    childData1.setCourse_id(response.getCourselive_list().get(i).getCourse_id());
                    childData1.setIspurchased(response.getCourselive_list().get(i).getIspurchased());
                    childData1.setPrice_now(response.getCourselive_list().get(i).getPrice());
                    childData1.setnState(response.getCourselive_list().get(i).getLive_state());
                    list.add(childData1);
                    data.setChildList(list);
                    groupList.add(data);
                }
                // The views are chosen by the response size, not by groupList, so an empty
                // response shows layoutEmpty.
                if (response.getCourselive_list().size()>0){
                    layoutEmpty.setVisibility(View.GONE);
                    tvMsg.setVisibility((View.VISIBLE));
                }else {
                    layoutEmpty.setVisibility(View.VISIBLE);
                    tvMsg.setVisibility((View.GONE));
                }
                // The adapter must be set before initExpandListView, because that method reads the
                // group count from the list's adapter.
                setAdapter(rootView);
                initExpandListView();
                pullscrollview.onRefreshComplete();
            }
        }, Constant.USERID);

    }

    /**
     * Same rebuild as GetData, groups expanded too, but it never touches the pull-to-refresh state.
     */
    public void Update() {
        AppHttpRequest.getResLiveInfo(getActivity(), new ResultCallback<ResGetLiveInfo>() {
            @Override
            public void onResponse(ResGetLiveInfo response) {
                if (response.getResult() != 0) {
                    TipUtil.showLongToast(getActivity(), response.getMessage());
                    return;
                }

                // Same in-place reuse as GetData, so a later click still indexes the rebuilt list.
                if (groupList == null) groupList = new ArrayList<>();
                else groupList.clear();
                for (int i = 0; i < response.getCourselive_list().size(); i++) {
                    TimeLineGroupData data = new TimeLineGroupData();
                    if (response.getCourselive_list().get(i).getLive_state() == 0 && response.getCourselive_list().get(i).getCourselive_time().length() > 10) {
                        data.setGtitle(response.getCourselive_list().get(i).getCourselive_time().substring(0, 10) + "\n" + response.getCourselive_list().get(i).getCourselive_time().substring(11));
                    }
                    if (response.getCourselive_list().get(i).getLive_state() == 1) {
                        data.setGtitle("直播中");
                    }
                    if (response.getCourselive_list().get(i).getLive_state() == 2) {
                        data.setGtitle("直播已结束");
                    }
                    data.setGstep(response.getCourselive_list().get(i).getSubjectInfo().getSubject_name());
                    ArrayList<TimeLineChildData> list = new ArrayList<>();
                    TimeLineChildData childData = new TimeLineChildData();
                    childData.setDesc("主讲嘉宾:" + response.getCourselive_list().get(i).getTeacherInfo().get(0).getUsername());
                    childData.setIsSubscribe(response.getCourselive_list().get(i).getIsSubscribe());
                    childData.setCourse_id(response.getCourselive_list().get(i).getCourse_id());
                    childData.setIspurchased(response.getCourselive_list().get(i).getIspurchased());
                    childData.setPrice_now(response.getCourselive_list().get(i).getPrice());
                    childData.setnState(response.getCourselive_list().get(i).getLive_state());
                    list.add(childData);
                    TimeLineChildData childData1 = new TimeLineChildData();
                    childData1.setDesc("主讲内容:" + response.getCourselive_list().get(i).getTitle_self());
                    childData1.setIsSubscribe(response.getCourselive_list().get(i).getIsSubscribe());
                    childData1.setCourse_id(response.getCourselive_list().get(i).getCourse_id());
                    childData1.setIspurchased(response.getCourselive_list().get(i).getIspurchased());
                    childData1.setPrice_now(response.getCourselive_list().get(i).getPrice());
                    childData1.setnState(response.getCourselive_list().get(i).getLive_state());
                    list.add(childData1);
                    data.setChildList(list);
                    groupList.add(data);
                }
                // Here the adapter refresh and expansion run before the empty or content views are
                // toggled.
                setAdapter(rootView);
                initExpandListView();
                if (response.getCourselive_list().size()>0){
                    layoutEmpty.setVisibility(View.GONE);
                    tvMsg.setVisibility((View.VISIBLE));
                }else {
                    layoutEmpty.setVisibility(View.VISIBLE);
                    tvMsg.setVisibility((View.GONE));
                }
            }
        }, Constant.USERID);

    }

    /**
     * Binds the views that every other method and callback here dereferences; onCreateView runs it
     * before the first fetch.
     */
    private void initView(View view) {
        expandlistView = (ExpandableListView) view.findViewById(R.id.expandlist);
        pullscrollview = (PullToRefreshScrollView) view.findViewById(R.id.pullscrollview);
        layoutEmpty = (LinearLayout) view.findViewById(R.id.layoutEmpty);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
    }

    /**
     * The first call builds the adapter with this fragment as its callback. Later calls hand
     * groupList to flashData and keep the same adapter instance, which is how click refreshes rows
     * after changing their flags.
     */
    private void setAdapter(View view) {
        if (statusAdapter == null) {
            statusAdapter = new TimeLineExpAdapter(view.getContext(), groupList, this);
            expandlistView.setAdapter(statusAdapter);
        } else {
            statusAdapter.flashData(groupList);
        }
    }

    /**
     * Expands every group each time data arrives and pins them open. Any exception from these
     * steps is shown as a toast instead of being thrown.
     */
    private void initExpandListView() {
        try {
            expandlistView.setGroupIndicator(null);//设置图片为null，这样实现自定义的图片显示
            // Scrolls back to the first row after each rebuild.
            expandlistView.setSelection(0);
            // The count comes from the current adapter, so groups added by the latest fetch are
            // included.
            int count = expandlistView.getExpandableListAdapter().getGroupCount();
            for (int i = 0; i < count; i++) {
                if (!expandlistView.isGroupExpanded(i)) {//如果为false
                    expandlistView.expandGroup(i);
                }
            }
            //点击监听用以拦截事件不收缩ExpandView
            expandlistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long id) {
                    // Returning true consumes the group click, so the list's default expand and
                    // collapse toggle never runs and the groups stay open.
                    return true;
                }
            });
        } catch (Exception e) {
            TipUtil.showLongToast(getActivity(), e.getMessage());
        }
    }

    /**
     * Builds a fixed list of three groups, each with two child rows, only when groupList is still
     * null. If a fetch has already filled groupList, it returns that list unchanged. These rows
     * set only titles, subjects and descriptions, with no course id, flags or state.
     */
    private List<TimeLineGroupData> setListData() {
        if (groupList == null) {
            groupList = new ArrayList<TimeLineGroupData>();
            TimeLineGroupData data = new TimeLineGroupData();
            data.setGtitle("2018-07-09\n15:00");
            data.setGstep("消防安全技术实务");
            ArrayList<TimeLineChildData> list = new ArrayList<TimeLineChildData>();
            TimeLineChildData childData = new TimeLineChildData();
            childData.setDesc("主讲嘉宾:王明");
            list.add(childData);
            TimeLineChildData childData1 = new TimeLineChildData();
            childData1.setDesc("主讲内容:典型知识点分析");
            list.add(childData1);
            data.setChildList(list);
            groupList.add(data);

            data = new TimeLineGroupData();
            data.setGtitle("2018-07-15\n10:00");
            data.setGstep("消防安全技术综合能力");
            list = new ArrayList<TimeLineChildData>();
            childData = new TimeLineChildData();
            childData.setDesc("主讲嘉宾:李华");
            list.add(childData);
            childData1 = new TimeLineChildData();
            childData1.setDesc("主讲内容:典型知识点分析");
            list.add(childData1);
            data.setChildList(list);
            groupList.add(data);

            data = new TimeLineGroupData();
            data.setGtitle("2018-07-18\n09:00");
            data.setGstep("消防安全技术案例分析");
            list = new ArrayList<TimeLineChildData>();
            childData = new TimeLineChildData();
            childData.setDesc("主讲嘉宾:赵强");
            list.add(childData);
            childData1 = new TimeLineChildData();
            childData1.setDesc("主讲内容:典型知识点分析");
            list.add(childData1);
            data.setChildList(list);
            groupList.add(data);
        }
        return groupList;
    }

    @Override
    public void click(final int pos, int courseId, String cname, String ctime, final String price) {
        // Without login, the user is sent to the login screen and no request is made.
        if (!Constant.bLogin) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginExActivity.class);
            startActivity(intent);
            return;
        }
        AppHttpRequest.getCommitLiveSubscribeDo(getActivity(), new ResultCallback<ResInfo>() {
            @Override
            public void onResponse(ResInfo response) {
                if (response.getResult() != 0) {
                    TipUtil.showLongToast(getActivity(), response.getMessage());
                    return;
                }
                TipUtil.showLongToast(getActivity(), "恭喜你，预约成功！");
                // Both child rows of the group are marked subscribed, matching the two rows
                // GetData creates per group. setAdapter then pushes the changed list to the
                // existing adapter.
                groupList.get(pos).getChildList().get(0).setIsSubscribe(1);
                groupList.get(pos).getChildList().get(1).setIsSubscribe(1);
                setAdapter(rootView);

            }
        }, Constant.USERID, courseId, ctime, cname, price);
    }

    @Override
    public void clicklive(int courseId,  int liveState,final String coursename) {
        if (!Constant.bLogin) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginExActivity.class);
            startActivity(intent);
            return;
        }
        if (liveState==0){
            TipUtil.showLongToast(getActivity(),"直播未开始，请下拉刷新获取最新状态");
            return;
        }
        if (liveState==2){
            TipUtil.showLongToast(getActivity(),"直播已结束");
            return;
        }
        AppHttpRequest.getResLiveVideoUrl(getActivity(), new ResultCallback<ResGetLiveVideoUrl>() {
            @Override
            public void onResponse(ResGetLiveVideoUrl response) {
                if (response.getResult() != 0) {
                    // Failures here use a dialog rather than the toast used elsewhere.
                    TipUtil.showDialogMessage(getActivity(), response.getMessage());
                    return;
                }
                // The session values go into static Constant fields rather than the Intent, so
                // they stay set after this call for any code reading Constant.
                Constant.course_name = coursename;
                Constant.sdkAppID = response.getSdkAppID();
                Constant.accountType = response.getAccountType();
                Constant.userSig = response.getUserSig();
                Constant.course_id = response.getCourse_id();
                Constant.avChatRoomId = response.getAvChatRoomId();
                // The RTMP address from liveurls is passed as the "url" extra, along with the
                // teacher's name, picture and introduction.
                String url = response.getLiveurls().getRtmp();
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("username", response.getTeacherinfo().getUsername());
                // String.replace swaps every occurrence of "https" with "http", so an https
                // picture address is passed on with an http scheme.
                intent.putExtra("figureurl", response.getTeacherinfo().getFigureurl().replace("https","http"));
                intent.putExtra("introduction", response.getTeacherinfo().getIntroduction());
                intent.setClass(getActivity(), VideoActivity.class);
                startActivity(intent);

            }
        }, Constant.USERID, courseId);

    }
}
