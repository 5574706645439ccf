/*
 * Each test launches the app, sends command codes into Game as the C++ game does, and checks which
 * activity each code starts or whether Game finishes; the last test calls Game's public helpers
 * directly.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import qinz.mahjong.titans.solitaire.BuildConfig;
import qinz.mahjong.titans.solitaire.R;

/** The C++ game's commands through cppMsgSendToJava, and the calls it makes into Game. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private Game game;

    @Before
    public void launch() throws Exception {
        AppHost.startProcess();
        game = AppHost.launchGame();
    }

    @After
    public void endProcess() {
        AppHost.endProcess();
    }

    /**
     * Returns null when the command started nothing, which the finishing test relies on.
     */
    private Intent started(int code) {
        AppHost.command(game, code);
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void commandsOpenTheStorePageAndMoreGames() {
        Uri storePage = Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID);
        // Codes 0 and 30 both open this app's own store page.
        assertEquals(storePage, started(0).getData());
        assertEquals(storePage, started(30).getData());
        Intent moreGames = started(7);
        assertEquals(Intent.ACTION_VIEW, moreGames.getAction());
        assertEquals(Uri.parse(AdConfig.storeUrl), moreGames.getData());
    }

    @Test
    public void shareCommandOpensAChooserWithTheShareTexts() {
        Intent chooser = started(1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(game.getString(R.string.title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(game.getString(R.string.subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text is the content string, the app name, then a Play Store link to this
        // package.
        assertEquals(game.getString(R.string.content) + " " + game.getString(R.string.app_name)
                + " \n https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID,
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commandTwoFinishesGameAndOthersOnlyLogOrAreIgnored() {
        // Codes 6 and 10 start nothing, and an unknown code such as 500 is ignored without
        // failing.
        assertNull(started(6));
        assertNull(started(10));
        assertNull(started(500));
        assertFalse(game.isFinishing());
        AppHost.command(game, 2);
        assertTrue(game.isFinishing());
    }

    /**
     * xhdpi gives a density of 2: 300 px is 150 dp, and 301 px is 150.5, which comes out as 151,
     * so the half is not dropped.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void callsFromTheGameOpenAMarketPageAndConvertPixels() {
        game.openMarketPage("com.example.other");
        assertEquals(Uri.parse("market://details?id=com.example.other"),
                shadowOf(game).getNextStartedActivity().getData());
        assertEquals(150, Game.pxToDp(game, 300));
        assertEquals(151, Game.pxToDp(game, 301));
    }
}
