// Stand-in for Umeng analytics' agent (not served by Maven Central): it only logs what it was handed.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    /**
     * Only logs here; Umeng's real method sets how page views are collected.
     */
    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "setPageCollectionMode: " + mode);
    }
}
