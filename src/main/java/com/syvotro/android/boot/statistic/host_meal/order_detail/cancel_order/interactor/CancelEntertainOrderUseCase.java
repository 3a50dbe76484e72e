/*
 * Runs one order cancellation at a time. It reports the start, calls the gateway on the task
 * executor, and delivers success or failure to the output port through the response executor. The
 * isWorking flag is shared between the calling thread and the worker and is cleared only after the
 * result has been posted.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.cancel_order.interactor;

import com.syvotro.android.boot.statistic.host_meal.order_detail.cancel_order.gateway.CancelEntertainOrderGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class CancelEntertainOrderUseCase {

    private CancelEntertainOrderOutputPort outputPort;
    private CancelEntertainOrderGateway gateway;
    private ExecutorService taskExecutor;
    private Executor responseHandler;
    /**
     * volatile so that the worker's reset is seen by the thread that calls cancel.
     */
    private volatile boolean isWorking = false;

    public CancelEntertainOrderUseCase(
            CancelEntertainOrderGateway gateway,
            ExecutorService taskExecutor,
            Executor responseHandler,
            CancelEntertainOrderOutputPort outputPort
    ) {
        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
    }

    public void cancel(String entertainOrderId) {
        // Calls made while a request is in flight are dropped, not queued.
        if (isWorking) return;
        isWorking = true;
        responseHandler.execute(() -> outputPort.startRequesting());
        taskExecutor.submit(() -> {
            try {
                CancelEntertainOrderResponse response = gateway.canelEntertainOrder(entertainOrderId);
                if (response.success) {
                    responseHandler.execute(() -> outputPort.succeed());
                } else {
                    responseHandler.execute(() -> outputPort.failed(response.errorMessage));
                }
                isWorking = false;
            } catch (Exception e) {
                responseHandler.execute(() -> outputPort.failed(e.getMessage()));
                isWorking = false;
            }
        });
    }
}
