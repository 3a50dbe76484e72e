package com.melvenex.canteen.http.interceptor;

import android.net.Uri;

import com.melvenex.canteen.http.IpHostRepository;
import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.response.ByteArrayResponse;

import java.net.UnknownHostException;

/**
 * With useIp set, sends the request to the host's IP address (looked up once and kept in the
 * repository) and names the host in the Host header.
 */
public class HostToIpInterceptor implements Interceptor {
    private final IpHostRepository repository;

    public HostToIpInterceptor(IpHostRepository repository) {
        this.repository = repository;
    }

    @Override
    public ByteArrayResponse intercept(Executor executor, HttpRequest request, HttpRequestConfig config) {
        if (!config.isUseIp() || config.getDnsTool() == null) {
            return executor.execute(request, config);
        }
        Uri uri = Uri.parse(request.getUrl());
        String host = uri.getHost();
        String ip = repository.getIp(host);
        if (ip == null) {
            try {
                ip = config.getDnsTool().lookup(host, config.getDnsTimeout()).get(0).getHostAddress();
                repository.putIp(host, ip);
            } catch (UnknownHostException | IndexOutOfBoundsException e) {
                // Left to the normal lookup when the request is sent.
                return executor.execute(request, config);
            }
        }
        String authority = uri.getPort() > 0 ? ip + ":" + uri.getPort() : ip;
        String hostHeader = uri.getPort() > 0 ? host + ":" + uri.getPort() : host;
        HttpRequest ipRequest = request.newBuilder()
                .url(uri.buildUpon().encodedAuthority(authority).build().toString())
                .header("Host", hostHeader)
                .build();
        return executor.execute(ipRequest, config);
    }
}
