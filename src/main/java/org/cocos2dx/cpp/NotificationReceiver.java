/*
 * A broadcast receiver whose onReceive ignores every intent it is given, so delivered broadcasts
 * have no effect.
 */
package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent){
    }
}
