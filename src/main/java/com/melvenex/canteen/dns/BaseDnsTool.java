package com.melvenex.canteen.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Finds the addresses of a host name.
 */
public abstract class BaseDnsTool {

    /**
     * @param timeout milliseconds; 0 waits as long as the lookup takes
     */
    public abstract List<InetAddress> lookup(String host, long timeout) throws UnknownHostException;
}
