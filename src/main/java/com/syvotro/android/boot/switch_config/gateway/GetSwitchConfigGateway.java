/*
 * Remote lookup of the switch configuration for a given supplier code.
 */
package com.syvotro.android.boot.switch_config.gateway;

import com.syvotro.android.boot.switch_config.dto.SwitchConfigDto;

public interface GetSwitchConfigGateway {
  SwitchConfigDto getSwitchConfig(String supplierCode);
}
