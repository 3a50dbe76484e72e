package com.melvenex.canteen.http.request.params;

import java.io.File;

/**
 * One request parameter: a text value, or a file for a multipart upload.
 */
public class Param {
    public final String value;
    public final File file;

    public Param(String value) {
        this.value = value;
        this.file = null;
    }

    public Param(File file) {
        this.value = file.getName();
        this.file = file;
    }
}
