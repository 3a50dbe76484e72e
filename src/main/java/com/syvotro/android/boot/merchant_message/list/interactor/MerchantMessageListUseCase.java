/*
 * Fetches merchant messages page by page and reports to an output port. The gateway call runs on
 * taskExecutor, and the start notice and every result are posted through responseHandler.
 * isWorking lets one fetch run at a time and is cleared on responseHandler only after the result
 * is delivered. Page tracks the next page number and whether paging has ended.
 */
package com.syvotro.android.boot.merchant_message.list.interactor;

import com.syvotro.android.boot.entity.Page;
import com.syvotro.android.boot.merchant_message.list.gateway.MerchantMessageListGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 *  任务: 商户消息
 */
public class MerchantMessageListUseCase {
    private Page page = new Page();

    private MerchantMessageListOutputPort outputPort;

    private MerchantMessageListGateway gateway;

    private ExecutorService taskExecutor;

    private Executor responseHandler;

    private volatile boolean isWorking = false;

    public MerchantMessageListUseCase(MerchantMessageListGateway gateway, ExecutorService taskExecutor,
                                      Executor responseHandler, MerchantMessageListOutputPort outputPort) {
        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
    }

    public void getMerchantMessage() {
        // The request keeps the page it was made for. resetPage puts a new page in place, so a
        // reply that arrives after a reset leaves the new one alone.
        Page page = this.page;
        // A fetch already in flight makes this call a no-op, with no callback at all.
        if (isWorking) {
            return;
        }
        if (page.isLastPage()) {
            outputPort.failed("已经是最后一页");
            return;
        }
        isWorking = true;
        responseHandler.execute(() -> outputPort.startRequesting());
        taskExecutor.submit(() -> {
            try {
                MerchantMessageListResponse response = gateway.getPaymentOrderList(page.getCurrentPage(), page.getItemPerPage());
                if (response.success) {
                    // The page number from before any increment goes to succeed, so the presenter
                    // can tell a first page from a later one.
                    int oldPage = page.getCurrentPage();
                    if (response.merchantMessageList.size() > 0) {
                        page.incrementPage();
                    }
                    // A short page ends paging: with 20 per page and 7 items back, the page
                    // advances and is then marked last. An empty reply does not advance, and with
                    // any positive page size it is marked last.
                    if (response.merchantMessageList.size() < page.getItemPerPage()) {
                        page.reachLastPage();
                    }
                    responseHandler.execute(() -> {
                        outputPort.succeed(response.merchantMessageList, oldPage);
                        isWorking = false;
                    });
                } else {
                    responseHandler.execute(() -> {
                        outputPort.failed(response.errorMessage);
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

    public void resetPage() {
        this.page = new Page();
    }

    /**
     * Cancels the gateway call and clears isWorking so a new fetch can start; the page is left as
     * it is.
     */
    public void cancelAndReset() {
        this.gateway.cancel();
        this.isWorking = false;
    }

    public boolean isWorking() {
        return isWorking;
    }
}
