/*
 * Runs one warehouse load at a time off the calling thread. getWarehouses sets isWorking, queues
 * start on the UI executor, then runs the gateway call on the background executor. From there it
 * queues succeed or failed, followed by finished. cancel aborts the gateway request and clears the
 * flag, so a new load can start.
 */
package com.syvotro.android.boot.inventory_query.get_warehouse.interactor;

import com.syvotro.android.boot.inventory_query.get_warehouse.gateway.WarehouseGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class WarehouseUseCase implements WarehouseInputPort {
    private WarehouseGateway gateway;
    private ExecutorService executor;
    private Executor uiExecutor;
    private WarehouseOutputPort outputPort;
    /**
     * Marked volatile because the background task clears it while the caller's thread reads and
     * sets it.
     */
    protected volatile boolean isWorking = false;

    public WarehouseUseCase(WarehouseGateway gateway, ExecutorService executor, Executor uiExecutor, WarehouseOutputPort outputPort) {
        this.gateway = gateway;
        this.executor = executor;
        this.uiExecutor = uiExecutor;
        this.outputPort = outputPort;
    }

    @Override
    public void getWarehouses(String supplierSubId) {
        // A call made while a load is in flight is dropped, not queued.
        if (isWorking) {
            return;
        }
        isWorking = true;
        uiExecutor.execute(() -> outputPort.start());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final GetWarehouseResponse getWarehouseResponse = gateway.getWarehouses(supplierSubId);
                if (getWarehouseResponse.succeed) {
                    uiExecutor.execute(() -> outputPort.succeed(getWarehouseResponse));
                    isWorking = false;
                } else {
                    uiExecutor.execute(() -> outputPort.failed(getWarehouseResponse.message));
                    isWorking = false;
                }
                // Queued after the result callback in both branches, once isWorking is already
                // cleared.
                uiExecutor.execute(() -> outputPort.finished());
            }
        };
        executor.submit(runnable);
    }

    @Override
    public void cancel() {
        gateway.cancel();
        isWorking = false;
    }
}
