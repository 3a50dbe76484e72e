/*
 * Receives refresh progress: startRequesting first, then succeed with the new token or failed with
 * a message.
 */
package com.syvotro.android.boot.refresh_token.interactor;

public interface RefreshTokenOutputPort {
    void startRequesting();

    void succeed(String token);

    void failed(String message);
}
