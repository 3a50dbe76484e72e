package com.syvotro.android.printer.print_number;

import java.util.Date;

/**
 * Keeps the next print number and the day it was handed out on. getNumber is 0 and getDate null
 * before anything is stored.
 */
public interface PrintNumberRepository {
    int getNumber();

    void setNumber(int number);

    Date getDate();

    void setDate(Date date);
}
