/*
 * Returns a device identifier string. On API 26 and later it uses Build.getSerial(), but only when
 * READ_PHONE_STATE is granted; below that it uses Build.SERIAL. It falls back to the ANDROID_ID
 * secure setting when the serial is empty or one of a few fixed values. Any exception leaves
 * whatever was last assigned, starting from an empty string.
 */
package com.melvenex.canteen.http.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

/**
 * 通用的序列号工具
 * <br>
 * Build.getSerial()(26) | Build.SERIAL | ANDROID_ID
 **/
public class SnUtil {

    @SuppressLint("MissingPermission")
    public static String getSnNumber(Context context) {
        String serial = "";
        try {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (context != null
                            && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        serial = Build.getSerial();
                    }
                } else {
                    serial = Build.SERIAL;
                }
                // Matching is case-insensitive, so both "UNKNOWN" and "unknown" trigger the
                // fallback. With a null context there is no fallback, so on API 26 and later the
                // result then stays empty.
                if (context != null && (TextUtils.isEmpty(serial) || serial.toLowerCase().equals("unknown") ||
                        serial.toLowerCase().equals("rk3399") || serial.toLowerCase().equals("rk3399_all") ||
                        serial.toLowerCase().equals("rk3288") || serial.toLowerCase().equals("rk3288_all"))) {
                    serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {

        }
        return serial;
    }

}
