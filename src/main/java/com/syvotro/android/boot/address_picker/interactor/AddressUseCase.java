/*
 * Loads addresses off the UI thread. The start notice is posted to the UI executor, and the
 * gateway runs on the network executor. Its result or error is then posted back to the UI
 * executor. A flag makes calls that arrive while a load is running return at once.
 */
package com.syvotro.android.boot.address_picker.interactor;

import com.syvotro.android.boot.address_picker.gateway.AddressGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class AddressUseCase implements AddressInputPort {

    private AddressGateway mGateway;
    private ExecutorService mTaskExecutor;
    private Executor mResponseHandler;
    private AddressOutputPort mOutputPort;

    private volatile boolean isWorking = false;

    public AddressUseCase(
            AddressGateway gateway,
            AddressOutputPort outputPort) {
        mGateway = gateway;
        // Executors come from the shared provider rather than the constructor, so only the gateway
        // and the output port can be swapped.
        mTaskExecutor = ExecutorProvider.getInstance().networkExecutor();
        mResponseHandler = ExecutorProvider.getInstance().uiExecutor();
        mOutputPort = outputPort;
    }



    @Override
    public void startGetAddress() {
        if (isWorking) {
            return;
        }
        isWorking = true;
        mResponseHandler.execute(() -> mOutputPort.toStartGetAddress());

        // If the gateway throws, the failure callback is sent with the exception message, and
        // finally still clears the flag.
        mTaskExecutor.submit(() -> {
            try {
                AddressListResponse response = mGateway.toGetAddress();
                // Example: a reply with addresses reaches getAddressSuccess; with
                // HTTPAddressGateway an empty list never arrives here as success, because it is
                // turned into a failure.
                if (response.succeed) {
                    mResponseHandler.execute(() -> mOutputPort.getAddressSuccess(response.addressList));
                } else {
                    mResponseHandler.execute(() -> mOutputPort.getAddressFailed(response.message));
                }
            } catch (Exception e) {
                mResponseHandler.execute(() -> mOutputPort.getAddressFailed(e.getMessage()));
            } finally {
                // 请求结束后才允许再次发起
                isWorking = false;
            }
        });
        return;

    }
}
