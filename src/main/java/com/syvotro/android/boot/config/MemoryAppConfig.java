/*
 * Keeps the consent flag in a field only. SpAppConfig uses it as its in-memory read copy.
 */
package com.syvotro.android.boot.config;

public class MemoryAppConfig implements AppConfig{

    private boolean isAuth;

    @Override
    public boolean isAuthPrivacyPolicy() {
        return isAuth;
    }

    @Override
    public void authPrivacyPolicy(boolean isAuth) {
        this.isAuth = isAuth;
    }
}
