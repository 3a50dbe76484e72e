/*
 * Wraps one remote Bluetooth device and drives its connection through a BluetoothStateMachine,
 * implementing the do* actions the machine runs on its transitions. A caller starts with
 * requestOpen; the actions then resolve the device from the config, check the bond and create it
 * if needed, and open an RFCOMM socket, each reporting its outcome back to the machine as an
 * event, and success or failure finally reaches the stored callback. Bond progress arrives through
 * a broadcast receiver that is registered only for the bonding step. Once open, write and read
 * move bytes over the socket streams. A wrapper can also be built around an already connected
 * socket, taking its streams directly.
 */
package com.syvotro.android.bluetooth.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvotro.android.bluetooth.BluetoothConfig;
import com.syvotro.android.bluetooth.BluetoothConstant;
import com.syvotro.android.bluetooth.device.state_machine.BluetoothAction;
import com.syvotro.android.bluetooth.device.state_machine.BluetoothEvent;
import com.syvotro.android.bluetooth.device.state_machine.BluetoothState;
import com.syvotro.android.bluetooth.device.state_machine.BluetoothStateMachine;
import com.syvotro.android.bluetooth.device.state_machine.DefaultTransitions;
import com.syvotro.android.bluetooth.service.BluetoothService;
import com.syvotro.android.bluetooth.util.BroadcastReceiverUtil;
import com.syvotro.android.bluetooth.util.TimeoutExecutor;
import com.syvotro.android.bluetooth.util.TimeoutTask;
import com.melvenex.canteen.console_log.ConsoleLogger;
import com.melvenex.canteen.log.singleton.Logs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class BluetoothDeviceWrapper implements BluetoothAction {

    private BluetoothService bluetoothService;
    private BluetoothDevice device;
    private BluetoothConfig config;
    private BluetoothSocket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    private BluetoothDeviceCallback callback;
    private BluetoothStateMachine stateMachine;
    private static final long FIND_DEVICE_TIMEOUT = 60 * 1000;//60s 查找设备超时
    private BroadcastReceiverUtil boundReceiverUtil;

    /**
     * The config is built from the device's own name and address, and getName and getAddress read
     * the device itself while it is set.
     */
    public BluetoothDeviceWrapper(Context context, BluetoothService bluetoothService, BluetoothDevice device) {
        init(context, bluetoothService);
        this.device = device;
        this.config = new BluetoothConfig(device.getName(), device.getAddress());
    }

    /**
     * The device starts null and is resolved later by doFindDevice through the service using this
     * config.
     */
    public BluetoothDeviceWrapper(Context context, BluetoothService bluetoothService, BluetoothConfig config) {
        init(context, bluetoothService);
        this.config = config;
    }

    /**
     * Each stream is fetched in its own try, so one failure leaves only that stream null; write or
     * read on it then does nothing and returns empty.
     */
    public BluetoothDeviceWrapper(Context context, BluetoothService bluetoothService, BluetoothDevice device, BluetoothSocket socket) {
        init(context, bluetoothService);
        this.device = device;
        this.config = new BluetoothConfig(device.getName(), device.getAddress());
        this.socket = socket;
        // 打开 输入输出流
        try {
            //得到输入流对象
            this.inputStream = socket.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // 得到输出流对象
            this.outputStream = socket.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by every constructor: the machine starts OFFLINE with the default transition table,
     * and the bond receiver is created here but not yet registered.
     */
    private void init(Context context, BluetoothService bluetoothService) {
        this.bluetoothService = bluetoothService;
        this.boundReceiverUtil = createBondReceiver(context);
        stateMachine = new BluetoothStateMachine(BluetoothState.OFFLINE, this);
        stateMachine.setLogger(new ConsoleLogger());
        stateMachine.setTransitions(DefaultTransitions.create());
    }

    public void requestOpen(BluetoothDeviceCallback callback) {
        // The callback is stored before the event so any notify action the transition runs can
        // reach it.
        this.callback = callback;
        stateMachine.handleEvent(BluetoothEvent.ON_REQUEST_OPEN);
    }

    public void requestClose() {
        stateMachine.handleEvent(BluetoothEvent.ON_REQUEST_CLOSE);
    }

    @Override
    public void doFindDevice() {
        // With a service, the device is looked up again from the config each time, possibly
        // replacing a constructor-supplied device with null; without a service, only an existing
        // device counts as found.
        if (bluetoothService != null) {
            this.device = bluetoothService.getRemoteDevice(config);
            if (this.device != null) {
                stateMachine.handleEvent(BluetoothEvent.ON_DEVICE_FOUND);
            } else {
                stateMachine.handleEvent(BluetoothEvent.ON_DEVICE_NOT_FOUND);
            }
        } else {
            if (this.device != null) {
                stateMachine.handleEvent(BluetoothEvent.ON_DEVICE_FOUND);
            } else {
                stateMachine.handleEvent(BluetoothEvent.ON_DEVICE_NOT_FOUND);
            }
        }
    }

    @Override
    public void doStartFindTimeout() {//一分钟之后超时
        // The task holds the machine so it can raise the not-found event after 60000 ms unless it
        // has been canceled first.
        FindDeviceTimeoutTask findDeviceTimeoutTask = new FindDeviceTimeoutTask(stateMachine);
        TimeoutExecutor.getInstance().delay(findDeviceTimeoutTask, FIND_DEVICE_TIMEOUT);
    }

    /**
     * Raises the same ON_DEVICE_NOT_FOUND event as a failed lookup, so the machine treats a
     * timeout and a failed search alike.
     */
    public class FindDeviceTimeoutTask extends TimeoutTask{

        private BluetoothStateMachine stateMachine;

        public FindDeviceTimeoutTask(BluetoothStateMachine stateMachine) {
            this.stateMachine = stateMachine;
        }

        @Override
        public void run() {
            if(!isCanceled()){//如果该任务没有被取消，就回调超时时间
                stateMachine.handleEvent(BluetoothEvent.ON_DEVICE_NOT_FOUND);
            }
        }
    }

    @Override
    public void doStopFindTimeout() {
        // cancel takes no task, so which pending task stops is decided by the shared executor, not
        // by this wrapper.
        TimeoutExecutor.getInstance().cancel();
    }

    /**
     * Returns the first wrapper whose address matches, or null for a null list or no match;
     * contentEquals rejects a null address once a wrapper with an address is reached.
     */
    private BluetoothDeviceWrapper findDevice(List<BluetoothDeviceWrapper> list, String address) {
        if (list != null) {
            for (BluetoothDeviceWrapper wrapper : list) {
                if (wrapper.getAddress() != null && wrapper.getAddress().contentEquals(address)) {
                    return wrapper;
                }
            }
        }
        return null;
    }

    @Override
    public void doStopFindDevice() {

    }

    @Override
    public void doCheckBoundState() {
        // Needs a non-null device, so it must come after a successful find; UNKNOWN raises the
        // same ON_NO_BOUND event as an unbonded device.
        BondState bondState = BondState.valueOf(device.getBondState());
        switch (bondState) {
            case NO_BOUND:
                stateMachine.handleEvent(BluetoothEvent.ON_NO_BOUND);
                break;
            case BONDING:
                stateMachine.handleEvent(BluetoothEvent.ON_BOUNDING);
                break;
            case BONDED:
                stateMachine.handleEvent(BluetoothEvent.ON_BOUND);
                break;
            case UNKNOWN:
                stateMachine.handleEvent(BluetoothEvent.ON_NO_BOUND);
                break;
        }
    }

    @Override
    public void doBond() {
        // createBond needs API 19 (KitKat), so older systems report ON_BOUND_FAILED at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Registered before createBond so the first state broadcast is received; the receiver
            // unregisters itself once the state leaves BONDING.
            boundReceiverUtil.register();
            try {
                // Reflection reaches methods outside the public API; any exception from either
                // call is ignored and createBond still runs.
                device.getClass().getMethod("setPairingConfirmation", boolean.class).invoke(device, true);
                device.getClass().getMethod("cancelPairingUserInput").invoke(device);
            }catch (Exception e){

            }
            // Its return value is not checked; the outcome arrives only through the bond
            // broadcast.
            device.createBond();
        } else {
            stateMachine.handleEvent(BluetoothEvent.ON_BOUND_FAILED);
        }
    }

    @Override
    public void doOpen() {
        try {
            // 使用这个地址创建一个通道
            // 这里最好使用一个线程中执行, 因为这里存在阻塞的问题
            this.socket = device.createRfcommSocketToServiceRecord(BluetoothConstant.BT_UUID);
            // connect blocks until it connects or throws IOException; after a throw the socket is
            // unconnected or unchanged, and the check below picks the event.
            this.socket.connect();
            //得到输入流对象
            this.inputStream = socket.getInputStream();
            //得到输出流对象
            this.outputStream = socket.getOutputStream();
        } catch (IOException e) {
            Logs.get().e(e);
        }
        // The outcome is judged from the socket state, not from whether an exception was caught.
        if (this.socket != null && this.socket.isConnected()) {
            stateMachine.handleEvent(BluetoothEvent.ON_OPEN_SUCCEED);
        } else {
            stateMachine.handleEvent(BluetoothEvent.ON_OPEN_FAILED);
        }
    }

    @Override
    public void doClose() {
        try {
            // 关闭流通道
            if (this.socket != null) {
                this.socket.close();
            }
            // If close throws, this line is skipped and socket keeps its reference, yet
            // ON_CLOSE_SUCCEED is still raised below.
            this.socket = null;
        } catch (Exception ignore) {}
        stateMachine.handleEvent(BluetoothEvent.ON_CLOSE_SUCCEED);
    }

    @Override
    public void doNotifyCallbackSucceed() {
        if (callback != null) {
            callback.onOpenSucceed(config, this);
        }
    }

    @Override
    public void doNotifyCallbackFailed() {
        if (callback != null) {
            callback.onOpenFailed(config);
        }
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public BluetoothConfig getConfig() {
        return config;
    }

    /**
     * Prefers the resolved device and falls back to the config, so an address is available before
     * the device is found.
     */
    public String getAddress() {
        if (device != null) {
            return device.getAddress();
        }
        if (config != null) {
            return config.getAddress();
        }
        return null;
    }

    public String getName() {
        if (device != null) {
            return device.getName();
        }
        if (config != null) {
            return config.getName();
        }
        return null;
    }

    // 通过通道写入数据
    public void write(String message) {
        // Null or empty strings write nothing; text is encoded as UTF-8.
        if (null != message && message.length() > 0) {
            write(message.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Flushes after each write; an IOException is printed and dropped, while a null buffer throws
     * NullPointerException from buffer.length.
     */
    public void write(byte[] buffer) {
        try {
            if (this.outputStream != null) {
                this.outputStream.write(buffer, 0, buffer.length);
                this.outputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取输入流中当前可用的全部数据
     */
    public byte[] read(){
        // Drains only the bytes already available, without waiting for more, in chunks of up to
        // 4096; for example 5000 waiting bytes read as 4096 then 904 give a 5000-byte array. An
        // IOException mid-loop keeps what was read so far, and a missing stream returns an empty
        // array.
        int size = 0;
        byte[] buffer = null;
            if(this.inputStream != null) {
                buffer = new byte[4096];//读取4k字节
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    //循环读取流中的数据
                    while (this.inputStream.available() > 0) {
                        if ((size = this.inputStream.read(buffer, 0, buffer.length)) > 0) {
                            //把读取的数据保存到输出流的缓存中
                            byteArrayOutputStream.write(buffer, 0, size);
                        } else {
                            break;
                        }
                    }
                }catch (IOException e){

                }
                // toByteArray always returns an array, so the null check below only matters when
                // there is no input stream.
                buffer = byteArrayOutputStream.toByteArray();
                try {
                    byteArrayOutputStream.close();
                }catch (IOException e){

                }
            }
            if(buffer != null)
                return buffer;
        return new byte[]{};
    }

    /**
     * Decodes every byte currently available with the platform default charset, with no splitting
     * into lines.
     */
    public String readLine(){
        byte[] buffer = read();
        return new String(buffer);
    }

    private BroadcastReceiverUtil createBondReceiver(Context context) {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = null;
                if (intent != null) {
                    action = intent.getAction();
                }
                // Only bond-state broadcasts for this wrapper's current device are handled; all
                // others are ignored.
                if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);//获取当前改变状态的蓝牙设备
                    if (isSameBluetoothDevice(device, BluetoothDeviceWrapper.this.device)) {//对自己想要处理的设备进行状态处理
                        BondState bondState = BondState.valueOf(device.getBondState());
                        Logs.get().v("BluetoothDevice State Change:" + bondState);
                        // Any settled state unregisters the receiver, so it listens only while
                        // bonding is in progress.
                        if (bondState != BondState.BONDING) {
                            boundReceiverUtil.unregister();
                        }
                        // Unlike doCheckBoundState, a non-bonded state here means the attempted
                        // bond failed, so NO_BOUND and UNKNOWN raise ON_BOUND_FAILED and BONDED
                        // raises ON_BOUND_SUCCEED.
                        switch (bondState) {
                            case NO_BOUND:
                                stateMachine.handleEvent(BluetoothEvent.ON_BOUND_FAILED);
                                break;
                            case BONDING:
                                stateMachine.handleEvent(BluetoothEvent.ON_BOUNDING);
                                break;
                            case BONDED:
                                stateMachine.handleEvent(BluetoothEvent.ON_BOUND_SUCCEED);
                                break;
                            case UNKNOWN:
                                stateMachine.handleEvent(BluetoothEvent.ON_BOUND_FAILED);
                                break;
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        return new BroadcastReceiverUtil(context, broadcastReceiver, filter);
    }

    /**
     * True only when both devices and both addresses are non-null and the addresses match exactly.
     */
    private boolean isSameBluetoothDevice(BluetoothDevice device1, BluetoothDevice device2) {
        return device1 != null && device2 != null &&
                device1.getAddress() != null && device2.getAddress() != null && device1.getAddress().contentEquals(device2.getAddress());
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    @Override
    public String toString() {
        // Online means a device is resolved; Bound and Opened fall back to UNKNOWN and false when
        // the device or socket is missing.
        return "Name:" + this.getName() + ",Address:" + this.getAddress() +
                ",Online:" + (device != null) + ",Bound:" + ((device != null) ? BondState.valueOf(device.getBondState()) : BondState.UNKNOWN ) + ",Opened:" + ((socket != null) ? socket.isConnected() : "false");
    }


    public BondState getBondState(){
        if(device != null){
            return BondState.valueOf(device.getBondState());
        }
        return BondState.UNKNOWN;
    }
}
