/*
 * Contract for fetching date-range trade report entities for given shops and a type.
 */
package com.syvotro.android.boot.operate.gateway;

import com.syvotro.android.boot.operate.entity.ReportBusinessResEntity;

import java.util.List;

public interface IGetReportBusinessHttpGateway {
    List<ReportBusinessResEntity> getReportBusiness(List<Integer> shopIdList, Byte type);
}
