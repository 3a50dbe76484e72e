/*
 * Tests BluetoothDeviceWrapper under Robolectric by shaping the shadow adapter and device, then
 * driving the wrapper through open, write, read and close. Callback outcomes are recorded as
 * strings in results, so each test checks exactly which callbacks fired and in what order. The
 * test reads and feeds bytes through the shadow socket's streams. With the adapter off, opening
 * reports failure with the configured address.
 */
package com.syvotro.android.bluetooth.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.syvotro.android.bluetooth.BluetoothConfig;
import com.syvotro.android.bluetooth.BluetoothConstant;
import com.syvotro.android.bluetooth.service.BluetoothService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BluetoothDeviceWrapperTest {

    /**
     * One address is shared by the config and the shadow device, so the wrapper can match the
     * bonded device to the config.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";

    private final List<String> results = new ArrayList<>();
    /**
     * Every callback appends one line to results, so a test that expects a single-element list
     * also proves that no second callback fired.
     */
    private final BluetoothDeviceCallback callback = new BluetoothDeviceCallback() {
        @Override
        public void onOpenSucceed(BluetoothConfig config, BluetoothDeviceWrapper wrapper) {
            // The first test's config has a null name, so this reported name can only come from
            // the bonded device that was found.
            results.add("succeed " + wrapper.getName());
        }

        @Override
        public void onOpenFailed(BluetoothConfig config) {
            results.add("failed " + config.getAddress());
        }
    };
    private Application context;
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The permission is granted so that the Bluetooth calls needing it are allowed under the
        // test runtime.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    @Test
    public void findsThePairedPrinterConnectsAndWritesBytes() throws Exception {
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance(ADDRESS);
        shadowOf(printer).setName("小票打印机");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));

        // The config gives only the address and no name.
        BluetoothDeviceWrapper wrapper = new BluetoothDeviceWrapper(context, new BluetoothService(context),
                new BluetoothConfig(null, ADDRESS));
        wrapper.requestOpen(callback);

        // The results are checked right after requestOpen without running the looper, so the
        // callback must fire inside the call.
        assertEquals(Collections.singletonList("succeed 小票打印机"), results);
        assertSame(printer, wrapper.getDevice());
        assertEquals(BondState.BONDED, wrapper.getBondState());

        // The test reads from this socket's shadow streams, so it relies on this being the socket
        // the wrapper opened with the same UUID.
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(BluetoothConstant.BT_UUID);
        wrapper.write(new byte[]{0x1B, 0x40});
        wrapper.write("OK");
        InputStream sent = shadowOf(socket).getOutputStreamSink();
        byte[] received = new byte[4];
        // The two writes arrive as one stream: 0x1B and 0x40, then the string "OK" as the bytes
        // 'O' and 'K', which is 4 bytes in all.
        assertEquals(4, sent.read(received));
        assertArrayEquals(new byte[]{0x1B, 0x40, 'O', 'K'}, received);

        shadowOf(socket).getInputStreamFeeder().write(new byte[]{0x12});
        // The single byte fed into the input side is exactly what read() returns.
        assertArrayEquals(new byte[]{0x12}, wrapper.read());

        wrapper.requestClose();
        assertEquals(false, socket.isConnected());
    }

    @Test
    public void bluetoothOffReportsTheDeviceNotFound() {
        // With the adapter disabled, no bonded devices are set, so the lookup has nothing to find
        // even though the config carries a name.
        shadowOf(adapter).setEnabled(false);

        BluetoothDeviceWrapper wrapper = new BluetoothDeviceWrapper(context, new BluetoothService(context),
                new BluetoothConfig("小票打印机", ADDRESS));
        wrapper.requestOpen(callback);

        assertEquals(Collections.singletonList("failed " + ADDRESS), results);
    }
}
