/*
 * Settings screen whose exit row, after confirmation, clears the login fields in Constant, closes
 * the screen and posts the string "EXIT" on the default EventBus. The back image instead shows a
 * confirmation through TipUtil. The activity registers with EventBus in onCreate and unregisters
 * in onDestroy.
 */
package com.pridevan.netschool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pridevan.utils.TipUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetActivity extends AppCompatActivity {
  RelativeLayout tvExit;
  ImageView imback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);

        EventBus.getDefault().register(this);
        tvExit=(RelativeLayout)findViewById(R.id.exit_layout);
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialog.show(SetActivity.this, "确定要退出吗？", new MyDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        // Login state is reset before the post, so a subscriber reacting to "EXIT"
                        // already sees bLogin false.
                        Constant.login_name="";
                        Constant.bLogin=false;

                        SetActivity.this.finish();
                        EventBus.getDefault().post(new String("EXIT"));

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });


             }
        });

        imback=(ImageView)findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipUtil.showDialogMessageFinish(SetActivity.this,"确定要退出吗？");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventUpdateShopCar(List<GoodsInfo> shops) {



    }
}
