package com.pridevan.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本机的错题库(SQLite): 每道错题一行, 按题目 id 唯一.
 * 做题界面打开时清空它, 撤回某题的答案时删掉该题; 错题列表按 "title" 显示每一行.
 */
public class DBManager {

    static final String DB_NAME = "netschool.db";
    private static final int DB_VERSION = 1;
    static final String TABLE_ERROR_QUESTION = "error_question";
    /** 题目 id, 也是 queryAllData 每行 Map 里的键. */
    static final String COLUMN_QUESTION_ID = "question_id";
    /** 列表里显示的题目文字, 也是 queryAllData 每行 Map 里的键. */
    static final String COLUMN_TITLE = "title";

    private final DBHelper helper;
    private SQLiteDatabase db;

    public DBManager(Context context) {
        helper = new DBHelper(context.getApplicationContext());
    }

    /** 打开(必要时先建好)数据库; 其它方法都要在它之后调用. */
    public void openDB() {
        db = helper.getWritableDatabase();
    }

    /** 全部错题, 按存入的先后; 没有错题时返回 null. */
    public List<Map<String, Object>> queryAllData() {
        Cursor cursor = db.query(TABLE_ERROR_QUESTION, new String[]{COLUMN_QUESTION_ID, COLUMN_TITLE},
                null, null, null, null, "rowid");
        try {
            if (cursor.getCount() == 0) {
                return null;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                Map<String, Object> map = new HashMap<>();
                map.put(COLUMN_QUESTION_ID, cursor.getString(0));
                map.put(COLUMN_TITLE, cursor.getString(1));
                list.add(map);
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /** 清空错题库. */
    public void deleteAllData() {
        db.delete(TABLE_ERROR_QUESTION, null, null);
    }

    /** 删掉一道题的错题记录. */
    public void deleteErrorQuestion(String questionId) {
        db.delete(TABLE_ERROR_QUESTION, COLUMN_QUESTION_ID + " = ?", new String[]{questionId});
    }

    static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_ERROR_QUESTION + " ("
                    + COLUMN_QUESTION_ID + " TEXT PRIMARY KEY NOT NULL, "
                    + COLUMN_TITLE + " TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_ERROR_QUESTION);
            onCreate(db);
        }
    }
}
