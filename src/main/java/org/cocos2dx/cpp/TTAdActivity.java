/*
 * Ad loading and showing hooks added on top of BaseAdActivity. Every method body here is empty
 * except loadRewardAd, which forwards to the private loadRewardVideoAd, itself empty.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

public class TTAdActivity extends BaseAdActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public String TAG = "fff";

	public void showLoginAd() {
	}

	public void showFullScreenVideoAd() {
	}

	public void showNativeAd() {
	}

	public void loadFullScreenAd() {
	}

	void loadInterstitialAd() {
	}

	public void loadRewardAd(){
		loadRewardVideoAd();
	}

	public void loadBannerAd() {
	}
	private void loadRewardVideoAd() {
	}

}
