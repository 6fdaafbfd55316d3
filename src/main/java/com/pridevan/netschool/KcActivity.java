/*
 * Shows a course screen with four tabs, a fixed course outline list and a list of course offers,
 * and starts video playback for a chosen lesson. onCreate binds the views, fills newList with
 * section title rows and lesson rows, and hooks up the listeners. Clicking a lesson posts to the
 * server for temporary playback credentials. The network callbacks never touch views themselves:
 * they pass each result to mHandler through sendMsg, and handleMessage, on the thread that created
 * the handler, opens the player or shows a toast. Tab state lives in four booleans, of which
 * onClick leaves exactly one true, and bCollect tracks the favourite toggle.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class KcActivity extends BaseActivity implements View.OnClickListener,KclbListAdapter.MKXQCallback,Handler.Callback{
	private static final String TAG = LoginActivity.class.getSimpleName();
	private boolean isPhoneNumberNull = true;
	private boolean isCodeNull = true;
	private boolean isUserNameNull = true;
	private boolean isPasswordNull = true;
	/**
	 * ML starts as the selected tab, so a first click on its label does nothing; onClick checks
	 * these four flags to ignore a click on the tab already selected.
	 */
	private boolean isMLSelected = true;
	private boolean isKCJJSelected = false;
	private boolean isJSJJSelected = false;
	private boolean isPLSelected = false;
	public static final int LOGIN_RESULT_CODE = 1002;
	private ImageView mTitleBarIvBack;
	private View mSelectLeftLine;
	private View mSelectRightLine;
	private View mSelectCenterLine;
	private View mSelectPLLine;
	private TextView mSelectTvML;
	private TextView mSelectTvPL;
	private TextView mSelectTvKCJJ;
	private TextView mSelectTvJSJJ;
	private LinearLayout mMLLayout;
	private LinearLayout mKCJJLayout;
	private LinearLayout mJSJJLayout;
	private LinearLayout mPLLayout;
	private LinearLayout bottomLayout;

	/**
	 * Set in initAnimation; each animation's end listener performs the tab switch rather than the
	 * click handler.
	 */
	private Animation mLeftLineAnimation;
	private Animation mRightLineAnimation;
	private Animation mCenterLineAnimation;
	
	private int mSecCount;
	private String mPhoneNumber;
	
	/**
	 * Resolved colour ints, not resource ids, so they can go straight to setTextColor.
	 */
	private int mSelectedTextColor;
	private int mUnselectedTextColor;

	private PullToRefreshListView mRefreshListView;
	private PullToRefreshListView mRefreshListViewKcjj;
	/**
	 * adapter shows the outline in newList; kcjjadapter shows the offers in newListKcjj and is
	 * only created once the KCJJ tab is first opened.
	 */
	private KclbListAdapter adapter;
    private KcjjListAdapter kcjjadapter;
	private List<KclbInfo> newList;
	private List<KcjjInfo> newListKcjj;
	GoodView mGoodView;

	/**
	 * Values for Message.what; handleMessage acts on AUTH_CANCEL, AUTH_ERROR, AUTH_COMPLETE and
	 * the two public video codes.
	 */
	private static final int MSG_SMSSDK_CALLBACK = 1;
	private static final int MSG_AUTH_CANCEL = 2;
	private static final int MSG_AUTH_ERROR= 3;
	private static final int MSG_AUTH_COMPLETE = 4;
	private static final int MSG_USERID_FOUND = 5;
	public static final int MSG_VIDEO_ERROR = 41;
	public static final int MSG_VIDEO_OK = 51;
	/**
	 * Built in onCreate with this activity as its Callback, so every message sent through sendMsg
	 * ends up in handleMessage on the thread that ran onCreate.
	 */
	private Handler mHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kc);

		Fresco.initialize(this);

		mGoodView = new GoodView(this);

		// initView fills the view fields that setViewListener and onClick dereference, so it has
		// to run before either of them.
		initView();
		// Must exist before any row can be clicked, because the item listener's network callbacks
		// post through it.
		mHandler=new Handler(this);

		newList = new ArrayList<>();

		mRefreshListView = (PullToRefreshListView) findViewById(R.id.kc_pull_to_refresh_listView);

		// 得到适配器对象
		adapter = new KclbListAdapter(KcActivity.this, newList,1,this);

		// Rows with bTitle true are section headers and cannot be played. The rows after each
		// header are its lessons, so the add order gives header, lessons, next header.
		KclbInfo info = new KclbInfo();
		info.setCoursename("第一篇消防法及其相关法律法规");
		info.setbTitle(true);
		newList.add(info);

		KclbInfo info1 = new KclbInfo();
		info1.setCoursename("[第一章]消防基础知识-1");
		info1.setbTitle(false);
		newList.add(info1);

		KclbInfo info2 = new KclbInfo();
		info2.setCoursename("[第一章]消防基础知识-2");
		info2.setbTitle(false);
		newList.add(info2);

		KclbInfo info3 = new KclbInfo();
		info3.setCoursename("[第二章]消防安全技术实务-1");
		info3.setbTitle(false);
		newList.add(info3);

		// info3 is pointed at a new object here, so this adds a distinct row instead of adding the
		// previous one a second time.
		info3 = new KclbInfo();
		info3.setCoursename("[第二章]消防安全技术实务-2");
		info3.setbTitle(false);
		newList.add(info3);

		KclbInfo info4 = new KclbInfo();
		info4.setCoursename("第二篇建筑防火检查");
		info4.setbTitle(true);
		newList.add(info4);

		KclbInfo info5 = new KclbInfo();
		info5.setCoursename("课程1 注册消防工程师职业道德");
		info5.setbTitle(false);
		newList.add(info5);

		KclbInfo info6 = new KclbInfo();
		info6.setCoursename("模拟题");
		info6.setbTitle(true);
		newList.add(info6);

		KclbInfo info7 = new KclbInfo();
		info7.setCoursename("课件1 2017年消防工程师分析模拟题");
		info7.setbTitle(false);
		newList.add(info7);

		// Attached only after all rows are in newList, and the notify call then refreshes the list
		// once.
		mRefreshListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		setViewListener();
		mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){// 条目点击事件
			@Override
			public void onItemClick(AdapterView<?> position, View arg1, int arg2,
									long id) {
				// newList is indexed by the row id instead of the position argument, so row ids
				// must equal indexes into newList. A header row only gets a toast asking for a
				// lesson below the chapter.
				if (!newList.get((int) id).isbTitle()) {
					// Reset to true in handleMessage on MSG_VIDEO_OK and MSG_VIDEO_ERROR. If
					// onError fires or the response cannot be parsed, MSG_VIDEO_ERROR is
					// posted.
					bClick = false;
					Map<String,String> map = new HashMap<>();
					map.put("","");
					// Asks the server for temporary credentials with a POST. The outcome reaches
					// handleMessage either as MSG_VIDEO_OK carrying the raw body or as
					// MSG_VIDEO_ERROR carrying ready-made error text.
					OkHttpClientManager.postAsyn(AppHttpRequest.domain + "aliplay!aliGetSts.action", map, new ResultCallback<String>() {
						@Override
						public void onBefore(Request request) {

						}

						@Override
						public void onError(Request request, Exception e) {
							// If e.getMessage() is null, string concatenation turns it into the
							// text null in the toast.
							sendMsg(mHandler,MSG_VIDEO_ERROR,"获取授权失败：" + e.getMessage());
						}

						@Override
						public void onResponse(String response) {
							try {
								// If the body is not JSON, or result_code or errMsg is missing,
								// the exception lands in the catch below and an error message is sent.
								JSONObject jsonObject = new JSONObject(response);
								String flag = jsonObject.getString("result_code");
								// Only the exact string SUCCESS counts. The whole body is passed
								// on so handleMessage can read the credential fields from it
								// again.
								if ("SUCCESS".equals(flag)) {
									sendMsg(mHandler,MSG_VIDEO_OK,response);
								} else {
									String str = jsonObject.getString("errMsg");
									sendMsg(mHandler,MSG_VIDEO_ERROR,"获取授权失败：" + str);
								}

							} catch (Exception e) {
								sendMsg(mHandler,MSG_VIDEO_ERROR,"获取授权失败：" + e.getMessage());
							}
						}
					});

				} else {
					ToastUtil.show(KcActivity.this, "请点击章节下方课程！");
				}
			}

		});
	}

	/**
	 * Carries an int in arg1 instead of obj. Each overload takes a Message from the handler's pool
	 * via obtainMessage, and the Message belongs to the queue once sendMessage is called.
	 */
	public void sendMsg(Handler handler,int msg,int obj) {
		Message message = handler.obtainMessage();
		message.arg1 = obj;
		message.what = msg;
		handler.sendMessage(message);
	}

	public void sendMsg(Handler handler,int msg) {
		Message message = handler.obtainMessage();
		message.what = msg;
		handler.sendMessage(message);
	}

	/**
	 * The overload the network callbacks use. obj holds either the raw response or an error text,
	 * which handleMessage casts back to String.
	 */
	public void sendMsg(Handler handler,int msg,Object obj) {
		Message message = handler.obtainMessage();
		message.what = msg;
		message.obj = obj;
		handler.sendMessage(message);
	}
	
	/**
	 * Routes the back button and all four tab labels to onClick. The fields must already be set by
	 * initView, or this throws NullPointerException.
	 */
	private void setViewListener() {
		mTitleBarIvBack.setOnClickListener(this);
		mSelectTvML.setOnClickListener(this);
		mSelectTvPL.setOnClickListener(this);
		mSelectTvKCJJ.setOnClickListener(this);
		mSelectTvJSJJ.setOnClickListener(this);
	}
	
	/**
	 * Loads the two text colours and the three line-slide animations. Each animation's end
	 * listener applies a tab's colours and visibilities, so the switch only becomes visible once
	 * the slide finishes.
	 */
	private void initAnimation() {
		mSelectedTextColor = getResources().getColor(R.color.app_yellow);
		mUnselectedTextColor = getResources().getColor(R.color.content_color);
		mLeftLineAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_line_move_right);
		mLeftLineAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// After the right slide, KCJJ is highlighted and its layout replaces ML's; the
				// left line hides and the centre line shows.
				mSelectTvML.setTextColor(mUnselectedTextColor);
				mSelectTvJSJJ.setTextColor(mUnselectedTextColor);
				mSelectTvKCJJ.setTextColor(mSelectedTextColor);
				mMLLayout.setVisibility(View.GONE);
				mKCJJLayout.setVisibility(View.VISIBLE);   
				mSelectLeftLine.setVisibility(View.INVISIBLE);
				mSelectCenterLine.setVisibility(View.VISIBLE);
			}
		});
		
		mCenterLineAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_line_move_left);
		mCenterLineAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The reverse move: ML is highlighted again and its layout comes back, with the
				// left and right lines shown and the centre line hidden.
				mSelectTvML.setTextColor(mSelectedTextColor);
				mSelectTvKCJJ.setTextColor(mUnselectedTextColor);
				mSelectTvJSJJ.setTextColor(mUnselectedTextColor);
				mMLLayout.setVisibility(View.VISIBLE);
				mKCJJLayout.setVisibility(View.GONE);
				mSelectLeftLine.setVisibility(View.VISIBLE);
				mSelectRightLine.setVisibility(View.VISIBLE);
				mSelectCenterLine.setVisibility(View.INVISIBLE);
			}
		});
		
		mRightLineAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_line_move_center);
		mRightLineAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// JSJJ is highlighted while mMLLayout becomes visible and mKCJJLayout gone; the
				// right line hides and the other two lines show.
				mSelectTvJSJJ.setTextColor(mSelectedTextColor);
				mSelectTvKCJJ.setTextColor(mUnselectedTextColor);
				mSelectTvML.setTextColor(mUnselectedTextColor);
				mMLLayout.setVisibility(View.VISIBLE);
				mKCJJLayout.setVisibility(View.GONE);   
				mSelectRightLine.setVisibility(View.INVISIBLE);
				mSelectCenterLine.setVisibility(View.VISIBLE);
				mSelectLeftLine.setVisibility(View.VISIBLE);
			}
		});		
	}
	
	

	/**
	 * Only looks views up by id; listeners are attached afterwards in setViewListener.
	 */
	private void initView() {
		mTitleBarIvBack = (ImageView)findViewById(R.id.login_titleBar_iv_back);
		mSelectTvML = (TextView)findViewById(R.id.tvMl);
		mSelectTvPL = (TextView)findViewById(R.id.tvPl);
		mSelectTvKCJJ = (TextView)findViewById(R.id.tvKcjj);
		mSelectTvJSJJ = (TextView)findViewById(R.id.tvJsjj);
		
		mSelectLeftLine = findViewById(R.id.login_select_left_line);
		mSelectRightLine = findViewById(R.id.login_select_right_line);
		mSelectCenterLine = findViewById(R.id.login_select_center_line);
		mSelectPLLine = findViewById(R.id.pl_line);
		
		mMLLayout = (LinearLayout)findViewById(R.id.mllayout);
		mPLLayout = (LinearLayout)findViewById(R.id.pllayout);
		mKCJJLayout = (LinearLayout)findViewById(R.id.kcjjlayout);
		mJSJJLayout = (LinearLayout)findViewById(R.id.jsjjlayout);

		bottomLayout = (LinearLayout)findViewById(R.id.bottomLayout);
	}

	@Override
	public void onClick(View v) {
		// Each tab branch runs only while its flag is false. It sets that flag, clears the other
		// three, then shows one content layout and one indicator line and hides the others.
		switch (v.getId()) {
		case R.id.login_titleBar_iv_back:
			finish();
			break;
			case R.id.tvJsjj:
			if (!isJSJJSelected) {
				isJSJJSelected = true;
				isKCJJSelected = false;
				isMLSelected = false;
				isPLSelected = false;
				mSelectRightLine.setVisibility(View.VISIBLE);
				mSelectCenterLine.setVisibility(View.INVISIBLE);
				mSelectLeftLine.setVisibility(View.INVISIBLE);
				mMLLayout.setVisibility(View.GONE);
				mJSJJLayout.setVisibility(View.VISIBLE);
				mKCJJLayout.setVisibility(View.GONE);
				mPLLayout.setVisibility(View.GONE);
				mSelectPLLine.setVisibility(View.INVISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tvKcjj:
			// The guard clears whenever another tab is chosen, so this block runs every time KCJJ
			// is entered and rebuilds the list and its adapter from scratch.
			if (!isKCJJSelected) {			
				isKCJJSelected = true;     
				isMLSelected = false;
				isJSJJSelected = false;
				isPLSelected = false;
				mMLLayout.setVisibility(View.GONE);
				mJSJJLayout.setVisibility(View.GONE);
				mKCJJLayout.setVisibility(View.VISIBLE);
				mSelectRightLine.setVisibility(View.INVISIBLE);
				mSelectCenterLine.setVisibility(View.VISIBLE);
				mSelectLeftLine.setVisibility(View.INVISIBLE);
				mPLLayout.setVisibility(View.GONE);
				mSelectPLLine.setVisibility(View.INVISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);

				newListKcjj = new ArrayList<>();

				mRefreshListViewKcjj = (PullToRefreshListView) findViewById(R.id.kcjj_pull_to_refresh_listView);

				// 得到适配器对象
				kcjjadapter = new KcjjListAdapter(KcActivity.this, newListKcjj);

				KcjjInfo info = new KcjjInfo();
				info.setCoursename("[网络班]【一级消防】单科");
				info.setCoursetime("6课时");
				info.setCoursedesc("人社部出版集团教学资源网");
				info.setCoursevalue("¥800");
				info.setCourseprice("¥780");
				newListKcjj.add(info);
				// The same KcjjInfo instance is added five times. All five rows therefore show
				// identical text, and a change to info would change every row.
				newListKcjj.add(info);
				newListKcjj.add(info);
				newListKcjj.add(info);
				newListKcjj.add(info);

				mRefreshListViewKcjj.setAdapter(kcjjadapter);
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.tvMl:
			if (!isMLSelected) {
				isMLSelected = true;
				isKCJJSelected = false; 
				isJSJJSelected = false;
				isPLSelected = false;
				mMLLayout.setVisibility(View.VISIBLE);
				mKCJJLayout.setVisibility(View.GONE);
				mJSJJLayout.setVisibility(View.GONE);
				mPLLayout.setVisibility(View.GONE);
				mSelectPLLine.setVisibility(View.INVISIBLE);
				mSelectRightLine.setVisibility(View.INVISIBLE);
				mSelectCenterLine.setVisibility(View.INVISIBLE);
				mSelectLeftLine.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
			}			
			break;
			
			// PL is the only tab that hides bottomLayout and shows mSelectPLLine; the other three
			// branches restore bottomLayout.
			case R.id.tvPl:
			if (!isPLSelected) {
				isPLSelected = true;
				isJSJJSelected = false;
				isKCJJSelected = false;
				isMLSelected = false;
				mSelectRightLine.setVisibility(View.INVISIBLE);
				mSelectCenterLine.setVisibility(View.INVISIBLE);
				mSelectLeftLine.setVisibility(View.INVISIBLE);
				mPLLayout.setVisibility(View.VISIBLE);
				mJSJJLayout.setVisibility(View.GONE);
				mSelectPLLine.setVisibility(View.VISIBLE);
				mMLLayout.setVisibility(View.GONE);
				mKCJJLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	private TextView tvDown;
	/**
	 * Required by KclbListAdapter.MKXQCallback. All three have empty bodies, so clicks routed to
	 * them have no effect here.
	 */
	@Override
	public void clickZJLX(View view) {

	}

	@Override
	public void click(View view) {

	}

	@Override
	public void clickDownload(View view) {

	}

    /**
     * Handles every message sent through sendMsg. Returning false lets Handler's own handleMessage
     * run as well, following the Handler.Callback contract.
     */
    @Override
    public boolean handleMessage(Message msg) {
		int event = msg.what;

		switch (event) {
			case MSG_AUTH_CANCEL: {
				ToastUtil.show(this, R.string.auth_cancel);
			}
			break;
			case MSG_AUTH_ERROR: {
				ToastUtil.show(this, R.string.auth_error);

			}
			break;
			case MSG_AUTH_COMPLETE: {
				ToastUtil.show(this, R.string.auth_success);

				// msg.obj must be an Object[] with the platform String at index 0 and a HashMap at
				// index 1. Each entry is logged through toString, so a null key or value would
				// throw.
				Object[] objs = (Object[]) msg.obj;
				String platform = (String) objs[0];

				HashMap<String, Object> res = (HashMap<String, Object>) objs[1];

				for (Map.Entry<String, Object> entry : res.entrySet()) {
					Object key = entry.getKey();
					Object value = entry.getValue();

					Log.i(TAG, "handleMessage: key=" + key.toString() + "  value=" + value.toString());
				}

				ToastUtil.show(this, platform + "::::");
			}
			break;

			case MSG_VIDEO_OK:
				String result=(String)msg.obj;


				// Reads the three credential fields from the success body. A missing field throws
				// JSONException, which is caught below and shown as a toast.
				try {
					JSONObject jsonObject = new JSONObject(result);
					String akId = jsonObject.getString("accessKeyId");
					String akSecret = jsonObject.getString("accessKeySecret");
					String scuToken = jsonObject.getString("securityToken");

					// The player receives the credentials with type vidsts and a fixed vid, so
					// every lesson row opens the same video.
					Intent i = new Intent();
					i.putExtra("type", "vidsts");
					i.putExtra("vid", "d43506fa2b214530a0a410bac2b7586f");
					i.putExtra("akId", akId);
					i.putExtra("akSecret", akSecret);
					i.putExtra("scuToken", scuToken);
					i.setClass(this, AliyunPlayerSkinActivity.class);
					startActivity(i);
					bClick = true;
				}catch (Exception e) {

					ToastUtil.show(this,e.getMessage());
				}

				break;

			case MSG_VIDEO_ERROR:
				// Re-enables clicks before showing the text that the network callback built.
				bClick = true;
				ToastUtil.show(this, (String)msg.obj);
				break;
		}
		return false;
    }
	/**
	 * Favourite state toggled by collection; false means the item is not yet a favourite.
	 */
	boolean bCollect = false;

	/**
	 * Flips the icon and bCollect on each call. v must be an ImageView, or the cast throws. Both
	 * branches float a short text over v through the shared mGoodView, in the same colour at size
	 * 12.
	 */
	public void collection(View v){
		if (!bCollect) {
			((ImageView)v).setImageResource(R.mipmap.scselect);
			mGoodView.setTextInfo("收藏成功", Color.parseColor("#f66467"), 12);
			mGoodView.show(v);
			bCollect = true;
		} else {
			((ImageView)v).setImageResource(R.mipmap.sc);
			mGoodView.setTextInfo("取消收藏",Color.parseColor("#f66467"),12);
			mGoodView.show(v);
			bCollect = false;
		}
	}

	boolean bClick = true;

}
