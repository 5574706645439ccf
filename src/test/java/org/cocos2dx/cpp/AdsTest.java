/*
 * Drives the app through AppHost and counts ad shows and loads by log lines tagged with each ad
 * class's name, with one launch per test and process state reset around each. Commands reach Game
 * as the C++ game sends them, and the looper's clock decides when a queued request is acted on.
 * The tests cover the AdMob-then-IronSource fallback, spacing between interstitials, the no-ads
 * purchase, the rewarded video's reward and reload, and when the app-open ad appears.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Interstitial, rewarded and app-open ads, and their loading, with the ad services' stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void startProcess() {
        AppHost.startProcess();
    }

    @After
    public void endProcess() {
        AppHost.endProcess();
    }

    /**
     * Both interstitial sources counted together, for tests that only care that some interstitial
     * appeared.
     */
    private static int interstitialsShown() {
        return AppHost.logs("InterstitialAd", "show") + AppHost.logs("IronSource", "showInterstitial");
    }

    @Test
    public void interstitialShowsTheAdmobAdElseIronSources() throws Exception {
        Game game = AppHost.launchGame();
        AppHost.idle(2000);
        AppHost.command(game, 3);
        assertEquals(1, AppHost.logs("InterstitialAd", "show"));
        AppHost.command(game, 201);
        // No looper pass separates these two calls, and exactly one of them is expected to reach
        // IronSource.
        game.showInterstitialAd();
        game.showInterstitialAd();
        assertEquals(1, AppHost.logs("IronSource", "showInterstitial"));
    }

    @Test
    public void interstitialAndFullScreenAdsAreSpacedByMoreThan20Ticks() throws Exception {
        Game game = AppHost.launchGame();
        AppHost.idle(2000);
        AppHost.command(game, 9);
        // Twenty seconds after command 9 the total is still 1; one more second and command 3
        // brings it to 2, so the gap needed lies between 20 and 21 s.
        AppHost.idle(20000);
        AppHost.command(game, 3);
        assertEquals(1, interstitialsShown());
        AppHost.idle(1000);
        AppHost.command(game, 3);
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void noAdsPurchaseStopsInterstitials() throws Exception {
        // Written before launch so the launcher reads 10000 and sets the no-ads flag; after that,
        // command 201's loads, command 3 and showFullScreenAd show nothing.
        LaunchTest.config().edit().putInt("no_ads", 10000).commit();
        Game game = AppHost.launchGame();
        AppHost.command(game, 201);
        AppHost.command(game, 3);
        game.showFullScreenAd();
        assertEquals(0, interstitialsShown());
    }

    @Test
    public void rewardedVideoRewardsTheGameAndLoadsTheNext() throws Exception {
        Game game = AppHost.launchGame();
        AppHost.command(game, 8);
        AppHost.idle(1000);
        // The reward reaches the game once, and the reload started by showRewardedVideo has a new
        // ad ready within the second.
        assertEquals(1, AppHost.logs("fff", "onRewardedVideoCompleted"));
        assertTrue(game.isVideoAdReady());
    }

    @Test
    public void videoRequestWaitsForTheNextTickAndShowsOnce() throws Exception {
        Game game = AppHost.launchGame();
        AppHost.idle(500);
        // Command 8 only queues the request: nothing shows until 500 ms later, and the 3 s after
        // that bring no second show.
        AppHost.command(game, 8);
        assertEquals(0, AppHost.logs("RewardedAd", "show"));
        AppHost.idle(500);
        assertEquals(1, AppHost.logs("RewardedAd", "show"));
        AppHost.idle(3000);
        assertEquals(1, AppHost.logs("RewardedAd", "show"));
    }

    @Test
    public void loadCommandLoadsOnlyTheAdsNotHeld() throws Exception {
        Game game = AppHost.launchGame();
        AppHost.command(game, 201);
        assertTrue(IronSource.isInterstitialReady());
        ShadowLog.clear();
        // With both AdMob ads held and IronSource ready, a second load command asks for nothing,
        // matching the null checks in loadAdmobAds.
        AppHost.command(game, 201);
        assertEquals(0, AppHost.logs("IronSource", "loadInterstitial"));
        assertEquals(0, AppHost.logs("InterstitialAd", "load") + AppHost.logs("RewardedAd", "load"));
    }

    @Test
    public void appOpenAdLoadedSoonAfterTheStartShowsAtOnceAndOnlyOnce() throws Exception {
        Game game = AppHost.launchGame();
        assertNotNull(CJni.appOpenManager);
        assertEquals(1, CJni.appOpenAdShown);
        assertEquals(1, AppHost.logs("AppOpenAd", "show"));
        // The launch has already shown the app-open ad; command 35 does not show it again.
        AppHost.command(game, 35);
        assertEquals(1, AppHost.logs("AppOpenAd", "show"));
    }

    @Test
    public void appOpenAdLoadedLateWaitsForTheGamesCommand() throws Exception {
        // The launcher is started, and the ad's load ends more than 2.1 s later.
        ActivityController<? extends Activity> splash = AppHost.build(AppHost.launcherIntent()).create().start();
        // Real time passes here while the looper's clock stands still.
        Thread.sleep(2200);
        splash.postCreate(null).resume().visible();
        AppHost.idle(200);
        Game game = (Game) AppHost.start(shadowOf(splash.get()).getNextStartedActivity());
        assertEquals(1, CJni.appOpenAdLoaded);
        assertEquals(0, CJni.appOpenAdShown);
        // The splash finishes after 3.5 s and is destroyed while the game stays in front.
        AppHost.idle(3500);
        // The splash is gone before command 35, and the show line names Game as the activity, with
        // the configured unit id.
        splash.pause().stop().destroy();
        AppHost.command(game, 35);
        assertEquals(1, AppHost.logs("AppOpenAd", "show " + AdConfig.appOpenAdUnitId + " on " + game));
        assertEquals(1, CJni.appOpenAdShown);
    }
}
