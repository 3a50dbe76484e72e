/*
 * Loads one stock-out order with its material lines off the caller's thread and reports to an
 * output port. The header is fetched on taskExecutor, then the lines only if the header succeeded;
 * every output port call is posted through responseHandler. A volatile isWorking flag drops new
 * requests while one runs. A failed line fetch does not fail the request: the order is still
 * delivered without lines attached.
 */
package com.syvotro.android.boot.inventory_query.get_stockout_detail.interactor;

import com.syvotro.android.boot.inventory_query.get_stockout_detail.gateway.GetStockOutDetailGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetStockOutDetailUseCase {
    private GetStockOutDetailGateway gateway;
    private ExecutorService taskExecutor;
    private Executor responseHandler;
    private GetStockOutDetailOutputPort outputPort;
    /**
     * Set on entry and cleared after a run that returns normally or throws an Exception.
     */
    private volatile boolean isWorking = false;

    public GetStockOutDetailUseCase(
            GetStockOutDetailGateway gateway,
            ExecutorService taskExecutor,
            Executor responseHandler,
            GetStockOutDetailOutputPort outputPort) {
        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
    }

    public void getStockOutDetail(final String stockOutId) {
        // A call made while another runs returns with no output port call, so its id is ignored,
        // not queued.
        if (isWorking) {
            return;
        }
        isWorking = true;
        responseHandler.execute(() -> outputPort.startRequesting());
        taskExecutor.submit(() -> {
            try {
                final GetStockOutDetailResponse stockOutDetailResponse = gateway.getStockOutDetail(stockOutId);
                if (stockOutDetailResponse.success) {
                    // Lines are requested only after the header succeeds, so a failed header never
                    // triggers the second call.
                    final GetStockOutDetailSupplyListResponse stockOutDetailSupplyListResponse = gateway.getStockOutDetailSupplyList(stockOutId);
                    responseHandler.execute(() -> {
                        if (stockOutDetailSupplyListResponse.success) {
                            // Attached on the responseHandler just before succeed; when the line
                            // fetch fails, materials stays as convert left it.
                            stockOutDetailResponse.stockOutOrder.materials = stockOutDetailSupplyListResponse.stockOutSupplyList;
                        }
                        outputPort.succeed(stockOutDetailResponse.stockOutOrder);
                    });
                } else {
                    responseHandler.execute(() -> outputPort.failed(stockOutDetailResponse.errorMessage));
                }
                // Cleared on the worker thread after results are posted, so a new request can be
                // accepted before the output port has handled this one.
                isWorking = false;
            } catch (Exception e) {
                // Any Exception from either gateway call ends in failed with its message, which
                // may be null.
                responseHandler.execute(() -> outputPort.failed(e.getMessage()));
                isWorking = false;
            }
        });
    }
}
