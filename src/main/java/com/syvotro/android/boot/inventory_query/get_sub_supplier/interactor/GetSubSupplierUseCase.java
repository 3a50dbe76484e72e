/*
 * Runs the sub-supplier query off the calling thread and lets only one run at a time. The gateway
 * call runs on the task executor, and every output-port callback is posted through the response
 * handler. startRequesting is posted before the gateway task is submitted. Each run then posts
 * either succeed or failed, depending on the response flag or on a thrown exception.
 */
package com.syvotro.android.boot.inventory_query.get_sub_supplier.interactor;

import com.syvotro.android.boot.inventory_query.get_sub_supplier.gateway.GetSubSupplierGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetSubSupplierUseCase {
    private ExecutorService taskExecutor;
    private Executor responseHandler;
    private GetSubSupplierOutputPort outputPort;
    /**
     * Volatile so that the worker thread's reset to false is visible to the thread calling
     * getSubSupplier. Calls made while it is true are dropped, not queued.
     */
    private volatile boolean isWorking = false;
    private GetSubSupplierGateway gateway;

    public GetSubSupplierUseCase(GetSubSupplierGateway gateway,
                              ExecutorService taskExecutor,
                              Executor responseHandler,
                              GetSubSupplierOutputPort outputPort) {
        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
    }

    public void getSubSupplier() {

        if (isWorking) {
            return;
        } else {
            isWorking = true;
        }

        responseHandler.execute(() -> {
            outputPort.startRequesting();
        });

        // Both the normal path and the exception path clear isWorking after posting their result,
        // so a gateway exception does not block later queries.
        taskExecutor.submit(() -> {
            try {
                GetSubSupplierResponse response = gateway.getSubSupplier();
                if(response.success) {
                    responseHandler.execute(() -> {
                        outputPort.succeed(response.subSupplierList);
                    });
                } else {
                    responseHandler.execute(() -> {
                        outputPort.failed(response.errorMessage);
                    });
                }
                isWorking = false;
            } catch (Exception e) {
                // A thrown exception is reported through failed with its message, which can be
                // null for exceptions created without one.
                responseHandler.execute(() -> {
                    outputPort.failed(e.getMessage());
                });
                isWorking = false;
            }
        });
    }
}
