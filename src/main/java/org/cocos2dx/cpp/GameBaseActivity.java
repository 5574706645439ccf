/*
 * Holds at most one loaded AdMob interstitial and one rewarded ad in fields, fills them through
 * asynchronous load callbacks, and clears each field as soon as its ad is shown so the next load
 * can start. init starts IronSource and TalkingData with AdConfig values before the first loads.
 * The show methods check the held ad first: a null field means nothing is ready, and the
 * interstitial then falls back to IronSource when that has one ready.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.tendcloud.tenddata.TalkingDataSDK;

/**
 * The ads, analytics and store links that Game calls: an AdMob interstitial with IronSource's as
 * the fallback, an AdMob rewarded video, TalkingData and the more-games page.
 */
public class GameBaseActivity extends BillingActivity {

    /**
     * Null until a load callback hands over an ad, and set back to null as soon as that ad is
     * shown; isVideoAdReady applies the same rule to rewardedAd.
     */
    private InterstitialAd interstitialAd = null;
    private RewardedAd rewardedAd = null;

    public void init() {
        IronSource.init(this, AdConfig.ironSourceAppKey);
        TalkingDataSDK.init(this, AdConfig.talkingDataAppId, AdConfig.channelName, "");
        loadAdmobAds();
    }

    /**
     * Loads an interstitial and a rewarded ad, each only when none is held.
     */
    public void loadAdmobAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // A request is made only while no ad is held; only onAdLoaded is handled, so a failed load
        // leaves the field null and the next call asks again.
        if (interstitialAd == null) {
            InterstitialAd.load(this, AdConfig.admobInterstitialUnitId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                }
            });
        }
        if (rewardedAd == null) {
            RewardedAd.load(this, AdConfig.admobRewardedUnitId, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    rewardedAd = ad;
                }
            });
        }
    }

    public boolean isVideoAdReady() {
        return rewardedAd != null;
    }

    public boolean isOfferwallReady() {
        return AdConfig.offerwallEnabled;
    }

    /**
     * Skipped once no-ads is bought; shows the held AdMob interstitial, else IronSource's.
     */
    public void showInterstitialAd() {
        if (distributed_yours.di_RocketNoFrance) {
            return;
        }
        if (interstitialAd != null) {
            interstitialAd.show(this);
            // Clearing before reloading lets loadAdmobAds pass its null check and request a fresh
            // ad, and keeps the shown ad from being shown twice.
            interstitialAd = null;
            loadAdmobAds();
        } else if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }

    public void showFullScreenAd() {
        showInterstitialAd();
    }

    public void showRewardedVideo() {
        if (rewardedAd == null) {
            return;
        }
        rewardedAd.show(this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // Runs only when the user earns the reward, not merely when the ad is shown.
                onRewardedVideoCompleted();
            }
        });
        rewardedAd = null;
        loadAdmobAds();
    }

    public void showMoreGames() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.storeUrl)));
    }
}
