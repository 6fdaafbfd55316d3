/*
 * One activity switches between three modes by toggling loginLayout and codeLayout, and mMode
 * decides what the shared code and submit buttons request. Phone login, registration and password
 * reset all end in loginApp. WeChat login goes through ShareSDK callbacks, which are re-posted to
 * the main-thread handler and then call the WeChat login request. Both routes finish in
 * loginSuccess. It stores the user, posts the sticky event and closes the screen.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.pridevan.bean.ResChangePwd;
import com.pridevan.bean.ResGetCode;
import com.pridevan.bean.ResUserLogin;
import com.pridevan.bean.ResUserReg;
import com.pridevan.bean.ResWXLogin;
import com.pridevan.utils.NetUtil;
import com.pridevan.utils.TipUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import qiu.niorgai.StatusBarCompat;

/**
 * 登录: 手机号+密码 (user/login_app) 或微信 (ShareSDK 授权后 user/login_wx); 同一界面里注册
 * (user/getRespCode + user/regByApp) 和找回密码 (user/getRespCode + user/changePwd), 成功后直接登录.
 * 登录成功写 Constant 和 SharedPreferences "userinfo" (MainActivity 启动时读回), 再发 sticky Boolean(true).
 */
public class LoginExActivity extends AppCompatActivity implements PlatformActionListener, Handler.Callback {

    /**
     * Message codes for handler. The ShareSDK callbacks only post these, and handleMessage does
     * the UI work on the main thread.
     */
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_AUTH_COMPLETE = 4;

    //界面: 登录, 注册, 找回密码
    private static final int MODE_LOGIN = 0;
    private static final int MODE_REG = 1;
    private static final int MODE_FORGET = 2;
    /**
     * Read when a button is pressed. The code button uses it to pick the code type, and the submit
     * button uses it to choose between registering and resetting.
     */
    private int mMode = MODE_LOGIN;

    ImageView imback;
    TextView tvTitle;
    LinearLayout loginLayout, codeLayout;
    EditText etUserName, etPwd;
    Button btnLoginApp;
    TextView tvRegister, tvForget, tvWXLogin;
    EditText mEtPhoneNumber, mEtCode, etNewPwd;
    Button mBtnGetCode, btnSubmit;

    /**
     * Created in onCreate on the main thread, so it handles its messages on the main looper.
     */
    Handler handler;
    /**
     * A new Timer is created each time a code is requested. It is kept so that it can be cancelled
     * when the countdown ends or in onDestroy.
     */
    private Timer timer;
    /**
     * Seconds left before a new code may be requested. It is only changed inside runOnUiThread, so
     * it never races the button updates.
     */
    private int mSecCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_ex);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.blue));
        // Must exist before any WeChat authorization starts, because the ShareSDK callbacks send
        // their messages through it.
        handler = new Handler(this);

        imback = (ImageView) findViewById(R.id.imback);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        loginLayout = (LinearLayout) findViewById(R.id.loginLayout);
        codeLayout = (LinearLayout) findViewById(R.id.codeLayout);
        etUserName = (EditText) findViewById(R.id.etUserName);
        etPwd = (EditText) findViewById(R.id.etPwd);
        btnLoginApp = (Button) findViewById(R.id.btnLoginApp);
        tvRegister = (TextView) findViewById(R.id.tvRegister);
        tvForget = (TextView) findViewById(R.id.tvForget);
        tvWXLogin = (TextView) findViewById(R.id.tvWXLogin);
        mEtPhoneNumber = (EditText) findViewById(R.id.et_phoneNumber);
        mEtCode = (EditText) findViewById(R.id.et_code);
        etNewPwd = (EditText) findViewById(R.id.etNewPwd);
        mBtnGetCode = (Button) findViewById(R.id.btn_getCode);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 注册/找回密码界面先回到登录界面
                if (mMode != MODE_LOGIN) {
                    showMode(MODE_LOGIN);
                } else {
                    finish();
                }
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMode(MODE_REG);
            }
        });
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMode(MODE_FORGET);
            }
        });

        btnLoginApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is trimmed but the password is taken as typed, so leading or trailing
                // spaces count as part of it.
                String phone = etUserName.getText().toString().trim();
                String pwd = etPwd.getText().toString();
                // The checks run in order: phone format, non-empty password, then network. The
                // first failure shows a toast and stops the click.
                if (!LoginHelperUtil.isPhoneNumber(phone)) {
                    ToastUtil.show(LoginExActivity.this, R.string.phone_number_incorrect);
                    return;
                }
                if (pwd.length() == 0) {
                    ToastUtil.show(LoginExActivity.this, "请输入密码");
                    return;
                }
                if (!NetUtil.netState(LoginExActivity.this)) {
                    TipUtil.showLongToast(LoginExActivity.this, "网络已断开");
                    return;
                }
                // Login mode 0 marks a plain phone-and-password login in Constant.nLoginMode.
                loginApp(phone, pwd, 0);
            }
        });

        tvWXLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtil.netState(LoginExActivity.this)) {
                    TipUtil.showLongToast(LoginExActivity.this, "网络已断开");
                    return;
                }
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                // authorize returns silently when ShareSDK has no WeChat platform, so the click
                // then does nothing.
                authorize(wechat);
            }
        });

        mBtnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEtPhoneNumber.getText().toString().trim();
                if (!LoginHelperUtil.isPhoneNumber(phone)) {
                    ToastUtil.show(LoginExActivity.this, R.string.phone_number_incorrect);
                    return;
                }
                if (!NetUtil.netState(LoginExActivity.this)) {
                    TipUtil.showLongToast(LoginExActivity.this, "网络已断开");
                    return;
                }
                // The countdown starts before the request is sent. It is not stopped when the
                // server reports an error, so the user waits the full 60 s either way.
                setCodeTimeDown();
                // Only failures are reported; a successful send shows nothing.
                AppHttpRequest.getRespCode(LoginExActivity.this, new ResultCallback<ResGetCode>() {
                    @Override
                    public void onResponse(ResGetCode retdata) {
                        if (retdata.getResult() != 0) {
                            TipUtil.showDialogMessage(LoginExActivity.this, "获取验证码异常:" + retdata.getMessage());
                        }
                    }
                }, phone, mMode == MODE_REG ? "reg" : "changePwd");
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone and password are final because the response callbacks use them to log in
                // afterwards.
                final String phone = mEtPhoneNumber.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();
                final String pwd = etNewPwd.getText().toString();
                if (!LoginHelperUtil.isPhoneNumber(phone)) {
                    ToastUtil.show(LoginExActivity.this, R.string.phone_number_incorrect);
                    return;
                }
                // Accepts only 4 to 6 digits: 12345 passes, while 123 and 1234567 are refused.
                if (!LoginHelperUtil.isCodeCorrect(code)) {
                    ToastUtil.show(LoginExActivity.this, "请输入正确的验证码");
                    return;
                }
                if (pwd.length() == 0) {
                    ToastUtil.show(LoginExActivity.this, "请输入密码");
                    return;
                }
                if (!NetUtil.netState(LoginExActivity.this)) {
                    TipUtil.showLongToast(LoginExActivity.this, "网络已断开");
                    return;
                }
                // Any mode other than register takes the reset path. The submit button sits in
                // codeLayout, which is shown only in register and reset modes.
                if (mMode == MODE_REG) {
                    AppHttpRequest.getResRegByApp(LoginExActivity.this, new ResultCallback<ResUserReg>() {
                        @Override
                        public void onResponse(ResUserReg response) {
                            if (response.getResult() != 0) {
                                TipUtil.showDialogMessage(LoginExActivity.this, "注册失败:" + response.getMessage());
                                return;
                            }
                            ToastUtil.show(LoginExActivity.this, response.getMessage());
                            // After a successful registration the new account logs in straight
                            // away as a plain phone login (mode 0).
                            loginApp(phone, pwd, 0);
                        }
                    }, phone, code, pwd);
                } else {
                    AppHttpRequest.getResChangPwd(LoginExActivity.this, new ResultCallback<ResChangePwd>() {
                        @Override
                        public void onResponse(ResChangePwd response) {
                            if (response.getResult() != 0) {
                                TipUtil.showDialogMessage(LoginExActivity.this, "修改密码失败:" + response.getMessage());
                                return;
                            }
                            ToastUtil.show(LoginExActivity.this, response.getMessage());
                            //3：忘记密码登陆
                            loginApp(phone, pwd, 3);
                        }
                    }, phone, code, pwd);
                }
            }
        });
    }

    /**
     * Changes only the mode, the texts and the visibility of the two layouts. The typed fields are
     * not cleared, so switching modes keeps earlier input.
     */
    private void showMode(int mode) {
        mMode = mode;
        if (mode == MODE_LOGIN) {
            tvTitle.setText("登录");
            loginLayout.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.GONE);
        } else {
            tvTitle.setText(mode == MODE_REG ? "注册" : "找回密码");
            btnSubmit.setText(mode == MODE_REG ? "注册" : "重置密码");
            etNewPwd.setHint(mode == MODE_REG ? "请输入密码" : "请输入新密码");
            loginLayout.setVisibility(View.GONE);
            codeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by phone login, registration and password reset. mode goes into Constant.nLoginMode:
     * 0 for a plain login and 3 after a reset, while the WeChat path sets 1 itself.
     */
    private void loginApp(final String phone, final String pwd, final int mode) {
        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResLoginApp(LoginExActivity.this, new ResultCallback<ResUserLogin>() {
            @Override
            public void onResponse(ResUserLogin response) {
                // The progress dialog is closed before the result is checked, so both failure and
                // success dismiss it.
                XFSApplication.getInstance().CloseProcess();
                if (response.getResult() != 0) {
                    TipUtil.showDialogMessage(LoginExActivity.this, "登录失败:" + response.getMessage());
                    return;
                }
                ResUserLogin.UserinfoBean info = response.getUserinfo();
                // The whole response and the typed password are kept in Constant before
                // loginSuccess fills the other Constant fields.
                Constant.resuserlogin = response;
                Constant.Pwd = pwd;
                Constant.nLoginMode = mode;
                loginSuccess(info.getUser_id(), info.getPhone(), info.getLogin_name(), info.getNickname(),
                        info.getFigureurl(), info.getSex(), info.getUnionid());
            }
        }, phone, pwd);
    }

    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        // 先清除旧的授权, showUser 总是走一次新的授权
        if (plat.isAuthValid()) {
            // Drops the stored authorization so the next showUser asks the user to authorize
            // again.
            plat.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        // Starts authorization and the user-info fetch. The result comes back through onComplete,
        // onError or onCancel on this listener.
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the user-info action is handled; a completion for any other action sends no message
        // and shows nothing.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            // The platform name and the user map are packed together. handleMessage reads only the
            // map at index 1.
            msg.obj = new Object[]{platform.getName(), res};
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Errors and cancels carry no data; handleMessage only shows a toast for them.
        handler.sendEmptyMessage(MSG_AUTH_ERROR);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        handler.sendEmptyMessage(MSG_AUTH_CANCEL);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the main thread, so toasts, the progress dialog and the login request can be
        // started here.
        switch (msg.what) {
            case MSG_AUTH_CANCEL:
                ToastUtil.show(this, R.string.auth_cancel);
                break;
            case MSG_AUTH_ERROR:
                ToastUtil.show(this, R.string.auth_error);
                break;
            case MSG_AUTH_COMPLETE: {
                ToastUtil.show(this, R.string.auth_success);
                Object[] objs = (Object[]) msg.obj;
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                // 与 UserActivity 绑定微信相同: sex 为 1 是男, 其他为女
                String sex = Integer.valueOf(1).equals(res.get("sex")) ? "男" : "女";
                XFSApplication.getInstance().ShowProcess(this);
                AppHttpRequest.getResWXLoginApp(LoginExActivity.this, new ResultCallback<ResWXLogin>() {
                    @Override
                    public void onResponse(ResWXLogin response) {
                        XFSApplication.getInstance().CloseProcess();
                        if (response.getResult() != 0) {
                            TipUtil.showDialogMessage(LoginExActivity.this, "微信登录失败:" + response.getMessage());
                            return;
                        }
                        ResWXLogin.UserinfoBean info = response.getUserinfo();
                        Constant.resuserlogin = response;
                        // A WeChat login has no password, so an empty one replaces any password
                        // stored by an earlier phone login.
                        Constant.Pwd = "";
                        //1：微信登陆
                        Constant.nLoginMode = 1;
                        loginSuccess(info.getUser_id(), info.getPhone(), info.getLogin_name(), info.getNickname(),
                                info.getFigureurl(), info.getSex(), info.getUnionid());
                    }
                }, (String) res.get("unionid"), sex, (String) res.get("nickname"), (String) res.get("headimgurl"));
            }
            // The break after the block keeps the switch from running on.
            break;
        }
        // Returning false lets the Handler's own handleMessage run as well. That method does
        // nothing, because handler is a plain Handler.
        return false;
    }

    /**
     * 保存登录信息: Constant, SharedPreferences "userinfo" (键与 MainActivity 读回和 MeFragment 退出时写的相同),
     * 然后通知 MainActivity (购物车) 和 MeFragment (用户卡片).
     */
    private void loginSuccess(int userId, String phone, String loginName, String nickname, String figureurl,
                              String sex, String unionid) {
        Constant.bLogin = true;
        Constant.USERID = userId;
        // Uses the phone when it is non-empty, else login_name, else an empty string. For example,
        // a WeChat user with no phone and login_name abc is stored as abc.
        Constant.UserName = phone != null && phone.length() > 0 ? phone : (loginName == null ? "" : loginName);
        // login_name 在各界面作为昵称显示
        Constant.login_name = nickname == null ? "" : nickname;
        // Nulls become empty strings so that neither Constant nor the preferences ever hold null
        // for these fields.
        Constant.headimgurl = figureurl == null ? "" : figureurl;
        Constant.Sex = sex == null ? "" : sex;
        Constant.unionid = unionid == null ? "" : unionid;

        SharedPreferences.Editor editor = getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
        editor.putString("unionid", Constant.unionid);
        editor.putInt("userid", Constant.USERID);
        editor.putString("login_name", Constant.login_name);
        editor.putString("headimgurl", Constant.headimgurl);
        editor.putString("sex", Constant.Sex);
        editor.putString("username", Constant.UserName);
        editor.putBoolean("blogin", Constant.bLogin);
        // commit writes synchronously, so the values are on disk before the sticky event is posted
        // and the screen closes.
        editor.commit();

        // A sticky post reaches subscribers that register later, as well as those already
        // registered.
        EventBus.getDefault().postSticky(new Boolean(true));
        // Every successful login ends here, so the activity closes only after state is saved and
        // the event is posted.
        finish();
    }

    // 重新获取验证码倒计时
    private void setCodeTimeDown() {
        // The button stays disabled for the whole countdown, so a second timer cannot start while
        // one is running.
        mBtnGetCode.setEnabled(false);
        timer = new Timer();
        mSecCount = 60;
        // The first tick comes after 1000 ms and then one every 1000 ms. The button shows 59 s
        // after the first second, and on the 60th tick the count reaches 0 and the button turns
        // back to reSend.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LoginExActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSecCount--;
                        mBtnGetCode.setText(mSecCount + " s");
                        if (mSecCount <= 0) {
                            // Cancelling stops further ticks. Without it the count would go
                            // negative and keep rewriting the button text.
                            timer.cancel();
                            mBtnGetCode.setText(R.string.reSend);
                            mBtnGetCode.setEnabled(true);
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if no code was ever requested. Cancelling stops pending ticks that would
        // otherwise touch views of the finished activity.
        if (timer != null) {
            timer.cancel();
        }
    }
}
