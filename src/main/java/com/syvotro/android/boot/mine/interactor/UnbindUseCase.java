/*
 * Runs an unbind request off the UI thread and reports the outcome on the UI executor. unbind
 * posts startRequest first, calls the HTTP gateway on the network executor, then posts success or
 * a failure carrying the gateway's error message.
 */
package com.syvotro.android.boot.mine.interactor;

import com.syvotro.android.boot.mine.gateway.HttpUnbindGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class UnbindUseCase implements IUnbindInputPort {
    private IUnbindOutputPort outputPort;
    private HttpUnbindGateway gateway;
    private ExecutorService taskExecutor;
    private Executor uiExecutor;
    /**
     * Set while a request is in flight; unbind calls made meanwhile return with no callback at
     * all.
     */
    private volatile boolean isWorking;

    public UnbindUseCase(HttpUnbindGateway gateway, IUnbindOutputPort outputPort) {
        this.gateway = gateway;
        this.taskExecutor = ExecutorProvider.getInstance().networkExecutor();
        this.uiExecutor = ExecutorProvider.getInstance().uiExecutor();
        this.outputPort = outputPort;
    }

    @Override
    public void unbind(String supplierId, String supplierUserId) {
        if (isWorking) {
            return;
        }
        isWorking = true;
        uiExecutor.execute(() -> outputPort.startRequest());
        taskExecutor.execute(() -> {
            boolean result;
            try {
                result = gateway.unbind(supplierId, supplierUserId);
            } catch (RuntimeException e) {
                result = false;
            }
            final boolean unbind = result;
            uiExecutor.execute(() -> {
                if (unbind) {
                    outputPort.unbindSuccess();
                } else {
                    outputPort.unbindFailed(gateway.getErrorMsg());
                }
            });
            // Cleared once the result is posted, possibly before its UI callback runs.
            isWorking = false;
        });
    }
}
