// Stand-in for JPush's Android SDK (cn.jpush.android): the push service cannot be reached here, so
// this only keeps whether the app stopped or resumed push (in the app's shared preferences, so it
// lasts across starts) and logs each change through android.util.Log.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_STOPPED = "push_stopped";

    private JPushInterface() {
    }

    public static void stopPush(Context context) {
        setStopped(context, true);
        Log.i(TAG, "push stopped");
    }

    public static void resumePush(Context context) {
        setStopped(context, false);
        Log.i(TAG, "push resumed");
    }

    public static boolean isPushStopped(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_STOPPED, false);
    }

    private static void setStopped(Context context, boolean stopped) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_STOPPED, stopped).apply();
    }
}
