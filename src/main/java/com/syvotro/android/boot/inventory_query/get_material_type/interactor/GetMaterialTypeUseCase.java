/*
 * Runs one material-type fetch at a time. start is posted to the UI executor, the gateway call
 * runs on the background executor, and succeed or failed is posted back to the UI executor. The
 * isWorking flag is shared between the calling and background threads, and repeat calls return
 * silently while a fetch is in flight.
 */
package com.syvotro.android.boot.inventory_query.get_material_type.interactor;

import com.syvotro.android.boot.inventory_query.get_material_type.gateway.GetMaterialTypeGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetMaterialTypeUseCase {
    /**
     * volatile so that the reset made on the background thread is seen by the next caller's check.
     */
    private volatile boolean isWorking = false;

    private GetMaterialTypeOutputPort outputPort;

    private GetMaterialTypeGateway gateway;

    private ExecutorService executor;

    private Executor uiExecutor;

    public GetMaterialTypeUseCase(GetMaterialTypeGateway gateway, ExecutorService executor, Executor uiExecutor, GetMaterialTypeOutputPort outputPort) {
        this.outputPort = outputPort;
        this.gateway = gateway;
        this.executor = executor;
        this.uiExecutor = uiExecutor;
    }

    public void getMaterialTypesTree(final String SupplierSubId) {
        if (isWorking) {
            return;
        }
        isWorking = true;
        uiExecutor.execute(() -> outputPort.start());
        executor.submit(new Runnable() {
            @Override
            public void run() {
                GetMaterialTypeResponse response = gateway.getMaterialTypesTree(SupplierSubId);
                if (response.succeed) {
                    uiExecutor.execute(() -> outputPort.succeed(response));
                    // Cleared once the result is queued, not once the UI has handled it, so a new
                    // request may start before this callback runs.
                    isWorking = false;
                } else {
                    uiExecutor.execute(() -> outputPort.failed(response.message));
                    isWorking = false;
                }
            }
        });
    }
}
