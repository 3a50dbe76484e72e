/*
 * Full-screen barcode scanner. Each time it is shown, a fresh SurfaceView is added to the
 * container and the shared CameraDecode singleton is set up for camera 0, with this piece's output
 * port registered for barcodes. A handler message delayed by one second starts a scan-line
 * animation. A successful decode stores the text in result and closes the piece with Result.OK.
 * Hiding undoes the view, the pending message, the animation and the port registration. Destroying
 * releases the camera through the Cameras singleton.
 */
package com.syvotro.android.boot.scan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.syvotro.android.block.Result;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.widget.BackBaseView;
import com.melvenex.canteen.activity.singleton.Activities;
import com.melvenex.canteen.camera.CameraParams;
import com.melvenex.canteen.camera.FocusMode;
import com.melvenex.canteen.camera.SurfaceViewPreview;
import com.melvenex.canteen.camera.singleton.Cameras;
import com.melvenex.canteen.decode_code.DecodeOutputPort;
import com.melvenex.canteen.decode_code.DecodeType;
import com.melvenex.canteen.decode_code.singleton.CameraDecode;
import com.melvenex.canteen.log.singleton.Logs;

public class ScanPiece extends BackBaseView {
    private ViewGroup surface;
    private ImageView scanIcon;
    /**
     * Decoded barcode text, set in the success callback just before the piece removes itself. It
     * stays null until a decode succeeds.
     */
    public String result;
    /**
     * The same instance is added in onShown and removed in onHidden, so it must stay the one
     * created in onCreateView.
     */
    private DecodeOutputPort outputPort;

    /**
     * Runs on the main looper, so the animation starts on the UI thread. Only message 0 is acted
     * on, which is the one onShown posts with a 1000 ms delay.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    startAnimation();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    private TranslateAnimation translateAnimation;

    @Override
    public int layout() {
        return R.layout.piece_scan;
    }

    @Override
    public boolean back() {
        return true;
    }

    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);
        setTitleName("扫一扫");
        surface = view.findViewById(R.id.piece_scan_surface);
        scanIcon = view.findViewById(R.id.recognition_surface_scan_icon);
        // Created once per view. Success both records the text and calls remove(Result.OK), so the
        // piece closes on the first barcode decoded.
        outputPort = new DecodeOutputPort() {
            @Override
            public void failed(String errorMsg) {
                Logs.get().e("DecodeOutputPort:failed " + errorMsg);
            }

            @Override
            public void succeed(String result) {
                Logs.get().e("DecodeOutputPort:succeed " + result);
                ScanPiece.this.result = result;
                ScanPiece.this.remove(Result.OK);
            }
        };
        // The animation is built here but only started by the delayed handler message.
        initAnimation();
    }

    @Override
    public void onShown() {
        super.onShown();
        // Starts the scan-line sweep one second after the piece appears. onHidden cancels it if
        // the piece is hidden sooner.
        handler.sendEmptyMessageDelayed(0, 1000);
        // A new SurfaceView is made on every show. onHidden's removeAllViews clears it, so shows
        // and hides never stack surfaces.
        SurfaceView surfaceView = new SurfaceView(getContext());
        surface.addView(surfaceView);
        CameraDecode.getInstance().setCameraIndex(0);
        // Settings: 30 fps, rotated 90 degrees, 800 by 480, continuous-video focus. They are
        // applied before the preview and output port are attached.
        CameraDecode.getInstance().setCameraParams(
                new CameraParams.Builder()
                        .fps(30)
                        .orientation(90)
                        .width(800)
                        .height(480)
                        .focusMode(FocusMode.CONTINUOUS_VIDEO)
                        .build()
        );
        CameraDecode.getInstance().setPreviewUi(new SurfaceViewPreview(surfaceView));
        // Registering last means decoding results only arrive once camera index, params and
        // preview are all set.
        CameraDecode.getInstance().addOutputPort(DecodeType.BARCODE, outputPort);
    }

    @Override
    public void onHidden() {
        // Teardown mirrors onShown: drop the preview surface, cancel a pending animation start,
        // stop any running sweep, then unregister the port, all before the base class hides.
        surface.removeAllViews();
        handler.removeMessages(0);
        stopAnimation();
        CameraDecode.getInstance().removeOutputPort(outputPort);
        super.onHidden();
    }

    @Override
    public void onDestroy() {
        // The pending message is cleared again in case destroy happens without a prior hide.
        handler.removeMessages(0);
        Cameras.getInstance().destroy(Activities.getInstance().getActivity());
        super.onDestroy();
    }

    private void initAnimation() {
        // Moves the icon vertically from 45% of the parent's height above its start to 45% below,
        // with no horizontal motion.
        translateAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, -0.45f, TranslateAnimation.RELATIVE_TO_PARENT, 0.45f
        );
        // Each leg lasts 1500 ms and repeats forever in reverse, so a full up-and-down cycle takes
        // 3000 ms at constant speed.
        translateAnimation.setDuration(1500);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setInterpolator(new LinearInterpolator());
    }

    private void startAnimation() {
        // The icon is made visible only when the sweep starts, and stopAnimation sets it back to
        // GONE.
        scanIcon.setVisibility(View.VISIBLE);
        scanIcon.startAnimation(translateAnimation);
    }

    private void stopAnimation() {
        scanIcon.setVisibility(View.GONE);
        scanIcon.clearAnimation();
    }
}
