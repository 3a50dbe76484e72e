/*
 * Runs the gateway fetch on the task executor and reports back through the output port on the
 * response executor: first startRequesting, then either getDetailSucceed or failed. The isWorking
 * flag admits one fetch at a time. It is cleared inside the posted callback, so a new request is
 * accepted only after the previous result has been delivered.
 */
package com.syvotro.android.boot.merchant_message.detail.interactor;

import com.syvotro.android.boot.merchant_message.detail.gateway.MerchantMessageDetailGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * 获取消息详情-interactor
 */
public class MerchantMessageDetailUseCase {

    private MerchantMessageDetailGateway gateway;
    private ExecutorService taskExecutor;
    private Executor responseHandler;
    private MerchantMessageDetailOutputPort outputPort;

    /**
     * Volatile because it is written both by the thread that calls getDetail and by the response
     * executor's callbacks.
     */
    private volatile boolean isWorking = false;

    public MerchantMessageDetailUseCase(
            MerchantMessageDetailGateway gateway,
            ExecutorService taskExecutor,
            Executor responseHandler,
            MerchantMessageDetailOutputPort outputPort
    ) {
        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
    }

    public void getDetail(String message) {
        // A call made while a fetch is pending is dropped, not queued, and its message id is not
        // kept.
        if (isWorking) {
            return;
        }
        isWorking = true;
        responseHandler.execute(() -> {
            outputPort.startRequesting();
        });
        // Any exception from the gateway, such as a network or parse error, is caught below and
        // reported through failed with the exception's message.
        taskExecutor.submit(() -> {
            try {
                MerchantMessageDetailResponse detailResponse = gateway.getDetail(message);
                if (detailResponse.success) {
                    responseHandler.execute(() -> {
                        outputPort.getDetailSucceed(detailResponse.commentDto);
                        // The flag is cleared after the callback, so a getDetail call made from
                        // inside getDetailSucceed still finds isWorking true and is dropped.
                        isWorking = false;
                    });
                } else {
                    responseHandler.execute(() -> {
                        outputPort.failed(detailResponse.errorMessage);
                        isWorking = false;
                    });
                }
            } catch (Exception e) {
                responseHandler.execute(() -> {
                    outputPort.failed(e.getMessage());
                    isWorking = false;
                });
            }
        });
    }

    /**
     * Lets callers check whether a fetch is still waiting for its result to be delivered.
     */
    public boolean isWorking() {
        return isWorking;
    }
}
