/*
 * Runs the logout on the network executor and reports back on the UI executor. startRequest fires
 * on the caller's thread before the background task is submitted. Afterwards the success or
 * failure callback is posted to the UI executor, depending on the gateway's boolean.
 */
package com.syvotro.android.boot.exit.interactor;

import com.syvotro.android.boot.exit.gateway.HttpExitListRecordGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class ExitListRecordsUseCase implements ExitListInputPort {

    /**
     * Set before submitting and cleared in finally. A call made while a request is in flight is
     * ignored, and the flag resets even if the gateway throws.
     */
    private volatile boolean isWorking = false;
    private HttpExitListRecordGateway mGateway;
    private ExitListOutputPort mOutputPort;
    private ExecutorService mTaskExecutor;
    private Executor mResponseHandler;

    public ExitListRecordsUseCase(HttpExitListRecordGateway httpExitListRecordGateway, ExitListOutputPort outputPort) {
        mGateway = httpExitListRecordGateway;
        mTaskExecutor = ExecutorProvider.getInstance().networkExecutor();
        mResponseHandler = ExecutorProvider.getInstance().uiExecutor();
        mOutputPort = outputPort;
    }

    @Override
    public void toExitList(final String token) {
        if (isWorking) return;
        isWorking = true;
        mOutputPort.startRequest();
        mTaskExecutor.submit(() -> {
            try {
                if (mGateway.toGetExitList(token)) {
                    mResponseHandler.execute(() -> mOutputPort.getExitListSuccess());
                } else {
                    // Read on the background thread right after the failed call. The message is
                    // captured in a local so the posted lambda holds a fixed value.
                    String errorMessage = mGateway.getmErrorMessage();
                    mResponseHandler.execute(() -> mOutputPort.getExitListFailed(errorMessage));
                }
            } finally {
                isWorking = false;
            }
        });
    }
}
