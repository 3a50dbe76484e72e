package com.melvenex.canteen.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host name to IP address mappings found so far, shared by all requests of one BaseHttp.
 */
public class IpHostRepository {
    private final Map<String, String> ips = new ConcurrentHashMap<>();

    public String getIp(String host) {
        return ips.get(host);
    }

    public void putIp(String host, String ip) {
        ips.put(host, ip);
    }
}
