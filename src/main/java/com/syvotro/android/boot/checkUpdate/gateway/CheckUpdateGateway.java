/*
 * Fetches the latest version record. The use case treats a null return as a failed check.
 */
package com.syvotro.android.boot.checkUpdate.gateway;

import com.syvotro.android.boot.checkUpdate.entity.CheckUpdateEntity;

public interface CheckUpdateGateway {
    CheckUpdateEntity toStartCheckUpdate();
}
