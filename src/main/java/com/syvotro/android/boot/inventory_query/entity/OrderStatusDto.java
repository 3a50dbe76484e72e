/*
 * Holds the integer codes for an order's workflow status as constants, in order from draft to ERP
 * push; it has no instance state.
 */
package com.syvotro.android.boot.inventory_query.entity;

public class OrderStatusDto {
    //0 草稿状态
    public static final int DRAFT = 0;
    //1 已提交待审核
    public static final int WAIT_AUDIT = 1;
    //2 审核已通过
    public static final int AUDITED = 2;
    //3 已打回
    public static final int BACK = 3;
    //4 已推送ERP
    public static final int PUSH_SUCCEED = 4;
}
