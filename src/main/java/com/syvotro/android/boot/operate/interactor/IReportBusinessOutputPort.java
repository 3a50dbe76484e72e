/*
 * Callbacks for a business report fetch: start, success with the report list, or failure with a
 * message.
 */
package com.syvotro.android.boot.operate.interactor;

import com.syvotro.android.boot.operate.entity.ReportBusinessResEntity;

import java.util.List;

public interface IReportBusinessOutputPort {

    void startGetReportBusiness();

    void getReportBusinessSuccess(List<ReportBusinessResEntity> businessAnalysis);

    void getReportBusinessFailed(String msg);

}
