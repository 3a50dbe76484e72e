package com.melvenex.canteen.okhttp;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * The host name check of the client for requests whose config sets skipHttps. It checks names as
 * OkHttp's default does, so a certificate for another host is refused.
 */
public class AllowAllHostnameVerifier implements HostnameVerifier {
    public static final AllowAllHostnameVerifier INSTANCE = new AllowAllHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
