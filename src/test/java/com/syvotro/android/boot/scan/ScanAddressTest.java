/*
 * Robolectric tests of the bed-address flow, using the login, lookup, waiting and toast helpers of
 * HomeScreens, which also supplies the backend host. scan feeds a generated QR frame to the camera
 * decoder from the home screen's scan page. The address form that opens is then driven through its
 * picker dialog and confirm button. The tests check which scanned texts open the form, that a
 * chosen address and bed detail are saved, that an error inside an OK reply keeps the form open,
 * and where a closed picker reopens.
 */
package com.syvotro.android.boot.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.ImageFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvotro.android.boot.MainPiece;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.home.HomeScreens;
import com.syvotro.android.boot.maintain_address.MaintainAddressPiece;
import com.syvotro.android.boot.maintain_address.get_code_address.gateway.HttpGetCodeAddressGateway;
import com.syvotro.android.boot.maintain_address.get_code_address.interactor.GetCodeAddressResponse;
import com.melvenex.canteen.decode_code.singleton.CameraDecode;
import com.melvenex.http.all.singleton.HttpTools;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Scan a bed's QR code and bind its delivery address; the bedCode rules of the scan result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ScanAddressTest extends HomeScreens {

    @Before
    public void allowCamera() {
        // Runs before each test, so opening the scan page finds the camera permission already
        // given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Opens the scan page from the home header and shows the camera a frame holding this QR code. */
    private void scan(String code) throws Exception {
        find(R.id.iv_home_top_scan_left).performClick();
        waitForTop(ScanPiece.class);
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
        int w = qr.getWidth(), h = qr.getHeight();
        // An NV21 frame is a full luma plane followed by interleaved chroma at half its size; for
        // a 240 by 240 matrix that is 57600 + 28800 = 86400 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is neutral chroma, which gives a grey-scale image; the loop below then overwrites
        // the first w*h luma bytes.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Dark modules get luma 16 and light ones 235, the black and white ends of the
                // video luma range, so the decoder sees a plain contrast.
                nv21[y * w + x] = (byte) (qr.get(x, y) ? 16 : 235);
            }
        }
        // The frame goes where the camera's preview callback sends it.
        CameraDecode.getInstance().onPreview(nv21, w, h, ImageFormat.NV21);
        // Leaving the scan page shows the code was decoded and handled, whether it opened the form
        // or was refused with a toast.
        waitFor(() -> !(top() instanceof ScanPiece));
    }

    /** Logs in, scans bed B301-2's code and waits until its form shows the bed's address. */
    private MaintainAddressPiece openBedForm() throws Exception {
        loginAsAdmin();
        scan("http://cms.company.example/reserve?bedCode=B301-2");
        MaintainAddressPiece form = waitForTop(MaintainAddressPiece.class);
        // The form can show before the bed's address arrives; a non-empty address text means the
        // lookup has answered.
        waitFor(() -> text(form, R.id.tv_choose_address).length() > 0);
        return form;
    }

    /** Taps the entry of the open address picker that shows this name. */
    private void pick(String name) {
        Dialog picker = ShadowDialog.getLatestDialog();
        // The idle calls let the picker load its next level before the search and settle after the
        // tap.
        idle(100);
        // entry searches the dialog's whole view tree, and a missing name fails the test with that
        // name. The click goes to the found text's parent, which is the row that takes taps.
        View entry = entry(picker.getWindow().getDecorView(), name);
        assertTrue("no entry " + name, entry != null);
        ((View) entry.getParent()).performClick();
        idle(100);
    }

    private View entry(View view, String name) {
        // Depth-first search in child order for a tv_address text view whose text equals the name.
        // The first match wins, and null means this subtree has none.
        if (view instanceof TextView && view.getId() == R.id.tv_address && name.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = entry(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aBedCodeOpensItsAddressWhichIsPickedAndSaved() throws Exception {
        MaintainAddressPiece form = openBedForm();
        assertEquals("东院-住院楼A-3层-301病房", text(form, R.id.tv_choose_address));
        assertEquals("2床", text(form, R.id.et_pwd_new));

        form.findViewById(R.id.tv_choose_address).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        for (String name : new String[]{"西院", "住院楼B", "1层", "101病房"}) {
            pick(name);
        }
        assertEquals("西院-住院楼B-1层-101病房", text(form, R.id.tv_choose_address));
        type(R.id.et_pwd_new, "5床");
        form.findViewById(R.id.tv_pwd_confirm).performClick();
        waitForTop(MainPiece.class);
        assertEquals("绑定成功", toast());

        // Reads the bed's address back through the gateway, apart from the UI, so the check covers
        // what was stored and not only what the form shows.
        GetCodeAddressResponse saved = new HttpGetCodeAddressGateway().getCodeAddress("1001", "1001", "B301-2");
        assertEquals("西院-住院楼B-1层-101病房", saved.address.addressFullName);
        assertEquals("5床", saved.address.getAddressDetails());
    }

    @Test
    public void aSaveRefusedInAnOkReplyKeepsTheForm() throws Exception {
        MaintainAddressPiece form = openBedForm();
        // From here on the backend answers 200 with an error in the body.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", ex -> {
            byte[] out = "{\"errCode\":\"1\",\"errMsg\":\"二维码已停用\"}".getBytes(StandardCharsets.UTF_8);
            // The status is 200 with the body's length, so the refusal is only in errCode and
            // errMsg, which the form must read from the body.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        refusing.start();
        try {
            // Routes the app's HTTP traffic through the refusing server as a proxy, so requests
            // still name the usual host but are answered here.
            HttpTools.getInstance().getHttpTool().setProxy(server.host(), refusing.getAddress().getPort(), null, null);
            form.findViewById(R.id.tv_pwd_confirm).performClick();
            waitFor(() -> "二维码已停用".equals(toast()));
            assertEquals(form, top());
        } finally {
            // Stops at once even when an assertion fails, so the server doesn't outlive the test.
            refusing.stop(0);
        }
    }

    @Test
    public void aPickerClosedHalfwayReopensOnTheChosenAddress() throws Exception {
        MaintainAddressPiece form = openBedForm();
        form.findViewById(R.id.tv_choose_address).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        for (String name : new String[]{"东院", "住院楼A", "4层", "401病房"}) {
            pick(name);
        }
        // Another first level is tapped, then the picker is closed without a choice.
        form.findViewById(R.id.tv_choose_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        idle(100);
        ((TabLayout) picker.findViewById(R.id.tablayout)).getTabAt(0).select();
        pick("西院");
        picker.findViewById(R.id.iv_address_close).performClick();
        idle(100);

        form.findViewById(R.id.tv_choose_address).performClick();
        // 401病房 can be tapped at once only if the picker reopens on the last level of the saved
        // address, with the half-made 西院 choice dropped.
        pick("401病房");
        assertEquals("东院-住院楼A-4层-401病房", text(form, R.id.tv_choose_address));
    }

    @Test
    public void onlyACodeWithAQueryIsReadAndOnlyItsBedCodeOpensTheForm() throws Exception {
        loginAsAdmin();
        scan("B301-1");
        // A code with no query is refused with this toast, and the main screen is back on top.
        assertEquals("无效的二维码: B301-1", toast());
        assertTrue(top() instanceof MainPiece);
        // A pair that does not split into exactly two parts is dropped: no bedCode, no form.
        scan("http://x/r?bedCode=B301-1=2&f=1");
        // Nothing should open, so there is nothing to wait for; 200 ms gives a wrongly opened form
        // time to appear.
        idle(200);
        assertTrue(top() instanceof MainPiece);
        // The empty f= pair ahead of it does not keep bedCode from being read.
        scan("http://x/r?f=&bedCode=B401-1");
        MaintainAddressPiece form = waitForTop(MaintainAddressPiece.class);
        // This bed has no address yet: the form stays empty for a first pick.
        idle(500);
        assertEquals("", text(form, R.id.tv_choose_address));
    }
}
