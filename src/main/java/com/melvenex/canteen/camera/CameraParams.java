/*
 * Holds the requested camera settings (size, frame rate, zoom, display orientation and focus mode)
 * as a value that can only be built through the nested Builder, because the constructor is
 * private. create() or new Builder() start from all-zero numbers and no focus mode, while
 * Builder(CameraParams) starts from a copy of an existing value. build() then copies the builder's
 * fields into a fresh instance. merge lays one value over another, and equals lets CameraPool tell
 * whether a request asks for different settings than a cached camera.
 */
package com.melvenex.canteen.camera;

@SuppressWarnings("unused")
public class CameraParams {

    private CameraParams() {
        // Hide constructor
    }

    @Override
    public String toString() {
        return "CameraParams{" +
                "width=" + width +
                ", height=" + height +
                ", fps=" + fps +
                ", zoom=" + zoom +
                ", orientation=" + orientation +
                ", focusMode=" + focusMode +
                '}';
    }

    public static Builder create() {
        return new Builder();
    }

    /**
     * The int getters unbox the Integer fields. Every instance comes from Builder.build, whose
     * numeric fields start at 0 or are copied from another built instance, so the getters never
     * see null.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getZoom() {
        return zoom;
    }

    public int getOrientation() {
        return orientation;
    }

    public FocusMode getFocusMode() {
        return focusMode;
    }

    /**
     * Compares all six settings field by field. A null or non-CameraParams argument fails the
     * instanceof test and gives false.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CameraParams))
            return false;
        CameraParams that = (CameraParams) other;
        return this.getFps() == that.getFps()
                && this.getHeight() == that.getHeight()
                && this.getWidth() == that.getWidth()
                && this.getZoom() == that.getZoom()
                && this.getOrientation() == that.getOrientation()
                && this.getFocusMode() == that.getFocusMode();

    }

    /**
     * Starts from a copy of this value and takes each field of other that is non-null. Built
     * instances never hold null numbers, so other's size, fps, zoom and orientation always win,
     * and only focusMode can fall back to this one. For example, merging {640x480, AUTO} with
     * {0x0, focus null} gives {0x0, AUTO}.
     */
    public CameraParams merge(CameraParams other) {
        Builder builder = new Builder(this);
        if (other.width != null) {
            builder.width(other.width);
        }
        if (other.height != null) {
            builder.height(other.height);
        }
        if (other.fps != null) {
            builder.fps(other.fps);
        }
        if (other.zoom != null) {
            builder.zoom(other.zoom);
        }
        if (other.orientation != null) {
            builder.orientation(other.orientation);
        }
        if (other.focusMode != null) {
            builder.focusMode(other.focusMode);
        }
        return builder.build();
    }

    private Integer width;
    private Integer height;
    private Integer fps;
    private Integer zoom;
    private Integer orientation;
    private FocusMode focusMode;


    public static class Builder {

        public Builder(CameraParams params) {
            width = params.width;
            height = params.height;
            fps = params.fps;
            zoom = params.zoom;
            orientation = params.orientation;
            focusMode = params.focusMode;
        }

        /**
         * Defaults used by create(): every number is 0 and there is no focus mode, which
         * CameraUtil treats as leaving the camera's focus unchanged.
         */
        public Builder() {
            width = 0;
            height = 0;
            fps = 0;
            zoom = 0;
            orientation = 0;
            focusMode = null;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder fps(int fps) {
            this.fps = fps;
            return this;
        }

        public Builder zoom(int zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder focusMode(FocusMode focusMode) {
            this.focusMode = focusMode;
            return this;
        }

        /**
         * Each call makes a new instance from the current builder fields, so one builder can
         * produce several values.
         */
        public CameraParams build() {
            CameraParams config = new CameraParams();
            config.width = this.width;
            config.height = this.height;
            config.fps = this.fps;
            config.zoom = this.zoom;
            config.orientation = this.orientation;
            config.focusMode = this.focusMode;
            return config;
        }

        private Integer width;
        private Integer height;
        private Integer fps;
        private Integer zoom;
        private Integer orientation;
        private FocusMode focusMode;
    }
}
