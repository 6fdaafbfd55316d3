/*
 * Wraps a school backend's HTTP endpoints in one static method per call. Each public method
 * appends an endpoint path to serverip and collects its arguments into a query string, a form map
 * or multipart files. It then passes them to one of four private senders, along with the class to
 * parse the reply into and a short label for error tips. The senders run asynchronously through
 * OkHttpClientManager and turn the JSON reply into that class with the shared Gson instance.
 * Success and most failures come back through the caller's ResultCallback.onResponse, with
 * failures marked by result -1 and a message set by reflection. The senders differ mainly in which
 * failures also raise a TipUtil tip, and getHttpRequestResultJX skips parsing and hands back raw
 * text.
 */
package com.pridevan.netschool;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pridevan.bean.EBookSectionsInfo;
import com.pridevan.bean.ResAddNote;
import com.pridevan.bean.ResBannerList;
import com.pridevan.bean.ResBindWX;
import com.pridevan.bean.ResBoughtGoodsList;
import com.pridevan.bean.ResCancelOrder;
import com.pridevan.bean.ResCategoryList;
import com.pridevan.bean.ResChangePwd;
import com.pridevan.bean.ResCommitAnswers;
import com.pridevan.bean.ResCourseExList;
import com.pridevan.bean.ResCourseInfo;
import com.pridevan.bean.ResCourseList;
import com.pridevan.bean.ResCoursePackageInfo;
import com.pridevan.bean.ResCoursePackageList;
import com.pridevan.bean.ResCoursewareList;
import com.pridevan.bean.ResDHM;
import com.pridevan.bean.ResDelGoodsToCart;
import com.pridevan.bean.ResDeleteYHQ;
import com.pridevan.bean.ResDownLoadInfo;
import com.pridevan.bean.ResFavorites;
import com.pridevan.bean.ResGMKC;
import com.pridevan.bean.ResGetBookInfo;
import com.pridevan.bean.ResGetBooksList;
import com.pridevan.bean.ResGetCode;
import com.pridevan.bean.ResGetCredentials;
import com.pridevan.bean.ResGetEBook;
import com.pridevan.bean.ResGetErrorQuestionList;
import com.pridevan.bean.ResGetErrorQuestionListEX;
import com.pridevan.bean.ResGetGoodsFromCart;
import com.pridevan.bean.ResGetGoodsGroupList;
import com.pridevan.bean.ResGetLastBrowse;
import com.pridevan.bean.ResGetLiveInfo;
import com.pridevan.bean.ResGetLiveVideoUrl;
import com.pridevan.bean.ResGetNews;
import com.pridevan.bean.ResGetOrder;
import com.pridevan.bean.ResGetPaperFavorites;
import com.pridevan.bean.ResGetRecommandCourse;
import com.pridevan.bean.ResGetSheetList;
import com.pridevan.bean.ResGetVideoBrowse;
import com.pridevan.bean.ResGetVideoFavorites;
import com.pridevan.bean.ResGetWDKF;
import com.pridevan.bean.ResGetZSKF;
import com.pridevan.bean.ResInfo;
import com.pridevan.bean.ResLiveQuestionInfo;
import com.pridevan.bean.ResOnlyQuestionList;
import com.pridevan.bean.ResOrderInfo;
import com.pridevan.bean.ResPaperInfo;
import com.pridevan.bean.ResPaperList;
import com.pridevan.bean.ResPayInfo;
import com.pridevan.bean.ResPublicClassList;
import com.pridevan.bean.ResQuestionList;
import com.pridevan.bean.ResRequestAccount;
import com.pridevan.bean.ResScanList;
import com.pridevan.bean.ResSectionList;
import com.pridevan.bean.ResSubjectList;
import com.pridevan.bean.ResTeachingMethodList;
import com.pridevan.bean.ResTopicList;
import com.pridevan.bean.ResUserInfo;
import com.pridevan.bean.ResUserList;
import com.pridevan.bean.ResUserLogin;
import com.pridevan.bean.ResUserReg;
import com.pridevan.bean.ResWXLogin;
import com.pridevan.bean.ResYHQList;
import com.pridevan.utils.TipUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class AppHttpRequest {

	/**
	 * One Gson instance with default settings, created when the class loads and shared by the
	 * three parsing senders.
	 */
	private static Gson gson = new GsonBuilder().create();
	/**
	 * Read once from the netschool.domain system property, with the built-in address used when the
	 * property is unset. Paths such as video/getCredentials are appended with no separator, so the
	 * value needs a trailing slash, as the default has.
	 */
	public static String domain = System.getProperty("netschool.domain", "https://school-api.example/");
	/**
	 * Static fields initialize in textual order, so domain is already set when it is copied here.
	 * Every endpoint builds its URL from serverip, so assigning domain later does not change where
	 * requests go.
	 */
	private static String serverip = domain;

	/**
	 * Like every public method here, this returns at once; the outcome arrives later through
	 * resultCallback. It sends a bare GET with no query string.
	 */
	public static void getResCredentials(Activity activity,ResultCallback<ResGetCredentials> resultCallback) {
		String url = serverip+"video/getCredentials";
		getHttpRequestResult(activity, resultCallback, ResGetCredentials.class, url, "获取认证");
	}
	
	/**
	 * The user_id argument goes out under the key id. content is percent-encoded by getUrlStr, so
	 * text with spaces, & or line breaks stays inside one query value.
	 */
	public static void getResUpdateNote(Activity activity,ResultCallback<ResInfo> resultCallback,Integer user_id,String content) {
		String url = serverip+"notes/updateNotes";
		String params = getUrlStr(new Object[][]{
			    {"id", user_id},
			    {"content", content}
		});
		getHttpRequestResult(activity, resultCallback, ResInfo.class, url+params, "更新笔记");
	}
	
	/**
	 * Pairs are appended in the order listed, so the query reads user_id, project_id, chapter_id,
	 * type, then content. Any null argument is dropped from the URL rather than sent as an empty
	 * value.
	 */
	public static void getResAddNote(Activity activity,ResultCallback<ResAddNote> resultCallback,Integer user_id,Integer project_id,Integer chapter_id,String content,Integer type) {
		String url = serverip+"notes/addNotes";
		String params = getUrlStr(new Object[][]{
			    {"user_id", user_id},
			    {"project_id", project_id},
			    {"chapter_id", chapter_id},
			    {"type", type},
			    {"content", content}
		});
		getHttpRequestResult(activity, resultCallback, ResAddNote.class, url+params, "添加笔记");
	}
	
	/**
	 * key is sent as the code parameter. With a null key getUrlStr returns an empty string, and
	 * the request goes to the bare endpoint.
	 */
	public static void getResWDKF(Activity activity,ResultCallback<ResGetWDKF> resultCallback,String key) {
		String url = serverip+"interface/getValueByCode";
		String params = getUrlStr(new Object[][]{
			    {"code", key}
		});
		getHttpRequestResult(activity, resultCallback, ResGetWDKF.class, url+params, "获取我的客服");
	}
	
	/**
	 * A single-parameter lookup keyed by user_id.
	 */
	public static void getResZSKF(Activity activity,ResultCallback<ResGetZSKF> resultCallback,Integer user_id) {
		String url = serverip+"interface/getSaleUserByUser";
		String params = getUrlStr(new Object[][]{
			    {"user_id", user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResGetZSKF.class, url+params, "获取我的客服");
	}
	
	/**
	 * Same endpoint as getResGoodsGroupListByID, but with no filter.
	 */
	public static void getResGoodsGroupList(Activity activity,ResultCallback<ResGetGoodsGroupList> resultCallback) {
		String url = serverip+"group/getGoodsGroupList";
		getHttpRequestResult(activity, resultCallback, ResGetGoodsGroupList.class, url, "获取报班列表");
	}
	
	/**
	 * A null group_id is skipped, which makes this request identical to getResGoodsGroupList.
	 */
	public static void getResGoodsGroupListByID(Activity activity,ResultCallback<ResGetGoodsGroupList> resultCallback,Integer group_id) {
		String url = serverip+"group/getGoodsGroupList";
        String params = getUrlStr(new Object[][]{
        		{"group_id",group_id}
        });
        getHttpRequestResult(activity, resultCallback, ResGetGoodsGroupList.class, url+params, "获取报班列表");
	}
	
	/**
	 * category_id travels under the key papertype_id, alongside user_id and subject_id.
	 */
	public static void getResErrorQuestionList(Activity activity,ResultCallback<ResGetErrorQuestionList> resultCallback,Integer user_id,Integer subject_id,Integer category_id) {
		String url = serverip+"paper/getErrQuestionNew";
        // The comma after the last pair is legal in a Java array initializer and adds no element,
        // so only three pairs are sent.
        String params = getUrlStr(new Object[][]{
        		{"user_id",user_id},
        		{"subject_id",subject_id},
        		{"papertype_id",category_id},
        });
        getHttpRequestResult(activity, resultCallback, ResGetErrorQuestionList.class, url+params, "获取错题列表");
	}
	
	/**
	 * Unlike getResErrorQuestionList, category_id is sent under subject_id here, and the reply is
	 * parsed into ResGetErrorQuestionListEX.
	 */
	public static void getResErrorQuestionListEX(Activity activity,ResultCallback<ResGetErrorQuestionListEX> resultCallback,Integer user_id,Integer category_id) {
		String url = serverip+"paper/getErrQuestionListNew";
        String params = getUrlStr(new Object[][]{
        		{"user_id",user_id},
        		{"subject_id",category_id}
        });
        getHttpRequestResult(activity, resultCallback, ResGetErrorQuestionListEX.class, url+params, "获取错题列表");
	}
	
	/**
	 * url_ex must be a complete address, because serverip is not prepended. The reply reaches the
	 * callback as a raw String with no JSON parsing.
	 */
	public static void getResJX(Activity activity,ResultCallback<String> resultCallback,String url_ex) {
		String url = url_ex;
		getHttpRequestResultJX(activity, resultCallback, String.class, url, "获取解析内容");
	}
	
	/**
	 * Adds login_type and login_model. login_model is the device model from android.os.Build.MODEL
	 * and is percent-encoded, so a model such as "AB 12" goes out as AB%2012.
	 */
	public static void getResNewsList(Activity activity,ResultCallback<ResGetNews> resultCallback,String category) {
		String url = serverip+"enum/getEnumList";
		String params = getUrlStr(new Object[][]{
			    {"category", category},
			    {"login_type", "android"},
			    {"login_model", android.os.Build.MODEL}
		});
		getHttpRequestResult(activity, resultCallback, ResGetNews.class, url+params, "获取新闻列表");
	}
	
	/**
	 * Shares ebook/getEbookList with getResEBookListByID; this one filters by the category string.
	 */
	public static void getResEBookList(Activity activity,ResultCallback<ResGetEBook> resultCallback,String category,Integer user_id) {
		String url = serverip+"ebook/getEbookList";
		String params = getUrlStr(new Object[][]{
			    {"category", category},
			    {"user_id", user_id},
			    {"login_type", "android"},
			    {"login_model", android.os.Build.MODEL}
		});
		getHttpRequestResult(activity, resultCallback, ResGetEBook.class, url+params, "获取电子书列表");
	}
	
	/**
	 * Filters the same list endpoint by ebook_id instead of category.
	 */
	public static void getResEBookListByID(Activity activity,ResultCallback<ResGetEBook> resultCallback,Integer ebook_id,Integer user_id) {
		String url = serverip+"ebook/getEbookList";
		String params = getUrlStr(new Object[][]{
				{"ebook_id", ebook_id},
			    {"user_id", user_id},
			    {"login_type", "android"},
			    {"login_model", android.os.Build.MODEL}
		});
		getHttpRequestResult(activity, resultCallback, ResGetEBook.class, url+params, "获取电子书列表");
	}
	
	/**
	 * getGoodsbycode calls this same ebook/getEbookSections path, but with different keys and a
	 * different response class.
	 */
	public static void getResEBookSectionsList(Activity activity,ResultCallback<EBookSectionsInfo> resultCallback,Integer ebook_id,Integer user_id) {
		String url = serverip+"ebook/getEbookSections";
		String params = getUrlStr(new Object[][]{
				{"ebook_id",ebook_id},
			    {"user_id",user_id},
			    {"login_type","android"},
			    {"login_model",android.os.Build.MODEL}
		});
		getHttpRequestResult(activity, resultCallback, EBookSectionsInfo.class, url+params, "获取电子书列表");
	}
	
//**************************************==》随书赠课  、图书管理
	public static void getResBooksList(Activity activity,ResultCallback<ResGetBooksList> resultCallback) {
		// Lists books with no filter; getResBooksListById sends the same query plus books_id.
		String url = serverip+"books/getBooksList";
		String params = getUrlStr(new Object[][]{
			    {"login_type","android"},
			    {"login_model",android.os.Build.MODEL}
		});
		getHttpRequestResult(activity, resultCallback, ResGetBooksList.class, url+params, "获取图书列表");
	}
	
	/**
	 * id goes out under the key books_id.
	 */
	public static void getResBooksListById(Activity activity,ResultCallback<ResGetBooksList> resultCallback,Integer id) {
		String url = serverip+"books/getBooksList";
		String params = getUrlStr(new Object[][]{
				{"books_id",id},
			    {"login_type","android"},
			    {"login_model",android.os.Build.MODEL}
		});
		getHttpRequestResult(activity, resultCallback, ResGetBooksList.class, url+params, "获取图书列表");
	}
	
	/**
	 * The code value is percent-encoded, so characters such as &, = or a space cannot split the
	 * query.
	 */
	public static void getResBookInfo(Activity activity,ResultCallback<ResGetBookInfo> resultCallback,String code) {
		String url = serverip+"books/getBooksInfoByCode";
		String params = getUrlStr(new Object[][]{
				{"code",code},
			    {"login_type","android"},
			    {"login_model",android.os.Build.MODEL}
		});
		getHttpRequestResult(activity, resultCallback, ResGetBookInfo.class, url+params, "根据code获取图书列表");
	}
	

	//************ ==》考试
	public static void getResSheetList(Activity activity,ResultCallback<ResGetSheetList> resultCallback,Integer user_id,Integer category_id) {
		// category_id is sent under the key subject_id.
		String url = serverip+"paper/getSheetList";
		String params = getUrlStr(new Object[][]{
			    {"user_id",user_id},
			    {"subject_id",category_id}
		});
		getHttpRequestResult(activity, resultCallback, ResGetSheetList.class, url+params, "获取试题列表");
	}

	/**
	 * num is passed as the String "1" rather than an Integer. getUrlStr calls toString on either,
	 * so the query simply reads num=1.
	 */
	public static void getResSheetListByNum(Activity activity,ResultCallback<ResGetSheetList> resultCallback,Integer user_id) {
		String url = serverip+"paper/getSheetList";
		String params = getUrlStr(new Object[][]{
			    {"user_id",user_id},
			    {"num","1"}
		});
		getHttpRequestResult(activity, resultCallback, ResGetSheetList.class, url+params, "获取试题列表");
	}

	/**
	 * The argument names differ from the keys. item_id is sent as id, uid as paper_id, project_id
	 * as course_id, course_index as topic_id and item_number as question_id. answer and
	 * local_answer go out as user_answer and right_answer.
	 */
	public static void getResSubmitAnswer(Activity activity,ResultCallback<ResInfo> resultCallback,Integer user_id,Integer uid,Integer project_id,Integer course_index,Integer item_number,Integer item_id,String answer,String local_answer) {
		String url = serverip+"live/submitAnswer";
		String params = getUrlStr(new Object[][]{
			    {"user_id",user_id},
			    {"id",item_id},
			    {"paper_id",uid},
			    {"course_id",project_id},
			    {"topic_id",course_index},
			    {"question_id",item_number},
			    {"user_answer",answer},
			    {"right_answer",local_answer}
		});
		getHttpRequestResult(activity, resultCallback, ResInfo.class, url+params, "获取直播答题提交答案");
	}
	
	/**
	 * cid is sent as course_id.
	 */
	public static void getResLiveQuestion(Activity activity,ResultCallback<ResLiveQuestionInfo> resultCallback,Integer user_id,Integer cid) {
		String url = serverip+"live/getQuestionInfo";
		String params = getUrlStr(new Object[][]{
			    {"user_id",user_id},
			    {"course_id",cid}
		});
		getHttpRequestResult(activity, resultCallback, ResLiveQuestionInfo.class, url+params, "获取直播地址");
	}
	
	/**
	 * uid is sent as user_id and project_id as course_id. The comma after the last pair adds no
	 * element.
	 */
	public static void getResLiveVideoUrl(Activity activity,ResultCallback<ResGetLiveVideoUrl> resultCallback,Integer uid,Integer project_id) {
		String url = serverip+"live/getLiveVideoUrl";
		String params = getUrlStr(new Object[][]{
			    {"user_id",uid},
			    {"course_id",project_id},
		});
		getHttpRequestResult(activity, resultCallback, ResGetLiveVideoUrl.class, url+params, "获取直播地址");
	}
	
	/**
	 * The wx argument goes out under the key email. phone, name and wx are percent-encoded, and
	 * any null one is left out.
	 */
	public static void getCommitLiveSubscribeDo(Activity activity,ResultCallback<ResInfo> resultCallback,Integer user_id,Integer id,String phone,String name,String wx) {
		String url = serverip+"live/liveSubscribeDo";
		String params = getUrlStr(new Object[][]{
			    {"user_id",user_id},
			    {"course_id",id},
			    {"phone",phone},
			    {"name",name},
			    {"email",wx},
		});
		getHttpRequestResult(activity, resultCallback, ResInfo.class, url+params, "提交预约信息");
	}
	
	/**
	 * Single user_id lookup.
	 */
	public static void getResLiveInfo(Activity activity,ResultCallback<ResGetLiveInfo> resultCallback,Integer user_id) {
		String url = serverip+"live/getLiveInfo";
		String params = getUrlStr(new Object[][]{
			    {"user_id",user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResGetLiveInfo.class, url+params, "获取直播列表");
	}
	
	/**
	 * id_account is sent under the key user_id.
	 */
	public static void getResWDGMKC(Activity activity,ResultCallback<ResGMKC> resultCallback,Integer id_account) {
		String url = serverip+"course/mycourselist";
		String params = getUrlStr(new Object[][]{
			    {"user_id",id_account}
		});
		getHttpRequestResult(activity, resultCallback, ResGMKC.class, url+params, "获取我的课程");
	}
	
	/**
	 * id_account is sent under the key user_id. This is a plain GET, even though the endpoint
	 * removes data.
	 */
	public static void getResDeleteYHQ(Activity activity,ResultCallback<ResDeleteYHQ> resultCallback,Integer id_account) {
		String url = serverip+"sale/delOutTimeCoupon";
		String params = getUrlStr(new Object[][]{
			    {"user_id",id_account}
		});
		getHttpRequestResult(activity, resultCallback, ResDeleteYHQ.class, url+params, "删除过期优惠券");
	}
	
	/**
	 * vid is a String and is percent-encoded; uid is sent as user_id.
	 */
	public static void getResDownLoadInfo(Activity activity,ResultCallback<ResDownLoadInfo> resultCallback,String vid,Integer uid) {
		String url = serverip+"coursepackage/getVideoInforByVid";
		String params = getUrlStr(new Object[][]{
			    {"vid",vid},
			    {"user_id",uid}
		});
		getHttpRequestResult(activity, resultCallback, ResDownLoadInfo.class, url+params, "获取课程信息");
	}
	
	/**
	 * A paged call: page is sent as given, category_id goes out as subject_id, and a null page is
	 * dropped rather than defaulted.
	 */
	public static void getResVideoBrowse(Activity activity,ResultCallback<ResGetVideoBrowse> resultCallback,Integer uid,Integer category_id,Integer page) {
		String url = serverip+"user/getVideoBrowse";
		String params = getUrlStr(new Object[][]{
			    {"user_id",uid},
			    {"subject_id",category_id},
			    {"page",page}
		});
		getHttpRequestResult(activity, resultCallback, ResGetVideoBrowse.class, url+params, "获取浏览记录");
	}
	
	/**
	 * uid is sent as user_id.
	 */
	public static void getResLastBrowse(Activity activity,ResultCallback<ResGetLastBrowse> resultCallback,Integer uid) {
		String url = serverip+"user/getLastBrowse";
		String params = getUrlStr(new Object[][]{
			    {"user_id",uid}
		});
		getHttpRequestResult(activity, resultCallback, ResGetLastBrowse.class, url+params, "获取浏览记录");
	}
	
	/**
	 * Same key layout as getResVideoBrowse: uid, category_id as subject_id, and page.
	 */
	public static void getResVideoFavorites(Activity activity,ResultCallback<ResGetVideoFavorites> resultCallback,Integer uid,Integer category_id,Integer page) {
		String url = serverip+"user/getVideoFavorites";
		String params = getUrlStr(new Object[][]{
			    {"user_id",uid},
			    {"subject_id",category_id},
			    {"page",page}
		});
		getHttpRequestResult(activity, resultCallback, ResGetVideoFavorites.class, url+params, "获取课程收藏");
	}
	
	/**
	 * Same three keys as getResVideoFavorites, on the paper favorites path.
	 */
	public static void getResPaperFavorites(Activity activity,ResultCallback<ResGetPaperFavorites> resultCallback,Integer uid,Integer category_id,Integer page) {
		String url = serverip+"user/getPaperFavorites";
		String params = getUrlStr(new Object[][]{
			    {"user_id",uid},
			    {"subject_id",category_id},
			    {"page",page}
		});
		getHttpRequestResult(activity, resultCallback, ResGetPaperFavorites.class, url+params, "获取试题收藏");
	}
	
	/**
	 * Posts a form through postHttpRequestResult. The map is filled with String.valueOf, which
	 * turns a null Integer into the four-character text null instead of dropping the key as
	 * getUrlStr does. itemNo is sent as last_question, and these values are not percent-encoded
	 * here.
	 */
	public static void getResCommitAnswers(Activity activity,ResultCallback<ResCommitAnswers> resultCallback,Integer sheet_id,Integer timeused,Integer isFinish,Integer itemNo,String answer,String answerType) {
		String url = serverip+"paper/commitAnswers";
		Map<String, String> params = new HashMap<>();
		params.put("sheet_id", String.valueOf(sheet_id));
		params.put("timeused", String.valueOf(timeused));
		params.put("isFinish", String.valueOf(isFinish));
		params.put("last_question", String.valueOf(itemNo));
		params.put("user_answer", answer);
		params.put("answer_type", answerType);
		postHttpRequestResult(activity, resultCallback, ResCommitAnswers.class, url, params, "提交答案");
	}
	
	//用户
	public static void getResInformPirate(Activity activity,ResultCallback<ResBindWX> resultCallback,
			Map<String, File> files,Map<String, String> params) {
		// The caller builds both maps; files and text fields go up together as a multipart request
		// through HttpRequestFileResult.
		String url = serverip+"user/informPirate";
		HttpRequestFileResult(activity, resultCallback, ResBindWX.class, url, files, params,"提交盗版信息");
	}
	
	/**
	 * A GET in which rcode is sent under the key respcode.
	 */
	public static void getResBindPhone(Activity activity,ResultCallback<ResBindWX> resultCallback,String phone,String rcode,String unionid) {
		String url = serverip+"user/bindingPhone";
		String params = getUrlStr(new Object[][]{
			    {"phone",phone},
			    {"respcode",rcode},
			    {"unionid",unionid}
		});
		getHttpRequestResult(activity, resultCallback, ResBindWX.class, url+params, "绑定手机号");
	}
	
	/**
	 * phone is sent as login_name. The three values go into a form map that the form overload of
	 * getHttpRequestResult sends instead of a query string.
	 */
	public static void getResBindWX(Activity activity,ResultCallback<ResBindWX> resultCallback,String phone,String pwd,String unionid) {
		String url = serverip+"user/bindingWx";
		Map<String, String> params = getParamMap(new Object[][]{
			    {"login_name",phone},
			    {"pwd",pwd},
			    {"unionid",unionid}
		});
		getHttpRequestResult(activity, resultCallback, ResBindWX.class, url, params, "手机号绑定微信");
	}
	
	/**
	 * order_code is posted as order_id. total_amount becomes its Double text, so 10 is sent as
	 * 10.0 and 12.5 as 12.5, while a null Double becomes the text null.
	 */
	public static void getResPayInfo(Activity activity,ResultCallback<ResPayInfo> resultCallback,String order_code,Double total_amount) {
		String url = serverip+"sale/getOrderString";
		Map<String, String> params = new HashMap<>();
		params.put("order_id", order_code);
		params.put("total_amount", String.valueOf(total_amount));
		postHttpRequestResult(activity, resultCallback, ResPayInfo.class, url, params, "支付宝付款");
	}
	
	/**
	 * Posts out_trade_no and total_fee with a fixed body text and appFrom=android. total_fee is an
	 * Integer, so 100 is sent as 100 with no decimal part.
	 */
	public static void getResWXPayInfo(Activity activity,ResultCallback<ResGetPrePayID> resultCallback,String out_trade_no,Integer total_fee) {
		String url = serverip+"sale/createOrderFromWxxcx";
		Map<String, String> params = new HashMap<>();
		params.put("out_trade_no", out_trade_no);
		params.put("total_fee", String.valueOf(total_fee));
		params.put("body", "示例学堂消防师课堂-数字课程");
		params.put("appFrom", "android");
		postHttpRequestResult(activity, resultCallback, ResGetPrePayID.class, url, params, "微信付款");
	}
	
	/**
	 * Builds the same four-entry form as getResWXPayInfo but posts it to sale/createOrderFromCode;
	 * both parse into ResGetPrePayID.
	 */
	public static void getResGetPrepayid(Activity activity,ResultCallback<ResGetPrePayID> resultCallback,String out_trade_no,Integer total_fee) {
		String url = serverip+"sale/createOrderFromCode";
		Map<String, String> params = new HashMap<>();
		params.put("out_trade_no", out_trade_no);
		params.put("total_fee", String.valueOf(total_fee));
		params.put("body", "示例学堂消防师课堂-数字课程");
		params.put("appFrom", "android");
		postHttpRequestResult(activity, resultCallback, ResGetPrePayID.class, url, params, "微信付款");
	}
	
	/**
	 * orderStr is posted as out_trade_no in a one-entry form.
	 */
	public static void getResGetExpressFee(Activity activity,ResultCallback<ResRequestAccount> resultCallback,String orderStr) {
		String url = serverip+"sale/requestAccountex";
		Map<String, String> params = new HashMap<>();
		params.put("out_trade_no", orderStr);
		postHttpRequestResult(activity, resultCallback, ResRequestAccount.class, url, params, "获取运费");
	}
	
	/**
	 * project_id is sent as item_id, course_index as item_type and category_id as parent_id.
	 */
	public static void getResAddBrowse(Activity activity,ResultCallback<ResFavorites> resultCallback,Integer uid,Integer project_id,Integer course_index,Integer category_id) {
		String url = serverip+"user/addBrowse";
		String params = getUrlStr(new Object[][]{
			    {"user_id",uid},
			    {"item_id",project_id},
			    {"item_type",course_index},
			    {"parent_id",category_id}
		});
		getHttpRequestResult(activity, resultCallback, ResFavorites.class, url+params, "添加浏览");
	}
	
	/**
	 * Uses the same key layout as getResAddBrowse, with pid, itype and sid in those slots, plus
	 * operate_type.
	 */
	public static void getResAddFavorites(Activity activity,ResultCallback<ResFavorites> resultCallback,Integer uid,Integer pid,Integer itype,Integer sid,String operate_type) {
		String url = serverip+"user/addFavorites";
		String params = getUrlStr(new Object[][]{
			    {"user_id",uid},
			    {"item_id",pid},
			    {"item_type",itype},
			    {"parent_id",sid},
			    {"operate_type",operate_type}
		});
		getHttpRequestResult(activity, resultCallback, ResFavorites.class, url+params, "添加收藏");
	}
	
	/**
	 * goodsinfo and receiver_address are Strings and are percent-encoded into the query; freight
	 * and coupon are Integers.
	 */
	public static void getResRequestAccount(Activity activity,ResultCallback<ResRequestAccount> resultCallback,Integer uid,String goodsinfo,String receiver_address,Integer freight,Integer coupon) {
		String url = serverip+"sale/requestAccount";
		String params = getUrlStr(new Object[][]{
			    {"user_id",uid},
			    {"goodsinfo",goodsinfo},
			    {"receiver_address",receiver_address},
			    {"freight",freight},
			    {"coupon",coupon}
		});
		getHttpRequestResult(activity, resultCallback, ResRequestAccount.class, url+params, "申请结算");
	}
	
	/**
	 * user_id comes first in the query, then order_code.
	 */
	public static void getResCancelOrder(Activity activity,ResultCallback<ResCancelOrder> resultCallback,String order_code,Integer user_id) {
		String url = serverip+"sale/cancelOrder";
		String params = getUrlStr(new Object[][]{
				{"user_id",user_id},
			    {"order_code",order_code}
		});
		getHttpRequestResult(activity, resultCallback, ResCancelOrder.class, url+params, "取消订单");
	}
	
	/**
	 * state is sent as given; a null state is left out of the query.
	 */
	public static void getResGetOrder(Activity activity,ResultCallback<ResGetOrder> resultCallback,Integer state,Integer user_id) {
		String url = serverip+"sale/getOrderInfo";
		String params = getUrlStr(new Object[][]{
				{"user_id",user_id},
			    {"state",state}
		});
		getHttpRequestResult(activity, resultCallback, ResGetOrder.class, url+params, "获取订单");
	}
	
	/**
	 * All fourteen fields go into the query string, so each is percent-encoded and any null one is
	 * left out. Long address or invoice text makes the URL long.
	 */
	public static void getResCreateOrder(Activity activity,ResultCallback<ResOrderInfo> resultCallback,Integer user_id,String goodsinfo,Integer payment,String coupon,
			String receiver_name,String receiver_address,String receiver_phone,String bill_company_name,String bill_no,String bill_email,String bill_phone,String bill_address,String bill_bank,Integer freight) {
		String url = serverip+"sale/createOrder";
		String params = getUrlStr(new Object[][]{
				{"user_id",user_id},
			    {"goodsinfo",goodsinfo},
			    {"payment",payment},
			    {"coupon",coupon},
			    {"receiver_name",receiver_name},
			    {"receiver_address",receiver_address},
			    {"receiver_phone",receiver_phone},
			    {"bill_company_name",bill_company_name},
			    {"bill_no",bill_no},
			    {"bill_email",bill_email},
			    {"bill_phone",bill_phone},
			    {"bill_address",bill_address},
			    {"bill_bank",bill_bank},
			    {"freight",freight}
		});
		getHttpRequestResult(activity, resultCallback, ResOrderInfo.class, url+params, "生成订单");
	}

	/**
	 * paper_id and user_id are sent together.
	 */
	public static void getResPaperInfo(Activity activity,ResultCallback<ResPaperInfo> resultCallback,Integer paper_id,Integer user_id) {
		String url = serverip+"paper/getPaperInfo";
		String params = getUrlStr(new Object[][]{
				{"paper_id",paper_id},
				{"user_id",user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResPaperInfo.class, url+params, "获取试卷详情");
	}
	
	/**
	 * One-key cart lookup.
	 */
	public static void getResGetGoodsFromCart(Activity activity,ResultCallback<ResGetGoodsFromCart> resultCallback,Integer user_id) {
		String url = serverip+"user/getGoodsFromCart";
		String params = getUrlStr(new Object[][]{
			    {"user_id",user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResGetGoodsFromCart.class, url+params, "获取购物车商品");
	}
	
	/**
	 * Delete and add use the same three keys; only the path and the response class differ.
	 */
	public static void getResDelItemtoShopCar(Activity activity,ResultCallback<ResDelGoodsToCart> resultCallback,Integer user_id,Integer item_id,Integer item_type) {
		String url = serverip+"user/deleteItemFromCart";
		String params = getUrlStr(new Object[][]{
				{"user_id",user_id},
			    {"item_id",item_id},
			    {"item_type",item_type}
		});
		getHttpRequestResult(activity, resultCallback, ResDelGoodsToCart.class, url+params, "删除购物车指定商品");
	}
	
	/**
	 * The counterpart of getResDelItemtoShopCar on user/addItemToCart.
	 */
	public static void getResAddItemtoShopCar(Activity activity,ResultCallback<ResAddGoodsToCart> resultCallback,Integer user_id,Integer item_id,Integer item_type) {
		String url = serverip+"user/addItemToCart";
		String params = getUrlStr(new Object[][]{
				{"user_id",user_id},
			    {"item_id",item_id},
			    {"item_type",item_type}
		});
		getHttpRequestResult(activity, resultCallback, ResAddGoodsToCart.class, url+params, "加入指定商品到购物车");
	}
	
	/**
	 * gender is sent under the key sex, and figureurl is percent-encoded because it may itself
	 * hold a URL.
	 */
	public static void getResSetUserInfo(Activity activity,ResultCallback<ResUserInfo> resultCallback,Integer user_id,String nickname,String gender,String figureurl) {
		String url = serverip+"user/setUserInfo";
		String params = getUrlStr(new Object[][]{
				{"user_id",user_id},
			    {"nickname",nickname},
			    {"sex",gender},
			    {"figureurl",figureurl},
			    {"login_type", "android"},
			    {"login_model", android.os.Build.MODEL}
		});
		getHttpRequestResult(activity, resultCallback, ResUserInfo.class, url+params, "设置用户信息");
	}
	
	/**
	 * This overload uploads files to the same user/setUserInfo path as a multipart request, and
	 * its reply is parsed into ResBindWX rather than ResUserInfo.
	 */
	public static void getResSetUserInfo(Activity activity,ResultCallback<ResBindWX> resultCallback,Map<String, File> files,Map<String, String> params) {
		String url = serverip+"user/setUserInfo";
		HttpRequestFileResult(activity, resultCallback, ResBindWX.class, url, files, params,"设置用户信息");
	}
	
	/**
	 * username goes out as nickname and headimgurl as figureurl. Percent-encoding keeps the :, /
	 * and ? of that image address from breaking this query.
	 */
	public static void getResWXLoginApp(Activity activity,ResultCallback<ResWXLogin> resultCallback,String unionid,String sex,String username,String headimgurl) {
		String url = serverip+"user/login_wx";
		String params = getUrlStr(new Object[][]{
			    {"unionid",unionid},
			    {"sex",sex},
			    {"nickname",username},
			    {"figureurl",headimgurl},
			    {"login_type","android"},
			    {"login_model",android.os.Build.MODEL}
		});
		getHttpRequestResult(activity, resultCallback, ResWXLogin.class, url+params, "微信登录");
	}
	
	/**
	 * login_name is sent as user_name in a form body.
	 */
	public static void getResLoginApp(Activity activity,ResultCallback<ResUserLogin> resultCallback,String login_name,String pwd) {
		String url = serverip+"user/login_app";
		Map<String, String> params = getParamMap(new Object[][]{
			    {"user_name",login_name},
			    {"pwd",pwd},
			    {"login_type","android"},
			    {"login_model",android.os.Build.MODEL}
		});
		getHttpRequestResult(activity, resultCallback, ResUserLogin.class, url, params, "登录");
	}
	
	/**
	 * Same four-key form as getResRegByApp, with cehcktype under respcode; only the path and the
	 * response class differ.
	 */
	public static void getResChangPwd(Activity activity,ResultCallback<ResChangePwd> resultCallback,String login_name,String cehcktype,String pwd) {
		String url = serverip+"user/changePwd";
		Map<String, String> params = getParamMap(new Object[][]{
			    {"phone",login_name},
			    {"respcode",cehcktype},
			    {"pwd",pwd},
			    {"login_type","android"},
			    {"login_model",android.os.Build.MODEL}
		});
		getHttpRequestResult(activity, resultCallback, ResChangePwd.class, url, params, "修改密码");
	}
	
	/**
	 * login_name is sent as phone and cehcktype as respcode.
	 */
	public static void getResRegByApp(Activity activity,ResultCallback<ResUserReg> resultCallback,String login_name,String cehcktype,String pwd) {
		String url = serverip+"user/regByApp";
		Map<String, String> params = getParamMap(new Object[][]{
			    {"phone",login_name},
			    {"respcode",cehcktype},
			    {"pwd",pwd},
			    {"login_type","android"},
			    {"login_model",android.os.Build.MODEL}
		});
		getHttpRequestResult(activity, resultCallback, ResUserReg.class, url, params, "注册");
	}
	
	/**
	 * operate is passed through unchanged, then percent-encoded.
	 */
	public static void getRespCode(Activity activity,ResultCallback<ResGetCode> resultCallback,String phone,String operate) {
		String url = serverip+"user/getRespCode";
		String params = getUrlStr(new Object[][]{
			    {"phone",phone},
			    {"operate",operate},
			    {"login_type","android"},
			    {"login_model",android.os.Build.MODEL}
		});
		getHttpRequestResult(activity, resultCallback, ResGetCode.class, url+params, "获取验证码");
	}
	
	/**
	 * type is sent under the key category_id.
	 */
	public static void getResSectionList(Activity activity,ResultCallback<ResSectionList> resultCallback,Integer type,Integer subject_id,Integer user_id) {
		String url = serverip+"paper/getSectionExamList";
		String params = getUrlStr(new Object[][]{
				{"category_id",type},
			    {"subject_id",subject_id},
			    {"user_id",user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResSectionList.class, url+params, "章节练习");
	}
	
	/**
	 * type and user_id are both optional; a null one is dropped.
	 */
	public static void getResYHQList(Activity activity,ResultCallback<ResYHQList> resultCallback,Integer type,Integer user_id) {
		String url = serverip+"sale/getCouponList";
		String params = getUrlStr(new Object[][]{
			    {"type",type},
			    {"user_id",user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResYHQList.class, url+params, "获取优惠券");
	}
	
	/**
	 * key is sent as code.
	 */
	public static void getResDHM(Activity activity,ResultCallback<ResDHM> resultCallback,String key,Integer user_id) {
		String url = serverip+"exchange/exchangeGoods";
		String params = getUrlStr(new Object[][]{
			    {"code",key},
			    {"user_id",user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResDHM.class, url+params, "兑换码");
	}
	
	/**
	 * key is sent as qrCode and percent-encoded, since scanned text can hold any characters.
	 */
	public static void getResScanQRCodeReslut(Activity activity,ResultCallback<ResScanList> resultCallback,String key,Integer user_id) {
		String url = serverip+"sale/scanQRCodeReslut";
		String params = getUrlStr(new Object[][]{
			    {"qrCode",key},
			    {"user_id",user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResScanList.class, url+params, "获取扫一扫");
	}
	
	/**
	 * Parameterless GET.
	 */
	public static void getResCategoryList(Activity activity,ResultCallback<ResCategoryList> resultCallback) {
		String url = serverip+"base/getCategorys";
		getHttpRequestResult(activity, resultCallback, ResCategoryList.class, url, "获取所有科目类别");
	}
	
	/**
	 * Parameterless GET.
	 */
	public static void getResSubjectList(Activity activity,ResultCallback<ResSubjectList> resultCallback) {
		String url = serverip+"base/getSubjects";
		getHttpRequestResult(activity, resultCallback, ResSubjectList.class, url, "获取所有科目列表");
	}
	
	/**
	 * Parameterless GET.
	 */
	public static void getResTeachingMethodList(Activity activity,ResultCallback<ResTeachingMethodList> resultCallback) {
		String url = serverip+"base/getTeachingmethods";
		getHttpRequestResult(activity, resultCallback, ResTeachingMethodList.class, url, "获取所有课程类型列表");
	}
	
	/**
	 * order_by is sent under the key orderby.
	 */
	public static void getResHomePackageList(Activity activity,ResultCallback<ResCoursePackageList> resultCallback,Integer category_id,Integer subject_id,String order_by,Integer user_id) {
		String url = serverip+"coursepackage/getHomePackageList";
		String params = getUrlStr(new Object[][]{
			    {"category_id",category_id},
			    {"subject_id",subject_id},
			    {"orderby",order_by},
			    {"user_id",user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResCoursePackageList.class, url+params, "首页获取套餐信息列表");
	}
	
	/**
	 * Eleven optional filters. Each null one is dropped, so a caller can pass null for any filter
	 * it does not need. teachingmethod goes out as teachingmethod_id.
	 */
	public static void getResCoursePackageList(Activity activity,ResultCallback<ResCoursePackageList> resultCallback,Integer category_id,Integer subject_id,Integer num,Integer page,Integer pagesize,String classtype,String mark,Integer teachingmethod,String orderby,String orderdir,Integer user_id) {
		String url = serverip+"coursepackage/getCoursePackageList";
		String params = getUrlStr(new Object[][]{
			    {"category_id",category_id},
			    {"subject_id",subject_id},
			    {"num",num},
			    {"page",page},
			    {"pagesize",pagesize},
			    {"classtype",classtype},
			    {"mark",mark},
			    {"teachingmethod_id",teachingmethod},
			    {"orderby",orderby},
			    {"orderdir",orderdir},
			    {"user_id",user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResCoursePackageList.class, url+params, "获取套餐信息列表");
	}
	
	/**
	 * Sends exactly the same query to the same endpoint as getResCourseList, with mark going out
	 * as orderby; only the class the reply is parsed into differs.
	 */
	public static void getResCourseExList(Activity activity,ResultCallback<ResCourseExList> resultCallback,Integer category_id,Integer coursetype_id,String mark,String teachingmethod_id,Integer user_id) {
		String url = serverip+"coursepackage/getCourseList";
		String params = getUrlStr(new Object[][]{
			    {"category_id",category_id},
			    {"coursetype_id",coursetype_id},
			    {"orderby",mark},
			    {"teachingmethod_id",teachingmethod_id},
			    {"user_id",user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResCourseExList.class, url+params, "获取课程信息列表");
	}
	
	/**
	 * mark is sent under the key orderby, and teachingmethod_id is a String here.
	 */
	public static void getResCourseList(Activity activity,ResultCallback<ResCourseList> resultCallback,Integer category_id,Integer coursetype_id,String mark,String teachingmethod_id,Integer user_id) {
		String url = serverip+"coursepackage/getCourseList";
		String params = getUrlStr(new Object[][]{
			    {"category_id",category_id},
			    {"coursetype_id",coursetype_id},
			    {"orderby",mark},
			    {"teachingmethod_id",teachingmethod_id},
			    {"user_id",user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResCourseList.class, url+params, "获取课程信息列表");
	}
	
	/**
	 * id is sent as coursepackage_id.
	 */
	public static void getResCoursePackageInfo(Activity activity,ResultCallback<ResCoursePackageInfo> resultCallback,Integer id,Integer user_id) {
		String url = serverip+"coursepackage/getCoursePackageInfo";
		String params = getUrlStr(new Object[][]{
			    {"coursepackage_id",id},
			    {"user_id",user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResCoursePackageInfo.class, url+params, "根据套餐id，获取套餐详情");
	}
	
	/**
	 * Here mark is sent under mark, not under orderby as in getResCourseList.
	 */
	public static void getResCourseListByPackage(Activity activity,ResultCallback<ResCourseList> resultCallback,Integer id,Integer num,Integer page,Integer pagesize,String mark,Integer user_id) {
		String url = serverip+"coursepackage/getCourseListByPackage";
		String params = getUrlStr(new Object[][]{
			    {"coursepackage_id",id},
			    {"num",num},
			    {"page",page},
			    {"pagesize",pagesize},
			    {"mark",mark},
			    {"user_id",user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResCourseList.class, url+params, "根据套餐id，获取课程列表");
	}
	
	/**
	 * course_id and user_id are sent together.
	 */
	public static void getResCourseInfo(Activity activity,ResultCallback<ResCourseInfo> resultCallback,Integer course_id,Integer user_id) {
		String url = serverip+"coursepackage/getCourseInfo";
		String params = getUrlStr(new Object[][]{
			    {"course_id",course_id},
			    {"user_id",user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResCourseInfo.class, url+params, "获取课程详情");
	}
	
	/**
	 * Parameterless GET.
	 */
	public static void getResRecommandCourseInfo(Activity activity,ResultCallback<ResGetRecommandCourse> resultCallback) {
		String url = serverip+"recommend/getAllrecom";
		getHttpRequestResult(activity, resultCallback, ResGetRecommandCourse.class, url, "获取推荐课程详情");
	}
	
	/**
	 * Same two keys as getResCourseInfo, on the courseware path.
	 */
	public static void getResCoursewareList(Activity activity,ResultCallback<ResCoursewareList> resultCallback,Integer course_id,Integer user_id) {
		String url = serverip+"coursepackage/getCoursewareList";
		String params = getUrlStr(new Object[][]{
			    {"course_id",course_id},
			    {"user_id",user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResCoursewareList.class, url+params, "获取课件列表");
	}
	
	/**
	 * Parameterless GET.
	 */
	public static void getResPublicClassList(Activity activity,ResultCallback<ResPublicClassList> resultCallback) {
		String url = serverip+"coursepackage/getPublicClassList";
		getHttpRequestResult(activity, resultCallback, ResPublicClassList.class, url, "获取公共课列表");
	}
	
	/**
	 * num is the only parameter; a null num sends the bare endpoint.
	 */
	public static void getResBannerList(Activity activity,ResultCallback<ResBannerList> resultCallback,Integer num) {
		String url = serverip+"coursepackage/getRotateUrl";
		String params = getUrlStr(new Object[][]{
			    {"num",num}
		});
		getHttpRequestResult(activity, resultCallback, ResBannerList.class, url+params, "获取首页轮播图");
	}
	
	/**
	 * The key pageSize keeps a capital S here, unlike pagesize in getResCoursePackageList; each
	 * key string is sent exactly as written.
	 */
	public static void getResPaperList(Activity activity,ResultCallback<ResPaperList> resultCallback,Integer category_id,Integer subject_id,Integer papertype_id,Integer num,Integer page,Integer pageSize,String mark,String orderby,String orderdir,Integer user_id) {
		String url = serverip+"paper/getPaperList";
		String params = getUrlStr(new Object[][]{
			    {"category_id",category_id},
			    {"subject_id",subject_id},
			    {"papertype_id",papertype_id},
			    {"num",num},
			    {"page",page},
			    {"pageSize",pageSize},
			    {"mark",mark},
			    {"orderby",orderby},
			    {"orderdir",orderdir},
			    {"user_id",user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResPaperList.class, url+params, "获取试卷列表");
	}
	
	/**
	 * paper_id and user_id are sent together.
	 */
	public static void getResQuestionList(Activity activity,ResultCallback<ResQuestionList> resultCallback,Integer paper_id,Integer user_id) {
		String url = serverip+"paper/getQuestionByPaper";
		String params = getUrlStr(new Object[][]{
			    {"paper_id",paper_id},
			    {"user_id",user_id}
		});
		getHttpRequestResult(activity, resultCallback, ResQuestionList.class, url+params, "获取试卷答题列表");
	}
	
	/**
	 * Single paper_id lookup.
	 */
	public static void getResTopicList(Activity activity,ResultCallback<ResTopicList> resultCallback,Integer paper_id) {
		String url = serverip+"paper/getTopciListByPaper";
		String params = getUrlStr(new Object[][]{
			    {"paper_id",paper_id}
		});
		getHttpRequestResult(activity, resultCallback, ResTopicList.class, url+params, "获取试卷大题类型列表");
	}
	
	/**
	 * Single topic_id lookup.
	 */
	public static void getResOnlyQuestionList(Activity activity,ResultCallback<ResOnlyQuestionList> resultCallback,Integer topic_id) {
		String url = serverip+"paper/getQuestionByTopic";
		String params = getUrlStr(new Object[][]{
			    {"topic_id",topic_id}
		});
		getHttpRequestResult(activity, resultCallback, ResOnlyQuestionList.class, url+params, "获取某大题包含的试卷答题列表");
	} 
	
	/**
	 * user_answer is an Integer here, unlike the String answer posted by getResCommitAnswers, and
	 * it goes out in the query.
	 */
	public static void setAnswer(Activity activity,ResultCallback<ResInfo> resultCallback,Integer sheet_id,Integer question_id,Integer user_answer,Integer usedtime) {
		String url = serverip+"paper/setAnswer";
		String params = getUrlStr(new Object[][]{
			    {"sheet_id",sheet_id},
			    {"question_id",question_id},
			    {"user_answer",user_answer},
			    {"usedtime",usedtime}
		});
		getHttpRequestResult(activity, resultCallback, ResInfo.class, url+params, "记录答题情况");
	} 
	
	// Builds a query string from key/value pairs, skipping null values
	private static String getUrlStr(Object[][] params){
		// Keys are used as given and only values are encoded, so a key must already be URL-safe.
		// Each kept pair is added with a leading &.
		String params_str = "";
		for(int i=0;i<params.length;i++){
			if(params[i][1] != null)
				params_str += "&"+params[i][0].toString()+"="+encodeParam(params[i][1].toString());
		}
		// substring(1) drops the first & and ? goes in front. When every value was null the empty
		// string is returned, so the caller's url+params is the bare path. Example: pairs a=1,
		// b=null and c="x y" build &a=1&c=x%20y and return ?a=1&c=x%20y.
		return ("".equals(params_str))?params_str:"?"+params_str.substring(1);
	}
	
	// The same pairs as a form for a POST body, skipping null values: a password stays out of the address
	private static Map<String, String> getParamMap(Object[][] params){
		// A later pair with the same key replaces an earlier one. Values are stored unencoded, as
		// their toString text.
		Map<String, String> map = new HashMap<>();
		for(int i=0;i<params.length;i++){
			if(params[i][1] != null)
				map.put(params[i][0].toString(), params[i][1].toString());
		}
		return map;
	}
	
	private static String encodeParam(String value){
		try {
			// URLEncoder produces form encoding, in which a space becomes +, and the replace turns
			// that into %20. A literal plus is already %2B by then, so only spaces change: "a+b c"
			// becomes a%2Bb%20c.
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch runs only if the
			// encoder rejects the name.
			return value;
		}
	}
	
	//名师团队
	public static void getResTeacherList(Activity activity,ResultCallback<ResUserList> resultCallback) {
		// Parameterless GET.
		String url = serverip+"user/getTeacherList";
		getHttpRequestResult(activity, resultCallback, ResUserList.class, url, "获取名师团队");
	}
	
	//我的已购买
	public static void getResBoughtGoodsList(Activity activity,ResultCallback<ResBoughtGoodsList> resultCallback,Integer user_id,String orderby,Integer page,Integer pagesize) {
		// orderby is sent under the key type. The blank line inside the array initializer is only
		// whitespace.
		String url = serverip+"user/getBoughtGoods";
		String params = getUrlStr(new Object[][]{
				
				{"user_id",user_id},
				{"type",orderby},
				{"page",page},
				{"pagesize",pagesize}
		});
		getHttpRequestResult(activity, resultCallback, ResBoughtGoodsList.class, url+params, "获取已购买列表");
	}
	
	/**
	 * Calls ebook/getEbookSections, the path of getResEBookSectionsList, but with user_id, code
	 * and type, and parses the reply into ResBoughtGoodsList.
	 */
	public static void getGoodsbycode(Activity activity,ResultCallback<ResBoughtGoodsList> resultCallback,Integer user_id,Integer code,Integer type) {
		String url = serverip+"ebook/getEbookSections";
		String params = getUrlStr(new Object[][]{
				{"user_id",user_id},
				{"code",code},
				{"type",type}
		});
		getHttpRequestResult(activity, resultCallback, ResBoughtGoodsList.class, url+params, "获取带有笔记标识的章节列表");
	}
	
	/**
	 * The multipart sender. It raises a tip for every failure: the response class cannot be built,
	 * a null reply, a non-zero status, a parse or reflection error, or a network error. In each
	 * case but the first, the callback also receives an object with result -1.
	 */
	private static void HttpRequestFileResult(final Activity activity, final ResultCallback resultCallback, final Class responseClass, String url, Map<String, File> files,Map<String, String> params,
			final String modual) {
		try {
			// The files and the text params go into one postAsynFile call. The inner callback
			// receives the reply as a String and converts it below.
			OkHttpClientManager.postAsynFile(url, files,params,new ResultCallback<String>() {
				@Override
				public void onResponse(String response) {
					Object result = null;
					try {
						// The response class needs a public no-argument constructor. If
						// construction fails, the caller gets no callback at all, only a tip built
						// from the failure's message.
						result = responseClass.newInstance();
					} catch (Exception e) {
						try {
							TipUtil.showResponseHttpDataError(new Exception("初始化返回结果异常" + e.getMessage()), modual, activity);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						return;
					}
					
					try {
						// A null reply yields the fresh object with result -1 and a fixed message.
						// It reaches the callback before the tip is shown.
						if (response == null) {
							Method method_setResult = result.getClass().getMethod("setResult",int.class);
							method_setResult.invoke(result, -1);
							Method method_setMessage = result.getClass().getMethod("setMessage",String.class);
							method_setMessage.invoke(result, "未获取到返回结果");
							resultCallback.onResponse(result);
							TipUtil.showResponseHttpDataError(new Exception("未获取到返回结果"), modual, activity);
						} else {
							// Gson parses into the type in the callback's mType field, not
							// responseClass, so the callback's generic type decides the shape. For
							// an empty body Gson returns null, getClass below then throws, and the
							// catch block builds a fresh instance.
							result =  gson.fromJson(response, resultCallback.mType);
							//获取result和message
							Method method_getResult = result.getClass().getMethod("getResult");
							Method method_getMessage = result.getClass().getMethod("getMessage");
							// getResult must return an int or Integer; invoke boxes an int. A null
							// Integer makes the unboxing throw, and the catch turns that into
							// result -1.
							int status = (Integer) method_getResult.invoke(result);
							String message = (String) method_getMessage.invoke(result);

							// Zero means success. A non-zero status still hands the parsed object
							// to onResponse, so callers check getResult themselves; this sender
							// then also shows the server's message.
							if (status == 0) {
								resultCallback.onResponse(result);
							} else {
								resultCallback.onResponse(result);
								TipUtil.showError(message, activity);
							}
						}
					} catch (Exception e) {
						try {
							// result is null only when Gson returned null. If parsing threw
							// instead, the assignment never happened and the earlier fresh
							// instance is reused. Either way it gets -1 and the exception's
							// message.
							if (result == null) result = responseClass.newInstance();
							Method method_setResult = result.getClass().getMethod("setResult",int.class);
							method_setResult.invoke(result, -1);
							Method method_setMessage = result.getClass().getMethod("setMessage",String.class);
							method_setMessage.invoke(result, e.getMessage());
							resultCallback.onResponse(result);
							TipUtil.showResponseHttpDataError(e, modual, activity);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				}

				@Override
				public void onError(Request request, Exception exception) {
					// Network failures take the same shape as bad replies: a new response object
					// is built first so the caller can be told through onResponse.
					Object result = null;
					try {
						result = responseClass.newInstance();
					} catch (Exception e) {
						try {
							TipUtil.showResponseHttpDataError(new Exception("初始化返回结果异常" + e.getMessage()), modual, activity);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						return;
					}
					
					try {
						// setResult(int) and setMessage(String) must exist on the response class.
						// If either is missing, the exception is only printed and no callback is
						// made.
						Method method_setResult = result.getClass().getMethod("setResult",int.class);
						method_setResult.invoke(result, -1);
						Method method_setMessage = result.getClass().getMethod("setMessage",String.class);
						method_setMessage.invoke(result, exception.getMessage());
						resultCallback.onResponse(result);
						TipUtil.showResponseHttpDataError(exception, modual, activity);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			// Catches anything thrown while starting the request. No callback follows, only a tip.
			TipUtil.showError(e, modual, activity);
		}
	}
	
	/**
	 * The form POST sender, used by the answer-commit, payment and freight calls. It parses and
	 * signals the way HttpRequestFileResult does. Tips appear only when the response class cannot
	 * be built or the server returns a non-zero status; null replies, parse errors and network
	 * errors reach the callback with result -1 and no tip.
	 */
	private static void postHttpRequestResult(final Activity activity, final ResultCallback resultCallback, final Class responseClass, String url, Map<String, String> params,
			final String modual) {
		try {
			OkHttpClientManager.postAsyn(url, params, new ResultCallback<String>() {

				@Override
				public void onResponse(String response) {
					Object result = null;
					try {
						result = responseClass.newInstance();
					} catch (Exception e) {
						try {
							TipUtil.showResponseHttpDataError(new Exception("初始化返回结果异常" + e.getMessage()), modual, activity);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						return;
					}
					
					try {
						if (response == null) {
							Method method_setResult = result.getClass().getMethod("setResult",int.class);
							method_setResult.invoke(result, -1);
							Method method_setMessage = result.getClass().getMethod("setMessage",String.class);
							method_setMessage.invoke(result, "未获取到返回结果");
							resultCallback.onResponse(result);
						} else {
							// Same mType-based parsing as the multipart sender; an empty body
							// again leads to the catch block with a fresh instance.
							result =  gson.fromJson(response, resultCallback.mType);
							//获取result和message
							Method method_getResult = result.getClass().getMethod("getResult");
							Method method_getMessage = result.getClass().getMethod("getMessage");
							int status = (Integer) method_getResult.invoke(result);
							String message = (String) method_getMessage.invoke(result);

							if (status == 0) {
								resultCallback.onResponse(result);
							} else {
								resultCallback.onResponse(result);
								// The server message is shown after the callback has already run.
								TipUtil.showError(message, activity);
							}
						}
					} catch (Exception e) {
						try {
							// As in the multipart sender, a fresh instance is built only if Gson
							// returned null; otherwise the pre-built one is reused.
							if (result == null) result = responseClass.newInstance();
							Method method_setResult = result.getClass().getMethod("setResult",int.class);
							method_setResult.invoke(result, -1);
							Method method_setMessage = result.getClass().getMethod("setMessage",String.class);
							method_setMessage.invoke(result, e.getMessage());
							resultCallback.onResponse(result);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				}

				@Override
				public void onError(Request request, Exception exception) {
					Object result = null;
					try {
						result = responseClass.newInstance();
					} catch (Exception e) {
						try {
							TipUtil.showResponseHttpDataError(new Exception("初始化返回结果异常" + e.getMessage()), modual, activity);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						return;
					}
					
					try {
						Method method_setResult = result.getClass().getMethod("setResult",int.class);
						method_setResult.invoke(result, -1);
						Method method_setMessage = result.getClass().getMethod("setMessage",String.class);
						method_setMessage.invoke(result, exception.getMessage());
						// The exception's message becomes the caller's message; no tip is shown
						// for network failures in this sender.
						resultCallback.onResponse(result);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			// A failure while starting the POST is shown as a tip and no callback is made.
			TipUtil.showError(e, modual, activity);
		}
	}
	
	/**
	 * A GET shorthand that passes a null form to the overload below.
	 */
	private static void getHttpRequestResult(final Activity activity, final ResultCallback resultCallback, final Class responseClass, String url,
			final String modual) {
		getHttpRequestResult(activity, resultCallback, responseClass, url, null, modual);
	}
	
	// form != null: its values are POSTed in the body instead of a GET; the reply is handled the same way
	private static void getHttpRequestResult(final Activity activity, final ResultCallback resultCallback, final Class responseClass, String url,
			Map<String, String> form, final String modual) {
		try {
			// Handles the reply for every GET call and for the four form calls built with
			// getParamMap.
			OkHttpClientManager.sendAsyn(url, form, new ResultCallback<String>() {

				@Override
				public void onResponse(String response) {
					Object result = null;
					try {
						result = responseClass.newInstance();
					} catch (Exception e) {
						// A failure to construct the response class ends the handler here, with
						// neither a callback nor a tip.
						return;
					}
					
					try {
						if (response == null) {
							Method method_setResult = result.getClass().getMethod("setResult",int.class);
							method_setResult.invoke(result, -1);
							Method method_setMessage = result.getClass().getMethod("setMessage",String.class);
							method_setMessage.invoke(result, "未获取到返回结果");
							resultCallback.onResponse(result);
						} else {
							// Parsing goes through mType as in the other senders. An empty body
							// gives null and falls through to the catch block.
							result =  gson.fromJson(response, resultCallback.mType);
							//获取result和message
							Method method_getResult = result.getClass().getMethod("getResult");
							Method method_getMessage = result.getClass().getMethod("getMessage");
							int status = (Integer) method_getResult.invoke(result);
							String message = (String) method_getMessage.invoke(result);

							// Both branches pass the parsed object on, and no tip is shown for a
							// non-zero status, so showing the server's message is left to the
							// caller.
							if (status == 0) {
								resultCallback.onResponse(result);
							} else {
								resultCallback.onResponse(result);
							}
						}
					} catch (Exception e) {
						try {
							// A fresh instance replaces result only when Gson returned null; the
							// -1 and the exception's message then go to the callback.
							if (result == null) result = responseClass.newInstance();
							Method method_setResult = result.getClass().getMethod("setResult",int.class);
							method_setResult.invoke(result, -1);
							Method method_setMessage = result.getClass().getMethod("setMessage",String.class);
							method_setMessage.invoke(result, e.getMessage());
							resultCallback.onResponse(result);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				}

				@Override
				public void onError(Request request, Exception exception) {
					Object result = null;
					try {
						result = responseClass.newInstance();
					} catch (Exception e) {
						try {
							TipUtil.showResponseHttpDataError(new Exception("初始化返回结果异常" + e.getMessage()), modual, activity);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						return;
					}
					
					try {
						Method method_setResult = result.getClass().getMethod("setResult",int.class);
						method_setResult.invoke(result, -1);
						Method method_setMessage = result.getClass().getMethod("setMessage",String.class);
						method_setMessage.invoke(result, exception.getMessage());
						resultCallback.onResponse(result);
						// Network failures are the only case where this sender shows a tip, and it
						// comes after the callback has run.
						TipUtil.showResponseHttpDataError(exception, modual, activity);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			// Anything thrown while starting the request becomes a tip, and no callback is made.
			TipUtil.showError(e, modual, activity);
		}
	}
	
	/**
	 * A pass-through sender with no Gson or reflection. The body on success and the exception's
	 * message on failure both arrive through onResponse, so the caller cannot tell them apart by
	 * type.
	 */
	private static void getHttpRequestResultJX(final Activity activity, final ResultCallback resultCallback, final Class responseClass, String url,
			final String modual) {
		try {
			OkHttpClientManager.getAsyn(url, new ResultCallback<String>() {

				@Override
				public void onResponse(String response) {
					// A null body is passed on as null.
					resultCallback.onResponse(response);
				}

				@Override
				public void onError(Request request, Exception exception) {
					// getMessage may return null, in which case the callback receives null as
					// well.
					resultCallback.onResponse(exception.getMessage());
				}
			});
		} catch (Exception e) {
			// A failure while starting the GET is shown as a tip, and resultCallback is never
			// called.
			TipUtil.showError(e, modual, activity);
		}
	}
	
}
