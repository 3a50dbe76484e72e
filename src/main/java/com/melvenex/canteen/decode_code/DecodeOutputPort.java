package com.melvenex.canteen.decode_code;

/**
 * Receives decoded codes on the UI thread.
 */
public interface DecodeOutputPort {
    /**
     * A code was seen in a frame but could not be read.
     */
    void failed(String errorMsg);

    void succeed(String result);
}
