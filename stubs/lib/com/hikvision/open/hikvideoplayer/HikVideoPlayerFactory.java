// Stand-in for the Hikvision video player SDK (com.hikvision.open.hikvideoplayer): hands out
// players (see HikVideoPlayer for what the stand-in player does).
package com.hikvision.open.hikvideoplayer;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class HikVideoPlayerFactory {

    private HikVideoPlayerFactory() {
    }

    public static HikVideoPlayer provideHikVideoPlayer() {
        return new StandInPlayer();
    }

    private static class StandInPlayer implements HikVideoPlayer {
        private static final String TAG = "HikVideoPlayer";
        private SurfaceTexture surface;
        private String playingUrl;
        private int lastError = ERROR_NONE;

        @Override
        public void setSurfaceTexture(SurfaceTexture surface) {
            this.surface = surface;
        }

        @Override
        public synchronized boolean startRealPlay(String url, HikVideoPlayerCallback callback) {
            Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
            if (uri == null || !"rtsp".equalsIgnoreCase(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
                lastError = ERROR_BAD_URL;
                return false;
            }
            if (surface == null) {
                lastError = ERROR_NO_SURFACE;
                return false;
            }
            lastError = ERROR_NONE;
            // Only the URL is kept, and nothing is ever drawn into the surface, unlike the real
            // player, which renders the camera's video into it.
            playingUrl = url;
            Log.i(TAG, "playing " + url);
            if (callback != null) {
                callback.onPlayerStatus(HikVideoPlayerCallback.Status.SUCCESS, ERROR_NONE);
            }
            return true;
        }

        @Override
        public synchronized boolean stopPlay() {
            boolean wasPlaying = playingUrl != null;
            playingUrl = null;
            return wasPlaying;
        }

        @Override
        public synchronized int getLastError() {
            return lastError;
        }
    }
}
