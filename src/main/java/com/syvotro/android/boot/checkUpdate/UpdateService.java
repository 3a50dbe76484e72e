/*
 * Fetches an app package in the background and writes it to local storage, telling the user
 * whether it worked. onStartCommand reads the two extras and builds the target file through
 * downloadDir. It then runs download on the network executor and hands the result back to the UI
 * executor, which shows the toast and stops this start id. Every start returns START_NOT_STICKY,
 * so the system does not recreate the service after killing it.
 */
package com.syvotro.android.boot.checkUpdate;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.syvotro.android.boot.utils.ToastUtil;
import com.melvenex.canteen.executor.ExecutorProvider;
import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.response.ByteArrayResponse;
import com.melvenex.canteen.log.singleton.Logs;
import com.melvenex.http.all.singleton.HttpTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads the offered app file ("updateurl") on the network executor and saves it as
 * "&lt;appname&gt;.apk" in the app's download folder, then stops itself.
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is handled like one without extras, so both values stay null.
        String url = intent == null ? null : intent.getStringExtra("updateurl");
        String appName = intent == null ? null : intent.getStringExtra("appname");
        // Without a url there is nothing to fetch, so this start stops at once.
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // With no name the file is update.apk; an existing file of that name is overwritten, since
        // FileOutputStream truncates it.
        File file = new File(downloadDir(), (TextUtils.isEmpty(appName) ? "update" : appName) + ".apk");
        ExecutorProvider.getInstance().networkExecutor().submit(() -> {
            boolean saved = download(url, file);
            // The toast and stopSelf run on the UI executor; stopSelf(startId) stops the service
            // only when no later start has come in, so a second running download is not cut off.
            ExecutorProvider.getInstance().uiExecutor().execute(() -> {
                ToastUtil.showToast(this, saved ? "下载完成" : "下载失败");
                stopSelf(startId);
            });
        });
        return START_NOT_STICKY;
    }

    /**
     * Writes the downloaded bytes to file; false when the reply is not 200, nothing came or
     * writing failed.
     */
    private boolean download(String url, File file) {
        ByteArrayResponse response = HttpTools.getInstance().getBytes(HttpRequest.create().url(url).build());
        // The whole reply sits in memory as one byte array before anything is written.
        if (response == null || response.httpCode != 200 || response.response == null || response.response.length == 0) {
            Logs.get().e("UpdateService download failed: " + url);
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(response.response);
            return true;
        } catch (IOException e) {
            Logs.get().e("UpdateService failed to save " + file.getAbsolutePath() + ": " + e.getMessage());
            return false;
        }
    }

    private File downloadDir() {
        // getExternalFilesDir gives null when external storage is unavailable, and the internal
        // "download" folder is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
