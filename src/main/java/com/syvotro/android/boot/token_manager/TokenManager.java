/*
 * Contract for storing an auth token with its expiry and login times and for checking its
 * freshness.
 */
package com.syvotro.android.boot.token_manager;

public interface TokenManager {
    String getToken();
    void setToken(String token);

    void setExpiredTime(long time);
    void setLoginTime(long loginTime);

    boolean isExpired();
    boolean doesNeedRefresh();

    void clear();
}
