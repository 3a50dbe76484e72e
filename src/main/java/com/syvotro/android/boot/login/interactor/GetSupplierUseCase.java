/*
 * Looks up a supplier on a task executor supplied by the caller and delivers the result through a
 * response executor that is also supplied. The start notice is sent on the calling thread, before
 * the task is submitted.
 */
package com.syvotro.android.boot.login.interactor;

import com.syvotro.android.boot.login.dto.SupplierVoDto;
import com.syvotro.android.boot.login.gateway.GetSupplierGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetSupplierUseCase implements GetSupplierInputPort {
    private volatile boolean isWorking = false;

    private GetSupplierGateway mGateway;

    private ExecutorService mTaskExecutor;

    private Executor mResponseHandler;

    private GetSupplierOutputPort mOutputPort;

    public GetSupplierUseCase(GetSupplierGateway gateway,
                              ExecutorService mTaskExecutor,
                              Executor mResponseHandler,
                              GetSupplierOutputPort port) {
        mGateway = gateway;
        this.mTaskExecutor = mTaskExecutor;
        this.mResponseHandler = mResponseHandler;
        mOutputPort = port;
    }

    @Override
    public void toGetSupplier(String supplierCode, String Api) {
        if (isWorking) {
            return;
        }

        isWorking = true;

        mOutputPort.startGetSupplier();

        mTaskExecutor.submit(() -> {
            SupplierVoDto supplier
                    = mGateway.getSupplierInfo(supplierCode, Api);
            // Whatever the gateway returns is passed to getSupplierSuccess, including null on a
            // server failure, so the receiver has to handle a null supplier.
            mResponseHandler.execute(() -> mOutputPort.getSupplierSuccess(supplier));
        });
        // The flag is reset on the calling thread right after the task is submitted, not when the
        // lookup finishes.
        isWorking = false;
    }
}
