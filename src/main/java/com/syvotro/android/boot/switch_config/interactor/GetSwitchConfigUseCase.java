/*
 * Fetches switch configuration through the HTTP gateway on a network executor and reports to the
 * output port on the UI executor. A call posts startGetSwitchConfig, runs the gateway call as a
 * background task, then posts either getSwitchConfigSuccess with the result or
 * getSwitchConfigFailed with a message. The volatile isWorking flag drops calls that arrive while
 * a request is still running.
 */
package com.syvotro.android.boot.switch_config.interactor;

import com.syvotro.android.boot.switch_config.dto.SwitchConfigDto;
import com.syvotro.android.boot.switch_config.gateway.HttpGetSwitchConfigGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetSwitchConfigUseCase implements GetSwitchConfigInputPort {
    private HttpGetSwitchConfigGateway mGateway;
    private ExecutorService mTaskExecutor;
    private Executor mResponseHandler;
    private GetSwitchConfigOutputPort mOutputPort;

    private volatile boolean isWorking = false;

    public GetSwitchConfigUseCase(
            HttpGetSwitchConfigGateway gateway,
            GetSwitchConfigOutputPort outputPort
    ) {
        mGateway = gateway;
        mTaskExecutor = ExecutorProvider.getInstance().networkExecutor();
        mResponseHandler =  ExecutorProvider.getInstance().uiExecutor();
        mOutputPort = outputPort;
    }
    @Override
    public void toGetSwitchConfig(String code) {
        if (isWorking) {
            return;
        }
        isWorking = true;

        mResponseHandler.execute(() -> mOutputPort.startGetSwitchConfig());
        mTaskExecutor.submit(() -> {
            SwitchConfigDto result = null;
            String error = null;
            try {
                result = mGateway.getSwitchConfig(code);
                if (result == null) {
                    // A null result with no exception counts as failure, and the gateway's stored
                    // error message becomes the failure text.
                    error = mGateway.getmErrorMessage();
                }
            } catch (Exception e) {
                error = e.getMessage();
            } finally {
                // Cleared before the outcome is posted, so a new request can start while the
                // previous callback is still queued on the UI executor.
                isWorking = false;
            }
            // Copied into final locals because the lambdas below can capture only effectively
            // final variables.
            final SwitchConfigDto switchConfig = result;
            final String errorMessage = error;
            if (switchConfig != null) {
                mResponseHandler.execute(() -> mOutputPort.getSwitchConfigSuccess(switchConfig));
            } else {
                mResponseHandler.execute(() -> mOutputPort.getSwitchConfigFailed(errorMessage));
            }
        });
    }
}
