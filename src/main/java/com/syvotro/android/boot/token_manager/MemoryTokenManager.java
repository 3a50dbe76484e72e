/*
 * Holds the auth token, its expiry instant and its login instant in memory. It reports the token
 * as expired once less than a second remains, and as needing refresh once more than 24 hours have
 * passed since login. A null or empty token reports neither state.
 */
package com.syvotro.android.boot.token_manager;

import java.util.Date;

public class MemoryTokenManager implements TokenManager {
    private String token;
    //过期时间，毫秒
    private long time;

    // 登录时间，距登录超过24小时需要刷新
    private long loginTime;

    private final static long REFRESH_TIME_BEFORE_EXPIRE = 24 * 60 * 60 * 1000;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExpiredTime(long time) {
        this.time = time;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public boolean isExpired() {
        if (token == null || token.length() <= 0) {
            return false;
        }
        // Any remaining time under 1000 ms counts as expired. For example, time = now + 500 gives
        // 500 and returns true, and so does any past or zero expiry.
        long expiredInterval = time - new Date().getTime();
        if (expiredInterval < 1000) {
            return true;
        }
        return false;
    }

    public boolean doesNeedRefresh() {
        if (token == null || token.length() <= 0) {
            return false;
        }
        long currentTime = new Date().getTime();
        long loginInterval = currentTime - loginTime;

        if (loginInterval > REFRESH_TIME_BEFORE_EXPIRE) {
            return true;
        }
        return false;
    }

    public void clear() {
        token = "";
        loginTime = 0;
        time = 0;
    }
}
