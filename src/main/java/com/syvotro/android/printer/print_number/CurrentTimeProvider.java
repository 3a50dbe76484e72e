package com.syvotro.android.printer.print_number;

import java.util.Date;

/**
 * The clock PrintNumberUseCase reads the day from.
 */
public class CurrentTimeProvider {
    public Date currentTime() {
        return new Date();
    }
}
