package com.syvotro.android.boot;

/**
 * Output port of a request with a loading state. startRequest is called before the request is
 * sent and finishRequest after its result, success or failure, has been delivered.
 */
public interface IRequestLoadingOutPort {
    void startRequest();

    void finishRequest();
}
