/*
 * Service class that MyReceiver starts on every push broadcast.
 */
package com.syvotro.android.boot.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
