/*
 * Stores the number and the day as two entries in a private preferences file, written with apply,
 * which saves in the background.
 */
package com.syvotro.android.printer.print_number;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Keeps the print number in SharedPreferences, so the count of the day survives a restart.
 */
public class SharedPreferencesPrintNumberRepository implements PrintNumberRepository {
    private static final String PREFERENCES_NAME = "print_number";
    private static final String KEY_NUMBER = "number";
    private static final String KEY_DATE = "date";

    private SharedPreferences preferences;

    public SharedPreferencesPrintNumberRepository(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public int getNumber() {
        return preferences.getInt(KEY_NUMBER, 0);
    }

    @Override
    public void setNumber(int number) {
        preferences.edit().putInt(KEY_NUMBER, number).apply();
    }

    @Override
    public Date getDate() {
        // The key is checked first because getLong needs a default, and 0 would read as a real
        // date at the epoch; only a missing entry gives null.
        if (!preferences.contains(KEY_DATE)) {
            return null;
        }
        return new Date(preferences.getLong(KEY_DATE, 0));
    }

    @Override
    public void setDate(Date date) {
        // The date is kept as milliseconds since the epoch; a null date throws here.
        preferences.edit().putLong(KEY_DATE, date.getTime()).apply();
    }
}
