/*
 * Loads one stock-in order on a background executor in two sequential gateway calls, the header
 * first and then its material lines. The material lines are attached to the order only if their
 * own call succeeds. The loading signal and every result travel through the response executor to
 * the output port. A volatile flag makes calls return at once while a load is running.
 */
package com.syvotro.android.boot.inventory_query.get_stockin_detail.interactor;

import com.syvotro.android.boot.inventory_query.get_stockin_detail.gateway.GetStockInDetailGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetStockInDetailUseCase {

    private ExecutorService taskExecutor;

    private Executor responseHandler;

    private GetStockInDetailOutputPort outputPort;

    private GetStockInDetailGateway gateway;

    public GetStockInDetailUseCase(GetStockInDetailGateway gateway, ExecutorService taskExecutor, Executor responseHandler, GetStockInDetailOutputPort outputPort) {

        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;

    }

    /**
     * Set when a request starts and cleared at the end of the background task on both the normal
     * and the exception path; while it is set, new requests are ignored, not queued.
     */
    private volatile boolean isWorking = false;

    public void getStockInDetail(String stockInId) {

        if (isWorking) {
            return;
        }
        isWorking = true;

        // The loading signal goes through the same response executor as the results.
        responseHandler.execute(() -> outputPort.startRequesting());
        taskExecutor.submit(() -> {
            try {
                GetStockInDetailResponse stockInDetailResponse = gateway.getStockInDetail(stockInId);

                if (stockInDetailResponse.success) {
                    // Material lines are fetched only after the header succeeds, and a failed
                    // material call still ends in succeed, with the order's materials left as the
                    // header call produced them.
                    GetStockInDetailSupplyListResponse stockInDetailSupplyListResponse = gateway.getStockInDetailSupplyList(stockInId);
                    responseHandler.execute(() -> {
                        if (stockInDetailSupplyListResponse.success) {
                            stockInDetailResponse.stockInOrder.materials = stockInDetailSupplyListResponse.stockInSupplyList;
                        }
                        outputPort.succeed(stockInDetailResponse.stockInOrder);
                    });
                } else {
                    responseHandler.execute(() -> outputPort.failed(stockInDetailResponse.errorMessage));
                }

                // Cleared right after posting, so the flag can drop before the posted callback has
                // run.
                isWorking = false;
            } catch (Exception e) {
                responseHandler.execute(() -> {
                    outputPort.failed(e.getMessage());
                });
                isWorking = false;
            }
        });
    }
}
