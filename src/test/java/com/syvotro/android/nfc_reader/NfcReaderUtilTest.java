/*
 * Sets up a plain activity with the NFC feature on and the adapter enabled, then wires the
 * NfcReaderUtil singleton in the order initialize, addCallback, start. Two mock tags are
 * dispatched and, after the main looper idles, exactly one card number must have reached the
 * callback. The callback is removed and the reader stopped at the end, since the singleton
 * outlives the test.
 */
package com.syvotro.android.nfc_reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NfcReaderUtilTest {

    @Test
    public void tagIdBecomesTheTenDigitCardNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The feature is turned on before getDefaultAdapter is called, because that call gives
        // null on a device without NFC.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        shadowOf(adapter).setEnabled(true);
        List<String> cards = new ArrayList<>();
        NfcReaderCallback callback = cards::add;

        NfcReaderUtil reader = NfcReaderUtil.getInstance();
        reader.initialize(activity);
        reader.addCallback(callback);
        reader.start();
        // An id whose reversed value does not fit a long is skipped.
        shadowOf(adapter).dispatchTagDiscovered(
                Tag.createMockTag(new byte[]{1, 2, 3, 4, 5, 6, 7, (byte) 0x80}, new int[0], new Bundle[0], 0L));
        // id bytes 01 0d f0 a5 are read back to front: 0xa5f00d01
        shadowOf(adapter).dispatchTagDiscovered(
                Tag.createMockTag(new byte[]{0x01, 0x0D, (byte) 0xF0, (byte) 0xA5}, new int[0], new Bundle[0], 0L));
        // Tag results reach the callback through the main looper, so nothing is in the list until
        // this runs.
        shadowOf(Looper.getMainLooper()).idle();

        // 0xa5f00d01 is 2783972609 in decimal, already ten digits; the eight-byte id gave nothing,
        // so the list holds one entry.
        assertEquals(List.of("2783972609"), cards);
        reader.removeCallback(callback);
        reader.stop();
    }
}
