package com.syvotro.android.calendar;

import com.syvotro.android.block.Box;
import com.syvotro.android.block.gui.GuiPiece;

import java.util.Date;

/**
 * Opens the calendar picker as a piece in a box.
 */
public class Calendars {
    private static final Calendars ourInstance = new Calendars();

    public static Calendars getInstance() {
        return ourInstance;
    }

    private Calendars() {
    }

    /**
     * Lists monthCount months, the current one last, with the given day marked. The picked day
     * reaches the callback and the calendar closes.
     */
    public void show(Date selectedDate, int monthCount, Box<GuiPiece> box, CalendarCallback callback) {
        box.add(new CalendarPiece(selectedDate, monthCount, callback));
    }
}
