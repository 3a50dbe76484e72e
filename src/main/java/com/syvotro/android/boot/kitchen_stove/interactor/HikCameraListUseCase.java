/*
 * Loads a paged list of cameras, plus camera auth and camera counts, through the gateway. Each
 * network call runs on the network executor, and its result reaches the output port on the UI
 * executor. getHikCameraList reads the current page and page size from the shared Page. On success
 * it advances the page if items came back, and marks the last page when fewer than a full page
 * arrive. List and auth calls share the busy flag; count calls run on their own.
 */
package com.syvotro.android.boot.kitchen_stove.interactor;

import com.syvotro.android.boot.entity.Page;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraAuthResponse;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraCountResponse;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraEntity;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraListResponse;
import com.syvotro.android.boot.kitchen_stove.gateway.HttpHikCameraListGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class HikCameraListUseCase implements IHikCameraListInputPort {

    private HttpHikCameraListGateway gateway;
    private ExecutorService taskExecutor;
    private Executor uiExecutor;

    /**
     * Paging cursor read on the network thread to build the request, and changed only in the UI
     * callback.
     */
    private Page page = new Page();
    /**
     * One flag for the list and auth requests. While either is running, a call to the other is
     * silently dropped, not queued.
     */
    private volatile boolean isWorking;

    private IHikCameraListOutputPort outputPort;

    public HikCameraListUseCase(HttpHikCameraListGateway gateway, IHikCameraListOutputPort outputPort){
        this.gateway = gateway;
        this.taskExecutor = ExecutorProvider.getInstance().networkExecutor();
        this.uiExecutor = ExecutorProvider.getInstance().uiExecutor();
        this.outputPort = outputPort;
    }

    /**
     * Clears the paging state; once the last page is reached, getHikCameraList only reports
     * isLasePage until this runs.
     */
    public void resetPage() {
        page.reset();
    }

    @Override
    public void getHikCameraList(int source, String keyword, String regionCode) {
        if (isWorking) {
            return;
        }

        // Checked before the busy flag is set, so reaching the end sends no request and no start
        // or end callbacks.
        if (page.isLastPage()) {
            uiExecutor.execute(() -> {
                outputPort.isLasePage();
            });
            return;
        }

        isWorking = true;

        // startRequest is posted before the network task is submitted, and endRequest follows
        // after either result.
        uiExecutor.execute(() -> {
            outputPort.startRequest();
        });

        taskExecutor.execute(() -> {

            HikCameraListResponse response = gateway.getHikCameraList(page.getCurrentPage(), source,keyword, page.getItemPerPage(),regionCode);

            uiExecutor.execute(() ->{

                if (response.success) {
                    // Reports the page that was requested, since incrementPage runs only after
                    // this call.
                    outputPort.getHikCameraListSuccess(response.list, page.getCurrentPage());

                    // With 20 items per page: 20 items advance the page, 7 items advance it and
                    // mark the last page, 0 items leave the page alone but still mark it last.
                    if (response.list.size() > 0) {
                        page.incrementPage();
                    }

                    if (response.list.size() < page.getItemPerPage()) {
                        page.reachLastPage();
                    }

                } else {
                    outputPort.getHikCameraListFailed(response.errMsg);
                }

                // Cleared in the UI callback after the page is updated, so the next request asks
                // for the new page.
                isWorking = false;

                outputPort.endRequest();

            });

        });


    }

    /**
     * Sends params for auth under the busy flag. Entity is not sent; it is handed back with the
     * response so the view can tie the result to a camera. A null response counts as failure, and
     * the message comes from the gateway.
     */
    public void getAuth(Map params, HikCameraEntity entity) {

        if (isWorking) {
            return;
        }

        isWorking = true;

        uiExecutor.execute(() -> {
            outputPort.startAuthRequest();
        });

        taskExecutor.execute(() -> {

            HikCameraAuthResponse response = gateway.getCameraAuth(params);


            uiExecutor.execute(() ->{

                if (response != null) {
                    outputPort.getHikCameraAuthSuccess(response, entity);
                } else {
                    outputPort.getHikCameraAuthFailed(gateway.getErrorMsg());
                }

            });

            isWorking = false;

        });


    }

    /**
     * A null count response counts as failure, with the message taken from the gateway's
     * getCountErrmsg.
     */
    public void getCameraCount(Map params) {

        // Unlike the list and auth calls, this request tells the view no start, and it leaves
        // isWorking alone: the screen asks for the count and the first page together.
        taskExecutor.execute(() -> {

            HikCameraCountResponse response = gateway.getCameraCount(params);


            uiExecutor.execute(() ->{

                if (response != null) {
                    outputPort.getHikCameraCountSuccess(response);
                } else {
                    outputPort.getHikCameraCountFailed(gateway.getCountErrmsg());
                }

            });

        });


    }


}
