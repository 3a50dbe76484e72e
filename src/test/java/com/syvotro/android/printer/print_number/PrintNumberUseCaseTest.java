/*
 * Builds the use case on a SharedPreferences repository of the Robolectric application and
 * replaces its clock with one that reads the test's now field, so changing now moves the time seen
 * on the next call. Numbers count up within one day, carry over to a newly built use case on the
 * same day, and restart at 1 after midnight.
 */
package com.syvotro.android.printer.print_number;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class PrintNumberUseCaseTest {

    /**
     * Read on every call through the provider, not captured when the use case is built.
     */
    private Date now;

    private PrintNumberUseCase newUseCase() {
        PrintNumberUseCase useCase = new PrintNumberUseCase(
                new SharedPreferencesPrintNumberRepository(RuntimeEnvironment.getApplication()));
        useCase.currentTimeProvider = new CurrentTimeProvider() {
            @Override
            public Date currentTime() {
                return now;
            }
        };
        return useCase;
    }

    @Test
    public void countsUpWithinADayAndRestartsTheNext() {
        now = new GregorianCalendar(2024, Calendar.MAY, 6, 9, 0).getTime();
        PrintNumberUseCase useCase = newUseCase();
        // Robolectric gives each test a fresh application, so the stored count starts empty and
        // the first number is 1.
        assertEquals(1, useCase.getPrintNumber());
        assertEquals(2, useCase.getPrintNumber());

        // a new use case reads the stored count: an app restart the same day goes on counting
        now = new GregorianCalendar(2024, Calendar.MAY, 6, 23, 59).getTime();
        assertEquals(3, newUseCase().getPrintNumber());

        now = new GregorianCalendar(2024, Calendar.MAY, 7, 0, 1).getTime();
        // The first instance, which last returned 2, starts again at 1 once the date changes, so
        // the day is checked on every call rather than once when the use case is built.
        assertEquals(1, useCase.getPrintNumber());
        assertEquals(2, useCase.getPrintNumber());
    }
}
