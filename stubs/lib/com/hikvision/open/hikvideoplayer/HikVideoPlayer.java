// Stand-in for the Hikvision video player SDK (com.hikvision.open.hikvideoplayer): plays a camera's
// stream into a surface. No camera can be reached here, so a start succeeds when its URL is a
// well-formed rtsp URL with a host and a surface is set, and reports SUCCESS through the callback;
// otherwise it returns false and getLastError tells why (the caller reports FAILED).
package com.hikvision.open.hikvideoplayer;

import android.graphics.SurfaceTexture;

public interface HikVideoPlayer {
    /** No error. */
    int ERROR_NONE = 0;
    /** The URL is empty or not an rtsp URL with a host. */
    int ERROR_BAD_URL = 0x11;
    /** No surface to play into. */
    int ERROR_NO_SURFACE = 0x12;

    void setSurfaceTexture(SurfaceTexture surface);

    /** Starts the stream; false on a bad URL or no surface. */
    boolean startRealPlay(String url, HikVideoPlayerCallback callback);

    /** Stops the stream; true when one was playing. */
    boolean stopPlay();

    /** The error of the last failed call. */
    int getLastError();
}
