/*
 * Requests business reports for given shop ids and a statistics dimension.
 */
package com.syvotro.android.boot.operate.interactor;

import java.util.List;

public interface IReportBusinessInputPort {
    void getReportBusiness(List<Integer> shopIds,Byte statisticsDimension);
}
