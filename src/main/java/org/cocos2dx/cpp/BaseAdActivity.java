/*
 * Base Cocos2d-x activity that adds ad hooks with default answers. Its lifecycle methods only
 * delegate to Cocos2dxActivity, every Facebook readiness query returns false, and
 * onRewardedVideoCompleted only logs. Subclasses override these hooks to add real behaviour.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaseAdActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState){

		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Logs with an empty tag; overriding methods may call it first and then add their own
	 * handling.
	 */
	public void onRewardedVideoCompleted() {
		Log.e("", "onRewardedVideoCompleted");
	}

	private final String TAG = BaseAdActivity.class.getSimpleName();

	public boolean isFacebookInterstitialReady() {
		return false;
	}

	public boolean isFacebookInterstitialLowReady() {
		return false;
	}

	public boolean isFacebookInterstitialMidReady() {
		return false;
	}

	public boolean isFacebookVideoReady() {
		return false;
	}

	public boolean isFacebookMidReady() {
		return false;
	}

	public boolean isFacebookRewardVideoReady() {
		return false;
	}

	public boolean isFacebookRewardVideoLowReady() {
		return false;
	}

	public boolean isFacebookRewardVideoMidReady() {
		return false;
	}

	public boolean isFacebookStandardReady() {
		return false;
	}

}
