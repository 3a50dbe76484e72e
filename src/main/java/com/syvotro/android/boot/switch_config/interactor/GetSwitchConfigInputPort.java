/*
 * Entry point a caller uses to request switch configuration by code.
 */
package com.syvotro.android.boot.switch_config.interactor;

public interface GetSwitchConfigInputPort {
    void toGetSwitchConfig(String code);
}
