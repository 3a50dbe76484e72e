package com.melvenex.canteen.http.log;

/**
 * How HttpLogger writes a request or reply: one JSON object (no format: key=value text).
 */
public enum LogFormat {
    JSON
}
