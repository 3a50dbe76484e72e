/*
 * Loads one return order by id off the calling thread: the header query runs first, the material
 * list is fetched only if it succeeds, and every output-port callback is posted through the
 * response executor. A volatile flag drops any call made while a load is still running, and it is
 * cleared on every finished path, including exceptions.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods_detail.interactor;

import com.syvotro.android.boot.inventory_query.get_returngoods_detail.gateway.GetReturngoodsDetailGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetReturngoodsDetailUseCase {
    private volatile boolean isWorking = false;
    private GetReturngoodsDetailOutputPort outputPort;
    private GetReturngoodsDetailGateway gateway;
    private ExecutorService taskExecutor;
    private Executor responseHandler;

    public GetReturngoodsDetailUseCase(GetReturngoodsDetailGateway gateway, ExecutorService taskExecutor, Executor responseHandler, GetReturngoodsDetailOutputPort outputPort) {
        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
    }

    public void getReturngoodsDetail(String id) {
        // A second call during a load returns silently, with no callback at all.
        if (isWorking) {
            return;
        }
        isWorking = true;
        responseHandler.execute(() -> outputPort.startRequesting());
        taskExecutor.submit(() -> {
            try {
                GetReturngoodsDetailResponse response = gateway.getReturngoodsDetail(id);
                if (response.success) {
                    // Runs on the worker thread before anything is posted, so the view receives
                    // header and materials together in one succeed callback.
                    GetReturngoodsDetailSupplyListResponse supplyListResponse = gateway.getReturngoodsDetailSupplyList(id);
                    responseHandler.execute(() -> {
                        if (supplyListResponse.success) {
                            response.returnGoodsOrder.materials = supplyListResponse.stockInSupplyList;
                        }
                        outputPort.succeed(response.returnGoodsOrder);
                    });
                } else {
                    responseHandler.execute(() -> outputPort.failed(response.errorMessage));
                }
                isWorking = false;
            } catch (Exception e) {
                // Any exception from either gateway call, including a null response, ends here and
                // reports its message instead of the order.
                responseHandler.execute(() -> outputPort.failed(e.getMessage()));
                isWorking = false;
            }
        });
    }
}
