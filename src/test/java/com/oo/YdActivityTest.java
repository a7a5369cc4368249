/*
 * Checks YdActivity under Robolectric through the messages M233Utils logs under its tag: what
 * starting sets up, which onJniCall names reach the ad calls, and when the timed full-screen ad
 * fires. Commands only post work to the paused main looper, so tests idle it before they read the
 * logs.
 */
package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Window;

import com.oo.sdk.m233_hezuo.M233Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class YdActivityTest {

    private static List<String> logs() {
        // Keeps only message text, in logging order, for M233Utils.TAG, so lines logged under
        // other tags never enter a comparison.
        return ShadowLog.getLogsForTag(M233Utils.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static YdActivity start() {
        // Zeroed before the activity is built, so any later value must have been set by starting,
        // which the start-time assertion relies on.
        M233Utils.START_GAME_TIME = 0; // each test is a new process
        return Robolectric.buildActivity(YdActivity.class).setup().get();
    }

    @Test
    public void startHidesTitleRecordsStartTimeAndArmsTimedLoop() {
        long before = System.currentTimeMillis();
        YdActivity activity = start();

        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue(M233Utils.START_GAME_TIME >= before);
        // The message logged when the timed loop is armed proves the loop was set up during start.
        assertTrue(logs().contains("定时开启"));
    }

    @Test
    public void commandsRunOnMainThreadAndOnlyAdNamesShowAds() {
        YdActivity activity = start();
        // Drops the logs from starting, such as the timed-loop message, so only output from the
        // commands is compared.
        ShadowLog.clear();
        for (String name : new String[] {"OnTick", "ShowBanner", "ShowRewarVideoAd", "ShowInsert",
                "ShowFullScreen", "ShowMistakeRewardAd", "Unknown"}) {
            activity.onJniCall(name);
        }
        // Empty so far: onJniCall only posts to the main thread, and the paused looper holds each
        // post until it is idled.
        assertEquals(List.of(), logs());

        shadowOf(Looper.getMainLooper()).idle();
        // In call order, every name except OnTick logs its callJava line, and only the reward and
        // full-screen names add callback lines.
        assertEquals(List.of("callJava: ShowBanner",
                "callJava: ShowRewarVideoAd", "onAdShow", "onAdReward", "onAdClose",
                "callJava: ShowInsert",
                "callJava: ShowFullScreen", "MetaAdApi FullVideo onAdShow", "MetaAdApi FullVideo onAdReward",
                "callJava: ShowMistakeRewardAd",
                "callJava: Unknown"), logs());
    }

    @Test
    public void timedFullScreenAdPlays90sAfterStartAndAgain90sAfterClose() {
        start();
        // Cumulative game time is 89, 90, 179 and 180 s, so the ad must be missing, shown once,
        // still once, then shown twice; the second show is 90 s after the first ad closes.
        long[] seconds = {89, 1, 89, 1};
        long[] expectedShows = {0, 1, 1, 2};
        for (int i = 0; i < seconds.length; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds[i]));
            // Counts every occurrence logged since start, so each expected figure is a running
            // total.
            assertEquals(expectedShows[i], logs().stream().filter("播放定时全屏广告"::equals).count());
        }
    }
}
