// Stand-in for the Hikvision video player SDK (com.hikvision.open.hikvideoplayer): told how a
// started stream goes.
package com.hikvision.open.hikvideoplayer;

public interface HikVideoPlayerCallback {

    enum Status {
        SUCCESS, FAILED, EXCEPTION
    }

    void onPlayerStatus(Status status, int errorCode);
}
