package org.cocos2dx.cpp;

import android.util.Log;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app with Robolectric as its host: the launcher activity, then Game, some seconds of
 * ticks, then each code of -Dcommands=... handed to Game as the C++ game hands it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        AppHost.startProcess();
        Game game = AppHost.launchGame();
        View splash = AppHost.splashOf(game);
        // Six one-second steps log when Game's splash hides.
        for (int second = 1; second <= 6; second++) {
            AppHost.idle(1000);
            Log.i("Start", "second " + second + ": splash "
                    + (splash.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        }
        // Blank entries are skipped; an entry that is not a number throws NumberFormatException
        // and ends the run.
        for (String code : System.getProperty("commands", "").split(",")) {
            if (!code.trim().isEmpty()) {
                Log.i("Start", "command " + code.trim());
                AppHost.command(game, Integer.parseInt(code.trim()));
                // One second after each command lets delayed work run.
                AppHost.idle(1000);
            }
        }
    }
}
