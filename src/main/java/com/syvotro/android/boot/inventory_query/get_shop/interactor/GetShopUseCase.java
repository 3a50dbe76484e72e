/*
 * Runs one shop lookup at a time off the caller's thread. getWarehouseShop first posts
 * startRequesting to the response executor, then submits the gateway call to the task executor.
 * That task posts either succeed with the shop list, or failed with the gateway's message or a
 * thrown exception's message. It then clears isWorking.
 */
package com.syvotro.android.boot.inventory_query.get_shop.interactor;

import com.syvotro.android.boot.inventory_query.get_shop.gateway.GetShopGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetShopUseCase {

    private GetShopOutputPort outputPort;
    private GetShopGateway gateway;
    private ExecutorService taskExecutor;
    private Executor responseHandler;

    /**
     * Set when a lookup starts and cleared by the background task; it is volatile so that callers
     * on other threads see the task's reset.
     */
    private volatile boolean isWorking;

    public GetShopUseCase(
            GetShopGateway gateway,
            ExecutorService taskExecutor,
            Executor responseHandler,
            GetShopOutputPort outputPort
    ) {
        this.isWorking = false;
        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
    }

    public void getWarehouseShop(String warehouseId, String supplierSubId) {
        if (this.isWorking) {
            // A call made while a lookup is running is dropped, not queued, and gets no callbacks.
            return;
        }
        this.isWorking = true;
        this.responseHandler.execute(
                () -> this.outputPort.startRequesting()
        );
        this.taskExecutor.submit(
                () -> {
                    try {
                        GetShopResponse response = this.gateway.getWarehouseShop(warehouseId, supplierSubId);
                        if (response.success) {
                            this.responseHandler.execute(
                                    () -> this.outputPort.succeed(response.shopList)
                            );
                        } else {
                            this.responseHandler.execute(
                                    () -> this.outputPort.failed(response.errorMessage)
                            );
                        }
                        // Cleared after the result is posted, so a new lookup can start before
                        // that callback has run.
                        this.isWorking = false;
                    } catch (Exception exception) {
                        this.responseHandler.execute(
                                () -> this.outputPort.failed(exception.getMessage())
                        );
                        this.isWorking = false;
                    }
                }
        );
    }

}
