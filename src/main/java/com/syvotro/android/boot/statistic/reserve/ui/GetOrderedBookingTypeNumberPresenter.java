/*
 * Turns the booking-count request's lifecycle into view calls: a loading message when the request
 * starts, then on success or failure the loading indicator is hidden before the view gets the list
 * or the error text.
 */
package com.syvotro.android.boot.statistic.reserve.ui;

import com.syvotro.android.boot.statistic.reserve.gateway.dto.BookingTypeOrderedNumber;
import com.syvotro.android.boot.statistic.reserve.interactor.GetOrderedBookingTypeNumberOutputPort;

import java.util.List;

public class GetOrderedBookingTypeNumberPresenter implements GetOrderedBookingTypeNumberOutputPort {
  private GetOrderedBookingTypeNumberView view;

  public GetOrderedBookingTypeNumberPresenter(GetOrderedBookingTypeNumberView view) {
    this.view = view;
  }

  @Override
  public void startRequesting() {
    view.showLoading("正在获取已订情况");
  }

  @Override
  public void succeed(List<BookingTypeOrderedNumber> numberList) {
    // Hiding first in both outcomes pairs each showLoading from startRequesting with exactly one
    // hideLoading.
    view.hideLoading();
    view.getOrderedNumberListSucceed(numberList);
  }

  @Override
  public void failed(String message) {
    view.hideLoading();
    view.showErrorMessage(message);
  }
}
