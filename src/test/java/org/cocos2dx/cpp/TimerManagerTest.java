/*
 * Checks that TimerManager delivers each timeout on the main thread, once per id, with
 * rescheduling and cancelling by id.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.inmobi.media.TimerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** TimerManager needs no app of its own: it runs in a plain Application. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimerManagerTest {
    private final List<Byte> timeouts = new ArrayList<>();
    /**
     * The listener fails the test if called off the main thread and records each id it gets.
     */
    private final TimerManager timerManager = new TimerManager(id -> {
        assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
        timeouts.add(id);
    });

    private void waitAndRunMainLooper() throws InterruptedException {
        // 600 ms of real time outlasts every delay used here; the looper pass then runs what was
        // posted to it.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scheduledIdTimesOutOnTheMainThread() throws Exception {
        timerManager.schedule((byte) 3, 50);
        waitAndRunMainLooper();
        assertEquals(List.of((byte) 3), timeouts);
    }

    @Test
    public void reschedulingAnIdReplacesItsTimerAndCancelStopsIt() throws Exception {
        timerManager.schedule((byte) 1, 100);
        // The second schedule of id 1 replaces the first, so only one timeout for 1 arrives, and
        // none for cancelled id 2.
        timerManager.schedule((byte) 1, 100);
        timerManager.schedule((byte) 2, 100);
        timerManager.cancel((byte) 2);
        waitAndRunMainLooper();
        assertEquals(List.of((byte) 1), timeouts);
    }
}
