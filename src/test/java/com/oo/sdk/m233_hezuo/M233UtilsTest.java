/*
 * Tests M233Utils' static ad helpers, checking which listener callbacks each kind of show passes
 * on by recording callback names through dynamic proxies. The manifest's application is
 * YdApplication, so its start-up init has already run before each test body. The last test drives
 * the full-screen cooldown by setting the static START_GAME_TIME directly.
 */
package com.oo.sdk.m233_hezuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oo.YdApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class M233UtilsTest {

    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> heard = new ArrayList<>();

    /** A listener of the given type that records the name of each callback it hears. */
    private <T> T recording(Class<T> type) {
        // Any method called on the proxy appends its name and returns null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            heard.add(method.getName());
            return null;
        }));
    }

    @Test
    public void appStartInitialisesAdSdkSoARewardAdShowsAtOnce() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YdApplication);
        // MetaAdApi fails any show made before init, so onAdShow arriving first confirms that init
        // from app start has taken effect.
        assertTrue(ShadowLog.getLogsForTag(M233Utils.TAG).stream().anyMatch(item -> item.msg.equals("MyMetaAd onInitSuccess")));

        M233Utils.showReward(recording(M233Utils.IRewardProxyListener.class));
        assertEquals("onAdShow", heard.get(0));
    }

    @Test
    public void rewardListenerHearsShowRewardAndClose() {
        M233Utils.showReward(recording(M233Utils.IRewardProxyListener.class));
        assertEquals(List.of("onAdShow", "onAdReward", "onAdClose"), heard);

        // With a null listener the test passes only if this call returns without throwing.
        M233Utils.showReward(null);
    }

    @Test
    public void fullScreenForwardsAllButShowAndNeedsNoListener() {
        M233Utils.showFull(recording(M233Utils.IFullVideoProxyListener.class));
        // onAdShow is missing because showFull logs it instead of forwarding it, as the first log
        // line of the null-listener call confirms.
        assertEquals(List.of("onAdReward", "onAdClose"), heard);

        ShadowLog.clear();
        M233Utils.showFull(null);
        assertEquals("MetaAdApi FullVideo onAdShow", ShadowLog.getLogsForTag(M233Utils.TAG).get(0).msg);
    }

    @Test
    public void interstitialMapsOntoInsertCallbacks() {
        M233Utils.showInsert(recording(M233Utils.IInsertProxyListener.class));
        // The interstitial's onAdShow and onAdClose arrive as onInsertShow and onInsertClose.
        assertEquals(List.of("onInsertShow", "onInsertClose"), heard);
    }

    @Test
    public void fullScreenCooldownNeedsInitTwoMinutesAndAMinuteSinceLastTrue() {
        M233Utils utils = new M233Utils();
        M233Utils.START_GAME_TIME = 0;
        // START_GAME_TIME of 0 counts as not started, so no full-screen ad is allowed.
        assertFalse(utils.isCanPlayFullScreen());

        // Exactly two minutes ago meets the threshold, so the first check passes; the check right
        // after fails because less than a minute has gone since that true.
        M233Utils.START_GAME_TIME = System.currentTimeMillis() - 120 * 1000;
        assertTrue(utils.isCanPlayFullScreen());
        assertFalse(utils.isCanPlayFullScreen());
    }
}
