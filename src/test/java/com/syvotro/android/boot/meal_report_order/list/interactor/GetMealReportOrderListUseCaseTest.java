/*
 * Tests that a refresh during a page load keeps paging in order. The use case gets a lambda
 * gateway, a single-thread worker for requests, Runnable::run so results are delivered on the
 * worker thread, and a port that logs its show and append calls. Each loop step asks for the next
 * page and then blocks on an empty task submitted to the same worker.
 */
package com.syvotro.android.boot.meal_report_order.list.interactor;

import static org.junit.Assert.assertEquals;

import com.syvotro.android.boot.meal_report_order.list.gateway.dto.MealReportOrder;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The meal-report list's paging when the list is refreshed while a later page still loads. */
public class GetMealReportOrderListUseCaseTest {

    @Test
    public void aPageThatArrivesAfterAResetLeavesTheFirstPageToComeNext() throws Exception {
        List<Integer> asked = new ArrayList<>();
        List<String> told = new ArrayList<>();
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // A one-element array, so the gateway lambda can reach the use case that is still being
        // built.
        GetMealReportOrderListUseCase[] useCase = new GetMealReportOrderListUseCase[1];
        useCase[0] = new GetMealReportOrderListUseCase((shop, status, meal, from, to, name, page, size) -> {
            asked.add(page);
            // The reset happens in the middle of the request, just as a pull to refresh would
            // while page 2 is loading.
            if (page == 2) {
                useCase[0].resetPage(); // the list is pulled to refresh while page 2 loads
            }
            GetMealReportOrderListResponse r = new GetMealReportOrderListResponse();
            r.success = true;
            // Page 1 returns a full page of size entries, and any later page returns three, so
            // page 2 counts as short.
            r.reserveOrderList = new ArrayList<>(Collections.nCopies(page == 1 ? size : 3, new MealReportOrder()));
            return r;
        }, worker, Runnable::run, new GetMealReportOrderListOutputPort() {
            public void startRequest() {
            }

            public void showReserveOrderList(List<MealReportOrder> list, int page) {
                told.add("show " + page);
            }

            public void appendReserveOrderList(List<MealReportOrder> list, int page) {
                told.add("append " + page);
            }

            public void getReserveOrderFailed(String message) {
            }
        });
        for (int i = 0; i < 3; i++) {
            useCase[0].getMealReportList("11", "", "", 0, 1, "");
            // The single worker runs tasks in order, so the empty task finishes only after the
            // request before it.
            worker.submit(() -> { }).get();
        }
        // Page 2 is added to the list it was asked for; the refreshed list then starts at page 1.
        assertEquals(List.of(1, 2, 1), asked);
        // The late page 2 is still appended, and the third call then asks for page 1 and shows it
        // as a fresh list.
        assertEquals(List.of("show 1", "append 2", "show 1"), told);
        worker.shutdown();
    }
}
