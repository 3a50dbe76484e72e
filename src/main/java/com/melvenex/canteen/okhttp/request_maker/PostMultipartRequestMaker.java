/*
 * Builds an OkHttp multipart/form-data request from the request's params and its file parts, in
 * that order. The url, headers and method come from RequestMaker's shared builder.
 */
package com.melvenex.canteen.okhttp.request_maker;

import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.params.Param;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST or PUT of the params and files as multipart form data.
 */
public class PostMultipartRequestMaker extends RequestMaker {

    @Override
    public Request make(HttpRequest request) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Param> param : request.getParams().entrySet()) {
            // A param with a null value gets no text part at all.
            if (param.getValue().value != null) {
                body.addFormDataPart(param.getKey(), param.getValue().value);
            }
        }
        for (Map.Entry<String, Param> part : request.getParts().entrySet()) {
            // Every file goes under its own file name as application/octet-stream, whatever its
            // content. OkHttp reads the File when it writes the body, not while the request is
            // built here.
            body.addFormDataPart(part.getKey(), part.getValue().file.getName(),
                    RequestBody.create(part.getValue().file, MediaType.parse("application/octet-stream")));
        }
        return newBuilder(request).method(request.getMethod().name(), body.build()).build();
    }
}
