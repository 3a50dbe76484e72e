/*
 * Callbacks reporting that a switch configuration request started, returned a configuration, or
 * failed with a message.
 */
package com.syvotro.android.boot.switch_config.interactor;

import com.syvotro.android.boot.switch_config.dto.SwitchConfigDto;

public interface GetSwitchConfigOutputPort {
    void startGetSwitchConfig();
    void getSwitchConfigSuccess(SwitchConfigDto switchConfigDto);
    void getSwitchConfigFailed(String message);
}
