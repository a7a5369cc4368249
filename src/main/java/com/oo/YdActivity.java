/*
 * Bridges string commands from native code into ad calls for a Unity player activity. onCreate
 * first registers this activity with the native library through registerCallBack. One second
 * later, on the main thread, it calls registerUnityHook. It then hands the activity to
 * M233Utils.init. onJniCall wraps each command name in a message for a main-looper handler, and
 * the handler passes it to callJava, so dispatch always runs on the UI thread. Only
 * "ShowRewarVideoAd" and "ShowFullScreen" start ads; the other names are only logged.
 */
package com.oo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Window;

import com.oo.sdk.m233_hezuo.M233Utils;
import com.unity3d.player.UnityPlayerActivity;

public class YdActivity extends UnityPlayerActivity {

    /**
     * The message what value that marks a message carrying a command name; any other value reaches
     * only the base handleMessage.
     */
    static final int HANDLER_MSG_CALLJAVA = 1000;
    /**
     * Bound to the main looper, so callJava runs on the UI thread whichever thread called
     * onJniCall.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_MSG_CALLJAVA) {
                callJava((String) msg.obj);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because window features have to be requested before the
        // Unity player sets the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The hook is registered 1000 ms after creation on the main thread, and its returned
        // string is discarded.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                registerUnityHook();
            }
        }, 1000);

        // Registration happens right away in onCreate, ahead of the delayed hook.
        registerCallBack(this);
        // On the first creation, records the game start time and arms the repeating full-screen ad timer.
        M233Utils.init(this);
    }

    /**
     * May be called from any thread; a null value passes through here but throws a
     * NullPointerException at the first equals in callJava.
     */
    public void onJniCall(String value) {
        Message msg = new Message();
        msg.what = HANDLER_MSG_CALLJAVA;
        msg.obj = value;
        handler.sendMessage(msg);
    }

    private void callJava(String methodName) {
        // Every command except "OnTick" is written to the log.
        if (!methodName.equals("OnTick")) {
            Log.i("ydgame", "callJava: " + methodName);
        }

        // Names are matched exactly and case-sensitively, and a name that matches no branch does
        // nothing.
        if (methodName.equals("ShowBanner")) {
            // no action
        } else if (methodName.equals("ShowRewarVideoAd")) {
            M233Utils.showReward(new M233Utils.IRewardProxyListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdShowFailed(int code, String msg) {

                }

                @Override
                public void onAdReward() {

                }

                @Override
                public void onAdClose() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdClickSkip() {

                }

            });
        } else if (methodName.equals("ShowInsert")) {
            // no action
        } else if (methodName.equals("ShowFullScreen")) {
            // With a null listener, showFull forwards no events, so this ad does not reschedule
            // the timed loop that M233Utils.init starts.
            M233Utils.showFull(null);
        } else if (methodName.equals("ShowMistakeRewardAd")) {
            // no action
        }
    }

    public native void registerCallBack(Object obj);

    private native void Init();

    public native String registerUnityHook();
}
