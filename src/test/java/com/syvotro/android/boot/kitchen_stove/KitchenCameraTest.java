/*
 * Drives the kitchen camera list screen end to end under Robolectric. Each test logs in through
 * the inherited home-screen helpers, opens the camera tile and waits until the adapter's backing
 * list holds three entries. openCameras has to run first because it sets pager, list and cameras,
 * which row, play and the assertions all read. play can attach a SurfaceTexture, then taps start,
 * waits for the loading dialog to close and polls the entity's isPlaying flag or a failure toast.
 * played reads the player's log tag to show which streams started. The last test replaces the
 * gateway and the output port to check paging without any screen.
 */
package com.syvotro.android.boot.kitchen_stove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvenex.http.all.singleton.HttpTools;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.home.HomeScreens;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraAuthResponse;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraEntity;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraListResponse;
import com.syvotro.android.boot.kitchen_stove.gateway.HttpHikCameraListGateway;
import com.syvotro.android.boot.kitchen_stove.interactor.HikCameraListUseCase;
import com.syvotro.android.boot.kitchen_stove.interactor.IHikCameraListOutputPort;
import com.syvotro.android.boot.kitchen_stove.ui.HikCameraListAdapter;
import com.syvotro.android.boot.kitchen_stove.ui.HikCameraListNormalViewHolder;
import com.syvotro.android.boot.kitchen_stove.ui.KitchenCameraListPager;
import com.syvotro.android.boot.loading.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The kitchen cameras from the Home tile 明厨亮灶, against the stand-in server and player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class KitchenCameraTest extends HomeScreens {
    /**
     * Set by openCameras. Tests call the pager's auth callback directly and compare the pager with
     * the top piece.
     */
    private KitchenCameraListPager pager;
    /**
     * Read from the adapter's own field, so loads and play-state changes on the screen show up
     * here without reading it again.
     */
    private List<HikCameraEntity> cameras;
    private RecyclerView list;

    /** Logs in, taps the tile and waits for the first page of cameras. */
    private void openCameras() {
        loginAsAdmin();
        waitFor(() -> tiles().contains("明厨亮灶"));
        clickTile("明厨亮灶");
        pager = waitForTop(KitchenCameraListPager.class);
        list = (RecyclerView) find(R.id.camera_list_recycler_view);
        cameras = ((HikCameraListAdapter) list.getAdapter()).list;
        // The list is filled after the pager is shown, so the test polls until the expected count
        // arrives.
        waitFor(() -> cameras.size() == 3);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position with no bound view, so every
     * caller assumes the row is laid out.
     */
    private HikCameraListNormalViewHolder row(int position) {
        return (HikCameraListNormalViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** Taps play on the row once the viewing time has been checked; true when the stream runs. */
    private boolean play(int position, boolean surface) {
        // Without a surface the player has nothing to render into, and the failure test relies on
        // this to get its error toast.
        if (surface) {
            row(position).mTextureView.setSurfaceTexture(new SurfaceTexture(false)); // given by the window on a device
        }
        row(position).startBtn.performClick();
        // The tap first shows a LoadingDialog while the viewing time is checked. Waiting for the
        // dialog to close means the check has answered.
        waitFor(() -> !(top() instanceof LoadingDialog));
        idle(300); // the stream starts 200 ms after the check
        // The wait also ends on a failed start. Because && binds tighter than ||, the toast text
        // is only tested when a toast exists.
        waitFor(() -> cameras.get(position).isPlaying || toast() != null && toast().startsWith("预览失败"));
        return cameras.get(position).isPlaying;
    }

    private List<String> played() {
        // The player logs one message under this tag for each stream it starts, so the list length
        // counts starts, including moves between surfaces.
        return ShadowLog.getLogsForTag("HikVideoPlayer").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void listPlaysTappedCameraUntilViewingTimeEnds() {
        openCameras();
        // Seeded: four cameras, the one with cameraStatus 0 not listed, two of the three running.
        assertEquals(List.of("后厨切配间", "烹饪区", "洗消间"),
                cameras.stream().map(c -> c.cameraName).collect(Collectors.toList()));
        // The header counts only running cameras, here two of the three listed.
        waitFor(() -> "2个正在运行".contentEquals(((TextView) find(R.id.camera_count)).getText()));
        // Minutes from now until midnight. At 22:30, for example, this is 1440 − 1350 = 90, and
        // idling 91 minutes carries the clock past the end of the day's allowance.
        long minutesLeft = 24 * 60 - LocalTime.now().toSecondOfDay() / 60; // the seed allows the whole day
        assertTrue(play(0, true));
        assertEquals(List.of("playing rtsp://camera.company.example/live/1"), played());
        assertEquals(View.VISIBLE, row(0).liveLabel.getVisibility());

        // Converts minutes to milliseconds, one minute beyond the allowance.
        idle((minutesLeft + 1) * 60_000);
        assertFalse(cameras.get(0).isPlaying);
        assertEquals("当前时间被限制观看，请稍后再试", toast());
        // Stopping the stream also clears keep-screen-on on the row's texture view.
        assertFalse(row(0).mTextureView.getKeepScreenOn());
    }

    @Test
    public void viewingLimitCountsMinutesAndANegativeEndMeansNone() {
        openCameras();
        assertTrue(play(0, true));
        HikCameraAuthResponse noLimit = new HikCameraAuthResponse();
        noLimit.disableStartTime = -1;
        // Feeds the auth callback a negative disableStartTime. Two days of idling must then leave
        // the stream running.
        pager.getHikCameraAuthSuccess(noLimit, cameras.get(0));
        idle(2 * 24 * 3600_000L);
        assertTrue(cameras.get(0).isPlaying);

        HikCameraAuthResponse twoMinutes = new HikCameraAuthResponse();
        // 600 − 598 = 2 minutes, or 120 000 ms. After the 200 ms start delay plus 119 s the stream
        // still plays; 2 s later, 121.2 s in total, it has stopped.
        twoMinutes.disableStartTime = 600;
        twoMinutes.currentTime = 598;
        pager.getHikCameraAuthSuccess(twoMinutes, cameras.get(0));
        idle(200 + 119_000);
        assertTrue(cameras.get(0).isPlaying);
        idle(2_000);
        assertFalse(cameras.get(0).isPlaying);
    }

    @Test
    public void playerFailureShowsItsErrorAndOfflineCameraIsRefused() {
        openCameras();
        assertFalse(play(0, false)); // no surface to play into: the stand-in player's error 0x12
        assertEquals("预览失败，错误码：12", toast());
        // Row 2 is the listed camera that is not running, so the start is refused with the offline
        // toast.
        row(2).startBtn.performClick();
        assertEquals("该摄像头已离线", toast());
    }

    @Test
    public void fullScreenPlaysOnTopSurfaceAndBackReturnsThenStopEnds() {
        openCameras();
        assertTrue(play(1, true));
        // The full-screen TextureView sits inside frame_layout and gets its own surface, because
        // no window supplies one here.
        TextureView fullScreen = find(R.id.frame_layout).findViewById(R.id.texture_view);
        fullScreen.setSurfaceTexture(new SurfaceTexture(false));
        row(1).screenBtn.performClick();
        idle(600); // the stream moves to the full-screen surface after 500 ms
        // A second log entry for the same stream shows that it restarted on the full-screen
        // surface.
        waitFor(() -> played().size() == 2);
        assertEquals(View.VISIBLE, find(R.id.frame_layout).getVisibility());
        // Back hides frame_layout and plays the stream in the row again, which adds a third entry
        // while the pager stays on top.
        controller.get().onBackPressed(); // leaves full screen only
        idle(600);
        waitFor(() -> played().size() == 3);
        assertEquals(View.GONE, find(R.id.frame_layout).getVisibility());
        assertEquals(pager, top());
        row(1).stopBtn.performClick();
        assertFalse(cameras.get(1).isPlaying);
        assertEquals(View.VISIBLE, row(1).startBtn.getVisibility());
        // All three starts are of camera 2's stream: row, full screen, then row again.
        assertEquals(Collections.nCopies(3, "playing rtsp://camera.company.example/live/2"), played());
    }

    @Test
    public void listPagesUntilAShortPageThenOnlyReportsTheEnd() {
        List<Integer> asked = new ArrayList<>();
        // Records every start it is asked for. It returns a full page of limit entries for start 1
        // and three entries for any other start.
        HttpHikCameraListGateway pages = new HttpHikCameraListGateway(HttpTools.getInstance()) {
            @Override
            public HikCameraListResponse getHikCameraList(int start, int status, String name, int limit, String supplierId) {
                asked.add(start);
                HikCameraListResponse page = new HikCameraListResponse();
                page.success = true;
                // nCopies repeats one shared entity, because only the page size matters to the use
                // case.
                page.list = new ArrayList<>(Collections.nCopies(start == 1 ? limit : 3, new HikCameraEntity()));
                return page;
            }
        };
        List<String> told = new ArrayList<>();
        // A dynamic proxy records only the success and last-page callbacks, adding the success
        // call's second argument (the page number). Every other port method returns null and is
        // not recorded.
        IHikCameraListOutputPort port = (IHikCameraListOutputPort) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IHikCameraListOutputPort.class}, (p, method, args) -> {
                    if (method.getName().matches("getHikCameraListSuccess|isLasePage")) {
                        told.add(method.getName() + (args == null ? "" : " " + args[1]));
                    }
                    return null;
                });
        HikCameraListUseCase useCase = new HikCameraListUseCase(pages, port);
        // Four calls: page 1, page 2, a third after the short page that must only report the end,
        // and a fourth after resetPage that starts again at page 1.
        for (int i = 1; i <= 4; i++) {
            if (i == 4) {
                useCase.resetPage(); // pull to refresh
            }
            useCase.getHikCameraList(1, "", "1001");
            // Copied into an effectively final local so the lambda can capture it.
            int calls = i;
            waitFor(() -> told.size() == calls);
        }
        // A full page of ten, a short page of three, then no request until the reset.
        assertEquals(List.of(1, 2, 1), asked);
        assertEquals(List.of("getHikCameraListSuccess 1", "getHikCameraListSuccess 2", "isLasePage",
                "getHikCameraListSuccess 1"), told);
    }
}
