/*
 * Static toast helper whose show methods only log the message under the tag TToast, with
 * LENGTH_SHORT as the default duration, and display nothing. One cached Toast is rebuilt from the
 * application context when getToast gets a context, returned as it is for null, and cleared by
 * reset.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class TToast {

	private static Toast toast;
	
	/**
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            显示内容
	 */
	public static void show(Context context, String msg) {
		show(context, msg, Toast.LENGTH_SHORT);
	}
	
	/**
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            显示内容
	 * @param duration
	 *            显示时间
	 */
	public static void show(Context context, String msg, int duration) {
		Log.e("TToast", "toast msg: " + msg);
	}
	
	private static Toast getToast(Context context) {
		if(context == null) {
			return toast;
		}
		
		toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
		
		return toast;
	}
	
	public static void reset() {
		toast = null;
	}
}
