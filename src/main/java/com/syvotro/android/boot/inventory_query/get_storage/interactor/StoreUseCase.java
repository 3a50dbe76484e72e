/*
 * Runs one storage fetch at a time. getStores posts start to the UI executor, then calls the
 * gateway on the background executor, then posts succeed or failed followed by finished. The
 * isWorking flag makes calls made during a fetch return without effect. cancel bumps generation,
 * so a response arriving afterwards is dropped with no callback at all.
 */
package com.syvotro.android.boot.inventory_query.get_storage.interactor;

import com.syvotro.android.boot.inventory_query.get_storage.gateway.StoreGateway;
import com.syvotro.android.boot.inventory_query.get_storage.gateway.StoreResponse;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class StoreUseCase implements StoreInputPort {

    private StoreGateway gateway;

    private StoreOutputPort outputPort;

    private ExecutorService executor;

    private Executor uiExecutor;

    protected volatile boolean isWorking = false;

    /**
     * Incremented on cancel so that an earlier worker can tell its request is no longer current.
     */
    private volatile int generation = 0;

    public StoreUseCase(StoreGateway gateway, ExecutorService executor, Executor uiExecutor, StoreOutputPort outputPort) {
        this.gateway = gateway;
        this.executor = executor;
        this.uiExecutor = uiExecutor;
        this.outputPort = outputPort;
    }

    @Override
    public void getStores() {
        // A call made while a fetch is running is ignored, not queued.
        if (isWorking){
            return;
        }
        isWorking = true;
        // Snapshot of generation. If cancel runs before the gateway returns, generation goes from
        // 0 to 1, the worker compares 0 with 1, and it drops the response.
        final int requestId = generation;
        uiExecutor.execute(()->outputPort.start());
        executor.submit(new Runnable() {
            @Override
            public void run() {
                StoreResponse response = gateway.getStores();
                // Locking on the use case, as cancel does, means the generation check and the
                // posting of results cannot interleave with a generation bump.
                synchronized (StoreUseCase.this) {
                    if (requestId != generation) {
                        return;
                    }
                    if (response.succeed) {
                        uiExecutor.execute(()-> outputPort.succeed(response));
                        isWorking = false;
                    } else {
                        uiExecutor.execute(()->outputPort.failed(response.message));
                        isWorking = false;
                    }
                    uiExecutor.execute(()->outputPort.finished());
                }
            }
        });
    }

    @Override
    public void cancel() {
        // The gateway is cancelled first. Then generation is bumped and isWorking cleared, so a
        // new getStores can start at once. The discarded fetch posts neither a result nor
        // finished.
        gateway.cancel();
        synchronized (this) {
            generation++;
            isWorking = false;
        }
    }

}
