/*
 * Runs an inventory fetch off the caller's thread and reports through InventorySupplyOutputPort.
 * getInventoryList posts startRequesting to responseHandler and runs the gateway call on
 * taskExecutor. It then posts either the result or the failure message back through
 * responseHandler. The volatile isWorking flag allows one fetch at a time.
 */
package com.syvotro.android.boot.inventory_list.interactor;

import com.syvotro.android.boot.inventory_list.gateway.InventoryListGateway;
import com.syvotro.android.boot.inventory_query.entity.InventorySupply;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class InventorySupplyUseCase implements InventorySupplyInputPort {
    private InventoryListGateway gateway;
    private ExecutorService taskExecutor;
    private Executor responseHandler;
    private InventorySupplyOutputPort outputPort;

    public InventorySupplyUseCase(
            InventoryListGateway gateway,
            ExecutorService taskExecutor,
            Executor responseHandler,
            InventorySupplyOutputPort outputPort
    ) {
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
        this.outputPort = outputPort;
    }


    private volatile boolean isWorking = false;

    @Override
    public void getInventoryList(String warehouseId, String materialNameOrSpell, String supplierSubId, String warnStatus ,String typeID) {
        // A call made while a fetch is running is dropped, not queued, and its filters are
        // discarded.
        if (isWorking) {
            return;
        }
        isWorking = true;
        responseHandler.execute(() -> outputPort.startRequesting());
        taskExecutor.submit(() -> {
            try {
                List<InventorySupply> inventoryList = gateway.getInventoryList(warehouseId, materialNameOrSpell, supplierSubId, warnStatus ,typeID);
                responseHandler.execute(() -> {
                    outputPort.orderListFetched(inventoryList);
                    // The flag is cleared only after the callback returns, so a new request
                    // started from inside orderListFetched or orderFetchFailed is still dropped.
                    isWorking = false;
                });
            } catch (Exception e) {
                responseHandler.execute(() -> {
                    // The message is null when the exception carries none.
                    outputPort.orderFetchFailed(e.getMessage());
                    isWorking = false;
                });
            }
        });
    }


    public boolean isWorking() {
        return isWorking;
    }
}
