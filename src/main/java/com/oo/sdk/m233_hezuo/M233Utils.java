/*
 * Sets up the analytics SDK and MetaAdApi, and shows reward, full-screen and interstitial ads
 * through fixed slot ids. applicationInit configures analytics and starts ad SDK initialization.
 * init starts a timer on a main-looper handler: after TIMING_TIME it shows a full-screen video,
 * and it posts itself again for another TIMING_TIME when that ad closes or fails. showReward,
 * showFull and showInsert each request one ad and pass its callbacks, after logging, to an
 * optional proxy listener. START_GAME_TIME is shared static state: init sets it once, and
 * isCanPlayFullScreen reads it together with a per-instance last-show time.
 */
package com.oo.sdk.m233_hezuo;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Date;

public class M233Utils {
    public static final String UM_ID = "YOUR_UMENG_APP_KEY";

    /**
     * Slot ids passed to MetaAdApi; REWARD_ID and FULL_ID both go through showVideoAd, and
     * INSERT_ID goes through showInterstitialAd.
     */
    public static final int REWARD_ID = 999113300;
    public static final int FULL_ID = 999113301;
    public static final int INSERT_ID = 999113303;
    public static final String APP_KEY = "YOUR_META_AD_APP_KEY";
    public static final String TAG = "ydgame";

    /**
     * Zero means init has not run yet; init uses this as its run-once guard, and
     * isCanPlayFullScreen refuses while it is zero.
     */
    public static long START_GAME_TIME;//开始游戏的时间，单位毫秒
    /**
     * Used both as the wait from init to the first timed ad and as the wait after each close or
     * failure; for example, if init runs at 0 s and the ad closes at 120 s, the next one is due at
     * 210 s.
     */
    public static final long TIMING_TIME = 90 * 1000;//定时开启时间，单位是毫秒
    /**
     * Read only by isCanPlayFullScreen; the timed loop does not use it.
     */
    public static final long INTERVAL_TIME = 60 * 1000;//两次播出不同视频的时间间隔，单位是毫秒

    /**
     * Used only to post the timed runnable on the main thread; it handles no messages of its own.
     */
    static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * The loop reposts itself only from the listener's onAdClose or onAdShowFailed. showFull
     * forwards only the no-argument onAdClose, so the loop continues only when that variant or a
     * failure is reported.
     */
    private static final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.e(M233Utils.TAG, "播放定时全屏广告");
            M233Utils.showFull(new IFullVideoProxyListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdShowFailed(int code, String msg) {
                    // After a failure the loop waits a full TIMING_TIME again, with no shorter
                    // retry.
                    handler.postDelayed(runnable, M233Utils.TIMING_TIME);
                }

                @Override
                public void onAdReward() {

                }

                @Override
                public void onAdClose() {
                    handler.postDelayed(runnable, M233Utils.TIMING_TIME);
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdClickSkip() {

                }
            });
        }
    };


    /**
     * Mirrors the video callback events except onAdClose(Boolean), which showReward only logs.
     */
    public interface IRewardProxyListener {
        void onAdShow();

        void onAdShowFailed(int code, String msg);

        void onAdReward();

        void onAdClose();

        void onAdClick();

        void onAdClickSkip();
    }

    /**
     * An instance field, so each M233Utils object keeps its own cooldown; starting at 0 means the
     * first check always passes the interval test.
     */
    private long lastShowFullVideoTime = 0;

    public interface IFullVideoProxyListener {
        void onAdShow();

        void onAdShowFailed(int code, String msg);

        void onAdReward();

        void onAdClose();

        void onAdClick();

        void onAdClickSkip();
    }

    public interface IInsertProxyListener {
        void onInsertShow();

        void onInsertShowFailed(int code, String msg);

        void onInsertClose();

        void onInsertClick();
    }

    /**
     * Sets the device type to phone, turns on automatic page collection and turns analytics
     * logging off. The ad SDK init result is only logged and is not retried.
     */
    public static void applicationInit(Application application) {
        UMConfigure.init(application,
                M233Utils.UM_ID,
                "233",
                UMConfigure.DEVICE_TYPE_PHONE,
                null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //日志打印部分
        UMConfigure.setLogEnabled(false);

        //初始化MeteSDK
        MetaAdApi.get().init(application, M233Utils.APP_KEY, new InitCallback() {
            @Override
            public void onInitSuccess() {
                Log.d(M233Utils.TAG, "MyMetaAd onInitSuccess");
            }

            @Override
            public void onInitFailed(int code, String msg) {
                // %1d and %2s are minimum field widths of 1 and 2, not argument positions, so the
                // arguments print in order as code then msg.
                Log.d(M233Utils.TAG, String.format("onInitFailed: code: %1d,  msg: %2s", code, msg));
            }
        });

    }

    /**
     * Only the first call records the start time and starts the timed loop; later calls, as when
     * the activity is recreated, keep both.
     */
    public static void init(Activity mainActivity) {
        // Later calls return here, so a recreated activity never posts a second copy of the
        // runnable.
        if (START_GAME_TIME != 0) {
            return;
        }
        START_GAME_TIME = System.currentTimeMillis();
        handler.postDelayed(runnable, TIMING_TIME);
        Log.d(TAG, "定时开启");
    }


    /**
     * A true result also records now as the last show, so a check uses up the slot. With the start
     * at 0 s: at 100 s it returns false because less than the 2 minutes have passed; at 130 s it
     * returns true and stores 130 s; at 170 s it returns false because only 40 s is under 60 s; at
     * 190 s it returns true again.
     */
    public boolean isCanPlayFullScreen() {
        long nowTime = new Date().getTime();
        //判断游戏时间超过2分钟，且此次播放时间到上次播放时间大于60S
        if (START_GAME_TIME != 0 && nowTime - START_GAME_TIME >= 2 * 60 * 1000
                && nowTime - lastShowFullVideoTime >= INTERVAL_TIME) {
            Log.e(M233Utils.TAG, "全屏视频条件达到，可以播放全屏视频");
            lastShowFullVideoTime = nowTime;//更新全屏播放广告时间
            return true;
        }
        Log.e(M233Utils.TAG, "全屏视频冷却中");
        return false;
    }

    /**
     * The listener may be null. Every event is logged, and each one except onAdClose(Boolean) is
     * forwarded when a listener is present.
     */
    public static void showReward(IRewardProxyListener rewardProxyListener) {
        MetaAdApi.get().showVideoAd(REWARD_ID, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
                if (rewardProxyListener != null) {
                    rewardProxyListener.onAdShow();
                }
            }

            @Override
            public void onAdShowFailed(int code, String msg) {
                Log.d(TAG, "onAdShowFailed： " + msg);
                if (rewardProxyListener != null) {
                    rewardProxyListener.onAdShowFailed(code, msg);
                }

                if ("uninitialized verification".equals(msg) ||
                        "version not support".equals(msg) ||
                        "ad load timeout".equals(msg)) {

                }
            }

            @Override
            public void onAdReward() {
                Log.d(TAG, "onAdReward");
                if (rewardProxyListener != null) {
                    rewardProxyListener.onAdReward();
                }
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
                if (rewardProxyListener != null) {
                    rewardProxyListener.onAdClose();
                }
            }

            // Only logged; the no-argument onAdClose above is the one forwarded to the listener.
            @Override
            public void onAdClose(Boolean b) {
                Log.d(TAG, "onAdClose");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
                if (rewardProxyListener != null) {
                    rewardProxyListener.onAdClick();
                }
            }

            @Override
            public void onAdClickSkip() {
                Log.d(TAG, "onAdClickSkip");
                if (rewardProxyListener != null) {
                    rewardProxyListener.onAdClickSkip();
                }
            }
        });

    }

    /**
     * Unlike showReward, onAdShow is only logged here and never reaches the listener, and on
     * failure the listener is called before the log line.
     */
    public static void showFull(IFullVideoProxyListener fullVideoProxyListener) {

        MetaAdApi.get().showVideoAd(FULL_ID, new IAdCallback.IVideoIAdCallback() {

            @Override
            public void onAdShow() {
                Log.d(TAG, "MetaAdApi FullVideo onAdShow");
            }

            @Override
            public void onAdShowFailed(int code, String msg) {
                if (fullVideoProxyListener != null) {
                    fullVideoProxyListener.onAdShowFailed(code, msg);
                }
                Log.d(TAG, "MetaAdApi FullVideo onAdShowFailed： " + msg);

                if ("uninitialized verification".equals(msg) ||
                        "version not support".equals(msg) ||
                        "ad load timeout".equals(msg)) {

                }
            }

            @Override
            public void onAdReward() {
                Log.d(TAG, "MetaAdApi FullVideo onAdReward");
                if (fullVideoProxyListener != null) {
                    fullVideoProxyListener.onAdReward();
                }
            }

            // This forwarding is what lets the timed runnable in this class schedule its next ad.
            @Override
            public void onAdClose() {
                if (fullVideoProxyListener != null) {
                    fullVideoProxyListener.onAdClose();
                }
            }

            @Override
            public void onAdClose(Boolean b) {
                Log.d(TAG, "MetaAdApi FullVideo onAdClose");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "MetaAdApi FullVideo onAdClick");
                if (fullVideoProxyListener != null) {
                    fullVideoProxyListener.onAdClick();
                }
            }

            @Override
            public void onAdClickSkip() {
                Log.d(TAG, "MetaAdApi FullVideo onAdClickSkip");
                if (fullVideoProxyListener != null) {
                    fullVideoProxyListener.onAdClickSkip();
                }
            }
        });
    }

    /**
     * Uses the plain IAdCallback, whose four events map onto the listener's onInsert methods;
     * interstitials report no reward or skip.
     */
    public static void showInsert(IInsertProxyListener insertProxyListener) {

        MetaAdApi.get().showInterstitialAd(INSERT_ID, new IAdCallback() {
            @Override
            public void onAdShow() {
                Log.d(M233Utils.TAG, "233插屏广告展示");
                if (insertProxyListener != null) {
                    insertProxyListener.onInsertShow();
                }
            }

            @Override
            public void onAdShowFailed(int code, String msg) {
                Log.d(TAG, String.format("MetaApi insertAd onAdShowFailed: code: %1d,  msg: %2s", code, msg));
                if (insertProxyListener != null) {
                    insertProxyListener.onInsertShowFailed(code, msg);
                }
            }

            @Override
            public void onAdClick() {
                Log.d(M233Utils.TAG, "233插屏广告被点击");
                if (insertProxyListener != null) {
                    insertProxyListener.onInsertClick();
                }
            }

            @Override
            public void onAdClose() {
                Log.d(M233Utils.TAG, "233插屏广告被关闭");
                if (insertProxyListener != null) {
                    insertProxyListener.onInsertClose();
                }
            }
        });
    }

}
