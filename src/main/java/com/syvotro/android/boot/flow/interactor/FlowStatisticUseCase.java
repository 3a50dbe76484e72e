/*
 * Fetches one store's flow summary on the network executor and reports it on the UI executor. The
 * store id goes to the gateway unchanged. startRequest is posted before the task is queued. The
 * worker then posts either the success callback with the gateway's object or the failure callback,
 * and finishRequest after either one.
 */
package com.syvotro.android.boot.flow.interactor;

import com.syvotro.android.boot.flow.dto.MrjFlowDto;
import com.syvotro.android.boot.flow.gateway.HTTPFlowStatisticGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class FlowStatisticUseCase implements FlowStatisticInputPort {
    private volatile boolean isWorking = false;
    private HTTPFlowStatisticGateway mGateway;
    private ExecutorService mTaskExecutor;
    private Executor mResponseHandler;
    private FlowStatisticOutputPort mOutputPort;

    public FlowStatisticUseCase(HTTPFlowStatisticGateway gateway, FlowStatisticOutputPort outputPort) {
        mGateway = gateway;
        mTaskExecutor = ExecutorProvider.getInstance().networkExecutor();
        mResponseHandler = ExecutorProvider.getInstance().uiExecutor();
        this.mOutputPort = outputPort;
    }
    @Override
    public void toGetFlowStatistic(String mrjStoreId) {
        if (isWorking) {
            return;
        }
        isWorking = true;
        mResponseHandler.execute(() -> {
            mOutputPort.startRequest();
        });
        mTaskExecutor.submit(() -> {
            MrjFlowDto result = mGateway.toGetFlowStatistic(mrjStoreId);
            if (result != null) {
                mResponseHandler.execute(() -> {
                    mOutputPort.getFlowStatisticSuccess(result);
                });
            } else {
                // Failure is signalled only by a null result; the message is read from the gateway
                // on the worker thread and captured for the UI callback.
                String errorMessage = mGateway.getErrorMessage();
                mResponseHandler.execute(() -> {
                    mOutputPort.getFlowStatisticFailed(errorMessage);
                });
            }
            mResponseHandler.execute(() -> {
                mOutputPort.finishRequest();
            });
        });
        isWorking = false;
    }
}
