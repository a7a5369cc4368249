// Stand-in for the 233 ad SDK's init callback (the SDK is not served by Maven Central).
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int code, String msg);
}
