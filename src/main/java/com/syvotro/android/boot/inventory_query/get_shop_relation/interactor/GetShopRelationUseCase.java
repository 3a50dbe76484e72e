/*
 * Runs one relation lookup at a time off the caller's thread, with the same flow as
 * GetShopUseCase. startRequesting is posted to the response executor and the gateway call runs on
 * the task executor. Then either succeed with the int or failed with a message is posted back, and
 * isWorking is cleared.
 */
package com.syvotro.android.boot.inventory_query.get_shop_relation.interactor;

import com.syvotro.android.boot.inventory_query.get_shop_relation.gateway.GetShopRelationGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetShopRelationUseCase {


    private GetShopRelationGateway gateway;
    private ExecutorService taskExecutor;
    private Executor responseHandler;
    private GetShopRelationOutputPort outputPort;

    /**
     * Guards against overlapping lookups; it is volatile so that the next caller sees the worker
     * thread's reset.
     */
    private volatile boolean isWorking;

    public GetShopRelationUseCase(
            GetShopRelationGateway gateway,
            ExecutorService taskExecutor,
            Executor responseHandler,
            GetShopRelationOutputPort outputPort
    ) {
        this.isWorking = false;
        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
    }

    public void getGetShopRelation() {
        // A call made while a lookup is in progress returns at once, with no callbacks.
        if (this.isWorking) {
            return;
        }
        this.isWorking = true;
        this.responseHandler.execute(
                () -> this.outputPort.startRequesting()
        );
        this.taskExecutor.submit(
                () -> {
                    try {
                        GetShopRelationResponse response = this.gateway.getGetShopRelationShop();
                        if (response.success) {
                            this.responseHandler.execute(
                                    () -> this.outputPort.succeed(response.relations)
                            );
                        } else {
                            this.responseHandler.execute(
                                    () -> this.outputPort.failed(response.errorMessage)
                            );
                        }
                        this.isWorking = false;
                    } catch (Exception exception) {
                        // An exception from the gateway is reported through failed with its
                        // message, which may be null.
                        this.responseHandler.execute(
                                () -> this.outputPort.failed(exception.getMessage())
                        );
                        // Reset on the exception path too, so a failed lookup does not block later
                        // calls.
                        this.isWorking = false;
                    }
                }
        );
    }

}
