/*
 * A single shared instance that turns requests and replies into one log line each and, for
 * replies, an optional database row. Each line is built as an ordered map, masked by the config's
 * lists, then written as Gson JSON or as Map.toString text. Nothing reaches the logger until
 * setLogger is called. The config's log flag controls the logger, while databaseLog controls the
 * database on its own.
 */
package com.melvenex.canteen.http.log;

import com.google.gson.GsonBuilder;
import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.request.params.Param;
import com.melvenex.canteen.http.response.HttpResponse;
import com.melvenex.canteen.log.Logger;
import com.syvotro.android.http_logger.HttpLogDatabaseGateway;
import com.syvotro.android.http_logger.HttpLogEntity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes requests and replies to the logger, with the config's sensitive headers, params and
 * response fields masked and the body cut to maxResponseLength.
 */
public class HttpLogger {
    private static final String MASK = "******";
    private static final HttpLogger ourInstance = new HttpLogger();

    private Logger logger;

    public static HttpLogger getInstance() {
        return ourInstance;
    }

    private HttpLogger() {
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public void write(HttpRequest request, HttpRequestConfig config) {
        if (logger == null || config == null || !config.isLog()) {
            return;
        }
        logger.i(requestText(request, config));
    }

    private static String requestText(HttpRequest request, HttpRequestConfig config) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("method", String.valueOf(request.getMethod()));
        line.put("url", request.getUrl());
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            // Header names match the sensitive list in any case, so a listed "token" also masks
            // "Token". Param names below must match exactly.
            headers.put(header.getKey(), containsIgnoreCase(config.getSensitiveHeaders(), header.getKey())
                    ? MASK : header.getValue());
        }
        line.put("headers", headers);
        // Params are shown only with printContent; multipart parts and the raw body are never
        // logged.
        if (config.isPrintContent()) {
            Map<String, String> params = new LinkedHashMap<>();
            for (Map.Entry<String, Param> param : request.getParams().entrySet()) {
                params.put(param.getKey(), config.getSensitiveParams().contains(param.getKey())
                        ? MASK : param.getValue().value);
            }
            line.put("params", params);
        }
        return format(line, config);
    }

    /**
     * With the databaseLog setting the exchange is also kept, masked like the log lines, in the
     * HTTP log database that HttpLogPiece lists.
     */
    public void write(HttpResponse<?> response, HttpRequestConfig config) {
        // The database row is written even when logging is off or no logger is set; a reply with
        // no request is not stored.
        if (config != null && config.isDatabaseLog() && response.request != null) {
            HttpLogDatabaseGateway.getInstance().insert(new HttpLogEntity(response.request.getUrl(),
                    requestText(response.request, config), responseText(response, config)));
        }
        if (logger == null || config == null || !config.isLog()) {
            return;
        }
        // Only 200 counts as success; any other code, 201 or 204 included, is logged at error
        // level.
        if (response.httpCode == 200) {
            logger.i(responseText(response, config));
        } else {
            logger.e(responseText(response, config));
        }
    }

    private static String responseText(HttpResponse<?> response, HttpRequestConfig config) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("code", response.httpCode);
        line.put("url", response.request == null ? null : response.request.getUrl());
        if (response.errorMessage != null) {
            line.put("error", response.errorMessage);
        }
        // Only a String body is printed. Masking runs before the cut, so a value is hidden even
        // when the cut would keep part of it.
        if (config.isPrintContent() && response.response instanceof String) {
            line.put("response", cut(mask((String) response.response, config), config.getMaxResponseLength()));
        }
        return format(line, config);
    }

    private static String mask(String body, HttpRequestConfig config) {
        for (String name : config.getSensitiveResponses()) {
            // For each listed name, a field such as "password": "abc" becomes "password":
            // "******". The name is quoted so regex characters in it match literally. Only quoted
            // values match, so a number value such as "pin": 1234 stays as it is.
            Matcher matcher = Pattern.compile("(\"" + Pattern.quote(name) + "\"\\s*:\\s*\")[^\"]*\"").matcher(body);
            body = matcher.replaceAll("$1" + MASK + "\"");
        }
        return body;
    }

    private static String cut(String text, int maxLength) {
        // A limit of zero or less means no cut; with a limit of 5, "abcdefgh" becomes "abcde...".
        if (maxLength <= 0 || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }

    private static boolean containsIgnoreCase(Iterable<String> names, String name) {
        for (String each : names) {
            if (each.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    private static String format(Map<String, Object> line, HttpRequestConfig config) {
        if (config.getLogFormat() == LogFormat.JSON) {
            return new GsonBuilder().disableHtmlEscaping().create().toJson(line);
        }
        return line.toString();
    }
}
