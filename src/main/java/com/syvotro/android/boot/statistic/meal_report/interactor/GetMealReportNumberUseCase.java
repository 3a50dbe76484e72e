/*
 * Runs one meal-report fetch at a time. It tells the output port that a request is starting, calls
 * the gateway on the task executor, and posts either succeed or failed back through the response
 * executor. A volatile isWorking flag makes calls that arrive while a fetch is in flight return
 * without doing anything.
 */
package com.syvotro.android.boot.statistic.meal_report.interactor;

import com.syvotro.android.boot.statistic.meal_report.gateway.GetMealReportNumberGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetMealReportNumberUseCase {
    private GetMealReportNumberGateway gateway;
    private ExecutorService taskExecutor;
    private Executor responseHandler;
    private GetMealReportNumberOutputPort outputPort;
    /**
     * The caller sets this flag and the worker thread clears it; volatile makes the worker's clear
     * visible to the next caller.
     */
    private volatile boolean isWorking = false;

    public GetMealReportNumberUseCase(GetMealReportNumberGateway gateway, ExecutorService taskExecutor,
                                     Executor responseHandler, GetMealReportNumberOutputPort outputPort) {
        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
    }

    public void getMealReportNumber(String shopId, long startTime, long endTime) {
        // A call made while a fetch is running is dropped, not queued, and its shop and time range
        // are lost.
        if (isWorking) {
            return;
        }
        isWorking = true;
        responseHandler.execute(() -> {
            outputPort.startRequesting();
        });
        taskExecutor.submit(() -> {
            try {
                GetMealReportNumberResponse response = gateway.getMealReportNumber(shopId, startTime,endTime);
                if (response.success) {
                    responseHandler.execute(() -> {
                        outputPort.succeed(response.orderedNumberList);
                    });
                } else {
                    responseHandler.execute(() -> {
                        outputPort.failed(response.errorMessage);
                    });
                }
                // The flag is cleared on the normal path as well as in the catch below; without
                // this, every later call would be ignored.
                isWorking = false;
            } catch (Exception e) {
                // Any exception from the gateway, such as a network or parse failure, reaches the
                // port as failed with the exception's message, which may be null.
                responseHandler.execute(() -> {
                    outputPort.failed(e.getMessage());
                });
                isWorking = false;
            }
        });
    }
}
