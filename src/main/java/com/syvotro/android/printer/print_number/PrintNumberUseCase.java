/*
 * Hands out a sequence number that restarts each calendar day. getPrintNumber reads the stored
 * number and date from the repository, returns the current number and stores the next one,
 * treating a stored 0 as 1. If the stored date is on another day, it returns 1, stores 2 and
 * records today. For example, stored 5 from today returns 5 and stores 6, while stored 5 from
 * yesterday returns 1.
 */
package com.syvotro.android.printer.print_number;

import java.util.Date;

public class PrintNumberUseCase implements PrintNumberInputPort {

    private PrintNumberRepository printNumberRepository;
    CurrentTimeProvider currentTimeProvider;

    public PrintNumberUseCase(PrintNumberRepository printNumberRepository) {
        this.printNumberRepository = printNumberRepository;
        currentTimeProvider = new CurrentTimeProvider();
    }

    @Override
    public int getPrintNumber() {
        int printNumber = printNumberRepository.getNumber();
        if (printNumber == 0) {
            printNumber = 1;
        }
        Date recordedDate = printNumberRepository.getDate();
        if (recordedDate == null) {
            Date currentTime = currentTimeProvider.currentTime();
            printNumberRepository.setNumber(printNumber + 1);
            printNumberRepository.setDate(currentTime);
        } else {
            Date currentTime = currentTimeProvider.currentTime();
            // Compares year, month and day with the deprecated Date getters, so the day boundary
            // follows the device's default time zone and time of day is ignored.
            if (!(recordedDate.getYear() == currentTime.getYear()
                    && recordedDate.getMonth() == currentTime.getMonth()
                    && recordedDate.getDate() == currentTime.getDate())) {
                printNumber = 1;
                printNumberRepository.setNumber(2);
                printNumberRepository.setDate(currentTime);
            } else {
                printNumberRepository.setNumber(printNumber + 1);
            }
        }
        return printNumber;
    }
}
