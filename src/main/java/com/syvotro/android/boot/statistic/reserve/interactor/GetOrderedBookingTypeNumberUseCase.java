/*
 * Runs the booking-count query on a task executor and reports the start, the success or the
 * failure to the output port through a separate response executor. A volatile flag lets only one
 * query run at a time.
 */
package com.syvotro.android.boot.statistic.reserve.interactor;

import com.syvotro.android.boot.statistic.reserve.gateway.GetOrderedBookingTypeNumberGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetOrderedBookingTypeNumberUseCase {
    private GetOrderedBookingTypeNumberGateway gateway;

    private Executor responseHandler;

    private ExecutorService taskExecutor;

    private GetOrderedBookingTypeNumberOutputPort outputPort;

    public GetOrderedBookingTypeNumberUseCase(GetOrderedBookingTypeNumberGateway gateway, ExecutorService taskExecutor, Executor responseHandler, GetOrderedBookingTypeNumberOutputPort outputPort) {
        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
    }

    private volatile boolean isWorking = false;

    public void getOrderedBookingTypeNumber(String shopId, long dinnerDateStart, long dinnerDateEnd) {
        // A call made while a query is still running is dropped without any callback.
        if (isWorking) {
            return;
        }
        isWorking = true;
        // startRequesting is queued on the response executor before the task is submitted.
        responseHandler.execute(() -> outputPort.startRequesting());
        taskExecutor.submit(() -> {
            try {
                GetOrderedBookingTypeNumberResponse response = gateway.getOrderedBookingTypeNumber(shopId, dinnerDateStart, dinnerDateEnd);
                if (response.success) {
                    responseHandler.execute(() -> outputPort.succeed(response.orderedNumberList));
                } else {
                    responseHandler.execute(() -> outputPort.failed(response.errorMessage));
                }
                // The flag is cleared on both the normal path and the exception path, so later
                // calls can run again.
                isWorking = false;
            } catch (Exception e) {
                // Exceptions from the gateway call, including a null response, are reported as a
                // failure carrying the exception's message, which can be null.
                responseHandler.execute(() -> outputPort.failed(e.getMessage()));
                isWorking = false;
            }
        });
    }
}
