/*
 * Shows five note rows; tapping one opens a dialog that loads the note saved for that row and
 * saves the edited text back. onCreate wires the back button and registers this activity as the
 * click listener for every row; onClick maps the tapped row to a number and calls ShowBJ. ShowBJ
 * initialises the shared-preferences singleton with a file name built from that number, reads the
 * "bj" value into an editor and shows the dialog. The save button writes through the same
 * singleton, so it lands in the file ShowBJ last initialised.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import qiu.niorgai.StatusBarCompat;

public class WDBJActivity extends Activity implements View.OnClickListener{
    ImageView imback;
    RelativeLayout wdbj1_layout;
    RelativeLayout wdbj2_layout;
    RelativeLayout wdbj3_layout;
    RelativeLayout wdbj4_layout;
    RelativeLayout wdbj5_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdbj);
        StatusBarCompat.setStatusBarColor(WDBJActivity.this,   // 传入Activity
                getResources().getColor(R.color.blue));
        imback = (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        wdbj1_layout=(RelativeLayout)findViewById(R.id.wdbj1_layout);
        wdbj2_layout=(RelativeLayout)findViewById(R.id.wdbj2_layout);
        wdbj3_layout=(RelativeLayout)findViewById(R.id.wdbj3_layout);
        wdbj4_layout=(RelativeLayout)findViewById(R.id.wdbj4_layout);
        wdbj5_layout=(RelativeLayout)findViewById(R.id.wdbj5_layout);
        // All five rows share this activity as listener, so a new row needs a lookup above and its
        // own case in onClick.
        wdbj1_layout.setOnClickListener(this);
        wdbj2_layout.setOnClickListener(this);
        wdbj3_layout.setOnClickListener(this);
        wdbj4_layout.setOnClickListener(this);
        wdbj5_layout.setOnClickListener(this);
    }
    /**
     * index becomes the preferences file name, e.g. 3 gives "3.xml" and -1 gives "-1.xml". Each
     * call builds a fresh EditText and dialog, so nothing carries over between opens.
     */
    public  void ShowBJ(final int index){
        //第一个参数为宽度,第二个参数为高度，高度单位是像素
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, 400, 1.0f);

        //第一个参数是宽度都是自适应的就可以了，第二个参数是高度一定要是像素的哟
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 300, 1.0f);

        // Final so the save listener can read its text when the button is pressed.
        final EditText et =new EditText(this);
        et.setBackgroundResource( R.drawable.edit_round_bkg);
        et.setHint("这里显示你的笔记");
        et.setMaxLines(30);
        // Top gravity keeps the text starting at the top of the fixed 300-pixel-high box instead
        // of centred in it.
        et.setGravity(Gravity.TOP);
        lp1.setMargins(10,10,10,10);
        et.setLayoutParams(lp1);
        LinearLayout  ll_parent =new LinearLayout(WDBJActivity.this);
        // lp1, with its 10-pixel margins, is passed again here, and these are the params the
        // parent layout applies to the editor.
        ll_parent.addView(et,lp1);

        SharedPreferencesUtils.getInstance().init(WDBJActivity.this,index+".xml");
        // The empty-string default makes a row that was never saved open blank, so the hint shows.
        et.setText(SharedPreferencesUtils.getInstance().getValue("bj",""));
        AlertDialog.Builder builder=new AlertDialog.Builder(WDBJActivity.this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("请输入笔记");
        builder.setView(ll_parent);
        builder.setCancelable(false);//设置点击对话框之外是否取消显示
        builder.setPositiveButton("保存",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only non-empty text is stored, so clearing the field and saving leaves the
                // earlier note in place.
                if(et.getText().toString().length()>0){
                    SharedPreferencesUtils.getInstance().setValue("bj",et.getText().toString());
                }
            }
        });
        // No action is needed here, because AlertDialog dismisses itself on any button press.
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
    @Override
    public void onClick(View v) {
        // Rows map to numbers out of order: row 1 uses -1, rows 2 to 4 use 1 to 3, row 5 uses 0.
        // Changing a number points that row at a different saved note. A view id not listed here
        // opens no dialog.
        switch (v.getId()) {
            case R.id.wdbj1_layout:
                ShowBJ(-1);
                break;
            case R.id.wdbj2_layout:
                ShowBJ(1);
                break;
            case R.id.wdbj3_layout:
                ShowBJ(2);
                break;
            case R.id.wdbj4_layout:
                ShowBJ(3);
                break;
            case R.id.wdbj5_layout:
                ShowBJ(0);
                break;
        }
    }
}
