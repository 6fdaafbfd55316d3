/*
 * Makes four text labels act as a single-choice selector under a blue status bar. Each click first
 * resets all four labels to the unpressed style, then highlights the one clicked and stores its
 * index, 1 to 4, in selKmID. The activity itself is the click listener for the labels, and the
 * back icon closes it.
 */
package com.pridevan.netschool;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import qiu.niorgai.StatusBarCompat;

public class CPJLActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Matches the label order: 1 tvjssw, 2 tvzhnl, 3 tvalfx, 4 tvqt. It starts at 1 before any
     * click.
     */
    int selKmID =1;
    ImageView imback;
    TextView tvjssw, tvzhnl, tvalfx, tvqt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpjl);
        StatusBarCompat.setStatusBarColor(CPJLActivity.this, getResources().getColor(R.color.blue));
        tvjssw = (TextView) findViewById(R.id.tvjssw);
        tvzhnl = (TextView) findViewById(R.id.tvzhnl);
        tvalfx = (TextView) findViewById(R.id.tvalfx);
        tvqt = (TextView) findViewById(R.id.tvqt);
        imback = (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CPJLActivity.this.finish();
            }
        });
        tvjssw.setOnClickListener(this);
        tvzhnl.setOnClickListener(this);
        tvalfx.setOnClickListener(this);
        tvqt.setOnClickListener(this);
    }

    /**
     * Every branch of onClick calls this before highlighting, so only one label ever looks
     * pressed.
     */
    private void SetBackground() {
        tvjssw.setBackgroundResource(R.drawable.round_rect_unpressed);
        tvjssw.setTextColor(Color.BLACK);
        tvzhnl.setBackgroundResource(R.drawable.round_rect_unpressed);
        tvzhnl.setTextColor(Color.BLACK);
        tvalfx.setBackgroundResource(R.drawable.round_rect_unpressed);
        tvalfx.setTextColor(Color.BLACK);
        tvqt.setBackgroundResource(R.drawable.round_rect_unpressed);
        tvqt.setTextColor(Color.BLACK);

    }

    @Override
    public void onClick(View view) {
        // Only the four labels use this listener, so each id has its own case. All four cases do
        // the same steps with different views and indexes.
        switch (view.getId()) {
            case R.id.tvjssw: {
                SetBackground();
                tvjssw.setBackgroundResource(R.drawable.round_rect_pressed);
                tvjssw.setTextColor(Color.WHITE);
                selKmID=1;
            }
            break;
            case R.id.tvzhnl: {
                SetBackground();
                tvzhnl.setBackgroundResource(R.drawable.round_rect_pressed);
                tvzhnl.setTextColor(Color.WHITE);
                selKmID=2;

            }
            break;
            case R.id.tvalfx: {
                SetBackground();
                tvalfx.setBackgroundResource(R.drawable.round_rect_pressed);
                tvalfx.setTextColor(Color.WHITE);
                selKmID=3;

            }
            break;
            case R.id.tvqt: {
                SetBackground();
                tvqt.setBackgroundResource(R.drawable.round_rect_pressed);
                tvqt.setTextColor(Color.WHITE);
                selKmID=4;
            }
            break;
        }
    }
}
