/*
 * Callbacks from the use case: startCheckUpdate when a check begins, then success or failure once
 * it ends.
 */
package com.syvotro.android.boot.checkUpdate.interactor;

import com.syvotro.android.boot.checkUpdate.entity.CheckUpdateEntity;

public interface CheckUpdateOutputPort {
    void startCheckUpdate();
    void checkUpdateSuccess(CheckUpdateEntity entity);
    void checkUpdateFailed();
}
