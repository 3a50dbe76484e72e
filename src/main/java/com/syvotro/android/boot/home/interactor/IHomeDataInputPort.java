/*
 * Entry point that starts loading the home data.
 */
package com.syvotro.android.boot.home.interactor;

public interface IHomeDataInputPort {
    void getHomeData();
}
