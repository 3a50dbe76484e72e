/*
 * Runs one order-detail fetch at a time. The gateway call runs on the task executor, and every
 * output-port callback is posted to the response executor. A volatile busy flag rejects
 * overlapping requests. The flag is cleared only inside the posted callback, after the port has
 * been told the outcome.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.interactor;

import com.syvotro.android.boot.statistic.host_meal.order_detail.gateway.GetEntertainOrderDetailGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetEntertainOrderDetailUseCase {
    private ExecutorService taskExecutor;
    private Executor responseHandler;
    private GetEntertainOrderDetailOutputPort outputPort;
    private GetEntertainOrderDetailGateway gateway;
    /**
     * The flag is read and written from both executors, hence volatile. It is true from the moment
     * a request is accepted until its result callback has run.
     */
    private volatile boolean isWorking = false;

    public GetEntertainOrderDetailUseCase(GetEntertainOrderDetailGateway gateway, ExecutorService taskExecutor, Executor responseHandler, GetEntertainOrderDetailOutputPort outputPort) {
        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
    }


    public void getOrderDetail(String orderId) {
        // A call made while a request is in flight is dropped without any callback, so the port
        // sees no second startRequesting.
        if (isWorking) {
            return;
        }
        isWorking = true;
        responseHandler.execute(() -> outputPort.startRequesting());
        taskExecutor.submit(() -> {
            try {
                GetEntertainOrderDetailResponse response = gateway.getRoomsOrderDetail(orderId);
                if (response.success) {
                    responseHandler.execute(() -> {
                        outputPort.succeed(response.entertainOrder);
                        // The flag is cleared after succeed, so a getOrderDetail made from inside
                        // that callback is still ignored.
                        isWorking = false;
                    });
                } else {
                    responseHandler.execute(() -> {
                        outputPort.failed(response.errorMessage);
                        isWorking = false;
                    });
                }
            } catch (Exception e) {
                // Any exception from the gateway ends as failed with the exception's message,
                // which may be null. This includes a NullPointerException when the gateway returns
                // null.
                responseHandler.execute(() -> {
                    outputPort.failed(e.getMessage());
                    isWorking = false;
                });
            }
        });
    }

    public boolean isWorking() {
        return isWorking;
    }
}
