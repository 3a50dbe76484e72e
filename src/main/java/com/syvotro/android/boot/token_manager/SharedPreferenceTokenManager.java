/*
 * Persists the token, expiry time and login time in a private SharedPreferences file and mirrors
 * them in a MemoryTokenManager, which answers every read and freshness check. The constructor
 * loads the stored values into memory once. Each setter then updates memory first and queues an
 * asynchronous disk write with apply. clear empties both the memory copy and the stored copy in
 * one edit.
 */
package com.syvotro.android.boot.token_manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvenex.http.all.singleton.HttpTools;

public class SharedPreferenceTokenManager implements TokenManager {
    private SharedPreferences sharedPreferences;
    private MemoryTokenManager memoryTokenManager;

    private static final String NAME = "token_manager";
    private static final String TOKEN_KEY = "token";
    private static final String EXPIRED_KEY = "expired_time";
    private static final String LOGIN_TIME_KEY = "login_time";

    public SharedPreferenceTokenManager(Context context) {
        sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Missing keys load as an empty token and zero times, which the memory manager treats as
        // neither expired nor needing refresh.
        memoryTokenManager = new MemoryTokenManager();

        memoryTokenManager.setToken(getTokenFromSharedPreference());
        memoryTokenManager.setExpiredTime(getExpiredTimeFromSharedPreference());
        memoryTokenManager.setLoginTime(getLoginTimeFromSharedPreference());
    }

    public String getToken() {
        return memoryTokenManager.getToken();
    }

    public void setToken(String token) {
        memoryTokenManager.setToken(token);
        sharedPreferences.edit().putString(TOKEN_KEY, token).apply();

        // Setting the token also installs it as the Authorization header on the shared HTTP tool,
        // so requests sent through that tool carry it.
        HttpTools.getInstance().getHttpTool().addHeader("Authorization", token);
    }

    public void setExpiredTime(long time) {
        memoryTokenManager.setExpiredTime(time);
        sharedPreferences.edit().putLong(EXPIRED_KEY, time).apply();
    }

    public void setLoginTime(long loginTime) {
        memoryTokenManager.setLoginTime(loginTime);
        sharedPreferences.edit().putLong(LOGIN_TIME_KEY, loginTime).apply();
    }

    @Override
    public boolean isExpired() {
        return memoryTokenManager.isExpired();
    }

    @Override
    public boolean doesNeedRefresh() {
        return memoryTokenManager.doesNeedRefresh();
    }

    @Override
    public void clear() {
        memoryTokenManager.clear();
        // Writes the same values the memory clear sets, an empty token and zero times, as one
        // batched edit.
        sharedPreferences.edit()
                .putString(TOKEN_KEY, "")
                .putLong(EXPIRED_KEY, 0)
                .putLong(LOGIN_TIME_KEY, 0)
                .apply();
    }

    private String getTokenFromSharedPreference() {
        return sharedPreferences.getString(TOKEN_KEY, "");
    }

    private long getExpiredTimeFromSharedPreference() {
        return sharedPreferences.getLong(EXPIRED_KEY, 0);
    }

    private long getLoginTimeFromSharedPreference() {
        return sharedPreferences.getLong(LOGIN_TIME_KEY, 0);
    }
}
