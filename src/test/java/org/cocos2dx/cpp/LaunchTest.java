/*
 * Tests the launcher activity and Game's first seconds against the main looper's clock: what the
 * launcher shows and writes to the config preferences, when it starts Game and finishes, and how
 * Game layers its views and shows or hides its splash. Each test starts from a reset process
 * state, and the config preferences are shared with the purchase and ad tests.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import qinz.mahjong.titans.solitaire.R;

/** The launch through rocket_france and Game's start. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void startProcess() {
        AppHost.startProcess();
    }

    @After
    public void endProcess() {
        AppHost.endProcess();
    }

    /**
     * The preferences the launcher counts launches in and reads the no_ads value from.
     */
    static SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @Test
    public void launchShowsSplashThenGameWithItsSplashInFrontOfTheGlView() throws Exception {
        Game game = AppHost.launchGame();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The GL view is first, so the splash, added last, sits in front of it.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        View splash = AppHost.splashOf(game);
        assertTrue(splash instanceof ImageView);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertTrue(game.isVideoAdReady());
    }

    @Test
    public void launcherShowsSplashCountsTheLaunchAndOpensGameAfter200ms() throws Exception {
        Activity splash = AppHost.start(AppHost.launcherIntent());
        ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.drawable.bg, shadowOf(image.getDrawable()).getCreatedFromResId());
        // This launch is counted at once and its start time stored, before any looper time passes.
        assertEquals(1, config().getInt("start_times", 0));
        assertTrue(config().getLong("start_time", 0) > 0);
        // Game is started between 150 and 200 ms, with the fade animation as its entry.
        AppHost.idle(150);
        assertNull(shadowOf(splash).getNextStartedActivity());
        AppHost.idle(50);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Game.class.getName(), next.getComponent().getClassName());
        assertEquals(R.anim.animation_fade, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        // Back is ignored; the launcher finishes by itself 3.5 s after its start (150 + 50 + 3300
        // ms).
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        AppHost.idle(3300);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchBroughtToFrontFinishesAtOnce() throws Exception {
        // A launch that only brings the task to the front finishes at once, starts nothing and is
        // not counted.
        Activity splash = AppHost.start(AppHost.launcherIntent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertTrue(splash.isFinishing());
        AppHost.idle(500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(0, config().getInt("start_times", 0));
    }

    @Test
    public void launchesAreCountedAndOnlyNoAds10000SetsTheFlag() throws Exception {
        // 9999 leaves the flag off and 10000 sets it; startTimes holds the count before each
        // launch, 0 then 1, while the stored count reaches 2.
        config().edit().putInt("no_ads", 9999).commit();
        AppHost.start(AppHost.launcherIntent());
        assertFalse(distributed_yours.di_RocketNoFrance);
        assertEquals(0, distributed_yours.startTimes);
        config().edit().putInt("no_ads", 10000).commit();
        AppHost.start(AppHost.launcherIntent());
        assertTrue(distributed_yours.di_RocketNoFrance);
        assertEquals(1, distributed_yours.startTimes);
        assertEquals(2, config().getInt("start_times", 0));
    }

    @Test
    public void gameStartsHelperOnThirdTickAndHidesSplashOnFourth() throws Exception {
        Game game = AppHost.launchGame();
        assertTrue(config().getLong("start_time", 0) > 0);
        String appName = game.getString(R.string.app_name);
        // Game registers a notification channel named after the app.
        assertEquals(appName, game.getSystemService(NotificationManager.class)
                .getNotificationChannel(appName).getName());
        View splash = AppHost.splashOf(game);
        // At 2.5 s after Game starts the helper is not set up; by 3.5 s it is, with one OAID
        // request, and the splash goes only by 4.5 s.
        AppHost.idle(2500);
        assertEquals(0, AppHost.logs("Cocos2dxHelper", "init"));
        AppHost.idle(1000);
        assertEquals(1, AppHost.logs("Cocos2dxHelper", "init"));
        assertEquals(1, AppHost.logs("TalkingDataSDK", "getOAID"));
        assertEquals(View.VISIBLE, splash.getVisibility());
        AppHost.idle(1000);
        assertEquals(View.GONE, splash.getVisibility());
    }
}
