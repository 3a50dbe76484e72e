package com.syvotro.android.boot.flow.dto;

/**
 * Mrj门店实体
 */

public class MrjStoreDto{
    /**
     * Fields are boxed, so check them for null before unboxing.
     */
    public Integer mrjOrgId;        //MRJ组织ID
    public String mrjOrgName;       //MRJ组织名称
    public Integer mrjStoreCapacity;//门店容纳人数
    public Integer mrjStoreId;      //MRJ门店ID
    public String mrjStoreName;     //MRJ门店名称
}
