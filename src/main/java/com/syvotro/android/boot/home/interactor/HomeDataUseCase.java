/*
 * Runs the home data request on a network thread and reports start, success or failure through the
 * output port on the UI executor. A flag drops calls made while a request is running.
 */
package com.syvotro.android.boot.home.interactor;

import com.syvotro.android.boot.home.entity.HomeDataEntity;
import com.syvotro.android.boot.home.gateway.HttpGetHomeDataGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class HomeDataUseCase implements IHomeDataInputPort {
    private HttpGetHomeDataGateway gateway;
    private ExecutorService taskExecutor;
    private Executor uiExecutor;
    private IHomeDataOutputPort outputPort;
    /**
     * Set under the lock and cleared by the worker; volatile so the worker's write is seen by
     * later callers.
     */
    private volatile boolean isWorking;

    public HomeDataUseCase(HttpGetHomeDataGateway gateway, IHomeDataOutputPort outputPort) {
        this.gateway = gateway;
        this.taskExecutor = ExecutorProvider.getInstance().networkExecutor();
        this.uiExecutor = ExecutorProvider.getInstance().uiExecutor();
        this.outputPort = outputPort;
    }

    @Override
    public void getHomeData() {
        // Check and set happen together, so two calls racing in can never both start a request.
        synchronized (this) {
            if (isWorking) {
                return;
            }
            isWorking = true;
        }
        uiExecutor.execute(() -> outputPort.startGetHomeData());
        taskExecutor.execute(() -> {
            HomeDataEntity entity = gateway.getHomeData();
            // Read on the worker right after the call, before another request can overwrite the
            // gateway's message.
            String errMsg = entity == null ? gateway.getErrMsg() : null;
            uiExecutor.execute(() -> {
                if (entity != null) {
                    outputPort.getHomeDataSuccess(entity);
                } else {
                    outputPort.getHomeDataFailed(errMsg);
                }
            });
            // Cleared once the result is queued, so a new request may start before the UI callback
            // has run.
            isWorking = false;
        });
    }
}
