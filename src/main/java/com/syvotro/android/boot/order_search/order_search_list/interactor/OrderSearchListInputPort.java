/*
 * Entry point the UI calls to start one of four order searches (stock-in, stock-out, purchase
 * return, material return), with all filters passed as strings, plus cancel to stop pending work.
 * Parameter order differs between methods: the two return searches take status first, so callers
 * must follow each signature.
 */
package com.syvotro.android.boot.order_search.order_search_list.interactor;

public interface OrderSearchListInputPort {
  void getStockinData(String providerId, String warehouseId, String stockInDateStart, String stockInDateEnd, String passStatus, String status, String stockInCode);
  void getStockoutData(String shopId,  String warehouseId, String stockOutDateStart,  String stockOutDateEnd, String passStatus,  String status, String stockOutCode);
  void getReturngoodsData(String status, String warehouseId, String purchaseReturnDateStart, String purchaseReturnDateEnd, String purchaseReturnCode, String providerId);
  void getReturnmaterialData(String status, String warehouseId,String stockReturnDateStart,String stockReturnDateEnd,String stockReturnCode,String shopId);
  void cancel();
}
