/*
 * Pairs a supplierId with a userId as one value, both set by the constructor.
 */
package com.syvotro.android.boot.entity;

public class ChooseChild {

    public String supplierId;
    public String userId;

    public ChooseChild(String supplierId, String userId) {
        this.supplierId = supplierId;
        this.userId = userId;
    }
}
