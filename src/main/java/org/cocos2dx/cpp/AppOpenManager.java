/*
 * Shows an AdMob app-open ad when the app returns to the foreground, and keeps one loaded ad ready
 * for that. The constructor registers the object for activity callbacks, which track the activity
 * to show on, and for process lifecycle events, whose ON_START calls showAdIfAvailable. When
 * showing is blocked, showAdIfAvailable calls loadAd. A load that completes within 2.1 s of the
 * latest start is shown at once; otherwise it waits for the next start or a native request. Loaded
 * and shown state is shared with native code through CJni.appOpenAdLoaded and CJni.appOpenAdShown.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "fff";
    /**
     * Read once when the class initializes, so later changes to AdConfig.appOpenAdUnitId do not
     * reach it.
     */
    private static final String AD_UNIT_ID = AdConfig.appOpenAdUnitId;
    private AppOpenAd appOpenAd = null;
    private final MyApplication myApplication;
    private Activity currentActivity;
    /**
     * Static, so it is shared by every instance; it is true only from the showed callback until
     * dismissal.
     */
    private static boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the last successful load, or 0 before any load.
     */
    private long loadTime = 0;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Epoch milliseconds of the latest onStart, used to decide whether a finished load is still
     * close enough to that start to be shown.
     */
    private long startTime = 0;
    public AppOpenManager(MyApplication adApplication) {
        this.myApplication = adApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // Publishes this instance so handler command 35 in Game can trigger a show.
        CJni.appOpenManager=this;

        showAdIfAvailable();
        Date date=new Date();
        // Set after the show attempt, so a load started by that attempt measures its completion
        // time against this start.
        startTime=date.getTime();
        Log.e(LOG_TAG, "onStart");
    }

    private boolean isStartTimeWithinSeconds(float number) {

        Date date=new Date();
        long dateDifference = date.getTime()-startTime;
        // Example: 2.1f gives 2100 ms, so a load that finishes 1.5 s after onStart passes, and one
        // that finishes at 3 s does not.
        float numStartTimespan = number * 1000;

        Log.e(LOG_TAG, "#############dateDifference = "+dateDifference );


        return dateDifference < numStartTimespan;
    }


    public void loadAd() {

        // This is the only guard against repeated requests: while no fresh ad is held, every call
        // sends a new request and replaces loadCallback.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = new Date().getTime();
                        Log.e(LOG_TAG, "#############AppOpenAd ad loaded");

                        // Shows at once only if the load finished within 2.1 s of the last
                        // foreground start; showAdIfAvailable sets appOpenAdShown when it shows.
                        if(isStartTimeWithinSeconds(2.1f))
                        {
                            showAdIfAvailable();
                        }

                        // Reported to native code after the possible show; showAdIfAvailable
                        // resets it to 0 when it shows.
                        CJni.appOpenAdLoaded=1;
                        Log.e(LOG_TAG, "#####1 appOpenAdLoaded ="+CJni.appOpenAdLoaded);

                    }
                };


                AdRequest request = getAdRequest();
                // Loads with the application context and portrait orientation.
                AppOpenAd.load(
                this.myApplication, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);


    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    private boolean isLoadTimeWithinHours(long numHours) {
        // Four hours is 14,400,000 ms. Before the first load loadTime is 0, so the difference is
        // the whole epoch time and the check fails.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }
    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        Log.e(LOG_TAG, "isAdAvailable appOpenAd= " + appOpenAd);
        Log.e(LOG_TAG, "isAdAvailable isLoadTimeWithinHours= " + isLoadTimeWithinHours(4));

        // An ad older than four hours counts as unavailable even though the reference is kept; the
        // next loadAd replaces it on success.
        return appOpenAd != null && isLoadTimeWithinHours(4);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both start and resume record the activity, so a show uses whichever activity came
        // forward last.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the field only if the destroyed activity is the tracked one, so a later activity
        // that is already recorded is kept.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public void showAdIfAvailable() {
        Log.e(LOG_TAG, "showAdIfAvailable");
        Log.e(LOG_TAG, "isShowingAd = " + isShowingAd);


        // Any one of these blocks the show: an ad already on screen, no fresh ad, or native code
        // marking an app-open ad as shown. In that case loadAd returns at once if a fresh ad is
        // already held.
        if (isShowingAd||!isAdAvailable() ||CJni.appOpenAdShown!=0) {
            Log.e(LOG_TAG, "Can not show ad.");
            loadAd();


            return;
        }

        Log.e(LOG_TAG, "#####Will show ad.");
        // The flags are set before show, so a second call that arrives before
        // onAdShowedFullScreenContent already sees appOpenAdShown and stops.
        CJni.appOpenAdLoaded=0;
        CJni.appOpenAdShown=1;

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        isShowingAd = false;

                        // Dismissal starts the next load right away, so an ad is ready for the
                        // next start.
                        loadAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAd = true;
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // currentActivity is null after it is destroyed until another activity starts or resumes.
        appOpenAd.show(currentActivity);
        Log.e(LOG_TAG, "##################currentActivity "+currentActivity );
    }


}
