/*
 * Lets the user add a book to their shelf by scanning a QR code through the zxing CaptureActivity
 * or by entering it by hand in BookConfirmActivity. Both flows are started for a result and end in
 * onActivityResult, which checks the returned data and asks for confirmation in a MyDialog. On
 * confirm it reports to the ScanListener and shows a toast. The host must pass that listener
 * through SetInterface before any result is confirmed.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.uuzuche.lib_zxing.activity.CaptureActivity;

public class ScanFragment extends Fragment {
    private View rootView;
    /**
     * Set only through SetInterface and null until then; both confirm handlers call it without a
     * check.
     */
    private ScanListener scanListener;

    Button btnsm;
    private TextView tvwfsm;

    /**
     * Request codes that route each returning activity to its branch of onActivityResult.
     */
    private static final int SCAN_QR_REQUEST = 3001;
    private static final int SCAN_MANAUL_REQUEST = 3002;

    public void SetInterface(ScanListener  scanListener){
        this.scanListener=scanListener;
    }


    public ScanFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scan, container, false);

        tvwfsm=(TextView)rootView.findViewById(R.id.tvwfsm);

        btnsm=(Button)rootView.findViewById(R.id.kssm);

        btnsm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(getActivity(), CaptureActivity.class);
               startActivityForResult(intent, SCAN_QR_REQUEST);
            }
        });

        tvwfsm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BookConfirmActivity.class);
                startActivityForResult(intent, SCAN_MANAUL_REQUEST);
            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The QR branch does not look at resultCode, and a null intent or a null extras bundle
        // ends it with no dialog.
        if (requestCode == SCAN_QR_REQUEST) {
            if (data != null) {
                //返回的是二维码
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Only a result_type of 1 is handled, with the text read from result_string; text
                // without the expected code URL prefix gets the unrecognised-code dialog.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");

                    if(result.contains("http://books.example/wx/?code=")) {
                        // Splitting on "=" must give exactly two parts, with a 15-character code
                        // after the sign. Text ending in "code=" plus 15 characters passes; a
                        // 14-character code, or a second "=" anywhere in the text, gives the
                        // wrong-length dialog.
                        String sparm[] = result.split("=");
                        if (sparm.length == 2 && sparm[1].length()==15) {
                               MyDialog.show(getActivity(), "获取到消防工程师的书，是否添加到我的书架中？", new MyDialog.OnConfirmListener() {
                                   @Override
                                   public void onConfirmClick() {
                                       // The listener gets an empty string, not the scanned code.
                                       scanListener.ScanComing("");
                                       ToastUtil.show(rootView.getContext(),"已加入到书架中");

                                   }

                                   @Override
                                   public void onCancelClick() {

                                   }
                               });

                        }else{

                               MyDialog.show(getActivity(), "验证码位数不对！", new MyDialog.OnConfirmListener() {
                                   @Override
                                   public void onCancelClick() {

                                   }

                                   @Override
                                   public void onConfirmClick() {

                                   }
                               });

                        }
                    }else{

                        MyDialog.show(getActivity(), "未识别的二维码！", new MyDialog.OnConfirmListener() {
                            @Override
                            public void onCancelClick() {

                            }

                            @Override
                            public void onConfirmClick() {

                            }
                        });

                    }

                } else {
                    bundle.getInt("result_type");
                }
            }
        }else if(requestCode == SCAN_MANAUL_REQUEST && resultCode == SCAN_MANAUL_REQUEST){
            MyDialog.show(getActivity(), "获取到消防工程师的书，是否添加到我的书架中？", new MyDialog.OnConfirmListener() {
                @Override
                public void onConfirmClick() {
                    scanListener.ScanComing("");
                    ToastUtil.show(rootView.getContext(),"已加入到书架中");

                }

                @Override
                public void onCancelClick() {

                }
            });
        }
        // Forwarded to the base Fragment once the branches above are done.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
