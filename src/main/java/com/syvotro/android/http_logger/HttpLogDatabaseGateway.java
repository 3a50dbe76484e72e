package com.syvotro.android.http_logger;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The HTTP log database (SQLite, in the app's database folder). Requests sent with the
 * databaseLog setting are written here by HttpLogger; HttpLogPiece lists them, newest first.
 * Until an activity has set the app context (Activities.init) nothing is written and every query
 * finds nothing.
 */
public class HttpLogDatabaseGateway {
    private static final HttpLogDatabaseGateway ourInstance = new HttpLogDatabaseGateway();

    private static final String TABLE = "http_log";
    private static final String[] COLUMNS = {"tag", "url", "request", "response", "start_time"};
    /**
     * Rows per page of findByTime.
     */
    private static final String PAGE_SIZE = "500";

    private final AppDatabaseOpener opener = new AppDatabaseOpener("http_log.db", "CREATE TABLE " + TABLE
            + " (id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT, url TEXT, request TEXT, response TEXT,"
            + " start_time INTEGER)");

    public static HttpLogDatabaseGateway getInstance() {
        return ourInstance;
    }

    private HttpLogDatabaseGateway() {
    }

    public void insert(HttpLogEntity entity) {
        SQLiteDatabase database = opener.open();
        if (database == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("tag", entity.getTag());
        values.put("url", entity.getUrl());
        values.put("request", entity.getRequest());
        values.put("response", entity.getResponse());
        values.put("start_time", entity.getStartTime());
        database.insert(TABLE, null, values);
    }

    /**
     * Every exchange logged under the tag, newest first.
     */
    public List<HttpLogEntity> findTag(String tag) {
        return query("tag = ?", new String[]{tag}, null);
    }

    /**
     * One page (500 rows), newest first, of the exchanges logged from startTime (inclusive) to
     * endTime (exclusive); an endTime of 0 sets no upper bound.
     */
    public List<HttpLogEntity> findByTime(long startTime, long endTime) {
        if (endTime > 0) {
            return query("start_time >= ? AND start_time < ?",
                    new String[]{String.valueOf(startTime), String.valueOf(endTime)}, PAGE_SIZE);
        }
        return query("start_time >= ?", new String[]{String.valueOf(startTime)}, PAGE_SIZE);
    }

    private List<HttpLogEntity> query(String selection, String[] args, String limit) {
        List<HttpLogEntity> list = new ArrayList<>();
        SQLiteDatabase database = opener.open();
        if (database == null) {
            return list;
        }
        try (Cursor cursor = database.query(TABLE, COLUMNS, selection, args, null, null, "start_time DESC, id DESC", limit)) {
            while (cursor.moveToNext()) {
                list.add(new HttpLogEntity(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getLong(4)));
            }
        }
        return list;
    }
}
