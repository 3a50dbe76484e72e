package com.melvenex.canteen.okhttp;

import com.melvenex.canteen.dns.BaseDnsTool;
import com.melvenex.canteen.http.BaseHttp;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * Lets OkHttp look host names up with the dns tool and timeout of the http's current config.
 */
public class OkHttpDnsTool implements Dns {
    private final BaseHttp http;

    public OkHttpDnsTool(BaseHttp http) {
        this.http = http;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        BaseDnsTool dnsTool = http.getGlobalConfig().getDnsTool();
        if (dnsTool == null) {
            return Dns.SYSTEM.lookup(hostname);
        }
        return dnsTool.lookup(hostname, http.getGlobalConfig().getDnsTimeout());
    }
}
