package com.melvenex.canteen.http.log;

/**
 * How HttpLogger writes a request or reply: one JSON object, or key=value text.
 */
public enum LogFormat {
    JSON, TEXT
}
