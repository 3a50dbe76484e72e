/*
 * Stores the privacy-policy consent setting. getInstance always returns the
 * SharedPreferences-backed singleton.
 */
package com.syvotro.android.boot.config;

public interface AppConfig {
    static SpAppConfig getInstance() {
        return SpAppConfig.getInstance();
    }
    boolean isAuthPrivacyPolicy();//是否进行了隐私政策授权

    void authPrivacyPolicy(boolean isAuth);
}
