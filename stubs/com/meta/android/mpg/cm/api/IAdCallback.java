// Stand-in for the 233 ad SDK's ad callbacks (the SDK is not served by Maven Central).
package com.meta.android.mpg.cm.api;

public interface IAdCallback {
    void onAdShow();

    void onAdShowFailed(int code, String msg);

    void onAdClick();

    void onAdClose();

    interface IVideoIAdCallback extends IAdCallback {
        void onAdReward();

        void onAdClose(Boolean b);

        void onAdClickSkip();
    }
}
