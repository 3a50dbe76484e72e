/*
 * Handles push broadcasts from the JPush SDK. Each broadcast is logged with all its extras and
 * starts PushService, and then its action picks a branch. Most branches only log. The
 * notification-opened branch parses the JSON extra. For type "infomation" with a msgId, it opens
 * MyActivity and, 100 ms later on the main looper, adds a MerchantMessagePiece to box 0 of the
 * Boxes singleton unless that box already holds one. printBundle builds the log text and havePiece
 * does the duplicate check.
 */
package com.syvotro.android.boot.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.helper.Logger;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.AppContext;
import com.syvotro.android.boot.MyActivity;
import com.syvotro.android.boot.merchant_message.list.MerchantMessagePiece;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = "JIGUANG";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception ends here and is logged, including one from a missing extras bundle, so
        // onReceive never throws.
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // PushService is started for every action, before the branching, so broadcasts that
            // are only logged or not handled at all also start it.
            context.startService(new Intent(context, PushService.class));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");

                // Only the EXTRA key is acted on and every other key is passed over. An empty or
                // missing EXTRA string is logged and skipped rather than parsed.
                for (String key : bundle.keySet()) {
                    if (key.equals("cn.jpush.android.EXTRA")) {
                        if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                            Logger.i(TAG, "This message has no Extra data");
                            continue;
                        }
                        try {
                            JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));

                            String type = json.optString("type");
                            // This return, like the one for an empty msgId, ends the whole
                            // onReceive and not just this key, so no further bundle keys are
                            // examined.
                            if (TextUtils.isEmpty(type)) {
                                return;
                            }
                            // Any other non-empty type falls through with no action.
                            if ("infomation".equals(type)) {
                                final String msgId = json.optString("msgId");
                                if(TextUtils.isEmpty(msgId)){
                                    return;
                                }
                                //跳转到消息提醒
                                if (AppContext.activity != null) {
                                    // This runs only when AppContext.activity is set, and the
                                    // activity is started from it rather than from the receiver
                                    // context. With no activity, tapping the notification does
                                    // nothing beyond logging.
                                    AppContext.activity.startActivity(new Intent(context, MyActivity.class));
                                    // The box update is posted to the main looper with a 100 ms
                                    // delay, so it runs on the UI thread after the start request.
                                    // msgId is final so that the Runnable can capture it.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(Boxes.getInstance().getBox(0)!=null){
                                                // havePiece matches any MerchantMessagePiece
                                                // whatever its msgId, so tapping a second
                                                // notification while a message piece is present adds
                                                // nothing.
                                                if(!havePiece(Boxes.getInstance().getBox(0).getPieces())){
                                                    Boxes.getInstance().getBox(0).add(new MerchantMessagePiece(msgId));
                                                }
                                            }

                                        }
                                    },100);
                                }
                            }
                        } catch (JSONException e) {
                            Logger.e(TAG, "Get message extra JSON error!");
                        }
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // A missing CONNECTION_CHANGE extra reads as false.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Logger.e(TAG, "[MyReceiver] onReceive failed: " + Log.getStackTraceString(e));
        }

    }

    /**
     * Returns true at the first MerchantMessagePiece in the list, and false for an empty list or a
     * list without one.
     */
    private boolean havePiece(List<GuiPiece> list){
        for(GuiPiece p: list){
            if(p instanceof  MerchantMessagePiece){
                return true;
            }
        }
        return false;
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Adds one "\nkey:..., value:..." line per bundle entry. NOTIFICATION_ID is read as an int
        // and CONNECTION_CHANGE as a boolean. EXTRA is expanded one line per JSON key, so
        // {"type":"infomation","msgId":"7"} gives "key:cn.jpush.android.EXTRA, value: [type -
        // infomation]" plus a matching msgId line. Invalid JSON logs an error and adds no lines.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
