/*
 * Saves a QR code's address without blocking the UI thread. A start callback goes to the UI
 * executor, the gateway call runs on the network executor, and the success or failure callback is
 * posted back to the UI executor. The isWorking flag is set on entry and cleared in the task's
 * finally block, so a call made while a save is still running returns without doing anything.
 */
package com.syvotro.android.boot.maintain_address.interactor;

import com.syvotro.android.boot.maintain_address.gateway.MaintainAddressGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class MaintainAddressUseCase implements MaintainAddressInputPort {

    private MaintainAddressGateway mGateway;
    private Executor mResponseHandler;
    private ExecutorService mTaskExecutor;
    private MaintainAddressOutputPort mOutputPort;
    /**
     * Volatile because the network thread clears it while the calling thread reads it.
     */
    private volatile boolean isWorking = false;

    public MaintainAddressUseCase(MaintainAddressGateway gateway, MaintainAddressOutputPort outputPort) {

        this.mGateway = gateway;
        mTaskExecutor = ExecutorProvider.getInstance().networkExecutor();
        mResponseHandler = ExecutorProvider.getInstance().uiExecutor();
        this.mOutputPort = outputPort;
    }

    @Override
    public void maintainAddress(String reserveQrcodeId, String addressId, String addressDetails) {

        if (isWorking) {
            return;
        }
        isWorking = true;

        mResponseHandler.execute(()->{

            mOutputPort.toStartGetCodeAddress();
        });

        mTaskExecutor.submit(()->{

            try {
                MaintainAddressResponse response = mGateway.maintainAddress(reserveQrcodeId, addressId, addressDetails);

                if (response.succeed) {

                    mResponseHandler.execute(()->{

                        mOutputPort.maintainAddressSuccess();
                    });
                } else {

                    mResponseHandler.execute(()->{

                        // errMsg comes from the reply body on a 200 reply and from the HTTP layer
                        // otherwise.
                        mOutputPort.maintainAddressFailed(response.errMsg);
                    });
                }
            } finally {
                // Cleared in finally so that a gateway exception still frees the use case; the
                // result callback may still be waiting on the UI executor at this point.
                isWorking = false;
            }
        });
    }
}
