/*
 * Lets the user ask for a verification code for a typed phone number, then send the number, the
 * code and the stored Constant.unionid to bind them together. The get-code button checks the
 * number and the network, starts a 60-second countdown that disables the button, and sends the
 * request with the type "reg". The bind button checks the number and the code and needs a
 * non-empty unionid. On a zero result it stores the number in Constant.UserName, posts the
 * response as a sticky EventBus event and finishes. The activity registers with EventBus in
 * onCreate, and onDestroy cancels the countdown and unregisters.
 */
package com.pridevan.netschool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.pridevan.bean.ResBindWX;
import com.pridevan.bean.ResGetCode;
import com.pridevan.utils.NetUtil;
import com.pridevan.utils.TipUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneActivity extends AppCompatActivity {
	Button btnBindPhone;
	private String mPhoneNumber;
	private int mSecCount;
	private Timer mTimer;
	private Button mBtnGetCode;
	private EditText mEtPhoneNumber;
	private EditText mEtCode;
	ImageView imback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		// EventBus refuses to register a class with no @Subscribe method, so the empty
		// UpdateUserImg subscriber is what lets this call succeed; onDestroy undoes the
		// registration.
		EventBus.getDefault().register(this);
		btnBindPhone = (Button) findViewById(R.id.btnBindPhone);
		mBtnGetCode = (Button) findViewById(R.id.btn_getCode);
		mEtPhoneNumber = (EditText) findViewById(R.id.et_phoneNumber);
		mEtCode = (EditText) findViewById(R.id.et_code);
		imback = (ImageView) findViewById(R.id.imback);
		imback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mBtnGetCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPhoneNumber = mEtPhoneNumber.getText().toString();
				if (LoginHelperUtil.isPhoneNumber(mPhoneNumber)) {
					if (NetUtil.netState(BindPhoneActivity.this)) {
						// The countdown starts before the request is sent, so the button stays
						// disabled for the full 60 seconds even when the server answers with an
						// error.
						setCodeTimeDown();
						AppHttpRequest.getRespCode(BindPhoneActivity.this,
								new ResultCallback<ResGetCode>() {
									@Override
									public void onResponse(ResGetCode retdata) {
										// A result of 0 means success, and nothing is shown then;
										// any other value shows the server's message in a dialog.
										if (retdata.getResult() != 0) {
											TipUtil.showDialogMessage(
													BindPhoneActivity.this,
													"获取验证码异常:"
															+ retdata.getMessage());
										}
									}
								}, mPhoneNumber, "reg");
					} else
						TipUtil.showLongToast(BindPhoneActivity.this, "网络已断开");
				} else {
					ToastUtil.show(BindPhoneActivity.this,
							R.string.phone_number_incorrect);
				}
			}
		});
		btnBindPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPhoneNumber = mEtPhoneNumber.getText().toString();
				String strCode = mEtCode.getText().toString();

				if (LoginHelperUtil.isPhoneNumber(mPhoneNumber)) {// 如果手机号可用
					// With a valid number, a bad code stops here with a toast; the check below
					// then only has to handle a bad number.
					if (!LoginHelperUtil.isCodeCorrect(strCode)) {// 验证码不正确
						ToastUtil.show(BindPhoneActivity.this, "数据输入不正确");
						return;
					}
				}
				if (!LoginHelperUtil.isPhoneNumber(mPhoneNumber)) {// 如果提交的数据有问题
					TipUtil.showLongToast(BindPhoneActivity.this, "网络已断开");
				} else {// 提交到服务端验证是否有效
					// Constant.unionid defaults to "", so both null and empty count as "cannot
					// bind", and the user gets a dialog instead of a request.
					if (Constant.unionid != null && Constant.unionid.length() > 0) {
						AppHttpRequest.getResBindPhone(
								BindPhoneActivity.this,
								new ResultCallback<ResBindWX>() {
									@Override
									public void onResponse(ResBindWX retdata) {
										if (retdata.getResult() != 0) {
											TipUtil.showDialogMessage(
													BindPhoneActivity.this,
													"绑定手机号异常:"
															+ retdata.getMessage());
										} else {
											// The phone number becomes the global user name. The
											// result is posted as sticky, so a subscriber that
											// registers after this activity finishes still
											// receives it.
											Constant.UserName = mPhoneNumber;
											EventBus.getDefault()
													.postSticky(retdata);

											finish();
										}
									}
								}, mPhoneNumber, strCode, Constant.unionid);
					} else {
						TipUtil.ShowMessage(BindPhoneActivity.this, "提示", "系统超时，暂时无法绑定，请重新登陆");
					}

				}

			}

		});

	}

	// 重新获取验证码倒计时设置
	private void setCodeTimeDown() {
		mBtnGetCode.setEnabled(false);
		final Timer timer = new Timer();
		// mTimer keeps only the latest timer, so onDestroy can cancel it.
		mTimer = timer;
		mSecCount = 60;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the Timer's background thread, so the button is only touched
				// on the UI thread. The first tick, after 1 s, shows "59 s"; after 60 ticks the
				// count reaches 0, the timer stops and the button is enabled again.
				BindPhoneActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mSecCount--;
						mBtnGetCode.setText(mSecCount + " s");
						if (mSecCount <= 0) {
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
		// Cancelling here stops ticks from updating the button after the activity is gone; mTimer
		// is null if no code was ever requested.
		if (mTimer != null)
			mTimer.cancel();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void UpdateUserImg(Boolean bRefresh) {

	}
}
