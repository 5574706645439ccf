package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import qinz.mahjong.titans.solitaire.BuildConfig;

/**
 * Robolectric's part as the app's host: the content provider that it does not create, activities
 * started from the intents the app asks for, and the main looper's time.
 */
final class AppHost {
    /**
     * Every controller built is kept here, so closeActivities can destroy what a test left
     * running.
     */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** A new process: statics as they start, and the lifecycle-process provider. */
    static void startProcess() {
        // Statics outlive a test in the same JVM, so each process resets them to their initial
        // values.
        distributed_yours.di_RocketNoFrance = false;
        GameState.purchaseCompleted = false;
        CJni.appOpenAdShown = 0;
        CJni.appOpenAdLoaded = 0;
        // Without this provider, ProcessLifecycleOwner is never set up, and ON_START never reaches
        // AppOpenManager.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                BuildConfig.APPLICATION_ID + ".lifecycle-process");
    }

    static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
    }

    /** The activity that the intent names, not created yet. */
    static ActivityController<? extends Activity> build(Intent intent) throws ClassNotFoundException {
        // An intent with no component, such as an implicit one, throws NullPointerException here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller;
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // setup() runs create, start, postCreate, resume and visible.
        return build(intent).setup().get();
    }

    /** The launcher activity, then the activity it starts after its 200 ms. */
    static Game launchGame() throws ClassNotFoundException {
        Activity splash = start(launcherIntent());
        // The launcher starts Game after 200 ms, so getNextStartedActivity would be null without
        // this idle.
        idle(200);
        return (Game) start(shadowOf(splash).getNextStartedActivity());
    }

    /** Game's splash image: the last view of its content, in front of the GL view. */
    static View splashOf(Game game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        // This relies on the splash being added after the GL view.
        return content.getChildAt(content.getChildCount() - 1);
    }

    static void idle(long millis) {
        // Runs the tasks that fall due within the time given, on the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A command from the C++ game, handled as the looper runs it. */
    static void command(Game game, int code) {
        game.cppMsgSendToJava(code);
        // Runs only tasks already due; anything posted with a delay waits for idle(millis).
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Destroys the activities started, and lets the process lifecycle reach ON_STOP. */
    static void closeActivities() {
        for (ActivityController<? extends Activity> controller : started) {
            // Tests may destroy activities themselves, as AdsTest does with the splash.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
        // ProcessLifecycleOwner sends ON_STOP 700 ms after the last activity stops, so one second
        // lets it arrive.
        idle(1000);
    }

    /**
     * Ends the process. Robolectric keeps ProcessLifecycleOwner across tests, so this process's
     * AppOpenManager stops observing it here.
     */
    static void endProcess() {
        closeActivities();
        if (CJni.appOpenManager != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(CJni.appOpenManager);
            CJni.appOpenManager = null;
        }
    }

    /**
     * Matches by prefix, so "show" also counts "show <unit> on <activity>".
     */
    static int logs(String tag, String start) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                count++;
            }
        }
        return count;
    }
}
