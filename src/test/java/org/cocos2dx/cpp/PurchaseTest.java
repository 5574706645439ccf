/*
 * Each test launches the app and drives a purchase through command codes and
 * BillingClient.finishOpenFlow, then checks the no_ads value in the config preferences and the
 * purchase flags.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In-app purchases asked for by the C++ game, paid through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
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

    private static int noAds() {
        return LaunchTest.config().getInt("no_ads", 0);
    }

    @Test
    public void paidPurchaseIsConsumedAndTurnsOffAdsFromTheNextLaunch() throws Exception {
        // Command 55 opens a flow; once paid, no_ads becomes 10000 and the purchase flag is set.
        AppHost.command(game, 55);
        BillingClient.finishOpenFlow(Purchase.PurchaseState.PURCHASED);
        assertEquals(10000, noAds());
        assertTrue(GameState.purchaseCompleted);
        // The next launch then sets the no-ads flag again from the stored value.
        distributed_yours.di_RocketNoFrance = false; // as a new process starts
        AppHost.start(AppHost.launcherIntent());
        assertTrue(distributed_yours.di_RocketNoFrance);
    }

    @Test
    public void itemsOutsideOneTo59OpenNoFlowAndCodes90UpBuyItemCodeMinus50() {
        // Items 0 and 60 lie outside 1 to 59 and open no flow.
        game.buyItem(0);
        game.buyItem(60);
        assertEquals(0, AppHost.logs("BillingClient", "launchBillingFlow"));
        // Codes from 90 up buy item code minus 50: 95 opens the flow for cn45.
        AppHost.command(game, 95);
        assertEquals(1, AppHost.logs("BillingClient", "launchBillingFlow cn45"));
    }

    @Test
    public void flowNotPaidOrPendingGrantsNothing() throws Exception {
        // An open flow never pays by itself, and a pending purchase is neither consumed nor
        // rewarded.
        AppHost.command(game, 55);
        AppHost.idle(5000);
        AppHost.start(AppHost.launcherIntent());
        assertEquals(0, noAds());
        BillingClient.finishOpenFlow(Purchase.PurchaseState.PENDING);
        assertEquals(0, AppHost.logs("BillingClient", "consumeAsync"));
        assertFalse(GameState.purchaseCompleted);
        assertFalse(distributed_yours.di_RocketNoFrance);
    }

    @Test
    public void purchasePaidWhileGameWasClosedIsConsumedAtTheNextConnection() throws Exception {
        AppHost.command(game, 55);
        AppHost.closeActivities();
        // Paid while no activity is open, the purchase changes nothing until the next launch
        // consumes it.
        BillingClient.finishOpenFlow(Purchase.PurchaseState.PURCHASED);
        assertEquals(0, noAds());
        AppHost.launchGame();
        assertEquals(10000, noAds());
        assertTrue(GameState.purchaseCompleted);
    }
}
