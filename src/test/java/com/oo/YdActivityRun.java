/*
 * Runs YdActivity under Robolectric from build properties, so its command handling and timed
 * behaviour can be watched without a device.
 */
package com.oo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start: plays the host's part. Starts YdActivity (the application comes from the manifest),
 * hands each name of the comma-separated property "commands" to onJniCall, as the game's native
 * side does, then runs the main thread for "seconds" of game time.
 */
@RunWith(RobolectricTestRunner.class)
public class YdActivityRun {

    @Test
    public void run() {
        YdActivity activity = Robolectric.buildActivity(YdActivity.class).setup().get();
        // An unset property gives an empty string, which splits into one empty name, and doubled
        // commas give more; the isEmpty check skips them all.
        for (String name : System.getProperty("commands", "").split(",")) {
            if (!name.isEmpty()) {
                activity.onJniCall(name);
            }
        }
        // The default of 0 runs only tasks already due; idleFor moves the paused main looper's
        // clock forward, so delayed posts fire in order without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 0)));
    }
}
