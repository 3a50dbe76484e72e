/*
 * Drives GetReserveOrderListUseCase with a lambda gateway that records each requested page start
 * and answers with a chosen number of rows. Its output port drops every result, so only the
 * requests are checked. Requests run on a single-thread worker, and results come back on the
 * calling thread through Runnable::run. After each call the test waits for the worker before
 * calling again. One test checks that paging stops after a short page until resetPage; the other
 * checks that a reply arriving after a reset neither advances nor ends the paging.
 */
package com.syvotro.android.boot.reserve_order.list.interactor;

import static org.junit.Assert.assertEquals;

import com.syvotro.android.boot.reserve_order.list.gateway.dto.ReserveOrder;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Page's last-page rule as the reserve list uses it: only a page shorter than ten ends the paging; a reset starts again at page 1. */
public class GetReserveOrderListUseCaseTest {
    /**
     * Every callback is empty, so the tests see nothing the use case shows and judge it only by
     * the starts the gateway records.
     */
    private static final GetReserveOrderListOutputPort IGNORED = new GetReserveOrderListOutputPort() {
        public void startRequest() {
        }

        public void getReserveOrderFailed(String msg) {
        }

        public void showReserveOrderList(List<ReserveOrder> list, int page) {
        }

        public void appendReserveOrderList(List<ReserveOrder> list, int page) {
        }
    };

    @Test
    public void aFullPageAsksForTheNextAndAShortOneEndsUntilReset() throws Exception {
        List<Integer> starts = new ArrayList<>();
        int[] sizes = {10, 0, 3};
        ExecutorService worker = Executors.newSingleThreadExecutor();
        GetReserveOrderListUseCase useCase = new GetReserveOrderListUseCase((shop, status, meal, way, from, to, buyer, start, size) -> {
            GetReserveOrderListResponse r = new GetReserveOrderListResponse();
            r.success = true;
            // sizes is indexed by the number of earlier calls, read before this call's start is
            // added: the first request gets 10 rows, the second 0 and the request after the reset
            // 3.
            r.reserveOrderList = new ArrayList<>(Collections.nCopies(sizes[starts.size()], new ReserveOrder()));
            starts.add(start);
            assertEquals(10, size);
            return r;
        }, worker, Runnable::run, IGNORED);
        for (int i = 0; i < 3; i++) {
            useCase.getReserveOrderList("11", "", "", "", 0, 1, "");
            // The single-thread worker runs tasks in order, so waiting on this empty task means
            // the request submitted just before it has finished.
            worker.submit(() -> { }).get();
        }
        // Ten rows: page 2 is asked for; none there: the third call asks nothing.
        assertEquals(List.of(1, 2), starts);
        useCase.resetPage();
        useCase.getReserveOrderList("11", "", "", "", 0, 1, "");
        worker.submit(() -> { }).get();
        assertEquals(List.of(1, 2, 1), starts);
        worker.shutdown();
    }

    @Test
    public void aPageThatArrivesAfterAResetLeavesTheFirstPageToComeNext() throws Exception {
        List<Integer> starts = new ArrayList<>();
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // A one-element array lets the gateway lambda call resetPage on the use case it is itself
        // passed to.
        GetReserveOrderListUseCase[] useCase = new GetReserveOrderListUseCase[1];
        useCase[0] = new GetReserveOrderListUseCase((shop, status, meal, way, from, to, buyer, start, size) -> {
            starts.add(start);
            if (start == 2) {
                useCase[0].resetPage(); // the list is pulled to refresh while page 2 loads
            }
            GetReserveOrderListResponse r = new GetReserveOrderListResponse();
            r.success = true;
            // Page 1 comes back full with size rows and any later page short with 3. The page-2
            // reply is short but arrives after the reset, yet the third call still asks for page
            // 1.
            r.reserveOrderList = new ArrayList<>(Collections.nCopies(start == 1 ? size : 3, new ReserveOrder()));
            return r;
        }, worker, Runnable::run, IGNORED);
        for (int i = 0; i < 3; i++) {
            useCase[0].getReserveOrderList("11", "", "", "", 0, 1, "");
            worker.submit(() -> { }).get();
        }
        assertEquals(List.of(1, 2, 1), starts);
        worker.shutdown();
    }
}
