/*
 * Fetches the store list on the network executor and hands the outcome to the output port on the
 * UI executor. A call posts startRequest and queues the gateway call. From the worker it then
 * posts exactly one of the success or failure callbacks, followed by finishRequest. A null list
 * from the gateway counts as failure, and the error text is then taken from the gateway.
 */
package com.syvotro.android.boot.flow.interactor;

import com.syvotro.android.boot.flow.dto.MrjStoreDto;
import com.syvotro.android.boot.flow.gateway.HTTPFlowShopListGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class FlowShopListUseCase implements FlowShopListInputPort {
    private volatile boolean isWorking = false;
    private HTTPFlowShopListGateway mGateway;
    private ExecutorService mTaskExecutor;
    private Executor mResponseHandler;
    private FlowShopListOutputPort mOutputPort;

    public FlowShopListUseCase(HTTPFlowShopListGateway gateway, FlowShopListOutputPort outputPort) {
        mGateway = gateway;
        mTaskExecutor = ExecutorProvider.getInstance().networkExecutor();
        mResponseHandler = ExecutorProvider.getInstance().uiExecutor();
        this.mOutputPort = outputPort;
    }
    @Override
    public void toGetFlowShopList() {
        if (isWorking) {
            return;
        }
        isWorking = true;
        mResponseHandler.execute(() -> {
            mOutputPort.startRequest();
        });
        mTaskExecutor.submit(() -> {
            List<MrjStoreDto> result = mGateway.toGetFlowShopList();
            if (result != null) {
                mResponseHandler.execute(() -> {
                    mOutputPort.getFlowShopListSuccess(result);
                });
            } else {
                String errorMessage = mGateway.getErrorMessage();
                mResponseHandler.execute(() -> {
                    mOutputPort.getFlowShopListFailed(errorMessage);
                });
            }
            // Posted after the result callback on both paths, so the loading hook is closed
            // whether the fetch succeeded or failed.
            mResponseHandler.execute(() -> {
                mOutputPort.finishRequest();
            });
        });
        isWorking = false;
    }
}
