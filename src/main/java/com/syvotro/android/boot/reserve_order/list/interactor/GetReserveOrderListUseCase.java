/*
 * Loads reserve orders page by page. Each call runs the gateway on the task executor and posts the
 * start, result or failure to the output port through the response executor. A Page object tracks
 * which page to ask for next and whether the last one has been reached. A volatile isWorking flag
 * drops calls made while a request is in flight, and resetPage swaps in a fresh Page for later
 * calls.
 */
package com.syvotro.android.boot.reserve_order.list.interactor;

import com.syvotro.android.boot.entity.Page;
import com.syvotro.android.boot.reserve_order.list.gateway.GetReserveOrderListGateway;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetReserveOrderListUseCase {
    private Executor mResponseHandler;
    private ExecutorService mTaskExecutor;
    private GetReserveOrderListGateway mGateway;
    private GetReserveOrderListOutputPort mOutputPort;
    /**
     * Set on the calling thread and cleared only on the response executor after the output port
     * has been told. A new request can therefore start only after the previous result has been
     * delivered.
     */
    private volatile boolean isWorking = false;
    private Page page = new Page();

    public GetReserveOrderListUseCase(GetReserveOrderListGateway gateway, ExecutorService taskExecutor, Executor responseHandler, GetReserveOrderListOutputPort outputPort) {
        mGateway = gateway;
        mTaskExecutor = taskExecutor;
        mResponseHandler = responseHandler;
        mOutputPort = outputPort;
    }

    public void getReserveOrderList(String shopId, String orderStatus, String dinnerTypeId, String orderType, long dinnerDateStart, long dinnerDateEnd, String buyerInfo) {
        // The request keeps the page it was made for. resetPage puts a new page in place, so a
        // reply that arrives after a reset leaves the new one alone.
        Page page = this.page;
        if (isWorking) {
            return;
        }
        // Once a short page has come back, later calls do nothing until resetPage installs a new
        // page.
        if (page.isLastPage()) {
            return;
        }
        isWorking = true;
        mResponseHandler.execute(() -> {
            mOutputPort.startRequest();
        });
        mTaskExecutor.submit(() -> {
            try {
                GetReserveOrderListResponse response = mGateway.getReserveOrderList(shopId, orderStatus,
                        dinnerTypeId, orderType, dinnerDateStart, dinnerDateEnd, buyerInfo,
                        page.getCurrentPage(), page.getItemPerPage());
                if (response.success) {
                    if (response.reserveOrderList == null) {
                        response.reserveOrderList = new ArrayList<>();
                    }
                    // Read before incrementing so the output port gets the page this reply is for.
                    int currentPage = page.getCurrentPage();
                    // With a page size of 20, a reply of 20 orders moves to the next page. A reply
                    // of 7 moves on and marks the last page, and a reply of 0 stays on the same
                    // page and marks it last.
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
                        isWorking = false;
                    });
                } else {
                    mResponseHandler.execute(() -> {
                        mOutputPort.getReserveOrderFailed(response.errorMessage);
                        isWorking = false;
                    });
                }
            } catch (Exception e) {
                // Any exception from the gateway is reported with its message, which may be null,
                // and the flag is cleared the same way.
                mResponseHandler.execute(() -> {
                    mOutputPort.getReserveOrderFailed(e.getMessage());
                    isWorking = false;
                });
            }
        });
    }

    /**
     * Only the page is replaced; a request already in flight keeps its old page, and isWorking
     * stays set until it finishes.
     */
    public void resetPage() {
        page = new Page();
    }
}
