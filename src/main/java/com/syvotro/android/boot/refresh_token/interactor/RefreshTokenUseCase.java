/*
 * Runs a token refresh on an injected worker executor and reports to an output port through an
 * injected response executor. refreshToken posts startRequesting, then the worker calls the
 * gateway and posts succeed or failed. The isWorking flag stops a second call from starting while
 * a request is in flight.
 */
package com.syvotro.android.boot.refresh_token.interactor;

import com.syvotro.android.boot.refresh_token.gateway.RefreshTokenGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class RefreshTokenUseCase {
    private RefreshTokenGateway gateway;
    private ExecutorService taskExecutor;
    private Executor responseHandler;
    private RefreshTokenOutputPort outputPort;

    /**
     * Set on the calling thread and cleared on the worker once the result is posted; it is
     * volatile so the caller sees the worker's reset. Calls made while it is true return without
     * any callback.
     */
    private volatile boolean isWorking = false;


    public RefreshTokenUseCase(RefreshTokenGateway gateway, ExecutorService taskExecutor, Executor responseHandler,
                               RefreshTokenOutputPort outputPort
    ) {
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
        this.gateway = gateway;
        this.outputPort = outputPort;
    }

    public void refreshToken(String token) {
        if (isWorking) {
            return;
        }
        isWorking = true;

        responseHandler.execute(() -> outputPort.startRequesting());

        taskExecutor.submit(() -> {
            try {
                RefreshTokenResponse refreshTokenResponse = gateway.refreshToken(token);
                if(refreshTokenResponse.success){
                    responseHandler.execute(() -> outputPort.succeed(refreshTokenResponse.token));
                } else {
                    responseHandler.execute(() -> outputPort.failed(refreshTokenResponse.errorMessage));
                }
                isWorking = false;
            } catch (Exception e) {
                responseHandler.execute(() -> outputPort.failed(e.getMessage()));
                isWorking = false;

            }
        });
    }
}
