/*
 * Starts an update check. CheckUpdateUseCase implements it asynchronously.
 */
package com.syvotro.android.boot.checkUpdate.interactor;

public interface CheckUpdateInputPort {
    void startCheckUpdate();
}
