package com.syvotro.android.http_logger;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvenex.canteen.activity.singleton.Activities;

/**
 * Opens one of the library's SQLite databases (HTTP log, HTTP tests, downloads) in the app's
 * database folder, with the app context that Activities.init set. The table is created on the
 * first open.
 */
public class AppDatabaseOpener {
    private final String name;
    private final String createSql;
    private Context context;
    private SQLiteOpenHelper helper;

    public AppDatabaseOpener(String name, String createSql) {
        this.name = name;
        this.createSql = createSql;
    }

    /**
     * Null until an activity has set the app context; opened again when that context has changed.
     */
    public synchronized SQLiteDatabase open() {
        Context current = Activities.getInstance().getContext();
        if (current == null) {
            return null;
        }
        if (helper == null || current != context) {
            context = current;
            helper = new SQLiteOpenHelper(current, name, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL(createSql);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
