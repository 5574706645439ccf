package org.cocos2dx.cpp;

/**
 * Values that rocket_france reads from "config" at launch.
 */
public class distributed_yours {
    /** Set when the no-ads purchase was made. */
    public static boolean di_RocketNoFrance = false;
    /** Launch count before this launch. */
    public static int startTimes = 0;
}
