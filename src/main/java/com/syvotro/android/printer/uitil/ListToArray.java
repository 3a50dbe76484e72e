/*
 * Unboxes a byte list into a new array of equal size; a null element throws.
 */
package com.syvotro.android.printer.uitil;

import java.util.List;

public class ListToArray {

    public static byte[] toArray(List<Byte> list) {
        byte[] array = new byte[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }
}
