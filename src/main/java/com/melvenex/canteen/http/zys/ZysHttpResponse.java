package com.melvenex.canteen.http.zys;

/**
 * A reply of the company's API read by ZysApiUtil: the data on success, else the error message.
 */
public class ZysHttpResponse<T> {
    public boolean success;
    public String errorMessage;
    public T data;
}
