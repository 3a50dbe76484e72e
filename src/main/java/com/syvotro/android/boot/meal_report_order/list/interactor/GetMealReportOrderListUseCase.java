/*
 * Loads meal-report orders page by page: each call fetches the next page of the shared Page
 * through the gateway on the task executor and reports back on the response executor. The
 * isWorking flag lets only one request run at a time and is cleared on the response executor after
 * the output port has been called. Once the Page is marked last, further calls do nothing until
 * resetPage installs a fresh one. Replies for page 1 replace the shown list, and replies for later
 * pages are appended to it.
 */
package com.syvotro.android.boot.meal_report_order.list.interactor;

import com.syvotro.android.boot.entity.Page;
import com.syvotro.android.boot.meal_report_order.list.gateway.GetMealReportOrderListGateway;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetMealReportOrderListUseCase {

    private GetMealReportOrderListGateway mGateway;

    private ExecutorService mTaskExecutor;

    private Executor mResponseHandler;

    private GetMealReportOrderListOutputPort mOutputPort;

    private volatile boolean isWorking = false;

    private Page page = new Page();

    public GetMealReportOrderListUseCase(
            GetMealReportOrderListGateway gateway,
            ExecutorService taskExecutor,
            Executor responseHandler,
            GetMealReportOrderListOutputPort outputPort
    ) {
        mGateway = gateway;
        mTaskExecutor = taskExecutor;
        mResponseHandler = responseHandler;
        mOutputPort = outputPort;
    }

    public void getMealReportList(String shopId, String dinnerOfferStatus,
                                  String dinnerTypeId, long dinnerDateStartTime,
                                  long dinnerDateEndTime, String supplierUserName) {
        // The request keeps the page it was made for. resetPage puts a new page in place, so a
        // reply that arrives after a reset leaves the new one alone.
        Page page = this.page;
        // A call made while another is in flight is dropped, not queued, so the caller has to call
        // again after the reply to load the next page.
        if (isWorking) {
            return;
        }
        if (page.isLastPage()) {
            return;
        }
        isWorking = true;

        mResponseHandler.execute(() -> {
            mOutputPort.startRequest();
        });

        mTaskExecutor.submit(() -> {
            try {
                GetMealReportOrderListResponse response;
                response = mGateway.getMealReportList(
                        shopId,
                        dinnerOfferStatus,
                        dinnerTypeId,
                        dinnerDateStartTime,
                        dinnerDateEndTime,
                        supplierUserName,
                        page.getCurrentPage(),
                        page.getItemPerPage()
                );
                if (response.success) {
                    if (response.reserveOrderList == null) {
                        response.reserveOrderList = new ArrayList<>();
                    }
                    // Captured before incrementPage so the callbacks report the page just loaded,
                    // not the next one.
                    int currentPage = page.getCurrentPage();
                    // An empty reply does not advance the page. With 20 items per page, a reply of
                    // 20 rows advances the page and leaves it open, 12 rows advance it and mark it
                    // last, and 0 rows only mark it last.
                    if (response.reserveOrderList.size() > 0) {
                        page.incrementPage();
                    }
                    if (response.reserveOrderList.size() < page.getItemPerPage()) {
                        page.reachLastPage();
                    }
                    mResponseHandler.execute(() -> {
                        if (currentPage == 1) {
                            mOutputPort.showReserveOrderList(response.reserveOrderList, currentPage);
                        } else {
                            mOutputPort.appendReserveOrderList(response.reserveOrderList, currentPage);
                        }
                        // The flag is cleared only after the output port has run, on the same
                        // executor, so a caller that starts the next load from inside the callback
                        // is still turned away by isWorking.
                        isWorking = false;
                    });
                } else {
                    mResponseHandler.execute(() -> {
                        mOutputPort.getReserveOrderFailed(response.errorMessage);
                        isWorking = false;
                    });
                }
            } catch (Exception e) {
                mResponseHandler.execute(() -> {
                    mOutputPort.getReserveOrderFailed(e.getMessage());
                    isWorking = false;
                });
            }
        });
    }

    /**
     * Does not clear isWorking, so a request already in flight still finishes and is shown. It moves
     * its own page on, not the new one.
     */
    public void resetPage() {
        page = new Page();
    }

}
