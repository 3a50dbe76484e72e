/*
 * Runs the organization fetch on the network executor and delivers progress and outcome to an
 * output port through the UI executor, both taken from ExecutorProvider. startGetAddress posts the
 * start callback and then submits the gateway call. On the worker, a non-null list is mapped to
 * success and null to failure.
 */
package com.syvotro.android.boot.organization_picker.interactor;

import com.syvotro.android.boot.organization_picker.dto.OrganizationDto;
import com.syvotro.android.boot.organization_picker.gateway.OrganizationGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class OrganizationUseCase implements OrganizationInputPort{
    private ExecutorService mTaskExecutor;
    private Executor mResponseHandler;
    private OrganizationGateway mGateway;
    private volatile boolean isWorking = false;
    private OrganizationOutputPort mOutputPort;

    public OrganizationUseCase(OrganizationGateway gateway, OrganizationOutputPort outputPort){
        this.mGateway = gateway;

        mTaskExecutor = ExecutorProvider.getInstance().networkExecutor();
        mResponseHandler = ExecutorProvider.getInstance().uiExecutor();
        this.mOutputPort = outputPort;
    }

    @Override
    public void startGetAddress(){
        if(isWorking) {
            return;
        }
        isWorking = true;

        mResponseHandler.execute(() -> mOutputPort.toStartGetAddress());

        mTaskExecutor.submit(() -> {
            // The gateway call blocks this worker thread, and either result is handed back through
            // the UI executor so the port is never called from the worker.
            List<OrganizationDto> addressList = mGateway.toGetAddress();
            if(addressList!=null){
                //获取成功
                mResponseHandler.execute(() -> mOutputPort.getAddressSuccess(addressList) );
            } else {
                mResponseHandler.execute(() -> mOutputPort.getAddressFailed());
            }
        });
        isWorking = false;
    }
}
