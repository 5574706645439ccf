package org.cocos2dx.cpp;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        // super runs first, so the Application is set up before AppOpenManager registers with it.
        super.onCreate();
        // Registers itself for activity callbacks and process ON_START.
        new AppOpenManager(this);
    }
}
