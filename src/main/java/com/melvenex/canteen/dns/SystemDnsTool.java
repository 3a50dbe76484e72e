/*
 * Resolves a host with InetAddress.getAllByName, running the lookup on its own daemon thread when
 * a timeout is given so the caller can stop waiting.
 */
package com.melvenex.canteen.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The system resolver, given up on after the timeout.
 */
public class SystemDnsTool extends BaseDnsTool {

    @Override
    public List<InetAddress> lookup(String host, long timeout) throws UnknownHostException {
        if (timeout <= 0) {
            return Arrays.asList(InetAddress.getAllByName(host));
        }
        FutureTask<List<InetAddress>> task = new FutureTask<>(() -> Arrays.asList(InetAddress.getAllByName(host)));
        // Daemon, so a lookup still stuck after the timeout does not keep the process alive.
        Thread thread = new Thread(task, "dns-" + host);
        thread.setDaemon(true);
        thread.start();
        try {
            return task.get(timeout, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            // Rethrows the resolver's own UnknownHostException and wraps any other cause in one,
            // so callers handle a single exception type.
            if (e.getCause() instanceof UnknownHostException) {
                throw (UnknownHostException) e.getCause();
            }
            throw new UnknownHostException(host + ": " + e.getCause());
        } catch (TimeoutException | InterruptedException e) {
            // Interrupts the lookup thread; the caller gets an UnknownHostException for an
            // interrupt as well as for a timeout.
            task.cancel(true);
            throw new UnknownHostException(host + ": 域名解析超时");
        }
    }
}
