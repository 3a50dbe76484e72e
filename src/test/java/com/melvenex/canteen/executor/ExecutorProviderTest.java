/*
 * Builds GetSimCodeUseCase with a gateway lambda that records its thread, ExecutorProvider's
 * network and ui executors, and an output port whose callbacks record whether they ran on the main
 * looper's thread. After getSimCode returns, the test pumps the main looper until two callbacks
 * arrive, then checks their order, their thread and the gateway's thread name.
 */
package com.melvenex.canteen.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvotro.android.boot.sim_code.interactor.GetSimCodeUseCase;
import com.syvotro.android.boot.sim_code.interactor.IGetSimCodeOutputPort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** A use case wired as the app wires it: its gateway runs on a network thread, its answers on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class ExecutorProviderTest {
    @Test
    public void useCaseWorksOffTheMainThreadAndAnswersOnIt() throws Exception {
        final Thread main = Looper.getMainLooper().getThread();
        // A thread-safe list, because callbacks are written on whichever thread runs them while
        // the test thread polls the size.
        final List<String> calls = new CopyOnWriteArrayList<>();
        AtomicReference<Thread> gatewayThread = new AtomicReference<>();
        IGetSimCodeOutputPort port = new IGetSimCodeOutputPort() {
            public void startRequest() { calls.add("start on main: " + (Thread.currentThread() == main)); }
            public void getSimCodeSuccess() { calls.add("success on main: " + (Thread.currentThread() == main)); }
            public void getSimCodeFailed(String errorMessage) { calls.add("failed " + errorMessage); }
        };
        new GetSimCodeUseCase(phone -> { gatewayThread.set(Thread.currentThread()); return ""; },
                ExecutorProvider.getInstance().networkExecutor(), ExecutorProvider.getInstance().uiExecutor(), port)
                .getSimCode("13800000000");

        // Even startRequest is missing straight after the call, so both port calls reach the main
        // looper as posted tasks.
        assertTrue("answers are posted, not run inline", calls.isEmpty());
        // Each round runs the tasks queued on the main looper, then sleeps 10 ms to let the
        // network thread finish; 500 rounds cap the wait at about 5 seconds.
        for (int i = 0; i < 500 && calls.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("start on main: true", "success on main: true"), calls);
        // The gateway ran on a thread from the network executor, whose names start with
        // "network-".
        assertTrue(gatewayThread.get().getName().startsWith("network-"));
    }
}
