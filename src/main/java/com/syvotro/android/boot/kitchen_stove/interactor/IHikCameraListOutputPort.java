/*
 * Callbacks the use case calls on the UI executor with list, auth and count results, plus request
 * start and end signals. isLasePage is called instead of a request once the final page has been
 * loaded.
 */
package com.syvotro.android.boot.kitchen_stove.interactor;

import com.syvotro.android.boot.kitchen_stove.entity.HikCameraAuthResponse;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraCountResponse;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraEntity;

import java.util.List;

public interface IHikCameraListOutputPort {

    void getHikCameraListSuccess(List<HikCameraEntity> entitys, int currentPage);

    void getHikCameraListFailed(String errMsg);

    void getHikCameraAuthSuccess(HikCameraAuthResponse response,HikCameraEntity entity);

    void getHikCameraAuthFailed(String errMsg);

    void getHikCameraCountSuccess(HikCameraCountResponse response);

    void getHikCameraCountFailed(String errMsg);

    void startRequest();

    void endRequest();

    void startAuthRequest();

    void isLasePage();

}
