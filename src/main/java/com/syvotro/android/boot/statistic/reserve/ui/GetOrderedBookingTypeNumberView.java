/*
 * Screen-side contract the booking-count presenter drives: loading show and hide, error text, and
 * the fetched list on success.
 */
package com.syvotro.android.boot.statistic.reserve.ui;

import com.syvotro.android.boot.statistic.reserve.gateway.dto.BookingTypeOrderedNumber;

import java.util.List;

public interface GetOrderedBookingTypeNumberView {
  void getOrderedNumberListSucceed(List<BookingTypeOrderedNumber> numberList);

  void showLoading(String message);

  void showErrorMessage(String message);

  void hideLoading();
}
