/*
 * Hands the application to M233Utils.applicationInit once onCreate starts, before any activity of
 * the game is created.
 */
package com.oo;

import android.app.Application;

import com.oo.sdk.m233_hezuo.M233Utils;

/**
 * The game's application: sets up Umeng and the 233 ad SDK once, when the process starts.
 */
public class YdApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        M233Utils.applicationInit(this);
    }
}
