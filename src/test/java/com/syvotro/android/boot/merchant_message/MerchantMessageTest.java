/*
 * Drives the merchant message screens through the app and the list use case directly. The UI tests
 * log in, open the list from a Home icon, page it with drag gestures on the refresh layout and
 * open detail pieces for an image message and a text message. A JPush "notification opened"
 * broadcast is checked to start PushService and to leave the detail over the list. The last two
 * tests build MerchantMessageListUseCase with a fake gateway, a single-thread executor for the
 * request and Runnable::run for delivery. They record which page each request asked for, so the
 * paging rules show as plain lists.
 */
package com.syvotro.android.boot.merchant_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.home.HomeScreens;
import com.syvotro.android.boot.jpush.PushService;
import com.syvotro.android.boot.merchant_message.detail.MerchantMessageDetailPiece;
import com.syvotro.android.boot.merchant_message.list.MerchantMessagePiece;
import com.syvotro.android.boot.merchant_message.list.gateway.MerchantMessageListGateway;
import com.syvotro.android.boot.merchant_message.list.gateway.dto.MerchantMessageDto;
import com.syvotro.android.boot.merchant_message.list.interactor.MerchantMessageListOutputPort;
import com.syvotro.android.boot.merchant_message.list.interactor.MerchantMessageListResponse;
import com.syvotro.android.boot.merchant_message.list.interactor.MerchantMessageListUseCase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

/** The message list paged from the server, the detail with images or text, a tapped push. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MerchantMessageTest extends HomeScreens {

    /** Drags the finger over the refresh layout by dy: down pulls a refresh, up loads more. */
    private void pull(SmartRefreshLayout layout, float dy) {
        // All four events share one down time t and move 10 ms apart, so the layout reads them as
        // one gesture. For dy = -600 the finger starts at y 700, passes 400 and lifts at 100, an
        // upward drag; for dy = 600 it goes 0, 300, 600.
        long t = SystemClock.uptimeMillis();
        float from = dy > 0 ? 0 : 700;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, from + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, from + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, from + dy, 0));
    }

    /**
     * Returns the type text of one row, scrolling to it first.
     */
    private String title(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so row 11
        // must be scrolled into view and the layout let run before it is read.
        list.scrollToPosition(row);
        idle(50);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.item_merchant_message_list_type)).getText().toString();
    }

    @Test
    public void messagesArePagedAndOpenWithTheirImagesOrTexts() {
        loginAsAdmin();
        find(R.id.iv_home_top_merchant_message_left).performClick();
        MerchantMessagePiece messages = waitForTop(MerchantMessagePiece.class);
        RecyclerView list = messages.findViewById(R.id.piece_merchants_message_recycler);
        SmartRefreshLayout refresh = messages.findViewById(R.id.piece_merchants_message_smart_refresh_layout);
        // Twelve merchant messages in the seed, newest first, ten a page.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && top() == messages);
        assertEquals("食品安全检查通知", title(list, 0));
        pull(refresh, -600);
        // The upward pull asks for page 2: 10 rows plus the remaining 2 of the twelve make 12.
        waitFor(() -> list.getAdapter().getItemCount() == 12 && top() == messages);
        assertEquals("新功能上线", title(list, 11));
        pull(refresh, -600);
        // A third pull finds no more rows and only the last-page toast tells of it.
        waitFor(() -> "已经是最后一页".equals(toast()));
        // Back at row 0 the list cannot scroll further up, so the downward drag reaches the
        // refresh header instead of scrolling the list.
        list.scrollToPosition(0);
        idle(50);
        pull(refresh, 600);
        // The refresh starts again at page 1 and replaces the list, so the count drops from 12
        // back to 10.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && top() == messages);

        // Row 0, the newest message, is the one whose detail carries images.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MerchantMessageDetailPiece notice = waitForTop(MerchantMessageDetailPiece.class);
        // The detail fills in after its request returns, so the title is empty until then.
        waitFor(() -> text(notice, R.id.piece_merchants_message_detail_title).length() > 0);
        assertEquals("食品安全检查通知", text(notice, R.id.piece_merchants_message_detail_title));
        RecyclerView images = notice.findViewById(R.id.piece_merchants_message_detail_recycler);
        idle(50);
        assertEquals(2, images.getAdapter().getItemCount());
        ImageView first = images.getChildAt(0).findViewById(R.id.item_merchant_message_detail_image);
        // The image loads asynchronously; only once a BitmapDrawable is set can its pixels be
        // read.
        waitFor(() -> first.getDrawable() instanceof BitmapDrawable);
        // The seed paints notice-1.png red.
        Bitmap red = ((BitmapDrawable) first.getDrawable()).getBitmap();
        // The centre pixel is compared as an opaque ARGB int, so a scaled or placeholder image
        // would not match.
        assertEquals(0xFFEF5350, red.getPixel(red.getWidth() / 2, red.getHeight() / 2));
        // Removing the detail brings the list back on top with its rows still bound.
        notice.remove();

        // Row 1 is a text message: its detail recycler holds text items instead of images.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        MerchantMessageDetailPiece menu = waitForTop(MerchantMessageDetailPiece.class);
        RecyclerView texts = menu.findViewById(R.id.piece_merchants_message_detail_recycler);
        waitFor(() -> texts.getAdapter().getItemCount() == 2);
        idle(50);
        assertEquals("清炒时蔬", ((TextView) texts.getChildAt(1).findViewById(R.id.item_merchant_message_detail_content)).getText().toString());
    }

    @Test
    public void aTappedPushNotificationOpensItsMessage() {
        loginAsAdmin();
        // setPackage limits the broadcast to this app's receivers; the extra is the JSON payload
        // the push receiver reads, naming message M04.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"infomation\",\"msgId\":\"M04\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        // The broadcast is delivered on the main looper, so it has to idle before the receiver has
        // run.
        idle(200);
        // Matches on component class name, since the started intents carry no other mark of the
        // service.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(i -> PushService.class.getName().equals(i.getComponent().getClassName())));
        // The list piece sits in the stack under the detail, so leaving the detail goes back to
        // the list.
        assertTrue(pieces().stream().anyMatch(p -> p instanceof MerchantMessagePiece));
        MerchantMessageDetailPiece detail = waitForTop(MerchantMessageDetailPiece.class);
        waitFor(() -> text(detail, R.id.piece_merchants_message_detail_title).length() > 0);
        assertEquals("库存预警", text(detail, R.id.piece_merchants_message_detail_title));
        assertEquals("主仓库猪肉库存低于预警值。", text(detail, R.id.piece_merchants_message_detail_content));
    }

    /**
     * A gateway answers page 1 with a full page and any later page with none, so the use case's
     * end-of-list handling can be traced call by call.
     */
    @Test
    public void aFullPageFollowedByAnEmptyOneIsTheLastUntilReset() {
        List<Integer> asked = new ArrayList<>();
        List<String> told = new ArrayList<>();
        MerchantMessageListGateway tenThenNone = new MerchantMessageListGateway() {
            @Override
            public MerchantMessageListResponse getPaymentOrderList(int start, int limit) {
                // start is the page number the use case asks for, recorded in call order.
                asked.add(start);
                MerchantMessageListResponse response = new MerchantMessageListResponse();
                response.success = true;
                // Both branches are wrapped in an ArrayList, giving a mutable list rather than the
                // fixed-size nCopies or empty list. "1:10" in the result shows limit is 10.
                response.merchantMessageList = new ArrayList<>(start == 1
                        ? Collections.nCopies(limit, new MerchantMessageDto()) : Collections.<MerchantMessageDto>emptyList());
                return response;
            }

            @Override
            public void cancel() {
            }
        };
        // Runnable::run hands results back on the worker thread itself, so the output port runs
        // with no main looper involved.
        MerchantMessageListUseCase useCase = new MerchantMessageListUseCase(tenThenNone,
                Executors.newSingleThreadExecutor(), Runnable::run, new MerchantMessageListOutputPort() {
            @Override
            public void startRequesting() {
            }

            @Override
            public void succeed(List<MerchantMessageDto> list, int page) {
                told.add(page + ":" + list.size());
            }

            @Override
            public void failed(String message) {
                told.add(message);
            }
        });
        // Each call waits for the previous one to finish so requests never overlap. The third call
        // adds nothing to asked: it reports the last-page message without querying.
        for (int i = 0; i < 3; i++) {
            useCase.getMerchantMessage();
            waitFor(() -> !useCase.isWorking());
        }
        useCase.resetPage();
        useCase.getMerchantMessage();
        waitFor(() -> !useCase.isWorking());
        // The empty page keeps the page number and ends the list; a reset starts over at page 1.
        assertEquals(List.of(1, 2, 1), asked);
        assertEquals(List.of("1:10", "2:0", "已经是最后一页", "1:10"), told);
    }

    @Test
    public void aPageThatArrivesAfterAResetLeavesTheFirstPageToComeNext() {
        List<Integer> asked = new ArrayList<>();
        // A one-element array lets the anonymous gateway reach the use case that is only assigned
        // after the gateway is built.
        MerchantMessageListUseCase[] useCase = new MerchantMessageListUseCase[1];
        useCase[0] = new MerchantMessageListUseCase(new MerchantMessageListGateway() {
            @Override
            public MerchantMessageListResponse getPaymentOrderList(int start, int limit) {
                asked.add(start);
                // Resetting while page 2 is in flight mimics a pull-to-refresh racing a load-more.
                if (start == 2) {
                    useCase[0].resetPage(); // the list is pulled to refresh while page 2 loads
                }
                MerchantMessageListResponse response = new MerchantMessageListResponse();
                response.success = true;
                // Page 2 returns 3 rows, a short page, yet the third request still asks for page
                // 1: the late reply does not move the page past the reset.
                response.merchantMessageList = new ArrayList<>(Collections.nCopies(start == 1 ? limit : 3, new MerchantMessageDto()));
                return response;
            }

            @Override
            public void cancel() {
            }
        }, Executors.newSingleThreadExecutor(), Runnable::run, new MerchantMessageListOutputPort() {
            @Override
            public void startRequesting() {
            }

            @Override
            public void succeed(List<MerchantMessageDto> list, int page) {
            }

            @Override
            public void failed(String message) {
            }
        });
        for (int i = 0; i < 3; i++) {
            useCase[0].getMerchantMessage();
            waitFor(() -> !useCase[0].isWorking());
        }
        assertEquals(List.of(1, 2, 1), asked);
    }
}
