/*
 * Shows a short-duration toast with the given message in the given context.
 */
package com.syvotro.android.boot.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context,String msg){
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }
}
