/*
 * A process-wide flag set once an in-app purchase is completed.
 */
package org.cocos2dx.cpp;

public class GameState {
    public static boolean purchaseCompleted = false;
}
