// Stand-in for JPush's Android SDK (cn.jpush.android): the service the app extends to keep push
// alive. Push cannot be reached here, so it is a plain service that does nothing and binds to
// nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
