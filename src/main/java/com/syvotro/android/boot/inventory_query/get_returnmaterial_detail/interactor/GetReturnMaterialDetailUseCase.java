/*
 * Loads one stock return in two steps on a background executor: first the header, then its item
 * list. Callbacks are posted to the response executor. A failed header request ends with failed. A
 * failed item request still ends with succeed, but the order's materials are not set. A flag makes
 * the use case ignore new calls while a load is running.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.interactor;

import com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.gateway.GetReturnMaterialDetailGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetReturnMaterialDetailUseCase {

    private ExecutorService taskExecutor;
    private Executor responseHandler;
    private GetReturnMaterialDetailGateway gateway;
    private GetReturnMaterialDetailOutputPort outputPort;
    /**
     * Cleared on the worker thread and read by callers, so volatile makes the reset visible to
     * them.
     */
    private volatile boolean isWorking = false;

    public GetReturnMaterialDetailUseCase(GetReturnMaterialDetailGateway gateway, ExecutorService taskExecutor, Executor responseHandler, GetReturnMaterialDetailOutputPort outputPort) {
        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
    }

    public void getReturnMaterialDetail(String returnMaterialId) {
        if (isWorking) {
            return;
        }
        isWorking = true;
        // Posted before the background task starts, so the loading state is queued ahead of any
        // result.
        responseHandler.execute(() -> outputPort.startRequesting());
        taskExecutor.submit(() -> {
            try {
                GetReturnMaterialDetailResponse response = gateway.getReturnMaterialDetail(returnMaterialId);
                if (response.success) {
                    // Uses the same id as the header request, and runs only after the header
                    // succeeded.
                    GetReturnMaterialDetailSupplyListResponse listResponse = gateway.getReturnMaterialDetailSupplyList(returnMaterialId);
                    responseHandler.execute(() -> {
                        if (listResponse.success) {
                            response.returnGoodsOrder.materials = listResponse.stockInSupplyList;
                        }
                        outputPort.succeed(response.returnGoodsOrder);
                    });
                } else {
                    responseHandler.execute(() -> outputPort.failed(response.errorMessage));
                }
                // Cleared after the callback is queued, so another request can start before the
                // view has handled this result.
                isWorking = false;
            } catch (Exception e) {
                // Exceptions from the gateway or converter, such as a network error, end up here;
                // the flag is also cleared here, so later calls are not blocked.
                responseHandler.execute(() -> outputPort.failed(e.getMessage()));
                isWorking = false;
            }
        });
    }
}
