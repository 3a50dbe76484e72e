/*
 * Runs one update check at a time. It tells the output port the check has begun, calls the gateway
 * on the task executor, and posts the result callback through the response executor. A null entity
 * and any RuntimeException from the gateway both end in checkUpdateFailed. A volatile flag drops
 * calls that arrive while a check is still running.
 */
package com.syvotro.android.boot.checkUpdate.interactor;

import com.syvotro.android.boot.checkUpdate.entity.CheckUpdateEntity;
import com.syvotro.android.boot.checkUpdate.gateway.CheckUpdateGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class CheckUpdateUseCase implements CheckUpdateInputPort {
    private CheckUpdateGateway mGateway;

    private ExecutorService mTaskExecutor;
    private Executor mResponseHandler;
    private CheckUpdateOutputPort mOutputPort;

    /**
     * Set on the calling thread and cleared in the worker's finally block, so it resets even when
     * the gateway throws.
     */
    private volatile boolean isWorking = false;

    public CheckUpdateUseCase (
            CheckUpdateGateway gateway,
            ExecutorService taskExecutor, Executor responseHandler,
            CheckUpdateOutputPort outputPort
    ) {
        this.mGateway = gateway;

        this.mTaskExecutor = taskExecutor;
        this.mResponseHandler = responseHandler;
        this.mOutputPort = outputPort;
    }

    @Override
    public void startCheckUpdate() {
        // A repeated call during a running check returns with no callback at all.
        if (isWorking) {
            return;
        }

        isWorking = true;

        mOutputPort.startCheckUpdate();
        mTaskExecutor.submit(() -> {
            try {
                CheckUpdateEntity checkUpdateEntity = mGateway.toStartCheckUpdate();
                if (checkUpdateEntity != null) {
                    mResponseHandler.execute(() -> {
                        mOutputPort.checkUpdateSuccess(checkUpdateEntity);
                    });
                } else {
                    mResponseHandler.execute(() -> {
                        mOutputPort.checkUpdateFailed();
                    });
                }
            } catch (RuntimeException e) {
                mResponseHandler.execute(() -> {
                    mOutputPort.checkUpdateFailed();
                });
            } finally {
                // Cleared once the callback is posted, possibly before it runs, so a new check can
                // start before the UI has seen the last result.
                isWorking = false;
            }
        });
    }
}
