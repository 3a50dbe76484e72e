package com.melvenex.canteen.decode_code.singleton;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melvenex.canteen.camera.CameraParams;
import com.melvenex.canteen.camera.CameraPool;
import com.melvenex.canteen.camera.CameraRequest;
import com.melvenex.canteen.camera.CameraUtil;
import com.melvenex.canteen.camera.OnPreviewListener;
import com.melvenex.canteen.camera.PreviewUi;
import com.melvenex.canteen.decode_code.DecodeOutputPort;
import com.melvenex.canteen.decode_code.DecodeType;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes codes from a camera's preview frames with zxing. The camera runs while at least one
 * output port is registered. One frame is decoded at a time on the background executor; frames
 * arriving meanwhile are skipped. Results reach the ports on the UI executor.
 */
public class CameraDecode implements OnPreviewListener {

    private static CameraDecode instance;

    public static CameraDecode getInstance() {
        if (instance == null) {
            instance = new CameraDecode();
        }
        return instance;
    }

    private int cameraIndex;
    private CameraParams cameraParams;
    private PreviewUi previewUi;
    private CameraUtil camera;
    /**
     * Touched only on the UI thread.
     */
    private final Map<DecodeOutputPort, DecodeType> outputPorts = new LinkedHashMap<>();
    private final MultiFormatReader reader = new MultiFormatReader();
    private volatile boolean decoding = false;

    private CameraDecode() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    /**
     * Index, params and preview take effect when the camera is next requested, that is when the
     * first output port is added.
     */
    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    public void setCameraParams(CameraParams cameraParams) {
        this.cameraParams = cameraParams;
    }

    public void setPreviewUi(PreviewUi previewUi) {
        this.previewUi = previewUi;
    }

    /**
     * Registers the port and starts the preview if the camera is not running for another port.
     */
    public void addOutputPort(DecodeType type, DecodeOutputPort outputPort) {
        outputPorts.put(outputPort, type);
        if (camera == null) {
            camera = CameraPool.getInstance().getCamera(new CameraRequest(cameraIndex, cameraParams, previewUi, this));
            camera.requestStartPreview();
        }
    }

    /**
     * Unregisters the port; the camera is released when no port is left.
     */
    public void removeOutputPort(DecodeOutputPort outputPort) {
        outputPorts.remove(outputPort);
        if (outputPorts.isEmpty() && camera != null) {
            CameraPool.getInstance().closeCamera(cameraIndex);
            camera = null;
        }
    }

    /**
     * Frames are NV21 (or any format whose first width x height bytes are the luminance plane).
     */
    @Override
    public void onPreview(byte[] data, int width, int height, int format) {
        if (decoding || data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return;
        }
        decoding = true;
        ExecutorProvider.getInstance().backgroundExecutor().execute(() -> {
            try {
                Result result = decode(data, width, height);
                if (result != null) {
                    deliver(DecodeType.BARCODE, result.getText(), null);
                }
            } catch (ReaderException e) {
                // A code was found but its content could not be read (checksum or format).
                deliver(DecodeType.BARCODE, null, "无法识别的条码: " + e.getClass().getSimpleName());
            } finally {
                decoding = false;
            }
        });
    }

    /**
     * Returns null when the frame holds no code.
     */
    private Result decode(byte[] data, int width, int height) throws ReaderException {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void deliver(DecodeType type, String text, String errorMsg) {
        ExecutorProvider.getInstance().uiExecutor().execute(() -> {
            // Copied, because a port may remove itself while being told.
            List<DecodeOutputPort> ports = new ArrayList<>();
            for (Map.Entry<DecodeOutputPort, DecodeType> entry : outputPorts.entrySet()) {
                if (entry.getValue() == type) {
                    ports.add(entry.getKey());
                }
            }
            for (DecodeOutputPort port : ports) {
                // A port removed by an earlier one in this round is not told.
                if (!outputPorts.containsKey(port)) {
                    continue;
                }
                if (text != null) {
                    port.succeed(text);
                } else {
                    port.failed(errorMsg);
                }
            }
        });
    }
}
