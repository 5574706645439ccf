/*
 * Splash activity. On a fresh launch it shows the splash layout and copies saved flags from the
 * "config" preferences into static fields of distributed_yours. It then queues two main-thread
 * messages: one opens Game after 200 ms, the other finishes this activity after 3500 ms. Last, it
 * saves the launch time and a launch counter. A launch that only brings an existing task to the
 * front closes at once, and the back key is ignored.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Calendar;

import qinz.mahjong.titans.solitaire.R;

public class rocket_france extends Activity {

    StartGameHandler startGameHandler;

    class StartGameHandler extends Handler {

        public StartGameHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs 200 ms after onCreate and fades both activities during the switch.
            Intent intent = new Intent(rocket_france.this, Game.class);
            startActivity(intent);
            rocket_france.this.overridePendingTransition(R.anim.animation_fade, R.anim.animation_fade);
        }
    }

    FinishHandler finishHandler;

    class FinishHandler extends Handler {

        public FinishHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs 3300 ms after Game opens, so the splash stays in the back stack until then.
            rocket_france.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity was brought to front of an existing task: close it right away
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.splash);
            if (!isGooglePlayServicesAvailable(this)) {
                new AlertDialog.Builder(this).setTitle("Alert").setMessage("You need to install Google Play service")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();
            } else {
                SharedPreferences data = getSharedPreferences("config", Context.MODE_PRIVATE);

                int noAdsValue = data.getInt("no_ads", 0);
                // Only the exact stored value 10000 sets the flag. The default 0, or any other
                // value, leaves the static field unchanged.
                if (noAdsValue == 10000) {
                    distributed_yours.di_RocketNoFrance = true;
                }

                // Holds the count from before this launch: a stored 4 gives startTimes 4, and 5 is
                // written back below.
                distributed_yours.startTimes = data.getInt("start_times", 0);
                Message msg = new Message();
                msg.what = 0;
                startGameHandler = new StartGameHandler();
                // The handler is built on the main thread, so handleMessage runs on the UI thread.
                startGameHandler.sendMessageDelayed(msg, 200);

                // Close the splash screen after a fixed delay
                msg = new Message();
                msg.what = 0;
                finishHandler = new FinishHandler();
                finishHandler.sendMessageDelayed(msg, 3500);

                Calendar calendar = Calendar.getInstance();
                long currentTimeInMILLIS = calendar.getTimeInMillis();
                SharedPreferences.Editor editor = data.edit();
                editor.putLong("start_time", currentTimeInMILLIS);
                // start_time is committed on its own before the counter is written.
                editor.commit();
                // Only the preference is incremented, so distributed_yours.startTimes keeps the
                // earlier count for this session.
                editor.putInt("start_times", distributed_yours.startTimes + 1);
                editor.commit();
            }
        }
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        return true;
    }

    @Override
    public void onBackPressed() {
    }
}
