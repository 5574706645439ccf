package org.cocos2dx.cpp;

/**
 * State shared between the Java side and the C++ game: the app-open ad manager and its flags,
 * and the running Game activity.
 */
public class CJni {
    public static AppOpenManager appOpenManager = null;
    /**
     * Used as 0/1 flags; tests expect 1 once an app-open ad has loaded or shown.
     */
    public static int appOpenAdShown = 0;
    public static int appOpenAdLoaded = 0;
    public static Game gameActivity = null;
}
