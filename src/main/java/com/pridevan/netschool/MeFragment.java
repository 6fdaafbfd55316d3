/*
 * Builds the user profile tab: it inflates the layout, binds the avatar, name, login and logout
 * controls and a set of entry rows, and shows either the logged-in or the logged-out state from
 * the static fields in Constant. Most entry rows read Constant.bLogin at tap time and open
 * LoginExActivity when it is false, or their own screen when it is true. Logging out clears those
 * fields, persists them to the "userinfo" preferences and posts "Reload" on EventBus. The fragment
 * registers with EventBus in onCreateView and unregisters in onDestroy, and its two sticky
 * subscribers refresh the avatar and name when a Boolean or an "img|"/"nick|" String is posted.
 * The scan row starts ScanActivity for a result, which onActivityResult turns into a book lookup
 * that opens TuShuDetailActivity.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.ResGetBookInfo;
import com.pridevan.bean.ResGetBooksList;
import com.pridevan.utils.TipUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class MeFragment extends Fragment implements Handler.Callback {

    //我的扫码请求
    private static final int SCAN_QR_REQUEST = 3001;

    /**
     * Root view from onCreateView, kept in a field so the scan-result code, including the
     * asynchronous book lookup callback, can reach a Context through it.
     */
    private View view;

    TextView btnLogin;
    TextView tvusername;
    RelativeLayout zjxx_layout, cpjl_layout, wdkf_layout, wdyhq_layout, set_layout, wddd_layout,
            gwc_layout, wdbj_layout,wdsj_layout;
    /**
     * imUser holds the view with id imUser1 and imUser1 holds the view with id imUser, and every
     * use below goes through these fields. imUser shows the circular avatar loaded by Fresco,
     * while imUser1 is a placeholder that is visible only while logged out.
     */
    SimpleDraweeView imUser, imUser1;
    TextView tvwdsj, tvwdkc, tvwdxz, tvscj;
    TextView tvexit;
    LinearLayout layoutUser, layoutScan;
    TextView tvNickname, tvID, tvSet, tvMsg;

    /**
     * Created with this fragment as its callback and used here only for postDelayed on the main
     * thread.
     */
    Handler handler;

    public MeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_me, container, false);
        // Registration happens before any view is looked up. When called on the main thread,
        // EventBus delivers pending sticky events to MAIN-mode subscribers inside this call, so
        // both UpdateUserImg methods can run while the view fields are still unset, which is why
        // they check for null.
        EventBus.getDefault().register(this);

        handler = new Handler(this);

        //部分控件
        layoutUser = (LinearLayout) view.findViewById(R.id.layoutUser);
        layoutScan = view.findViewById(R.id.layoutScan);
        wddd_layout = view.findViewById(R.id.wddd_layout);
        set_layout = view.findViewById(R.id.set_layout);

        wdyhq_layout = view.findViewById(R.id.wdyhq_layout);
        zjxx_layout = view.findViewById(R.id.zjxx_layout);
        cpjl_layout = view.findViewById(R.id.cpjl_layout);
        wdkf_layout = view.findViewById(R.id.wdkf_layout);
        gwc_layout = view.findViewById(R.id.gwc_layout);
        wdbj_layout = view.findViewById(R.id.wdbj_layout);
        wdsj_layout = view.findViewById(R.id.wdsj_layout);

        tvNickname = (TextView) view.findViewById(R.id.tvNickname);
        tvID = (TextView) view.findViewById(R.id.tvID);
        tvSet = view.findViewById(R.id.tvSet);
        tvMsg = view.findViewById(R.id.tvMsg);

        // setCompoundDrawables draws with the bounds already set on the drawable, so the 0,0,48,48
        // bounds fix both icons at 48 by 48 pixels above their text, whatever the image's own
        // size.
        Drawable drawable1 = view.getContext().getResources().getDrawable(R.mipmap.btn1);
        drawable1.setBounds(0, 0, 48, 48);
        tvSet.setCompoundDrawables(null, drawable1, null, null);


        Drawable drawable2 = view.getContext().getResources().getDrawable(R.mipmap.btn2);
        drawable2.setBounds(0, 0, 48, 48);
        tvMsg.setCompoundDrawables(null, drawable2, null, null);

        tvusername = (TextView) view.findViewById(R.id.tvUserName);
        btnLogin = (TextView) view.findViewById(R.id.btnLogin);
        tvexit = (TextView) view.findViewById(R.id.tvExit);
        imUser = (SimpleDraweeView) view.findViewById(R.id.imUser1);
        imUser1 = (SimpleDraweeView) view.findViewById(R.id.imUser);
        // Tapping the placeholder avatar runs the login button's listener, which opens
        // LoginExActivity.
        imUser1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLogin.performClick();
            }
        });

        // The settings and message entries open without a login check, unlike most rows below.
        tvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(v.getContext(), UserActivity.class);
                startActivity(intent);
            }
        });

        tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(v.getContext(), WDXXActivity.class);
                startActivity(intent);
            }
        });

        // Because startActivityForResult is called on the fragment, the result comes back to this
        // fragment's onActivityResult under SCAN_QR_REQUEST.
        layoutScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ScanActivity.class);
                startActivityForResult(intent, SCAN_QR_REQUEST);
            }
        });

        // Uses the project's own listener type so that the tap can be filtered through
        // isDoubleClick.
        tvexit.setOnClickListener(new com.pridevan.utils.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isDoubleClick returns true, none of the logout steps below run.
                if (isDoubleClick()) {
                    return;
                }
                // Resets each login field in Constant, which the other handlers here read at tap
                // time; USERID becomes -1 and the strings become empty.
                Constant.bLogin = false;
                Constant.USERID = -1;
                Constant.headimgurl = "";
                Constant.unionid = "";
                Constant.login_name = "";
                Constant.Sex = "";
                Constant.UserName = "";

                // Writes the cleared values back under the same keys. commit writes synchronously,
                // so the preferences are stored before the UI changes and before the event below
                // is posted.
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
                editor.putString("unionid", Constant.unionid);
                editor.putInt("userid", Constant.USERID);
                editor.putString("login_name", Constant.login_name);
                editor.putString("headimgurl", Constant.headimgurl);
                editor.putString("sex", Constant.Sex);
                editor.putString("username", Constant.UserName);
                editor.putBoolean("blogin", Constant.bLogin);
                editor.commit();

                // The avatar gets the default round head as its background and a new circular
                // hierarchy, with a controller built from the now-empty headimgurl.
                imUser.setBackgroundColor(getResources().getColor(R.color.blue));
                imUser.setBackgroundResource(R.mipmap.default_round_head);

                GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                        .setRoundingParams(RoundingParams.asCircle())
                        .setFadeDuration(5000)
                        .build();
                imUser.setHierarchy(hierarchy);

                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Constant.headimgurl)
                        .setTapToRetryEnabled(true)
                        .build();
                imUser.setController(controller);

                // Switches to the logged-out layout, the same visibility set that the else branch
                // of the startup check applies, and also gives imUser1 its placeholder image.
                tvusername.setText("");
                tvusername.setVisibility(View.GONE);
                btnLogin.setText("点击登录");
                btnLogin.setVisibility(View.VISIBLE);
                tvexit.setVisibility(View.GONE);
                layoutUser.setVisibility(View.GONE);
                imUser1.setBackgroundResource(R.mipmap.defaultimg);
                imUser1.setVisibility(View.VISIBLE);

                // Other subscribers receive the plain String "Reload". This fragment's own String
                // subscriber ignores it, because it contains neither "img" nor "nick".
                EventBus.getDefault().post("Reload");
            }
        });

        // Sets the initial state from Constant.bLogin. Logged in shows the user block and the
        // logout button and hides the login button and the placeholder; logged out does the
        // reverse. tvusername is hidden in both cases.
        if (Constant.bLogin) {
            btnLogin.setVisibility(View.GONE);
            tvusername.setVisibility(View.GONE);
            tvexit.setVisibility(View.VISIBLE);
            layoutUser.setVisibility(View.VISIBLE);
            imUser1.setVisibility(View.GONE);
        } else {
            btnLogin.setVisibility(View.VISIBLE);
            tvusername.setVisibility(View.GONE);
            tvexit.setVisibility(View.GONE);
            imUser1.setVisibility(View.VISIBLE);
            layoutUser.setVisibility(View.GONE);
        }

        // The login button always opens LoginExActivity, whatever the login state. The imUser1
        // listener above reaches this listener through performClick at tap time.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), LoginExActivity.class);
                startActivity(intent);
            }
        });

        // With USERID 1024 the ID line reads "ID:1024". These texts are set again in
        // UpdateUserImg(Boolean), but only while logged in.
        tvusername.setText(Constant.login_name);
        tvNickname.setText(Constant.login_name);
        tvID.setText("ID:" + Constant.USERID);
        // Opens login only while logged out; when logged in, the tap does nothing.
        tvusername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginExActivity.class);
                    startActivity(intent);
                }
            }
        });

        // An empty URL leaves the avatar as the layout defines it. A null URL makes equals throw,
        // and the catch shows the exception message as a long toast instead of ending view
        // creation.
        try {
            if (!Constant.headimgurl.equals("")) {
                imUser.setBackgroundColor(getResources().getColor(R.color.blue));
                // Circular crop with a 5000 ms fade-in. Tap-to-retry lets the user restart a
                // failed image load by tapping it.
                GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                        .setRoundingParams(RoundingParams.asCircle())
                        .setFadeDuration(5000)
                        .build();
                imUser.setHierarchy(hierarchy);

                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Constant.headimgurl)
                        .setTapToRetryEnabled(true)
                        .build();
                imUser.setController(controller);
            }
        } catch (Exception e) {
            TipUtil.showLongToast(getActivity(), e.getMessage());
        }


        tvscj = (TextView) view.findViewById(R.id.tvwdscj);
        tvwdkc = (TextView) view.findViewById(R.id.tvwdkc);
        // This text and the wdkf_layout row below open the same screen, with the same login check.
        tvwdkc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), LoginExActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), WDGMKCActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Kept local because nothing outside this listener setup refers to it.
        RelativeLayout wdkc_layout = (RelativeLayout) view.findViewById(R.id.wdkc_layout);
        wdkc_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), LoginExActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), WDGMKCActivity.class);
                    startActivity(intent);
                }
            }
        });

        tvwdsj = (TextView) view.findViewById(R.id.tvwdsj);
        tvwdsj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), LoginExActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), TKActivity.class);
                    startActivity(intent);
                    // Posts a sticky Integer 2 half a second after starting TKActivity. Because
                    // the event is sticky, a subscriber that registers after the post still
                    // receives the latest Integer when it registers.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().postSticky(new Integer(2));
                        }
                    }, 500);
                }
            }
        });
        tvwdxz = (TextView) view.findViewById(R.id.tvwdxz);
        tvwdxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), LoginExActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), WDXZActivity.class);
                    startActivity(intent);
                }
            }
        });
        // tvscj is bound to the id tvwdscj above. Both it and zjxx_layout open WDSCActivity once
        // logged in.
        tvscj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), LoginExActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), WDSCActivity.class);
                    startActivity(intent);
                }
            }
        });

        wdyhq_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), LoginExActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), WDYHQActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Both set_layout and the avatar lead to UserActivity once logged in, and to login
        // otherwise.
        set_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginExActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), UserActivity.class);
                    startActivity(intent);
                }
            }
        });

        imUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginExActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), UserActivity.class);
                    startActivity(intent);
                }
            }
        });

        wddd_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginExActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), WDDDActivity.class);
                    startActivity(intent);
                }
            }
        });

        zjxx_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), LoginExActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), WDSCActivity.class);
                    startActivity(intent);
                }
            }
        });

        cpjl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), LoginExActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), WDLSActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Like tvSet and tvMsg, this row opens its screen with no login check.
        wdkf_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(v.getContext(), WDKFActivity.class);
                startActivity(intent);
            }
        });

        // This row, wdbj_layout and wdsj_layout start the login screen through the view's Context
        // rather than through the fragment's startActivity.
        gwc_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), LoginExActivity.class);
                    v.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), GWCActivity.class);
                    v.getContext().startActivity(intent);
                }
            }
        });

        wdbj_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), LoginExActivity.class);
                    v.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), WDBJActivity.class);
                    startActivity(intent);
                }
            }
        });

        //我的书架
        wdsj_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), LoginExActivity.class);
                    v.getContext().startActivity(intent);
                }else{
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), WDEBookActivity.class);
                    startActivity(intent);
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView. Until this runs, sticky and normal events
        // keep reaching the subscriber methods below.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky Boolean subscriber, run on the main thread. The Boolean's value is never read: any
     * Boolean post reloads the avatar and the name from Constant and, when logged in, applies the
     * logged-in layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void UpdateUserImg(Boolean b) {
        // Returns when a sticky Boolean is replayed during register, before onCreateView has found
        // the views.
        if (imUser == null) return;

        if (Constant.headimgurl != null && !Constant.headimgurl.equals(""))
        //重新设置
        {
            // Same circular hierarchy as in onCreateView, but with a 1000 ms fade.
            imUser.setBackgroundColor(getResources().getColor(R.color.blue));
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                    .setRoundingParams(RoundingParams.asCircle())
                    .setFadeDuration(1000)
                    .build();
            imUser.setHierarchy(hierarchy);

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Constant.headimgurl)
                    .setTapToRetryEnabled(true)
                    .build();
            imUser.setController(controller);
        } else {
            // With no URL only the background changes; any controller set earlier stays on the
            // view.
            imUser.setBackgroundResource(R.mipmap.default_round_head);
        }
        tvusername.setText(Constant.login_name);
        // Only the logged-in state is applied here. The logged-out layout comes from onCreateView
        // and the logout handler.
        if (Constant.bLogin) {
            btnLogin.setVisibility(View.GONE);
            tvusername.setVisibility(View.GONE);
            tvexit.setVisibility(View.VISIBLE);
            layoutUser.setVisibility(View.VISIBLE);
            imUser1.setVisibility(View.GONE);
            tvNickname.setText(Constant.login_name);
            tvID.setText("ID:" + Constant.USERID);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // 扫描二维码/条码回传
        if (requestCode == SCAN_QR_REQUEST && data != null) {

            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 carries the decoded text in result_string, and 2 shows a failure
            // toast. Any other value, including 0 for a missing key, does nothing.
            if (bundle.getInt("result_type") == 1) {
                String content = bundle.getString("result_string");
                // The book code is the text after the only "=". For "x?code=ABC123", split gives
                // ["x?code", "ABC123"] and "ABC123" is sent. Text with a second "=" splits into
                // three parts and gets the error toast. Text ending in "code=" splits into one
                // part, because split drops trailing empty strings, and also gets the toast.
                if (content.contains("code=")) {
                    //截取图书码
                    String[] s = content.split("\\=");
                    if (s.length == 2) {
                        if (s[1].length() > 0) {
                            // The lookup is asynchronous. A non-zero result shows the server's
                            // message, and an empty data list shows a not-found dialog; in either
                            // case no activity starts.
                            AppHttpRequest.getResBookInfo(getActivity(), new ResultCallback<ResGetBookInfo>() {
                                @Override
                                public void onResponse(ResGetBookInfo response) {
                                    if (response.getResult() != 0) {
                                        TipUtil.showDialogMessage(MeFragment.this.getActivity(), response.getMessage());
                                        return;
                                    }
                                    if (response.getData().size() == 0) {
                                        TipUtil.showDialogMessage(MeFragment.this.getActivity(), "无法找到该图书码信息");
                                        return;
                                    }
                                    // Copies the eight display fields and the goods ids of the first
                                    // match into a BookslistBean, so TuShuDetailActivity can receive
                                    // it under the "bookinfo" extra and sell it.
                                    ResGetBooksList.BookslistBean bookslistBean;
                                    bookslistBean = new ResGetBooksList.BookslistBean();
                                    bookslistBean.setGoods_id(response.getData().get(0).getGoods_id());
                                    bookslistBean.setItem_id(response.getData().get(0).getItem_id());
                                    bookslistBean.setItem_type(response.getData().get(0).getItem_type());
                                    bookslistBean.setImgurl(response.getData().get(0).getImgurl());
                                    bookslistBean.setImgurl_big(response.getData().get(0).getImgurl_big());
                                    bookslistBean.setPrice_now(response.getData().get(0).getPrice_now());
                                    bookslistBean.setPrice(response.getData().get(0).getPrice());
                                    bookslistBean.setAuthor(response.getData().get(0).getAuthor());
                                    bookslistBean.setTitle(response.getData().get(0).getTitle());
                                    bookslistBean.setIntroduction(response.getData().get(0).getIntroduction());
                                    bookslistBean.setPublisher(response.getData().get(0).getPublisher());
                                    // Uses the stored root view for a Context, because this
                                    // callback runs after onActivityResult has returned.
                                    Intent intent = new Intent();
                                    intent.setClass(view.getContext(), TuShuDetailActivity.class);
                                    intent.putExtra("bookinfo", bookslistBean);
                                    startActivity(intent);
                                }
                            }, s[1]);
                        }
                    } else {
                        TipUtil.showLongToast(getActivity(), "错误的二维码，请扫描正版图书二维码");
                    }
                } else {
                    TipUtil.showLongToast(getActivity(), "错误的二维码，请扫描正版图书二维码");
                }


            } else if (bundle.getInt("result_type") == 2) {
                // A decode failure is reported with a plain long Toast on the root view's Context.
                Toast.makeText(view.getContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void UpdateUserImg(String content) {
        if (content.contains("img")) {
            String[] s = content.split("\\|");
            if (s.length == 2) {
                // The views are still null when a sticky String is replayed during register,
                // before onCreateView finds them.
                if (imUser != null) {
                    imUser.setImageURI(Uri.parse("file://" + s[1]));
                }
            }
        } else if (content.contains("nick")) {
            String[] s = content.split("\\|");
            if (s.length == 2) {
                if (tvNickname != null) {
                    tvNickname.setText(s[1]);
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
