/*
 * Receives the three stages of a booking-count request: the start, the resulting list, or an error
 * message.
 */
package com.syvotro.android.boot.statistic.reserve.interactor;

import com.syvotro.android.boot.statistic.reserve.gateway.dto.BookingTypeOrderedNumber;

import java.util.List;

public interface GetOrderedBookingTypeNumberOutputPort {
    void startRequesting();

    void succeed(List<BookingTypeOrderedNumber> orderedNumberList);

    void failed(String errorMessage);
}
