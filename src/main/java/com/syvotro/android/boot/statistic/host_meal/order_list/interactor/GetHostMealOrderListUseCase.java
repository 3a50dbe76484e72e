/*
 * Runs one order-list fetch at a time. It posts startRequesting to the response executor, runs the
 * gateway call on the task executor, then posts succeed or failed back and clears the busy flag
 * inside that posted callback. Calls made while a fetch is in flight return at once.
 */
package com.syvotro.android.boot.statistic.host_meal.order_list.interactor;

import com.syvotro.android.boot.statistic.host_meal.order_list.gateway.HostMealOrderListGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetHostMealOrderListUseCase {
    /**
     * Volatile so a write made on the response thread is seen by the thread that next calls
     * getHostMealOrderList.
     */
    private volatile boolean isWorking = false;

    private ExecutorService taskExecutor;
    private GetHostMealOrderListOutputPort outputPort;
    private Executor responseHandler;
    private HostMealOrderListGateway gateway;

    /**
     * 构造函数
     *
     * @param gateway         接口
     * @param taskExecutor    执行任务的线程
     * @param responseHandler 返回结果的线程
     * @param outputPort      输出结果
     */
    public GetHostMealOrderListUseCase(
            HostMealOrderListGateway gateway,
            ExecutorService taskExecutor,
            Executor responseHandler,
            GetHostMealOrderListOutputPort outputPort
    ) {
        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
    }

    /**
     * 任务是否正在执行
     *
     * @return 是否在请求
     */
    public boolean isWorking() {
        return isWorking;
    }

    /**
     * 执行
     *
     * @param shopId 门店id
     */
    public void getHostMealOrderList(String shopId, long startTime, long endTime) {
        // A call made while busy is dropped rather than queued, so its shop id and time range are
        // lost.
        if (isWorking) {
            return;
        }
        isWorking = true;
        // Posted before the task is submitted, so on a single-thread response executor the loading
        // state always comes before any result callback.
        responseHandler.execute(() -> outputPort.startRequesting());
        taskExecutor.submit(() -> {
            try {
                // Any exception here, including a null response, falls to the catch and is
                // reported through failed.
                GetHostMealOrderListResponse response = gateway.getHostMealOrderList(shopId, startTime, endTime);
                if (response.success) {
                    responseHandler.execute(() -> {
                        outputPort.succeed(response.roomsOrderList);
                        // Cleared only after the output port has run, so a new request started
                        // from inside succeed or failed is still rejected.
                        isWorking = false;
                    });
                } else {
                    responseHandler.execute(() -> {
                        outputPort.failed(response.errorMessage);
                        isWorking = false;
                    });
                }
            } catch (Exception e) {
                responseHandler.execute(() -> {
                    // getMessage may be null, and that null is passed on to the view as the error
                    // text.
                    outputPort.failed(e.getMessage());
                    isWorking = false;
                });
            }
        });
    }
}
