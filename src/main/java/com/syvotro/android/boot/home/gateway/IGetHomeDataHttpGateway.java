/*
 * Contract for loading the home summary as an entity.
 */
package com.syvotro.android.boot.home.gateway;

import com.syvotro.android.boot.home.entity.HomeDataEntity;

public interface IGetHomeDataHttpGateway {
    HomeDataEntity getHomeData();
}
