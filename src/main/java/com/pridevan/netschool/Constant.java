/*
 * Holds the app's fixed codes together with mutable static session state that activities read and
 * write directly. Examples are the user id and name, unionid, login flags, chat room fields and
 * video size. BindPhoneActivity, for instance, reads unionid and writes UserName from a network
 * callback. Nothing is synchronized, so these fields are safe to touch only from one thread, such
 * as the main thread. It also has a small check for whether a double is a whole number.
 */
package com.pridevan.netschool;

import com.pridevan.bean.ResUserLogin;

public class Constant {
	/**
	 * Mode codes are strings, not ints, so they must be compared with equals; CURRENTMODE below
	 * starts as "0", the same as KSMODE.
	 */
	public static final String LXFAVMODE = "3";
	public static final String CTBMODE = "2";
	public static final String LXMODE = "1";
	public static final String KSMODE = "0";

	public static final String ASK = "txt";
	public static final String PAPER = "paper";
	public static final String SINGLE = "single";
	public static final String MULT = "mult";
	public static final String VIDEO = "video";

	/**
	 * Payment and coupon status codes reuse the same numbers, 0 and 1, so a value means something
	 * only next to the field it came from; 9 marks closed.
	 */
	public static final int WZF = 0;                 //未支付
	public static final int YZF = 1;                 //已支付
	public static final int YHQWSY = 0;              //优惠券未使用
	public static final int YHQYSY = 1;              //优惠券已使用
	public static final int YHQYGQ = 2;              //优惠券已过期
	public static final int YGB = 9;                 //已关闭

	public static final String USER_AGENT_PC = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36";
	public static final String USER_AGENT_MOBILE = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.36";


	/**
	 * Three build-type codes, REAL, FAKE and Analog, as 1, 2 and 3.
	 */
	public static final int REAL = 1;// REAL  正式版
	public static final int FAKE = 2;// FAKE  内测版
	public static final int Analog = 3;// Analog  模拟

	//阿里云账号AccessKey拥有所有API的访问权限，风险很高
	public static String akId = "YOUR_ACCESS_KEY_ID";
	public static String akSecret = "YOUR_ACCESS_KEY_SECRET";
	public static String vid = "d43506fa2b214530a0a410bac2b7586f";
	public static int width = 400;  //视频宽度
	public static int height = 400;  //视频高度
	public static String scuToken = "123";

	public static String CURRENTMODE = "0";
	//聊天室
	public static String Pwd = "";
	public static String Sex = "";
	public static String avChatRoomId;      //聊天室id
	public static int sdkAppID;
	public static String userSig;
	public static int accountType;
	public static String course_name;       //考试名称
	public static String course_id;         //考试课程id

	//用户id
	public static int USERID = -1;
	public static String UserName = "";
	/**
	 * Defaults to empty, not null; BindPhoneActivity treats both as "cannot bind".
	 */
	public static String unionid = "";
	public static int isBrowse;                      //是否浏览，禁止操作
	public static ResUserLogin resuserlogin;       //用户登陆保存信息，主要用来保证用户登陆token一致
	public static boolean bLogin;//是否已经登陆，主要是从后台回来切换使用
	public static boolean bJJ;//专业简介是否进入过
	public static int nLoginMode;//0:普通登陆，1：微信登陆，2：qq登陆，3：忘记密码登陆
	public static int nTimeLimit = 30;//考试倒计时间
	//微信头像
	public static String headimgurl = "";
	public static String login_name = "";

	/**
	 * Only values just above a whole number pass: 3.0 gives 3.0 - 3.0 = 0, which is true; 2.5
	 * gives 0.5, false. 2.99999999999 floors to 2, gives about 0.99999999999 and is false, and
	 * -1.0 floors to -1 and is true.
	 */
	public static boolean isIntegerForDouble(double obj) {
		double eps = 1e-10; // 精度范围
		return obj - Math.floor(obj) < eps;
	}
}
