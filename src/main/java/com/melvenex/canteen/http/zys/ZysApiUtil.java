/*
 * Turns a reply's text body into a ZysHttpResponse. Every public overload funnels into parse,
 * which either fills data through Gson for the requested type or sets errorMessage, leaving
 * success false. The list overloads build a List type at runtime, so Gson produces elements of the
 * given class instead of generic maps.
 */
package com.melvenex.canteen.http.zys;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.melvenex.canteen.http.response.StringResponse;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads the company API's replies. A successful reply's body is the data itself (an object or a
 * list); an error reply is an object {"errCode": ..., "errMsg": ...}, which the interceptors also
 * write for lost connections and timeouts.
 */
public class ZysApiUtil {
    /**
     * One shared Gson instance serves every parse call.
     */
    private static final Gson GSON = new Gson();

    public static ZysHttpResponse<Object> parseResponse(String text) {
        return parse(text, Object.class);
    }

    public static <T> ZysHttpResponse<T> parseResponse(String text, Class<T> clazz) {
        return parse(text, clazz);
    }

    /**
     * A null response object is treated the same as no reply at all.
     */
    public static <T> ZysHttpResponse<T> parseResponse(StringResponse response, Class<T> clazz) {
        return parse(response == null ? null : response.response, clazz);
    }

    public static <T> ZysHttpResponse<List<T>> parseResponseToList(String text, Class<T> clazz) {
        // TypeToken.getParameterized(List.class, clazz) yields the type List of clazz, which Gson
        // needs to type the list's elements.
        return parse(text, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> ZysHttpResponse<List<T>> parseResponseToList(StringResponse response, Class<T> clazz) {
        return parseResponseToList(response == null ? null : response.response, clazz);
    }

    /**
     * No reply is a failure; an empty reply a success without data.
     */
    private static <T> ZysHttpResponse<T> parse(String text, Type type) {
        ZysHttpResponse<T> result = new ZysHttpResponse<>();
        if (text == null) {
            result.errorMessage = "网络请求失败";
            return result;
        }
        // A body that is empty or only whitespace is a success whose data stays null.
        if (text.trim().isEmpty()) {
            result.success = true;
            return result;
        }
        try {
            JsonElement json = JsonParser.parseString(text);
            // Any object holding either key counts as an error, whatever else it contains. Arrays
            // and plain values are never errors. For example, {"errCode":5} has no errMsg, so the
            // generic failure message is used.
            if (json.isJsonObject() && isError(json.getAsJsonObject())) {
                JsonElement errMsg = json.getAsJsonObject().get("errMsg");
                result.errorMessage = errMsg == null || errMsg.isJsonNull() || errMsg.getAsString().isEmpty()
                        ? "请求失败" : errMsg.getAsString();
                return result;
            }
            // A body that parses but does not fit the type, such as an object read into a list,
            // throws here and ends in the catch.
            result.data = GSON.fromJson(json, type);
            result.success = true;
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            result.errorMessage = "数据解析失败";
        }
        return result;
    }

    private static boolean isError(JsonObject json) {
        return json.has("errCode") || json.has("errMsg");
    }
}
