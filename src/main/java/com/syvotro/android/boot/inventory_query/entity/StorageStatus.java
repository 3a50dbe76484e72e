/*
 * Three storage states; their ordinals run 0, 1, 2 in declared order.
 */
package com.syvotro.android.boot.inventory_query.entity;

public enum StorageStatus {
    NONAL, LOCK, DELETE;
}
