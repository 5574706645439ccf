/*
 * Callback for a timer expiring, given the byte id it was scheduled with.
 */
package com.inmobi.media;

public interface TimerListener {
    void onTimeout(byte id);
}
