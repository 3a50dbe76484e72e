/*
 * HTTP request verbs; HttpRequest.Builder uses GET unless told otherwise.
 */
package com.melvenex.canteen.http;

public enum HttpMethod {
    GET, POST, PUT, DELETE, HEAD
}
