/*
 * Checks failed responses for a deleted-user error. When one is found it tells the app through
 * AppContext and swaps the body for a fixed message. Other responses pass through unchanged.
 */
package com.syvotro.android.boot.interceptor;

import android.content.Context;

import com.google.gson.Gson;
import com.syvotro.android.boot.AppContext;
import com.syvotro.android.boot.entity.ResponseJsonDto;
import com.melvenex.canteen.http.interceptor.Interceptor;
import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.response.ByteArrayResponse;

public class UserDeletedInterceptor implements Interceptor {
    private Context context;

    public UserDeletedInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public ByteArrayResponse intercept(Executor executor, HttpRequest request, HttpRequestConfig config) {
        ByteArrayResponse response = executor.execute(request, config);
        // Only non-200 replies are parsed; a 200 body is never inspected.
        if (response.httpCode != 200) {
            try {
                if (response.response != null) {
                    // Decoded as UTF-8 and mapped by Gson onto ResponseJsonDto, so the body must
                    // be JSON with an errMsg field.
                    String responseJsonStr = new String(response.response, "UTF-8");
                    ResponseJsonDto responseJsonDto = new Gson().fromJson(responseJsonStr, ResponseJsonDto.class);
                    // Exact, case-sensitive match on the server's errMsg value.
                    if (responseJsonDto.errMsg.equals("USER_DEL_EXCEPTION")) {
                        AppContext appContext = AppContext.getInstance(context);
                        appContext.userDeletedInputPort.notifyUserDeleted();
                        // errCode is empty here, unlike the 400 and 408 rewrites.
                        response.response = "{\"errCode\":\"\",\"errMsg\":\"用户被停用或删除\"}".getBytes();
                    }
                }
            } catch (Exception exception) {
                // Any failure to decode or parse, including a missing errMsg, is only logged, and
                // the original response is returned.
                exception.printStackTrace();
            }
        }
        return response;
    }
}
