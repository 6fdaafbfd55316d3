/*
 * Shows and edits the signed-in user's profile, which is held in the static Constant fields:
 * nickname, gender, avatar, and whether a WeChat account or a phone number is bound. onCreate
 * fills the views from Constant and wires each row to its edit flow. Each flow sends a request
 * through AppHttpRequest and, only when the response result is 0, writes the new value back into
 * Constant and posts an EventBus event. WeChat binding goes through ShareSDK: authorize asks for
 * the user profile, and onComplete sends the returned unionid to the server. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy, and in between it receives
 * sticky phone-binding and avatar events.
 */
package com.pridevan.netschool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.ResBindWX;
import com.pridevan.bean.ResUserInfo;
import com.pridevan.utils.NetUtil;
import com.pridevan.utils.TipUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

public class UserActivity extends AppCompatActivity implements PlatformActionListener {
    /**
     * Request code passed to the image selector; onActivityResult acts only on results that carry
     * it.
     */
    private  static final int REQUEST_CODE = 1000;
    RelativeLayout bdwx_layout;
    RelativeLayout bdsjh_layout;
    RelativeLayout more_sex_layout;
    RelativeLayout more_nickname_layout;
    RelativeLayout more_item_yhtx_layout;
    TextView tvnickname;
    SimpleDraweeView  imtx;
    TextView tvxb;
    TextView tvbdwx;
    TextView tvbdsjh;
    TextView tvsjh;
    TextView tvVersion;
    ImageView imback;
    /**
     * Gender choices, whose positions are the indexes used by the gender dialog: item[0] is "男"
     * and item[1] is "女", the same strings onComplete assigns for WeChat sex 1 and for any other
     * value.
     */
    final String item[] = {"男", "女"};
    /**
     * Selected gender position, shared between the single-choice listener and the confirm
     * listener, and set again from Constant.Sex each time the dialog opens.
     */
    int index = 0;
    /**
     * Returns the versionName of this app's own package, or "" when it is null or empty; if the
     * lookup throws, the exception is logged and the initial "" is returned.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
   }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.blue));
        EventBus.getDefault().register(this);
        tvVersion = (TextView) findViewById(R.id.tvVersion);
        tvsjh = (TextView) findViewById(R.id.tvsjh);
        tvbdwx = (TextView) findViewById(R.id.tvbdwx);
        tvbdsjh = (TextView) findViewById(R.id.tvbdsjh);
        more_item_yhtx_layout = (RelativeLayout) findViewById(R.id.more_item_yhtx_layout);
        more_nickname_layout = (RelativeLayout) findViewById(R.id.more_nickname_layout);
        more_sex_layout = (RelativeLayout) findViewById(R.id.more_sex_layout);
        bdwx_layout = (RelativeLayout) findViewById(R.id.bdwx_layout);
        bdsjh_layout = (RelativeLayout) findViewById(R.id.bdsjh_layout);
        tvnickname = (TextView) findViewById(R.id.tvnickname);
        imtx = (SimpleDraweeView) findViewById(R.id.imtx);
        tvxb = (TextView) findViewById(R.id.tvxb);
        //隐藏
        bdwx_layout.setVisibility(View.GONE);
        bdsjh_layout.setVisibility(View.GONE);
        tvVersion.setText("系统版本号:" + getAppVersionName(this));

        // Logged in with nLoginMode 0: the WeChat row is shown and marked bound when unionid is
        // non-empty. Any other mode shows the phone row instead, marked bound when UserName is
        // non-empty. The three lines after the inner if-else set phone, nickname and gender for
        // every mode, so in mode 0 tvsjh and tvxb are written twice with the same values.
        if(Constant.bLogin){
            if(Constant.nLoginMode == 0) {
                tvxb.setText(Constant.Sex);
                if (Constant.headimgurl!=null) {
                    imtx.setBackgroundColor(Color.WHITE);
                    imtx.setImageURI(Constant.headimgurl);
                }

                tvsjh.setText(Constant.UserName);
                bdwx_layout.setVisibility(View.VISIBLE);
                if(Constant.unionid!=null && Constant.unionid.length()>0) {
                   tvbdwx.setText("已绑定");
                }
                else{
                    tvbdwx.setText("未绑定");
                }
            }else{
                bdsjh_layout .setVisibility(View.VISIBLE);
                if (Constant.UserName!=null && Constant.UserName.length()>0){
                    tvbdsjh.setText("已绑定");
                }
                else{
                    tvbdsjh.setText("未绑定");
                }
            }
            tvsjh.setText(Constant.UserName);
            tvnickname.setText(Constant.login_name);
            tvxb.setText(Constant.Sex);
        }else{
            bdwx_layout .setVisibility(View.GONE);
            bdsjh_layout .setVisibility(View.GONE);
        }
        // A non-empty avatar address gets a circular Fresco hierarchy with a 1000 ms fade and a
        // controller that loads the address with tap-to-retry; null or "" falls back to the
        // default round head as background. This runs after the mode 0 setImageURI call, so the
        // controller set here is the one that remains.
        if(Constant.headimgurl!=null && !Constant.headimgurl.equals("")) {
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                    .setRoundingParams(RoundingParams.asCircle())
                    .setFadeDuration(1000)
                    .build();
            imtx.setHierarchy(hierarchy);

            final AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Constant.headimgurl)
                    .setTapToRetryEnabled(true)
                    .build();
            imtx.setController(controller);
        }
        else{
            imtx.setBackgroundResource(R.mipmap.default_round_head);
        }
        bdwx_layout .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The platform lookup result may be null; authorize returns early in that case.
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                authorize(wechat);
            }
        });
        bdsjh_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens BindPhoneActivity only outside mode 0 and only while the label still
                // reads "未绑定". UpdatePhoneNum switches the label to "已绑定" once binding succeeds.
                if (Constant.nLoginMode != 0) {
                    if (tvbdsjh.getText().equals("未绑定")) {
                        Intent intent = new Intent();
                        intent.setClass(UserActivity.this, BindPhoneActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        more_nickname_layout .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.bLogin) {

                    final EditText et = new EditText(UserActivity.this);
                    new AlertDialog.Builder(UserActivity.this).setTitle("请输入新昵称")
                            .setIcon(R.mipmap.ic_launcher)
                            .setView(et)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //按下确定键后的事件
                                    if (et.getText().toString().length()>0){
                                        if(et.getText().toString().equals(Constant.login_name)){
                                            Toast.makeText(getApplicationContext(),"请输入新昵称",Toast.LENGTH_LONG).show();
                                        }
                                        else {
                                            // The request carries the new nickname with the
                                            // current gender and avatar address unchanged.
                                            // Constant.login_name, the "userinfo" preference, the
                                            // label and the event are updated only after a 0
                                            // result. A nonzero result calls CloseProcess and
                                            // shows the server message instead.
                                            AppHttpRequest.getResSetUserInfo(UserActivity.this, new ResultCallback<ResUserInfo>() {
                                                @Override
                                                public void onResponse(ResUserInfo response) {
                                                    if ( response.getResult() != 0) {
                                                        XFSApplication.getInstance().CloseProcess();
                                                        TipUtil.showLongToast(UserActivity.this, "设置用户信息异常" + response.getMessage());
                                                        return;
                                                    }
                                                    Constant.login_name = et.getText().toString();
                                                    getSharedPreferences("userinfo", MODE_PRIVATE).edit().putString("login_name", Constant.login_name).commit();
                                                    tvnickname.setText(Constant.login_name);
                                                    // Other subscribers receive "nick|NAME"; this
                                                    // class's UpdateUserImg also receives it but ignores
                                                    // it because of its prefix check.
                                                    EventBus.getDefault().post("nick|" + Constant.login_name);
                                                }
                                            }, Constant.USERID, et.getText().toString(), Constant.Sex, Constant.headimgurl);
                                        }
                                    }
                                    else{
                                        Toast.makeText(getApplicationContext(), "请输入新昵称", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }).setNegativeButton("取消", null).show();
                }
            }
        });
        more_sex_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.bLogin) {
                    //修改性别
                    index = 0;
                    if ("女".equals(Constant.Sex)){
                        index = 1;
                    }
                    AlertDialog.Builder b = new AlertDialog.Builder(UserActivity.this);
                    b.setTitle("请选择");

                    //第一个参数是选项的文本数组
                    b.setSingleChoiceItems(item, index,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    index = which; //保存当前选中的索引
                                }
                            });
                    b.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Sends item[index] as the gender, with the current nickname
                                    // and avatar address. index is read when the confirm button
                                    // fires, so it reflects the last choice made in the list.
                                    // Constant.Sex and the label change only on a 0 result.
                                    AppHttpRequest.getResSetUserInfo(UserActivity.this, new ResultCallback<ResUserInfo>() {
                                        @Override
                                        public void onResponse(ResUserInfo response) {
                                            if (response.getResult() != 0) {
                                                XFSApplication.getInstance().CloseProcess();
                                                TipUtil.showLongToast(UserActivity.this, "设置用户信息异常" + response.getMessage());
                                                return;
                                            }
                                            Constant.Sex = item[index];
                                            tvxb.setText(Constant.Sex);
                                        }
                                    }, Constant.USERID, Constant.login_name, item[index], Constant.headimgurl);
                                }
                            });
                    b.setNegativeButton("取消", null);
                    b.create().show();
                }
            }
        });
        imback = (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvnickname .setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

           }
        });
        more_item_yhtx_layout .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.bLogin) {
                    // Opens the selector for a single picture with the camera allowed. The chosen
                    // path comes back in onActivityResult under REQUEST_CODE.
                    ImageSelector.builder()
                            // 是否使用相机
                            .useCamera(true)
                            .setSingle(true)
                                    // 开始
                            .start(UserActivity.this, REQUEST_CODE);


                }
           }
        });
    }
    /**
     * Clears any existing authorization (account and cookies) so the user is asked again. It then
     * makes this activity the listener and requests the user profile through web authorization
     * rather than the WeChat client. Results arrive in onComplete, onError or onCancel.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }

        if(plat.isClientValid()) {
            //判断是否存在授权凭条的客户端,true是有客户端,false是无
        }
        if(plat.isAuthValid()) {
            //判断是否已经存在授权状态,可以根据自己的登录逻辑设置
            plat.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }
        //设置监听回调
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);//使用的是网页授权还是客户端的,false是网页授权
        //获取用户资料
        plat.showUser(null);
    }
    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> data) {
        // Only the user-info action is handled. The WeChat unionid is sent together with the
        // stored UserName and Pwd. The WeChat profile (unionid, avatar, nickname, sex) is copied
        // into Constant and shown only after a 0 result; otherwise the server message is shown and
        // nothing changes.
        if (action ==  Platform.ACTION_USER_INFOR ){
            final String unionid = (String) data.get("unionid");
            AppHttpRequest.getResBindWX(UserActivity.this, new ResultCallback<ResBindWX>() {
                @Override
                public void onResponse(ResBindWX response) {
                    if (response.getResult() != 0) {
                        TipUtil.ShowMessage(UserActivity.this, "绑定微信异常", response.getMessage());
                        return;
                    }
                    Constant.unionid = (String) data.get("unionid");
                    Constant.headimgurl = (String) data.get("headimgurl");
                    Constant.login_name = (String) data.get("nickname");
                    // The cast unboxes the map value, so the profile must hold an Integer under
                    // "sex". Value 1 becomes "男"; any other number becomes "女".
                    int sex = (int) data.get("sex");
                    if (sex == 1) {
                        Constant.Sex = "男";
                    } else {
                        Constant.Sex = "女";
                    }

                    tvsjh.setText(Constant.UserName);
                    imtx.setImageURI(Constant.headimgurl);
                    tvxb.setText(Constant.Sex);
                    tvnickname.setText(Constant.login_name);
                    tvbdwx.setText("已绑定");

                    // Posts Boolean true for other subscribers; neither subscriber in this class
                    // takes a Boolean.
                    EventBus.getDefault().post(true);
                    TipUtil.showDialogMessage(UserActivity.this, "手机号与微信已绑定");
                }
            },Constant.UserName, Constant.Pwd, unionid );
        }

    }
    /**
     * Authorization errors and cancellations are ignored, so the WeChat row keeps its current
     * label.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable){
    }
    @Override
    public void onCancel(Platform platform, int i){
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that a destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent, as when the selector is closed without choosing, does nothing. Otherwise
        // the first path in "select_result" is used, since the selector was started in single
        // mode.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                final String imgPath = images.get(0);

                // Both the network check and the file-existence check run before uploading; either
                // failure shows a dialog and sends nothing.
                if (!NetUtil.netState(this)) {
                    TipUtil.showDialogMessage(UserActivity.this, "网络已断开");
                    return;
                }
                File file = new File(imgPath);
                if (!file.exists()) {
                    TipUtil.showDialogMessage(UserActivity.this, "照片文件不存在");
                    return;
                }
                // The picture goes as file field "figureurl" and the user id as form field
                // "user_id". This getResSetUserInfo overload takes file and string maps, unlike
                // the one used by the nickname and gender flows.
                Map<String, File> fileParams = new HashMap<>();
                fileParams.put("figureurl", file);

                Map<String, String> params = new HashMap<>();
                params.put("user_id", String.valueOf(Constant.USERID));
                AppHttpRequest.getResSetUserInfo(UserActivity.this, new ResultCallback<ResBindWX>() {
                    @Override
                    public void onResponse(ResBindWX response) {
                        if (response.getResult() != 0) {
                            TipUtil.showDialogMessage(UserActivity.this, response.getMessage());
                            return;
                        }

                        // Later nickname and gender changes send this address, the new avatar's.
                        Constant.headimgurl = response.getFigureurl();
                        getSharedPreferences("userinfo", MODE_PRIVATE).edit().putString("headimgurl", Constant.headimgurl).commit();
                        // Posted with the local path. Because this activity is registered, its own
                        // UpdateUserImg also receives the event and sets the same local file on
                        // imtx.
                        EventBus.getDefault().post("img|" + imgPath);
                        String tFileName = "file://" + imgPath;
                        imtx.setImageURI(Uri.parse(tFileName));
                    }
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        TipUtil.showDialogMessage(UserActivity.this, e.getMessage());
                    }
                }, fileParams,params );
            }
        }
    }

    //压缩图片
    public static Bitmap getSmallBitmap(String filePath) {
        // Decodes in two passes. The first pass, with inJustDecodeBounds, reads only outWidth and
        // outHeight; the second decodes with a sample size aimed at 480x800. Example: a 1920x3200
        // file gives width ratio 4 and height ratio 4, so the sample size is 4, which decodes to
        // about 480x800.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; //只解码出outWidth,outHeight
        BitmapFactory.decodeFile(filePath, options);

        //计算缩放比
        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        //真正解码出图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Returns 1 when the image already fits within reqWidth x reqHeight. Otherwise it returns the
     * smaller of the rounded height and width ratios, so the tighter side stays at least about the
     * requested size. Example: 3000x1000 against 480x800 gives height round(1.25)=1 and width
     * round(6.25)=6, so the result is 1. BitmapFactory rounds sample sizes that are not powers of
     * two down to a power of two.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    /**
     * Encodes as JPEG at quality 100. While the output exceeds 100 KB (integer division, so 100.9
     * KB counts as 100), it re-encodes at the current quality and then lowers it by 10. The loop's
     * first pass therefore repeats quality 100, followed by 90, 80 and so on. The final bytes are
     * decoded back into a new Bitmap.
     */
    private Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        while ( baos.toByteArray().length / 1024>100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }
    /**
     * Deletes any existing file at the path, then writes the bitmap as PNG. PNG is lossless, so
     * the quality value 90 has no effect. IOExceptions are only printed.
     */
    public void save(Bitmap bm, String fileName) {
        File file = new File(fileName);
        if(file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 修改手机号
     * @param response
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void UpdatePhoneNum(ResBindWX response){
        //提示
        TipUtil.ShowMessage(UserActivity.this, "提示", response.getMessage());
        // The null checks cover delivery during register in onCreate: a sticky event already
        // posted arrives before the TextViews are looked up.
        if (tvsjh!=null) tvsjh.setText(Constant.UserName);
        if (tvbdsjh!=null) tvbdsjh.setText("已绑定");
        // Shown once: later openings of this screen are not told again.
        EventBus.getDefault().removeStickyEvent(response);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void UpdateUserImg(String img){
        // Only the avatar event "img|PATH" changes the avatar; "nick|NAME" and other Strings do not.
        if (!img.startsWith("img|")) return;
        String tFileName = "file://" + img.substring(4);
        imtx.setImageURI(Uri.parse(tFileName));
    }
}
