package com.melvenex.canteen.decode_code;

/**
 * What an output port wants decoded from the camera frames.
 */
public enum DecodeType {
    /**
     * Any one- or two-dimensional code zxing reads, QR codes included.
     */
    BARCODE,
}
