/*
 * Runs the game's main activity and bridges native game code to Android. Native code calls
 * cppMsgSendToJava with a numeric code, which is posted to CheckJniHandler and dispatched there to
 * store pages, sharing, ads, exit or purchases. The same handler drives a one-second tick that
 * reschedules itself: it starts in onCreate and stops in onDestroy. The tick hides the splash,
 * initializes helpers, loads ads and reports ad readiness back through the native send methods.
 * Purchase and reward results go back to native code through the static native methods. The tick
 * counter count is also used by the ad throttle in the command path.
 */
package org.cocos2dx.cpp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

import qinz.mahjong.titans.solitaire.R;


public class Game extends GameBaseActivity
{
    /**
     * Created in onCreate with the no-argument Handler constructor, so it uses that thread's
     * looper, and every command and tick runs there.
     */
    CheckJniHandler jniHandler;
    private ImageView splashView = null;

    /**
     * count is the number of ticks handled so far, about one per second since onCreate. lastShowAd
     * is the tick at which an interstitial or full-screen ad was last requested, and 0 means none
     * yet.
     */
    int count=0;
    int lastShowAd=0;

    /**
     * Set by command 8 and consumed on the next tick, which clears it before calling
     * showRewardedVideo. A request therefore waits up to about a second, and several requests
     * within one tick produce a single call.
     */
    boolean showVideo=false;

    /**
     * Only logs the item; nothing is sent anywhere else.
     */
    public static void sendStatistics(String item)
    {
        Log.e("fff","sendStatistics"+item);
    }

    @Override
    public  void onCreate(Bundle savedInstanceState)
    {
        showSplash();
        super.onCreate(savedInstanceState);
        // The first tick is posted 1000 ms after onCreate. Each tick posts the next one, so the
        // loop runs until onDestroy clears the queue.
        jniHandler=new CheckJniHandler();
        Message message=new Message();
        message.what=20000;
        jniHandler.sendMessageDelayed(message,1000);

        // Must be set before the third tick, which passes it to Cocos2dxHelper.init.
        CJni.gameActivity=this;
        init();
        createNotificationChannel();
        Calendar calendar= Calendar.getInstance();
        long timeNow=calendar.getTimeInMillis();
        // commit writes start_time, the launch time in epoch milliseconds, synchronously, unlike
        // apply.
        SharedPreferences.Editor editor=getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putLong("start_time",timeNow);
        editor.commit();
        int hour=calendar.get(Calendar.HOUR_OF_DAY);
        if(hour < 8){
            calendar.set(Calendar.HOUR_OF_DAY,10);
            calendar.set(Calendar.MINUTE,0);
            calendar.set(Calendar.SECOND,0);
        }else {
            calendar.set(Calendar.HOUR_OF_DAY,20);
            calendar.set(Calendar.MINUTE,0);
            calendar.set(Calendar.SECOND,0);
        }
        Intent alarmIntent = new Intent(this.getApplicationContext(),
                NotificationReceiver.class);
        alarmIntent.setAction(AdConfig.notificationPrefix + "_NOTIFICATION_MESSAGE");
    }

    private  void showSplash()
    {
        //在GL SurfaceView前面显示一个启动界面
        splashView =new ImageView(this);
        // FIT_XY stretches bg to fill both dimensions and ignores its aspect ratio.
        splashView.setImageResource(R.drawable.bg);
        splashView.setScaleType(ImageView.ScaleType.FIT_XY);
        addContentView(splashView, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));

    }

    /**
     * Only hides the view and leaves it in the layout. The tick calls it on ticks 4 and 5, and the
     * null check covers a call made before showSplash has run.
     */
    public void hideSplash()
    {
        if (splashView != null)
        {
            splashView.setVisibility(View.GONE);
        }

    }


    private void createNotificationChannel(){
        // NotificationChannel exists only from API 26. The channel id, name and description all
        // come from the same app_name string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = getString(com.bytedance.R.string.app_name);
            String description = getString(com.bytedance.R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(getString(com.bytedance.R.string.app_name), name, importance);
            channel.setDescription(description);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

        }
    }

    public void winLevel(int level){
    }


    /**
     * Runs the base logging first, then tells native code the video was watched, passing an empty
     * string.
     */
    @Override
    public void onRewardedVideoCompleted()
    {

        super.onRewardedVideoCompleted();

        Log.e("fff","onRewardedVideoCompleted");
        sendVideoWatched("");

    }


    public void openMarketPage(String str) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + str));
        startActivity(intent);
    }

    public void showNativeMid() {
    }
    public void hideNativeMid() {
        Log.e("fff", "############# hideNative " );
    }

    public void loadNativeAd() { }


    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests RGB 5-6-5 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // A null token removes every pending message, which stops the one-second tick; otherwise
        // the tick would keep rescheduling itself after the activity is gone.
        jniHandler.removeCallbacksAndMessages(null);
    }


    class CheckJniHandler  extends Handler
    {
        public CheckJniHandler()
        {

        }

        @Override
        public void handleMessage(Message message)
        {

            super.handleMessage(message);
            // An exception thrown before the reschedule below lands in the outer catch, and the
            // next tick is then not posted, which ends the loop.
            try
            {
                // Code 20000 is the tick. Every other what value is a command from
                // cppMsgSendToJava; a command of 20000 would start a second tick chain running
                // alongside the first.
                if(message.what==20000)
                {
                    count++;
                    // Hides the splash on ticks 4 and 5, about four to five seconds after
                    // onCreate; on tick 5 the view is already gone.
                    if (count > 3 && count <= 5) {
                        hideSplash();
                    }
                    // On tick 3, any exception from Cocos2dxHelper.init or the OAID call is
                    // dropped here, so the tick still reschedules.
                    if(count==3)
                    {
                        try {
                            Cocos2dxHelper.init(CJni.gameActivity);
                            TalkingDataSDK.getOAID(Game.this);
                        } catch (Exception e) {
                        }
                    }
                    // Tick 5 loads the full-screen, reward and banner ads.
                    if(count==5)
                    {
                        loadTTAds();
                    }

                    // Reports readiness on ticks 5, 8 and 11 and every third tick after that, as 1
                    // or 0 for video and for the offerwall.
                    if(count%3==2&&count>=5)
                    {
                        if(isVideoAdReady())
                            sendVideoStatus(1);
                        else
                            sendVideoStatus(0);

                        if(isOfferwallReady())
                            sendOfferwallStatus(1);
                        else
                            sendOfferwallStatus(0);
                    }

                    if(showVideo==true)
                    {
                        showVideo=false;
                        showRewardedVideo();
                    }

                    // A new Message is built each time because the looper recycles the handled one
                    // after handleMessage returns.
                    Message message2=new Message();
                    message2.what=20000;
                    jniHandler.sendMessageDelayed(message2,1000);
                }
                else
                {
                    int extra = message.what;
                    // This inner catch stops a failing command, such as a market link nothing can
                    // open, from reaching the outer catch.
                    try
                    {
                        // Every command code goes through both switches. Codes handled in this
                        // switch fall to the default of the second one, and purchase codes fall to
                        // this switch's default.
                        switch (extra)
                        {

                            // Codes 0 and 30 both open this app's own store page.
                            case 0:
                            {

                                Log.e("fff", "##### show good");
                                String appPkgName = getPackageName();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkgName));
                                startActivity(intent);
                                break;
                            }
                            case 1:
                            {
                                // Plain-text share with a subject and a body made of the content
                                // text, the app name and a Play Store link for this package. It is
                                // offered through a chooser titled with R.string.title.
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.subject));
                                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.content) + " "
                                        + getResources().getString(com.bytedance.R.string.app_name)
                                        + " \n https://play.google.com/store/apps/details?id=" + getPackageName());
                                startActivity(Intent.createChooser(intent, getResources().getString(R.string.title)));
                                break;
                            }
                            case 2:
                            {
                                // finish closes only this activity.
                                finish();
                                break;
                            }
                            case 3:
                            {
                                Log.e("fff","##### show ad");
                                // Throttle shared by cases 3 and 9: a show is requested only on
                                // the first call or more than 20 ticks after the last one.
                                // Example: shown at tick 30, a request at tick 50 is ignored and
                                // one at tick 51 shows. lastShowAd is updated whatever the show
                                // call did, and a request before the first tick stores 0, so the
                                // next request still passes.
                                if((count-lastShowAd)>20||(lastShowAd==0))
                                {
                                    showInterstitialAd();
                                    lastShowAd = count;
                                }

                                break;
                            }

                            case 6:
                            {
                                Log.e("fff","##### show rate");
                                break;
                            }

                            case 7:
                            {
                                Log.e("fff","##### show more");
                                showMoreGames();
                                break;
                            }
                            case 9:
                            {
                                if((count-lastShowAd)>20||(lastShowAd==0))
                                {
                                    showFullScreenAd();
                                    lastShowAd = count;
                                }
                                break;
                            }

                            case 10:
                            {
                                Log.e("fff","#####  ANDROID_MSG_SHOW_OFFWALL");
                                break;
                            }
                            case 30:
                            {
                                String appPkgName =getPackageName();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkgName));
                                startActivity(intent);
                                break;
                            }

                            case 8:
                            {
                                Log.e("fff","##### show video ad");
                                // Only flags the request; the next tick calls showRewardedVideo.
                                showVideo=true;
                                break;
                            }
                            case 201:
                            {
                                // Reloads every network: the TT ads, an IronSource interstitial
                                // only when none is ready, and then AdMob.
                                loadTTAds();
                                Log.e("fff","#####  ANDROID_MSG_LOAD_ADS?????????????");
                                if(IronSource.isInterstitialReady()==false) {
                                    IronSource.loadInterstitial();
                                }
                                loadAdmobAds();
                                break;
                            }
                            case 35:
                                Log.e("fff","##### ANDROID_MSG_SHOW_START_AD");
                                // appOpenManager is set in AppOpenManager.onStart, so before the
                                // first foreground start this command does nothing.
                                if(CJni.appOpenManager!=null)
                                    CJni.appOpenManager.showAdIfAvailable();

                                break;
                            default:
                                break;

                        }

                        // Codes 51 to 89 map to items 1 to 39, which is the code minus 50.
                        switch (extra)
                        {
                            case 51:
                                buyItem(1);
                                break;
                            case 52:
                                buyItem(2);
                                break;
                            case 53:
                                buyItem(3);
                                break;
                            case 54:
                                buyItem(4);
                                break;
                            case 55:
                                buyItem(5);
                                break;
                            case 56:
                                buyItem(6);
                                break;
                            case 57:
                                buyItem(7);
                                break;
                            case 58:
                                buyItem(8);
                                break;
                            case 59:
                                buyItem(9);
                                break;

                            case 60:
                                buyItem(10);
                                break;
                            case 61:
                                buyItem(11);
                                break;
                            case 62:
                                buyItem(12);
                                break;
                            case 63:
                                buyItem(13);
                                break;
                            case 64:
                                buyItem(14);
                                break;
                            case 65:
                                buyItem(15);
                                break;
                            case 66:
                                buyItem(16);
                                break;
                            case 67:
                                buyItem(17);
                                break;
                            case 68:
                                buyItem(18);
                                break;
                            case 69:
                                buyItem(19);
                                break;
                            case 70:
                                buyItem(20);
                                break;
                            case 71:
                                buyItem(21);
                                break;
                            case 72:
                                buyItem(22);
                                break;
                            case 73:
                                buyItem(23);
                                break;
                            case 74:
                                buyItem(24);
                                break;
                            case 75:
                                buyItem(25);
                                break;
                            case 76:
                                buyItem(26);
                                break;
                            case 77:
                                buyItem(27);
                                break;
                            case 78:
                                buyItem(28);
                                break;
                            case 79:
                                buyItem(29);
                                break;
                            case 80:
                                buyItem(30);
                                break;
                            case 81:
                                buyItem(31);
                                break;
                            case 82:
                                buyItem(32);
                                break;
                            case 83:
                                buyItem(33);
                                break;
                            case 84:
                                buyItem(34);
                                break;
                            case 85:
                                buyItem(35);
                                break;
                            case 86:
                                buyItem(36);
                                break;
                            case 87:
                                buyItem(37);
                                break;
                            case 88:
                                buyItem(38);
                                break;
                            case 89:
                                buyItem(39);
                                break;
                            case 90:
                            case 91:
                            case 92:
                            case 93:
                            case 94:
                            case 95:
                            case 96:
                            case 97:
                            case 98:
                            case 99:
                            case 100:
                            case 101:
                            case 102:
                            case 103:
                            case 104:
                            case 105:
                            case 106:
                            case 107:
                            case 108:
                            case 109:

                                // Same rule as arithmetic: what + 40 - 90 equals what - 50, so
                                // code 90 gives item 40 and code 109 gives item 59.
                                buyItem(message.what+40-90);
                                break;
                            default:
                                break;
                        }
                    }
                    catch (Exception e)
                    {

                    }
                }

            }
            catch (Exception e)
            {

            }

        }
    }



    /**
     * Handler.sendMessage can be called from any thread. The command runs later on jniHandler's
     * looper, so its effects are not yet visible when this method returns.
     */
    public void cppMsgSendToJava(int index)
    {

        Message message=new Message();
        message.what=index;
        jniHandler.sendMessage(message);

    }

    //根据手机的分辨率从 px 的单位 转成为 dp
    public static int pxToDp(Context context, float pxValue) {
        // Divides by the display density and adds 0.5 before truncating, which rounds positive
        // input to the nearest whole number; for example, 45 px at density 2.0 gives 22.5 + 0.5 =
        // 23 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Logs, then passes the id to native code through notifyItemBought.
     */
    public static void notifyBuyItem(int itemID)
    {
        Log.e("fff", "#####notifyBuyItem = "+itemID);
        notifyItemBought(itemID);

    }

    public static void notifyOfferwallCoins(int coins)
    {
        Log.e("fff", "#####notifyOfferwallCoins = "+coins);
        notifyOfferwallCoinsGot(coins);
    }



    public void loadTTAds()
    {
        Log.e("fff","#############################loadTTAds#######################");

        loadFullScreenAd();
        loadRewardAd();
        loadBannerAd();
    }

    /**
     * Implemented in native code; calling one before the native library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void notifyItemBought(int itemID);
    public static native void notifyOfferwallCoinsGot(int coins);
    public static native void notifyShowOurBigAd(int coins);
    public static native void sendVideoWatched(String str);
    public static native void sendVideoStatus(int num);
    public static native void sendOfferwallStatus(int num);


}
