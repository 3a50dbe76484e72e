/*
 * Holds the settings of one request in nullable boxed fields, so an unset value can be told apart
 * from one set to false or zero. Builder fills a single fresh instance. merge lays a second config
 * over this one field by field and unites the three sensitive-name sets. The getters turn unset
 * flags into false and unset dns timeout, response length and proxy port into 0. The two timeouts,
 * log format, dns tool and proxy strings come back as null when unset.
 */
package com.melvenex.canteen.http.request;

import com.melvenex.canteen.dns.BaseDnsTool;
import com.melvenex.canteen.http.log.LogFormat;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Settings of a request. A null value means "not set here", so merge keeps the other config's
 * value; the sensitive names add up.
 */
public class HttpRequestConfig {
    /**
     * OkHttpExecutor reads this as milliseconds and compares it with the client's connect timeout.
     */
    private Long connectTimeout;
    /**
     * One value that OkHttpExecutor applies to both the read and the write timeout, in
     * milliseconds.
     */
    private Long timeout;
    /**
     * OkHttpDnsTool passes this, through getDnsTimeout, to the dns tool's lookup.
     */
    private Long dnsTimeout;
    private Boolean log;
    private Boolean printContent;
    private LogFormat logFormat;
    private Integer maxResponseLength;
    private Boolean followRedirect;
    private Boolean useIp;
    private Boolean skipHttps;
    private Boolean databaseLog;
    private BaseDnsTool dnsTool;
    /**
     * OkHttpExecutor uses a proxy only when the address is non-empty and the port is above 0. It
     * adds a login only when the user name and password are both non-empty as well.
     */
    private String proxyAddress;
    private Integer proxyPort;
    private String proxyUserName;
    private String proxyPassWord;
    /**
     * These sets are final and never null, so merge can addAll without checks. Callers outside the
     * class only get read-only views of them.
     */
    private final Set<String> sensitiveHeaders = new HashSet<>();
    private final Set<String> sensitiveParams = new HashSet<>();
    private final Set<String> sensitiveResponses = new HashSet<>();

    /**
     * Each call gives a new Builder with its own empty config.
     */
    public static Builder create() {
        return new Builder();
    }

    /**
     * A new config holding this one's values overridden by the values set in other.
     */
    public HttpRequestConfig merge(HttpRequestConfig other) {
        // A fresh object, so neither this nor other is changed by the merge. Object values such as
        // dnsTool are shared, not copied.
        HttpRequestConfig merged = new HttpRequestConfig();
        // A null other acts as a config with nothing set, so the result copies this one.
        HttpRequestConfig o = other == null ? new HttpRequestConfig() : other;
        // For example, this timeout 10000 and other 3000 gives 3000, and other unset gives 10000.
        // Because of this, a merge can never clear a value back to unset.
        merged.connectTimeout = o.connectTimeout != null ? o.connectTimeout : connectTimeout;
        merged.timeout = o.timeout != null ? o.timeout : timeout;
        merged.dnsTimeout = o.dnsTimeout != null ? o.dnsTimeout : dnsTimeout;
        merged.log = o.log != null ? o.log : log;
        merged.printContent = o.printContent != null ? o.printContent : printContent;
        merged.logFormat = o.logFormat != null ? o.logFormat : logFormat;
        merged.maxResponseLength = o.maxResponseLength != null ? o.maxResponseLength : maxResponseLength;
        merged.followRedirect = o.followRedirect != null ? o.followRedirect : followRedirect;
        merged.useIp = o.useIp != null ? o.useIp : useIp;
        merged.skipHttps = o.skipHttps != null ? o.skipHttps : skipHttps;
        merged.databaseLog = o.databaseLog != null ? o.databaseLog : databaseLog;
        merged.dnsTool = o.dnsTool != null ? o.dnsTool : dnsTool;
        merged.proxyAddress = o.proxyAddress != null ? o.proxyAddress : proxyAddress;
        merged.proxyPort = o.proxyPort != null ? o.proxyPort : proxyPort;
        merged.proxyUserName = o.proxyUserName != null ? o.proxyUserName : proxyUserName;
        merged.proxyPassWord = o.proxyPassWord != null ? o.proxyPassWord : proxyPassWord;
        // This config's names go in first and other's after. Since these are sets, duplicates
        // collapse: {"token"} merged with {"token","pwd"} gives {"token","pwd"}.
        merged.sensitiveHeaders.addAll(sensitiveHeaders);
        merged.sensitiveHeaders.addAll(o.sensitiveHeaders);
        merged.sensitiveParams.addAll(sensitiveParams);
        merged.sensitiveParams.addAll(o.sensitiveParams);
        merged.sensitiveResponses.addAll(sensitiveResponses);
        merged.sensitiveResponses.addAll(o.sensitiveResponses);
        return merged;
    }

    /**
     * Returns null when unset, unlike getDnsTimeout. OkHttpExecutor then keeps the client's own
     * connect timeout.
     */
    public Long getConnectTimeout() {
        return connectTimeout;
    }

    public Long getTimeout() {
        return timeout;
    }

    public long getDnsTimeout() {
        return dnsTimeout == null ? 0 : dnsTimeout;
    }

    /**
     * Boolean.TRUE.equals gives false for both null and false, so an unset flag counts as off.
     */
    public boolean isLog() {
        return Boolean.TRUE.equals(log);
    }

    public boolean isPrintContent() {
        return Boolean.TRUE.equals(printContent);
    }

    public LogFormat getLogFormat() {
        return logFormat;
    }

    public int getMaxResponseLength() {
        return maxResponseLength == null ? 0 : maxResponseLength;
    }

    public boolean isFollowRedirect() {
        return Boolean.TRUE.equals(followRedirect);
    }

    public boolean isUseIp() {
        return Boolean.TRUE.equals(useIp);
    }

    public boolean isSkipHttps() {
        return Boolean.TRUE.equals(skipHttps);
    }

    public boolean isDatabaseLog() {
        return Boolean.TRUE.equals(databaseLog);
    }

    public BaseDnsTool getDnsTool() {
        return dnsTool;
    }

    public String getProxyAddress() {
        return proxyAddress;
    }

    /**
     * Gives 0 when unset, which OkHttpExecutor treats as having no proxy.
     */
    public int getProxyPort() {
        return proxyPort == null ? 0 : proxyPort;
    }

    public String getProxyUserName() {
        return proxyUserName;
    }

    public String getProxyPassWord() {
        return proxyPassWord;
    }

    /**
     * A read-only view backed by the live set, so names added later through the builder of this
     * same instance show up in it.
     */
    public Set<String> getSensitiveHeaders() {
        return Collections.unmodifiableSet(sensitiveHeaders);
    }

    public Set<String> getSensitiveParams() {
        return Collections.unmodifiableSet(sensitiveParams);
    }

    public Set<String> getSensitiveResponses() {
        return Collections.unmodifiableSet(sensitiveResponses);
    }

    /**
     * build returns the builder's own config object, not a copy. Setters called after build
     * therefore change the config already handed out.
     */
    public static class Builder {
        private final HttpRequestConfig config = new HttpRequestConfig();

        /**
         * The setters take primitives, so a builder can set a value but never clear it back to
         * null. A setter that is never called leaves its field unset.
         */
        public Builder connectTimeout(long connectTimeout) {
            config.connectTimeout = connectTimeout;
            return this;
        }

        public Builder timeout(long timeout) {
            config.timeout = timeout;
            return this;
        }

        public Builder dnsTimeout(long dnsTimeout) {
            config.dnsTimeout = dnsTimeout;
            return this;
        }

        public Builder log(boolean log) {
            config.log = log;
            return this;
        }

        public Builder printContent(boolean printContent) {
            config.printContent = printContent;
            return this;
        }

        public Builder logFormat(LogFormat logFormat) {
            config.logFormat = logFormat;
            return this;
        }

        public Builder maxResponseLength(int maxResponseLength) {
            config.maxResponseLength = maxResponseLength;
            return this;
        }

        public Builder followRedirect(boolean followRedirect) {
            config.followRedirect = followRedirect;
            return this;
        }

        public Builder useIp(boolean useIp) {
            config.useIp = useIp;
            return this;
        }

        public Builder skipHttps(boolean skipHttps) {
            config.skipHttps = skipHttps;
            return this;
        }

        public Builder databaseLog(boolean databaseLog) {
            config.databaseLog = databaseLog;
            return this;
        }

        public Builder dnsTool(BaseDnsTool dnsTool) {
            config.dnsTool = dnsTool;
            return this;
        }

        /**
         * Repeated calls add up in the set rather than replacing each other.
         */
        public Builder sensitiveHeader(String name) {
            config.sensitiveHeaders.add(name);
            return this;
        }

        public Builder sensitiveParam(String name) {
            config.sensitiveParams.add(name);
            return this;
        }

        public Builder sensitiveResponse(String name) {
            config.sensitiveResponses.add(name);
            return this;
        }

        public Builder proxyAddress(String proxyAddress) {
            config.proxyAddress = proxyAddress;
            return this;
        }

        public Builder proxyPort(int proxyPort) {
            config.proxyPort = proxyPort;
            return this;
        }

        public Builder proxyUserName(String proxyUserName) {
            config.proxyUserName = proxyUserName;
            return this;
        }

        public Builder proxyPassWord(String proxyPassWord) {
            config.proxyPassWord = proxyPassWord;
            return this;
        }

        public HttpRequestConfig build() {
            return config;
        }
    }
}
