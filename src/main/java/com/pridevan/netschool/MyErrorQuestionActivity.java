/*
 * Shows the wrong answers DBManager keeps on the device as a list, or an empty-state label when
 * there are none. Everything happens once in onCreate, and the back arrow only closes the screen.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridevan.adapter.MyErrorQuestionListAdapter;
import com.pridevan.database.DBManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * 错题集: the wrong answers kept on the device by DBManager, one numbered row each. Opened without
 * extras by the exam pages (ExamAdapter) and by KsjgActivity.
 */
public class MyErrorQuestionActivity extends Activity {
    ImageView imback;
    ListView listView;
    TextView tvEmpty;
    DBManager dbManager;
    MyErrorQuestionListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_error_question);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        imback = (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.my_error_question_listView);
        tvEmpty = (TextView) findViewById(R.id.my_error_question_empty);

        dbManager = new DBManager(this);
        // The database is opened before the query, and dbManager stays in a field for the life of
        // the screen.
        dbManager.openDB();
        // queryAllData returns null when nothing is kept.
        List<Map<String, Object>> list = dbManager.queryAllData();
        if (list == null) {
            list = new ArrayList<>();
        }
        adapter = new MyErrorQuestionListAdapter(this, list, listView);
        listView.setAdapter(adapter);
        // The list view keeps its adapter either way, and with zero rows the label is shown. For
        // example, an empty store gives a null list, then an empty one, then the visible label.
        tvEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
