/*
 * Runs one flow record fetch on the network executor and reports the outcome on the UI executor.
 * Each call first posts startRequest, then submits a task that calls the gateway. The task then
 * posts either the success or the failure callback, and after it posts finishRequest. Every call
 * into the output port goes through the UI executor, never straight from the network thread.
 */
package com.syvotro.android.boot.flow.interactor;

import com.syvotro.android.boot.flow.gateway.HTTPFlowRecordGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class FlowRecordUseCase implements FlowRecordInputPort {
    /**
     * Checked at the start of each call; volatile so that a write made on one thread is seen by
     * callers on other threads.
     */
    private volatile boolean isWorking = false;
    private HTTPFlowRecordGateway mGateway;
    private ExecutorService mTaskExecutor;
    private Executor mResponseHandler;
    private FlowRecordOutputPort mOutputPort;

    public FlowRecordUseCase(HTTPFlowRecordGateway gateway, FlowRecordOutputPort outputPort) {
        mGateway = gateway;
        mTaskExecutor = ExecutorProvider.getInstance().networkExecutor();
        mResponseHandler = ExecutorProvider.getInstance().uiExecutor();
        this.mOutputPort = outputPort;
    }
    @Override
    public void toGetFlowRecord(String mrjStoreId, long startTime, long endTime) {
        if (isWorking) {
            return;
        }
        isWorking = true;
        mResponseHandler.execute(() -> {
            mOutputPort.startRequest();
        });
        mTaskExecutor.submit(() -> {
            List<Map<String, Double>> result = mGateway.toGetFlowRecord(mrjStoreId, startTime, endTime);
            // A null result means failure, and the error text is read from the gateway right after it.
            // A non-null result must hold at least two maps: index 0 is incoming and index 1 is
            // outgoing.
            if (result != null) {
                mResponseHandler.execute(() -> {
                    mOutputPort.getFlowRecordSuccess(result.get(0), result.get(1));
                });
            } else {
                // Read on the network thread right after the null result and before the UI hop, so
                // the posted lambda captures this call's message.
                String errorMessage = mGateway.getErrorMessage();
                mResponseHandler.execute(() -> {
                    mOutputPort.getFlowRecordFailed(errorMessage);
                });
            }
            mResponseHandler.execute(() -> {
                mOutputPort.finishRequest();
            });
        });
        isWorking = false;
    }
}
