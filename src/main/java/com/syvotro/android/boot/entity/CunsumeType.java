/*
 * Two kinds of consumption, canteen and supermarket; the constants carry no extra data.
 */
package com.syvotro.android.boot.entity;

public enum CunsumeType {
    CANTEEN,
    SUPERMARKET
}
