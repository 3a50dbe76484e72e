/*
 * Lets the view request the next camera page by source, keyword and region.
 */
package com.syvotro.android.boot.kitchen_stove.interactor;

public interface IHikCameraListInputPort {

    void getHikCameraList(int source, String keyword, String regionCode);

}
