/*
 * Runs a verification-code request away from the UI thread. It first posts startRequest to the UI
 * executor, then calls the gateway on the task executor, and finally posts either success or the
 * failure message back through the UI executor. A volatile flag makes calls that arrive while a
 * request is in flight return without doing anything.
 */
package com.syvotro.android.boot.sim_code.interactor;

import com.syvotro.android.boot.sim_code.gateway.IGetSimCodeGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetSimCodeUseCase implements IGetSimCodeInputPort {

    private IGetSimCodeGateway gateway;

    private ExecutorService taskExecutor;

    private Executor uiExecutor;

    private IGetSimCodeOutputPort outputPort;

    private volatile boolean isWorking;

    public GetSimCodeUseCase(IGetSimCodeGateway gateway, ExecutorService taskExecutor,
                             Executor uiExecutor, IGetSimCodeOutputPort outputPort) {
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.uiExecutor = uiExecutor;
        this.outputPort = outputPort;
    }

    @Override
    public void getSimCode(String phoneNumber) {
        if (isWorking) {
            return;
        }
        isWorking = true;
        uiExecutor.execute(() -> {
            outputPort.startRequest();
        });

        taskExecutor.execute(() -> {
            String errorMessage = gateway.getSimCode(phoneNumber);
            // An empty result is success, and any other text is passed on as the failure message.
            if (errorMessage.isEmpty()) {
                uiExecutor.execute(() -> outputPort.getSimCodeSuccess());
            } else {
                uiExecutor.execute(() -> outputPort.getSimCodeFailed(errorMessage));
            }
            // The flag is cleared after the callbacks are queued rather than after they run, so a
            // new request can begin before the UI has shown the previous result.
            isWorking = false;
        });


    }
}
