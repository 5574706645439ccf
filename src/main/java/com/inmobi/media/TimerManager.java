/*
 * Runs one-shot timeouts keyed by a byte id, keeping at most one pending Timer per id in a shared
 * map, and reports each expiry to the listener on the main thread.
 */
package com.inmobi.media;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class TimerManager {
    private static final String TIMER_NAME = "do";
    private static byte NO_TIMER_ID = -1;
    TimerListener listener;
    private HashMap<Byte, Timer> timers = new HashMap<>();

    public TimerManager(TimerListener listener) {
        this.listener = listener;
    }

    public final boolean schedule(final byte id, long duration) {
        // Rescheduling an id cancels its earlier timer first, so only the latest duration fires.
        if (timers.containsKey(id)) {
            cancel(id);
        }
        try {
            Timer timer = new Timer(TIMER_NAME);
            timers.put(id, timer);
            timer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    // The timer's thread ends after this run; deliver the timeout on the main thread.
                    timer.cancel();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public final void run() {
                            // Two-argument remove drops the entry only if it still maps to this
                            // timer, so a newer timer for the same id stays registered.
                            timers.remove(id, timer);
                            listener.onTimeout(id);
                        }
                    });
                }
            }, duration);
            return true;
        } catch (OutOfMemoryError e) {
            Logger.log((byte) 1, TIMER_NAME, "Could not execute timer due to OutOfMemory.");
            // When no timer can be created, the listener hears of the timeout at once, on the
            // calling thread.
            this.listener.onTimeout(id);
            return false;
        }
    }

    public final void cancel(byte id) {
        Timer timer = this.timers.get(id);
        if (timer != null) {
            timer.cancel();
            this.timers.remove(id);
        }
    }
}
