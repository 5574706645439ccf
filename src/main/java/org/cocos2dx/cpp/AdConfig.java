/*
 * Process-wide settings read by the ad and notification code: ad unit and slot identifiers for
 * several networks, feature switches and mode numbers. Every field is public, static and
 * non-final, so any class can change it at run time. A class that copies a value into its own
 * static final field, as AppOpenManager does with appOpenAdUnitId, keeps the value it read when
 * that class was initialized.
 */
package org.cocos2dx.cpp;

public class AdConfig {

    public static boolean openAdEnabled = false;
    public static boolean offerwallEnabled = false;
    /**
     * Joined with _NOTIFICATION_MESSAGE in Game.onCreate to form the action of the notification
     * alarm intent.
     */
    public static String notificationPrefix = "40";


    public static String displayName = "";
    public static String languageCode = "";
    public static String notificationVariant = "";
    public static String projectName = "";

    public static String storeUrl = "";
    public static String storePackage = "";

    public static boolean toastLogOnly = true;
    public static String admobNativeUnitId = "YOUR_ADMOB_UNIT_ID_4";
    public static String pangleAppId = "YOUR_PANGLE_APP_ID";

    public static String talkingDataAppId = "YOUR_TALKINGDATA_APP_ID";
    public static String pangleFullScreenSlotId = "YOUR_PANGLE_SLOT_ID_2";
    public static int adMode=0;

    public static String admobInterstitialUnitId = "YOUR_ADMOB_UNIT_ID_1";
    public static String id = "YOUR_ADMOB_UNIT_ID_5";
    public static String admobRewardedUnitId = "YOUR_ADMOB_UNIT_ID_3";
    public static String admobFullScreenUnitId = "YOUR_ADMOB_UNIT_ID_7";
    public static String admobRewardedInterstitialUnitId = "YOUR_ADMOB_UNIT_ID_5";

    /**
     * The source codes are 0, 1 and 2, and adSource starts at 0, which matches adSourceAdmob.
     */
    public static int adSourceAdmob=0;
    public static int adSourceTT=1;
    public static int adSourceIronSource=2;
    public static int adSource=0;


    public static String admobBannerUnitId="YOUR_ADMOB_UNIT_ID_2";
    public static String appOpenAdUnitId="YOUR_ADMOB_UNIT_ID_6";


    public static int adLevel=0;


    public static String pangleRewardSlotId = "YOUR_PANGLE_SLOT_ID_3";
    public static String pangleSplashSlotId = "YOUR_PANGLE_SLOT_ID_1";

    public static String channelName = "";
    public static String ironSourceAppKey = "YOUR_IRONSOURCE_APP_KEY";



    public static boolean testMode = false;

}
