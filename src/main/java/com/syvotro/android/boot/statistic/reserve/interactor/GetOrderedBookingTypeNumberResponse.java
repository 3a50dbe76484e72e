/*
 * Result of one gateway call: a success flag, with the list filled on success and the message on
 * failure.
 */
package com.syvotro.android.boot.statistic.reserve.interactor;

import com.syvotro.android.boot.statistic.reserve.gateway.dto.BookingTypeOrderedNumber;

import java.util.List;

public class GetOrderedBookingTypeNumberResponse {
    public boolean success;
    public String errorMessage;
    public List<BookingTypeOrderedNumber> orderedNumberList;
}
