/*
 * Stores and reads HTTP test results in one SQLite table through an AppDatabaseOpener that returns
 * null while there is no app context. save adds one row per HttpTestModel. getALLData and findDate
 * both go through query, which sorts by date and then id, both descending. Rows saved in the same
 * millisecond therefore still come out newest first.
 */
package com.syvotro.android.http_test.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvotro.android.http_logger.AppDatabaseOpener;
import com.syvotro.android.http_test.model.HttpTestModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The saved HTTP tests (SQLite), newest first. Without an app context nothing is saved and every
 * query finds nothing.
 */
public class HttpTestDatabaseGateway {
    private static final HttpTestDatabaseGateway ourInstance = new HttpTestDatabaseGateway();

    private static final String TABLE = "http_test";
    /**
     * The order here fixes the cursor indexes read in query: 0 is url, 1 is date, 2 count, 3
     * success_count and 4 average_time.
     */
    private static final String[] COLUMNS = {"url", "date", "count", "success_count", "average_time"};

    private final AppDatabaseOpener opener = new AppDatabaseOpener("http_test.db", "CREATE TABLE " + TABLE
            + " (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, date INTEGER, count INTEGER,"
            + " success_count INTEGER, average_time INTEGER)");

    public static HttpTestDatabaseGateway getInstance() {
        return ourInstance;
    }

    private HttpTestDatabaseGateway() {
    }

    /**
     * Every call inserts a new row, so saving the same model twice stores it twice.
     */
    public void save(HttpTestModel model) {
        SQLiteDatabase database = opener.open();
        if (database == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("url", model.getUrl());
        values.put("date", model.getDate());
        values.put("count", model.getCount());
        values.put("success_count", model.getSuccessCount());
        values.put("average_time", model.getAverageTime());
        database.insert(TABLE, null, values);
    }

    /**
     * No selection and no limit, so it returns every saved test.
     */
    public List<HttpTestModel> getALLData() {
        return query(null, null);
    }

    /**
     * The tests saved on the date's day, from its midnight to the next, in local time.
     */
    public List<HttpTestModel> findDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Truncates to local midnight. A date at 15:30 on some day gives a start of 00:00:00.000
        // that day and an end of midnight the next day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();
        // Adding a calendar day, not a fixed count of milliseconds, keeps the end at the next
        // midnight across daylight-saving changes.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return query("date >= ? AND date < ?", new String[]{String.valueOf(start), String.valueOf(calendar.getTimeInMillis())});
    }

    private List<HttpTestModel> query(String selection, String[] args) {
        List<HttpTestModel> list = new ArrayList<>();
        SQLiteDatabase database = opener.open();
        if (database == null) {
            return list;
        }
        // No limit is passed, so every matching row is read into the list.
        try (Cursor cursor = database.query(TABLE, COLUMNS, selection, args, null, null, "date DESC, id DESC")) {
            while (cursor.moveToNext()) {
                list.add(new HttpTestModel(cursor.getString(0), cursor.getLong(1), cursor.getInt(2),
                        cursor.getInt(3), cursor.getLong(4)));
            }
        }
        return list;
    }
}
