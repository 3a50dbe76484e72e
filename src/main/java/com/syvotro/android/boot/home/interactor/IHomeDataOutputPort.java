/*
 * Callbacks for the home data load, each run on the UI executor.
 */
package com.syvotro.android.boot.home.interactor;

import com.syvotro.android.boot.home.entity.HomeDataEntity;

public interface IHomeDataOutputPort {
    void startGetHomeData();

    void getHomeDataSuccess(HomeDataEntity entity);

    void getHomeDataFailed(String errMsg);
}
