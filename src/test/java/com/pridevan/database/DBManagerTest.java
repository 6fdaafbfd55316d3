package com.pridevan.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * The local error book. The present code never inserts into it (ExamActivity only empties it,
 * ExamAdapter only deletes), so the rows are written here straight into its table.
 * A plain Application is enough: only a Context is needed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBManagerTest {

    private Context context;
    private DBManager dbManager;
    private SQLiteDatabase raw;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // As ExamActivity and ExamAdapter do.
        dbManager = new DBManager(context);
        dbManager.openDB();
        raw = SQLiteDatabase.openDatabase(context.getDatabasePath(DBManager.DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    @After
    public void tearDown() {
        raw.close();
    }

    private long store(String questionId, String title) {
        ContentValues values = new ContentValues();
        values.put(DBManager.COLUMN_QUESTION_ID, questionId);
        values.put(DBManager.COLUMN_TITLE, title);
        return raw.insert(DBManager.TABLE_ERROR_QUESTION, null, values);
    }

    @Test
    public void emptyBookQueriesAsNull() {
        assertNull(dbManager.queryAllData());
    }

    @Test
    public void rowsReadBackInOrderWithTheKeysTheListShows() {
        store("101", "第一题");
        store("102", "第二题");

        List<Map<String, Object>> rows = dbManager.queryAllData();
        assertEquals(2, rows.size());
        // MyErrorQuestionListAdapter shows map.get("title").
        assertEquals("第一题", rows.get(0).get("title").toString());
        assertEquals("101", rows.get(0).get(DBManager.COLUMN_QUESTION_ID));
        assertEquals("第二题", rows.get(1).get("title").toString());
    }

    @Test
    public void sameQuestionIsKeptOnce() {
        store("101", "第一题");
        assertEquals(-1, store("101", "第一题"));
        assertEquals(1, dbManager.queryAllData().size());
    }

    @Test
    public void withdrawingAnAnswerDeletesOnlyThatQuestion() {
        store("101", "第一题");
        store("102", "第二题");

        // As ExamAdapter does when an answer is withdrawn.
        dbManager.deleteErrorQuestion("101");

        List<Map<String, Object>> rows = dbManager.queryAllData();
        assertEquals(1, rows.size());
        assertEquals("102", rows.get(0).get(DBManager.COLUMN_QUESTION_ID));
    }

    @Test
    public void openingTheExamEmptiesTheBook() {
        store("101", "第一题");
        store("102", "第二题");

        // As ExamActivity does on every open and redo.
        if (dbManager.queryAllData() != null) {
            dbManager.deleteAllData();
        }
        assertNull(dbManager.queryAllData());

        // A second manager (ExamAdapter's) sees the same store.
        store("103", "第三题");
        DBManager other = new DBManager(context);
        other.openDB();
        assertEquals("103", other.queryAllData().get(0).get(DBManager.COLUMN_QUESTION_ID));
    }
}
