package com.inmobi.media;

import android.util.Log;

public final class Logger {

    /**
     * Level 1 is an error; any other level is logged as debug.
     */
    public static void log(byte level, String tag, String message) {
        // The byte level is mapped because Log.println takes Android priority constants.
        Log.println(level == 1 ? Log.ERROR : Log.DEBUG, tag, message);
    }
}
