/*
 * Sets up a Presentation either directly on a hardware presentation display or through a virtual
 * display that draws into a SurfaceView shown on that hardware display. Every step is driven by a
 * state machine. The public request methods only raise events, and the machine is built with this
 * object as its PresentationAction. Each action method here does one step and reports its outcome
 * as another event. Fields such as the context, display, surface view and presentation are filled
 * by earlier steps and read by later ones, so the call order follows the transition set chosen in
 * loadTransitions.
 */
package com.syvotro.android.presentation_util;

import android.Manifest;
import android.app.Presentation;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.os.Build;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.syvotro.android.presentation_util.state_machine.PresentationAction;
import com.syvotro.android.presentation_util.state_machine.PresentationEvent;
import com.syvotro.android.presentation_util.state_machine.PresentationState;
import com.syvotro.android.presentation_util.state_machine.PresentationStateMachine;
import com.syvotro.android.presentation_util.state_machine.PresentationTransitions;
import com.melvenex.canteen.permission.PermissionResultReceiver;
import com.melvenex.canteen.permission.singleton.Permissions;
import com.melvenex.canteen.system_log.SystemOutputLogger;

public class PresentationUtil implements PresentationAction {
    private Context context;
    /**
     * Starts in Destroyed, and every public request and every step result goes through it.
     */
    private PresentationStateMachine stateMachine;
    private VirtualDisplay virtualDisplay;

    /**
     * The width in dp that the content is designed for, used to derive the virtual display
     * density.
     */
    private float designWidth;
    private SurfaceView surfaceView;
    private Display physicalDisplay;
    private VirtualDisplayPresentation virtualDisplayPresentation;

    private Callback callback;
    private PresentationDelegate delegate;
    private int virtualDisplayWidth;
    private int virtualDisplayHeight;

    private Presentation presentation;

    public interface Callback {

        /**
         * 初始化成功后回调
         *
         * @param presentation Presentation
         */
        void onPresentationCreated(Presentation presentation);

        void onPresentationCreateFailed();
    }

    public PresentationUtil() {
        stateMachine = new PresentationStateMachine(PresentationState.Destroyed, this);
        stateMachine.setLogger(new SystemOutputLogger());
        // These 800 by 600 defaults apply until a hardware display is found; its physical pixel
        // size then replaces them.
        virtualDisplayWidth = 800;
        virtualDisplayHeight = 600;
    }

    /**
     * The flag picks which transition set is loaded under the same resource name: create() for the
     * virtual-display path, or createPhysicalPresentation() for presenting straight on the
     * hardware display.
     */
    void loadTransitions(Context context, boolean useVirtualPresentation) {
        if (useVirtualPresentation) {
            stateMachine.loadResources(context, "presentation_transitions.txt",
                    PresentationTransitions.create());
        } else {
            stateMachine.loadResources(context, "presentation_transitions.txt",
                    PresentationTransitions.createPhysicalPresentation());
        }
    }

    /**
     * 请求初始化
     *
     * @param context      上下文
     * @param designWidth  设计宽度 dp
     * @param callback     回调
     * @param delegate     Presentation 代理
     */
    public void requestInitialize(Context context, float designWidth,
                                  Callback callback, PresentationDelegate delegate) {
        // These are stored before the event is raised, since the action methods use context,
        // designWidth, callback and delegate.
        this.context = context;
        this.designWidth = designWidth;
        this.callback = callback;
        this.delegate = delegate;
        stateMachine.handleEvent(PresentationEvent.ON_REQUEST_INIT);
    }

    /**
     * 请求显示 Presentation
     */
    public void requestShowPresentation() {
        stateMachine.handleEvent(PresentationEvent.ON_REQUEST_SHOW_PRESENTATION);
    }

    /**
     * 请求隐藏 Presentation
     */
    public void requestDismissPresentation() {
        stateMachine.handleEvent(PresentationEvent.ON_REQUEST_HIDE_PRESENTATION);
    }

    public void requestDestroy() {
        stateMachine.handleEvent(PresentationEvent.ON_REQUEST_DESTROY);
    }

    /**
     * 寻找硬件 Presentation 屏幕
     */
    @Override
    public void findHardwareDisplay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            // The first presentation-category display is used, and its physical pixel size becomes
            // the virtual display size.
            physicalDisplay = findPresentationDisplay(displayManager);

            if (physicalDisplay != null) {
                virtualDisplayWidth = DisplayResolutionUtil.getPhysicalPixelWidth(physicalDisplay);
                virtualDisplayHeight = DisplayResolutionUtil.getPhysicalPixelHeight(physicalDisplay);
                stateMachine.handleEvent(PresentationEvent.ON_HARDWARE_DISPLAY_FOUND);
            } else {
                stateMachine.handleEvent(PresentationEvent.ON_HARDWARE_DISPLAY_NOT_FOUND);
            }
        } else {
            stateMachine.handleEvent(PresentationEvent.ON_HARDWARE_DISPLAY_NOT_FOUND);
        }
    }

    /**
     * 创建虚拟显示屏
     */
    @Override
    public void createVirtualDisplay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            if (displayManager != null) {
                // This density makes designWidth dp span the full width. At 160 dpi one px equals
                // one dp, so 1920 px with a 960 dp design gives 1920 / 960 * 160 = 320 dpi, and
                // the int cast truncates any fraction.
                int density = (int) (virtualDisplayWidth / designWidth * 160);
                // surfaceView is set only by the surface-created callback, so this step depends on
                // that surface already existing.
                virtualDisplay = displayManager.createVirtualDisplay(
                        "VirtualDisplay", virtualDisplayWidth, virtualDisplayHeight,
                        density, surfaceView.getHolder().getSurface(), DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION
                );
                if (virtualDisplay != null) {
                    stateMachine.handleEvent(PresentationEvent.ON_VIRTUAL_DISPLAY_CREATED);
                } else {
                    stateMachine.handleEvent(PresentationEvent.ON_PRESENTATION_CREATE_FAILED);
                }
            } else {
                stateMachine.handleEvent(PresentationEvent.ON_PRESENTATION_CREATE_FAILED);
            }
        } else {
            stateMachine.handleEvent(PresentationEvent.ON_PRESENTATION_CREATE_FAILED);
        }
    }

    @Override
    public void createPresentation() {
        // Below KitKat nothing happens and no event is raised.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The delegate builds the Presentation for the virtual display's Display. It is kept
            // for showing, for touch forwarding and for the created callback.
            presentation = delegate.createPresentation(virtualDisplay.getDisplay());
            stateMachine.handleEvent(PresentationEvent.ON_PRESENTATION_CREATED);
        }
    }

    @Override
    public void createPresentationFromHardwareDisplay() {
        // With no hardware display, nothing is created and no event is raised.
        if (physicalDisplay != null) {
            presentation = delegate.createPresentation(physicalDisplay);
            stateMachine.handleEvent(PresentationEvent.ON_PRESENTATION_CREATED);
        }
    }

    @Override
    public void showPresentation() {
        // Each window is shown only if it has been created, so the same action serves both paths.
        if (virtualDisplayPresentation != null) {
            virtualDisplayPresentation.show();
        }
        if (presentation != null) {
            presentation.show();
        }
    }

    @Override
    public void notifyCallbackPresentationCreated() {
        if (callback != null) {
            callback.onPresentationCreated(presentation);
        }
    }

    @Override
    public void notifyCallbackFailed() {
        if (callback != null) {
            callback.onPresentationCreateFailed();
        }
    }

    @Override
    public void dismissPresentation() {
        // Windows are dismissed in reverse order of showing: the presentation first, then the
        // surface window.
        if (presentation != null) {
            presentation.dismiss();
        }
        if (virtualDisplayPresentation != null) {
            virtualDisplayPresentation.dismiss();
        }
    }

    @Override
    public void requestPermission() {
        // Each permission outcome, including a cancelled request, becomes its own event, so the
        // transitions decide what happens next.
        Permissions.getInstance().requestPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, new PermissionResultReceiver() {

            @Override
            public void onGranted(String[] permissions) {
                stateMachine.handleEvent(PresentationEvent.ON_PERMISSION_GRANTED);
            }

            @Override
            public void onDenied(String[] permissions) {
                stateMachine.handleEvent(PresentationEvent.ON_PERMISSION_DENIED);
            }

            @Override
            public void onCanceled() {
                stateMachine.handleEvent(PresentationEvent.ON_PERMISSION_CANCELED);
            }
        });
    }

    @Override
    public void createVirtualDisplayPresentation() {
        // This window is shown on the hardware display, and its SurfaceView becomes the virtual
        // display's output once created.
        virtualDisplayPresentation = new VirtualDisplayPresentation(context, physicalDisplay);
        virtualDisplayPresentation.setCallback(new VirtualDisplayPresentation.Callback() {
            @Override
            public void onCreated(SurfaceView surfaceView) {
                PresentationUtil.this.surfaceView = surfaceView;
                // The view is stored before the event so that createVirtualDisplay can reach its
                // surface.
                stateMachine.handleEvent(PresentationEvent.ON_SURFACE_VIEW_CREATED);
            }

            @Override
            public void onDestroyed(SurfaceView surfaceView) {
                stateMachine.handleEvent(PresentationEvent.ON_SURFACE_VIEW_DESTROYED);
            }
        });
        virtualDisplayPresentation.setTouchListener(new VirtualDisplayPresentation.OnTouchListener() {
            @Override
            public boolean onTouch(MotionEvent event) {
                // Touches on the surface window are forwarded to the presentation on the virtual
                // display; with no presentation yet, the event is reported as unhandled.
                return presentation != null && presentation.dispatchTouchEvent(event);
            }
        });
        virtualDisplayPresentation.show();
    }

    @Override
    public void destroyPresentation() {
        if (presentation != null) {
            // Only a showing window is dismissed, but the reference is cleared either way.
            if (presentation.isShowing()) {
                presentation.dismiss();
            }
            presentation = null;
        }
        if (virtualDisplayPresentation != null) {
            if (virtualDisplayPresentation.isShowing()) {
                virtualDisplayPresentation.dismiss();
            }
            // Detaching the callback and touch listener stops the old window from raising surface
            // events or forwarding touches.
            virtualDisplayPresentation.setCallback(null);
            virtualDisplayPresentation.setTouchListener(null);
            virtualDisplayPresentation = null;
        }
    }

    @Override
    public void destroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Releases the virtual display and then the surface it drew into; the presentation
            // objects are cleared separately by destroyPresentation.
            if (virtualDisplay != null) {
                virtualDisplay.release();
            }
        }
        if (surfaceView != null && surfaceView.getHolder() != null &&
                surfaceView.getHolder().getSurface() != null) {
            surfaceView.getHolder().getSurface().release();
        }
    }

    /**
     * 搜索硬件 Presentation 屏幕的方法
     *
     * @param displayManager DisplayManager
     * @return 可用的 Presentation 显示屏，否则返回 null
     */
    private Display findPresentationDisplay(DisplayManager displayManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Only displays in the presentation category count. The first one is returned, and an
            // empty or null array gives null.
            Display[] presentationDisplays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
            if (presentationDisplays != null && presentationDisplays.length > 0) {
                return presentationDisplays[0];
            }
        }
        return null;
    }
}
