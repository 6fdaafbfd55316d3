/*
 * Makes the application object reachable through a static getter and owns the one progress HUD
 * shared across screens. onCreate installs the crash handler, stores the instance and initialises
 * the QR and player-log libraries, and getInstance returns null until then. Both show methods
 * close any existing HUD before building and showing a new one on the given context. They differ
 * only in whether the user can cancel it.
 */
package com.pridevan.netschool;

import android.app.Application;
import android.content.Context;

import com.aliyun.utils.VcPlayerLog;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.pridevan.utils.CrashHandler;
import com.squareup.leakcanary.LeakCanary;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

/**
 * 自定义应用的Application.
 */
public class XFSApplication extends Application {

    private static XFSApplication app;
    KProgressHUD hud;

    public static XFSApplication getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //获取手机异常信息
        CrashHandler.getInstance().init(this);

        // Normal app init code.
        app = this;

        ZXingLibrary.initDisplayOpinion(this);

        VcPlayerLog.enableLog(true);
    }

    private void initLeakcanary() {
        LeakCanary.install(this);
    }
    private void initAutoSize() {
    }

    public void ShowProcess(Context context){
        // CloseProcess always leaves hud null, so the check below always passes and each call
        // replaces the previous HUD.
        CloseProcess();
        if(hud==null){
            hud = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)//安卓自带的那种
                            .setLabel("请稍后")//显示什么文本
                    .setDetailsLabel("正在加载中")
                    .setCancellable(true)//是否可以取消加载
                            .setAnimationSpeed(2)//动画速度
                            .setDimAmount(0.5f);//背景阴影
            hud.show();
        }
    }
    public void ShowProcessWithoutCancel(Context context){
        CloseProcess();
        if(hud==null){
            hud = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)//安卓自带的那种
                    .setLabel("请稍后")//显示什么文本
                    .setDetailsLabel("正在加载中")
                    .setCancellable(false)//是否可以取消加载
                    .setAnimationSpeed(2)//动画速度
                    .setDimAmount(0.5f);//背景阴影
            hud.show();
        }
    }

    public void CloseProcess(){
        if(hud==null)return;
        if(hud.isShowing()){
            hud.dismiss();
        }
        // Clearing the field lets the next show call build a HUD on a new context instead of
        // reusing one tied to an earlier screen.
        hud=null;
    }

}
