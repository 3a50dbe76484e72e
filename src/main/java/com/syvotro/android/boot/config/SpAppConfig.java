/*
 * Persists privacy-policy consent in the app_config SharedPreferences file and answers reads from
 * an in-memory copy. init must run before either accessor, because both use fields that init sets.
 * A write updates memory at once and saves to disk asynchronously through apply.
 */
package com.syvotro.android.boot.config;

import android.content.Context;
import android.content.SharedPreferences;

public class SpAppConfig implements AppConfig {
    private static final String KEY_IS_AUTH = "app_config_is_auth";
    private MemoryAppConfig memoryAppConfig;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor edit;

    private static SpAppConfig instance;

    /**
     * Lazy and unsynchronized: the first caller creates the instance.
     */
    protected static SpAppConfig getInstance() {
        if (instance == null) {
            instance = new SpAppConfig();
        }
        return instance;
    }

    public void init(Context context) {
        memoryAppConfig = new MemoryAppConfig();
        sharedPreferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        edit = sharedPreferences.edit();
        // Defaults to false when the key was never written.
        boolean isAuth = sharedPreferences.getBoolean(KEY_IS_AUTH, false);
        memoryAppConfig.authPrivacyPolicy(isAuth);
    }

    @Override
    public boolean isAuthPrivacyPolicy() {
        return memoryAppConfig.isAuthPrivacyPolicy();
    }

    @Override
    public void authPrivacyPolicy(boolean isAuth) {
        memoryAppConfig.authPrivacyPolicy(isAuth);
        edit.putBoolean(KEY_IS_AUTH, isAuth);
        edit.apply();
    }
}
