/*
 * Looks up a QR code's address without blocking the UI thread. A start callback goes to the UI
 * executor, the blocking gateway call runs on the network executor, and the task then posts either
 * the success callback with the address or the failure callback with the message back to the UI
 * executor.
 */
package com.syvotro.android.boot.maintain_address.get_code_address.interactor;

import com.syvotro.android.boot.maintain_address.get_code_address.gateway.GetCodeAddressGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetCodeAddressUseCase implements GetCodeAddressInputPort {

    private GetCodeAddressGateway mGateway;
    private Executor mResponseHandler;
    private ExecutorService mTaskExecutor;
    private GetCodeAddressOutputPort mOutputPort;
    private volatile boolean isWorking = false;

    public GetCodeAddressUseCase(GetCodeAddressGateway gateway, GetCodeAddressOutputPort outputPort) {

        this.mGateway = gateway;
        // Gateway calls block on network I/O, so they run here; every callback returns through the
        // UI executor.
        mTaskExecutor = ExecutorProvider.getInstance().networkExecutor();
        mResponseHandler = ExecutorProvider.getInstance().uiExecutor();
        this.mOutputPort = outputPort;
    }

    @Override
    public void getCodeAddress(String supplierId, String supplierUserId, String qrCode) {

        if (isWorking) {
            return;
        }
        isWorking = true;

        // The start callback goes to the UI executor before the network task is submitted.
        mResponseHandler.execute(() -> {

            mOutputPort.toStartGetCodeAddress();
        });

        mTaskExecutor.submit(()->{

            GetCodeAddressResponse response = mGateway.getCodeAddress(supplierId, supplierUserId, qrCode);

            // Even on success, response.address may be null when the reply carried no data.
            if (response.succeed) {
                mResponseHandler.execute(() -> {
                    mOutputPort.getCodeAddressSuccess(response.address);
                });
            } else {
                mResponseHandler.execute(() -> {
                    mOutputPort.getCodeAddressFailed(response.message);
                });
            }
        });
        isWorking = false;
    }
}
