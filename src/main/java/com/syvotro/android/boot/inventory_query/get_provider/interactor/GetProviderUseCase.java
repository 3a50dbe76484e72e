/*
 * Runs a provider query by keyword off the caller's thread and reports back through the output
 * port. getProvider posts startRequesting to responseHandler, submits the gateway call to
 * taskExecutor, then posts succeed or failed to responseHandler, so every port callback runs on
 * that executor's thread. The isWorking flag is shared between the caller and the worker task and
 * blocks new queries while one is running.
 */
package com.syvotro.android.boot.inventory_query.get_provider.interactor;

import com.syvotro.android.boot.inventory_query.get_provider.gateway.GetProviderGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetProviderUseCase {
    private volatile boolean isWorking = false;
    private GetProviderOutputPort outputPort;
    private GetProviderGateway gateway;
    private ExecutorService taskExecutor;
    private Executor responseHandler;

    public GetProviderUseCase(GetProviderGateway gateway, ExecutorService taskExecutor, Executor responseHandler, GetProviderOutputPort outputPort) {
        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
    }

    public void getProvider(String keyword) {

        // A call that arrives while a query is running is dropped, not queued, so its keyword is
        // lost.
        if (isWorking) return;
        isWorking = true;

        // 这里要将 http 请求放到别的线程。
        responseHandler.execute(() -> outputPort.startRequesting());
        taskExecutor.submit(() -> {
            try {
                GetProviderResponse response = gateway.getProvider(keyword);

                if (response.success)
                    responseHandler.execute(() -> outputPort.succeed(response.providerList));
                else
                    responseHandler.execute(() -> outputPort.failed(response.errorMessage));
                isWorking = false;
            } catch (Exception e) {
                responseHandler.execute(() -> outputPort.failed(e.getMessage()));
                isWorking = false;
            }
        });
    }
}
