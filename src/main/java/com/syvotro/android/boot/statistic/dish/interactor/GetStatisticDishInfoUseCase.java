/*
 * Runs one dish statistics request at a time. It posts startRequesting through the response
 * executor, runs the gateway call on the task executor, then posts succeed or failed back through
 * the response executor. The isWorking flag is shared between the calling thread and the worker,
 * and it turns away new requests until the worker finishes. The output port is only called through
 * responseHandler, so port callbacks run wherever that executor runs them.
 */
package com.syvotro.android.boot.statistic.dish.interactor;

import com.syvotro.android.boot.statistic.dish.gateway.GetStatisticDishInfoGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetStatisticDishInfoUseCase {
    private GetStatisticDishInfoGateway gateway;
    private ExecutorService taskExecutor;
    private Executor responseHandler;
    private GetStatisticDishInfoOutputPort outputPort;
    /**
     * Set before the task is submitted and cleared by the worker once a result or exception is
     * handled. A call made meanwhile is dropped, not queued.
     */
    private volatile boolean isWorking = false;

    public GetStatisticDishInfoUseCase(GetStatisticDishInfoGateway gateway, ExecutorService taskExecutor,
                                       Executor responseHandler, GetStatisticDishInfoOutputPort outputPort) {
        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
    }

    public void getStatisticDishInfo(String shopId, String dimension, long dateTimeStart, long dateTimeEnd) {
        if (isWorking) {
            return;
        }

        isWorking = true;

        // Posted before submitting, so when responseHandler runs tasks in order, startRequesting
        // comes ahead of any result.
        responseHandler.execute(() -> outputPort.startRequesting());
        taskExecutor.submit(() -> {
            try {
                // call gateway to get data
                GetStatisticDishInfoResponse response = gateway.getStatisticDishInfo(shopId, dimension, dateTimeStart, dateTimeEnd);

                // call output port method to show response to ui
                if (response.success) {
                    responseHandler.execute(() -> outputPort.succeed(response.statisticDishInfoList));
                } else {
                    responseHandler.execute(() -> outputPort.failed(response.errorMessage));
                }
                // Cleared right after the result is posted, so a new request may start before the
                // output port has run.
                isWorking = false;
            } catch (Exception exception) {
                // Any exception thrown by the gateway, or while reading its response, arrives here
                // and is reported as failed with the exception's message. That message may be
                // null.
                responseHandler.execute(() -> outputPort.failed(exception.getMessage()));
                isWorking = false;
            }
        });
    }
}
