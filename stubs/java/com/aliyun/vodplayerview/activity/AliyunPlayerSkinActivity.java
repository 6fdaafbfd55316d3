// Plain stand-in for the Aliyun player skin's AliyunPlayerSkinActivity (com.aliyun.vodplayerview), written
// for this app from its callers (the course lists start it with the extras "id" and, from BaomingActivity,
// "teacherlist"; KcActivity with "type" vidsts, "vid" and the player credentials). The video player is a
// renderer and is not rebuilt: this screen shows which video it was asked to play, listing every extra it
// was started with.
package com.aliyun.vodplayerview.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Collection;

public class AliyunPlayerSkinActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText("视频播放 (video player stand-in)");
        box.addView(title);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                TextView line = new TextView(this);
                line.setTextSize(15);
                line.setPadding(0, pad / 2, 0, 0);
                String text = value instanceof Collection
                        ? ((Collection<?>) value).size() + " item(s)" : String.valueOf(value);
                line.setText(key + ": " + text);
                box.addView(line);
            }
        }

        ScrollView scroll = new ScrollView(this);
        scroll.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scroll);
    }
}
