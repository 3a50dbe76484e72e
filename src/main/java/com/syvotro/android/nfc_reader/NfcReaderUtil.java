/*
 * Reads NFC-A tag ids in reader mode and reports each one to registered callbacks as a decimal
 * card number of at least ten digits. The shared instance is set up through doInitialWork with an
 * Activity, after which start and stop turn reader mode on and off for that Activity. A discovered
 * tag goes through the main-thread handler, where its id bytes are turned into hex, byte-reversed
 * and parsed as a number, and the result is posted to a snapshot of the callback list.
 */
package com.syvotro.android.nfc_reader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NfcReaderUtil extends InitializableObject {

    private static final int MESSAGE_NFC_TAG = 1000;

    private static NfcReaderUtil instance;

    public static NfcReaderUtil getInstance() {
        if (instance == null) {
            instance = new NfcReaderUtil();
        }
        return instance;
    }

    private NfcAdapter nfcAdapter;
    /**
     * Weak so that holding this object does not keep the Activity alive; start and stop do nothing
     * once it has been collected.
     */
    private WeakReference<Activity> activityReference;

    private List<NfcReaderCallback> callbacks = new ArrayList<>();

    private NfcReaderUtil() {

    }

    /**
     * Built on the main looper, so tag processing and callback dispatch run on the main thread
     * whatever thread the reader callback uses.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_NFC_TAG) {
                Bundle data = msg.getData();
                Tag tag = data.getParcelable("tag");
                // Tags without an id, and ids that fail to convert, are dropped without notifying
                // anyone.
                if (tag != null && tag.getId() != null) {
                    String s = bytesToHexString(tag.getId());
                    if (s != null) {
                        String cardId = hexStringToDecimalString(s);
                        if (cardId != null) {
                            notifyOutputPorts(cardId);
                        }
                    }
                }
            }
        }
    };

    private void notifyOutputPorts(String cardId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Iterating a copy lets callbacks add or remove themselves during dispatch without
                // disturbing the loop.
                ArrayList<NfcReaderCallback> nfcReaderCallbacks = new ArrayList<>(NfcReaderUtil.this.callbacks);
                for (NfcReaderCallback callback : nfcReaderCallbacks) {
                    callback.onNfcTag(cardId);
                }
            }
        });
    }

    @Override
    protected void doInitialWork(Context context) {
        nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        // The context must be an Activity, since reader mode is bound to one; any other context
        // fails this cast.
        activityReference = new WeakReference<>((Activity) context);
    }

    @SuppressLint("NewApi")
    public void start() {
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            Activity activity = activityReference.get();
            if (activity != null) {
                // Polls only for NFC-A tags and skips NDEF checking, since only the tag id is
                // used.
                nfcAdapter.enableReaderMode(activity, new NfcAdapter.ReaderCallback() {
                    @Override
                    public void onTagDiscovered(Tag tag) {
                        // The tag is handed to the main-thread handler in a bundle rather than
                        // processed inside this callback.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("tag", tag);
                        Message message = new Message();
                        message.what = MESSAGE_NFC_TAG;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null);
            }
        }
    }

    @Override
    protected void doDestroyWork(Context context) {

    }

    @SuppressLint("NewApi")
    public void stop() {
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            Activity activity = activityReference.get();
            if (activity != null) {
                nfcAdapter.disableReaderMode(activity);
            }
        }
    }

    public void addCallback(NfcReaderCallback callback) {
        // Duplicates, judged by equals, are ignored so a callback is notified at most once per
        // tag.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(NfcReaderCallback callback) {
        callbacks.remove(callback);
    }

    private String bytesToHexString(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        char[] chars = new char[2];
        for (byte b : bytes) {
            // The byte is widened with its sign, so the mask keeps just the high nibble; e.g. 0xAB
            // gives 'a' then 'b', in lowercase from forDigit.
            int i = b >>> 4 & 0x0f;
            chars[0] = Character.forDigit(i, 16);
            int i1 = b & 0x0f;
            chars[1] = Character.forDigit(i1, 16);
            stringBuilder.append(chars);
        }
        return stringBuilder.toString();
    }

    // Reverses the byte order of the hex id and formats it as a 10-digit decimal string.
    private String hexStringToDecimalString(String hexString) {
        // Example: bytes 12 34 56 78 give "12345678", reversed byte by byte to "78563412", which
        // parses to 2018915346.
        List<String> strings = splitEveryTwoChars(hexString);
        List<String> reverse = reverse(strings);
        String result = joinCharList(reverse);
        // Returns null when the reversed value exceeds Long.MAX_VALUE, as an
        // 8-byte id whose last byte is 0x80 or above does.
        long number;
        try {
            number = Long.valueOf(result, 16);
        } catch (NumberFormatException e) {
            return null;
        }
        // Pads to at least ten digits with leading zeros, e.g. 1 becomes "0000000001"; larger
        // values come out longer.
        return String.format(Locale.CHINA, "%010d", number);
    }

    private String joinCharList(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : list) {
            stringBuilder.append(s);
        }
        return stringBuilder.toString();
    }

    private List<String> reverse(List<String> list) {
        List<String> result = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            String s = list.get(i);
            result.add(s);
        }
        return result;
    }

    private List<String> splitEveryTwoChars(String source) {
        List<String> list = new ArrayList<>();
        int index = 0;
        for (; index <= source.length() - 2; index += 2) {
            String substring = source.substring(index, index + 2);
            list.add(substring);
        }
        int remainder = source.length() % 2;
        if (remainder > 0) {
            // A trailing odd character becomes its own element, though strings from
            // bytesToHexString always have even length.
            list.add(source.substring(source.length() - 1));
        }
        return list;
    }
}
