/*
 * onCreate sets up the screen and requests category 7's list once. The adapter is created only
 * when a successful reply arrives, so the list stays empty until then and stays empty after an
 * error reply.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pridevan.adapter.RuleListAdapter;
import com.pridevan.bean.ResGetNews;
import com.pridevan.utils.TipUtil;

import qiu.niorgai.StatusBarCompat;

/**
 * Technical standards (规范): the entries of enum/getEnumList category 7 in RuleListAdapter rows,
 * whose download button opens the standard's PDF in PDFActivity.
 */
public class RuleActivity extends Activity {
    /** The enum category of the standards (1 is news, 6 exam introduction). */
    static final String CATEGORY_RULE = "7";
    ListView listView;
    ImageView imback;
    private RuleListAdapter ruleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rows' pictures are SimpleDraweeViews.
        Fresco.initialize(this);
        setContentView(R.layout.activity_rule);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        listView = (ListView) findViewById(R.id.rule_list);
        imback = (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The reply arrives typed as ResGetNews, taken from this anonymous subclass's type
        // argument.
        AppHttpRequest.getResNewsList(this, new ResultCallback<ResGetNews>() {
            @Override
            public void onResponse(ResGetNews response) {
                // Result 0 means success. Any other value passes the reply's message to
                // TipUtil.ShowMessage and builds no list.
                if (response.getResult() != 0) {
                    TipUtil.ShowMessage(RuleActivity.this, "获取规范异常", response.getMessage());
                } else {
                    // Each successful reply installs a new adapter over the reply's enum list.
                    ruleAdapter = new RuleListAdapter(RuleActivity.this, response.getEnumlist());
                    listView.setAdapter(ruleAdapter);
                }
            }
        }, CATEGORY_RULE);
    }
}
