package com.syvotro.android.download_file.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvenex.canteen.http.HttpMethod;
import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.response.ByteArrayResponse;
import com.melvenex.http.all.singleton.HttpTools;
import com.syvotro.android.block.Box;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.download_file.ui.DownloadRecordsPiece;
import com.syvotro.android.http_logger.AppDatabaseOpener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads files through the app's http tool and keeps a record of each download (SQLite), which
 * the download UI (DownloadRecordsPiece) pages through.
 */
public class DownloadFileManager {
    private static final DownloadFileManager ourInstance = new DownloadFileManager();

    private static final String TABLE = "download_record";
    private static final String[] COLUMNS = {"url", "path", "length", "success", "time"};
    private static final int PAGE_SIZE = 10;

    private final AppDatabaseOpener opener = new AppDatabaseOpener("download_file.db", "CREATE TABLE " + TABLE
            + " (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, path TEXT, length INTEGER, success INTEGER,"
            + " time INTEGER)");
    private DownloadRecordsPiece downloadUi;

    public static DownloadFileManager getInstance() {
        return ourInstance;
    }

    private DownloadFileManager() {
    }

    /**
     * Saves what url answers into file and records the download; false when no reply came, the
     * server refused it or the file could not be written. It blocks, so run it off the UI thread.
     */
    public boolean download(String url, File file) {
        ByteArrayResponse response = HttpTools.getInstance().getBytes(HttpRequest.create().url(url).httpMethod(HttpMethod.GET).build());
        boolean success = response.httpCode == 200 && response.response != null;
        if (success) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(response.response);
            } catch (IOException e) {
                success = false;
            }
        }
        SQLiteDatabase database = opener.open();
        if (database != null) {
            ContentValues values = new ContentValues();
            values.put("url", url);
            values.put("path", file.getAbsolutePath());
            values.put("length", success ? response.response.length : 0);
            values.put("success", success ? 1 : 0);
            values.put("time", System.currentTimeMillis());
            database.insert(TABLE, null, values);
        }
        return success;
    }

    /**
     * A page of 10 records, newest first, skipping the first offset.
     */
    public List<DownloadRecord> getRecords(int offset) {
        List<DownloadRecord> list = new ArrayList<>();
        SQLiteDatabase database = opener.open();
        if (database == null) {
            return list;
        }
        try (Cursor cursor = database.query(TABLE, COLUMNS, null, null, null, null, "time DESC, id DESC",
                offset + "," + PAGE_SIZE)) {
            while (cursor.moveToNext()) {
                list.add(new DownloadRecord(cursor.getString(0), cursor.getString(1), cursor.getLong(2),
                        cursor.getInt(3) == 1, cursor.getLong(4)));
            }
        }
        return list;
    }

    /**
     * Shows the download records in the box; a download UI already shown is closed first.
     */
    public void requestStartDownloadUi(Box<GuiPiece> box) {
        requestStopDownloadUi();
        downloadUi = new DownloadRecordsPiece();
        box.add(downloadUi);
    }

    public void requestStopDownloadUi() {
        if (downloadUi != null) {
            downloadUi.remove();
            downloadUi = null;
        }
    }
}
