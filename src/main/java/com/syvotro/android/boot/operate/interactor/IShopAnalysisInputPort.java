/*
 * Requests shop analysis data for a shop, time type and chosen date value.
 */
package com.syvotro.android.boot.operate.interactor;

public interface IShopAnalysisInputPort {
    void getShopAnalysisData(String shopId,String timeType,String chooseData);
}
