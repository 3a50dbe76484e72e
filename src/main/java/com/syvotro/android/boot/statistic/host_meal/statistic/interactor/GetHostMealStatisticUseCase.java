/*
 * Runs one statistic fetch at a time on the task executor and reports the start, the counts or the
 * error through the output port on the response executor. Unlike the order-list use case, it
 * clears the busy flag on the task thread right after posting the result, not inside the posted
 * callback.
 */
package com.syvotro.android.boot.statistic.host_meal.statistic.interactor;

import com.syvotro.android.boot.statistic.host_meal.statistic.gateway.GetHostMealStatisticGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetHostMealStatisticUseCase {
    /**
     * Volatile so the flag cleared on the task thread is seen by the calling thread.
     */
    private volatile boolean isWorking = false;

    private ExecutorService taskExecutor;
    private GetHostMealStatisticOutputPort outputPort;
    private Executor responseHandler;
    private GetHostMealStatisticGateway gateway;

    /**
     * use case
     *
     * @param gateway         接口
     * @param taskExecutor    执行任务线程
     * @param responseHandler 返回线程
     * @param outputPort      结果输出接口
     */
    public GetHostMealStatisticUseCase(
            GetHostMealStatisticGateway gateway,
            ExecutorService taskExecutor,
            Executor responseHandler,
            GetHostMealStatisticOutputPort outputPort
    ) {
        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
    }

    /**
     * 获取统计
     *
     * @param shopId    门店id
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public void getStatistic(String shopId, long startTime, long endTime) {
        // A call made while busy is dropped, not queued.
        if (isWorking) {
            return;
        }
        isWorking = true;
        responseHandler.execute(() -> outputPort.startRequesting());
        taskExecutor.submit(() -> {
            try {
                // A null response raises an exception on the next line, which the catch reports
                // through failed.
                GetHostMealStatisticResponse response = gateway.getStatistic(shopId, startTime, endTime);
                if (response.success) {
                    responseHandler.execute(() -> outputPort.succeed(response.orderCount, response.personCount, response.totalPayAmount));
                } else {
                    responseHandler.execute(() -> outputPort.failed(response.errorMessage));
                }
                // Cleared before the posted callback may have run, so a new request can start
                // while the previous result is still waiting on the response executor.
                isWorking = false;
            } catch (Exception e) {
                // getMessage may be null, and that null is passed on as the error text.
                responseHandler.execute(() -> outputPort.failed(e.getMessage()));
                isWorking = false;
            }
        });
    }
}
