/*
 * Chooses whether DateSelectPager inflates its top or bottom layout.
 */
package com.welvoza.pda.date_select.ui;

public enum  DateSelectType {
    TOP,
    BOTTOM;
}
