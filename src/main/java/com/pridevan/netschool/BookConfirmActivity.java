/*
 * Takes a typed code and, if it is exactly 15 characters long, returns it to the calling activity
 * as the "code" extra with result code 3002 and closes.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class BookConfirmActivity extends AppCompatActivity {

    private static final int SCAN_MANAUL_REQUEST = 3002;
    Button btnYZM;
    EditText etYZM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_confirm);
        btnYZM = (Button) findViewById(R.id.btnYZM);
        etYZM = (EditText) findViewById(R.id.etYZM);
        btnYZM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strYZM = etYZM.getText().toString();
                // Only the length is checked: 14 or 16 characters show a toast and keep the screen
                // open, while any 15 characters are accepted.
                if (strYZM.length() != 15) {
                    ToastUtil.show(BookConfirmActivity.this, "请输入正确的验证码");
                } else {
                    Intent mintent = new Intent();
                    mintent.putExtra("code", strYZM);
                    // 3002 is passed as the result code, not a request code, so the caller has to
                    // compare resultCode with 3002 to find the "code" extra.
                    BookConfirmActivity.this.setResult(SCAN_MANAUL_REQUEST, mintent);
                    BookConfirmActivity.this.finish();
                }
            }
        });
    }
}
