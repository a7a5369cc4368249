// Stand-in for the 233 ad service (MetaAdApi), which is not served by Maven Central and not
// rebuilt here: init succeeds; a show before init fails with "uninitialized verification"; after
// init a video ad shows, rewards and closes, and an interstitial shows and closes, each through
// the callback it was handed.
package com.meta.android.mpg.cm;

import android.app.Application;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final MetaAdApi INSTANCE = new MetaAdApi();
    private static final int UNINITIALIZED = -1;

    private boolean initialized;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, InitCallback callback) {
        initialized = true;
        callback.onInitSuccess();
    }

    public void showVideoAd(int id, IAdCallback.IVideoIAdCallback callback) {
        if (showOrFail(callback)) {
            callback.onAdReward();
            callback.onAdClose();
        }
    }

    public void showInterstitialAd(int id, IAdCallback callback) {
        if (showOrFail(callback)) {
            callback.onAdClose();
        }
    }

    private boolean showOrFail(IAdCallback callback) {
        if (!initialized) {
            callback.onAdShowFailed(UNINITIALIZED, "uninitialized verification");
            return false;
        }
        callback.onAdShow();
        return true;
    }
}
