/*
 * Boxes each byte of an array into a new list of the same length, in order.
 */
package com.syvotro.android.printer.uitil;

import java.util.ArrayList;
import java.util.List;

public class ArrayToList {

    public static List<Byte> toList(byte[] array) {
        List<Byte> list = new ArrayList<>(array.length);
        for (byte b : array) {
            list.add(b);
        }
        return list;
    }
}
