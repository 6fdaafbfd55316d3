package com.pridevan.netschool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.uuzuche.lib_zxing.activity.CaptureActivity;

/**
 * The scan screen MeFragment and OneFragment start for a result. It runs the scanner
 * (lib_zxing's CaptureActivity) and hands its answer back unchanged: "result_type" (1 decoded,
 * 2 failed) and "result_string" (the decoded text) in the result's extras.
 */
public class ScanActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen is already waiting for the scanner's answer.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE) {
            // Left without an answer (back pressed): the caller gets no data and does nothing.
            if (data == null || data.getExtras() == null) {
                setResult(RESULT_CANCELED);
            } else {
                Intent result = new Intent();
                result.putExtras(data.getExtras());
                setResult(RESULT_OK, result);
            }
            finish();
        }
    }
}
