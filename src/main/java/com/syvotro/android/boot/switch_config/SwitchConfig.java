/*
 * Contract for reading and saving the module switch configuration locally.
 */
package com.syvotro.android.boot.switch_config;

import com.syvotro.android.boot.switch_config.dto.SwitchConfigDto;

public interface SwitchConfig {
    SwitchConfigDto getSwitchConfig();
    void storeSwitchConfig(SwitchConfigDto dto);
}
