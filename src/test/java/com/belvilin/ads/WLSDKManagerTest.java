/*
 * Asserts, ad type by ad type, where WLSDKManager puts its views in the activity's content
 * container and which Unity messages it sends. The ads come from the SDK's placeholder classes,
 * whose callbacks are all posted to the main looper. A test calls idle() to run every pending
 * callback, or runOneCallback() to stop after one, so that it can check the state between two
 * callbacks. Unity messages are read back from the log as "PolyProxy.event(a|b)".
 */
package com.belvilin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jxhy.warofrafts.R;
import com.vivo.mobilead.unified.base.PlaceholderAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/** Each job as the game drives it, through WLSDKManager and the ad SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WLSDKManagerTest {
    private Activity activity;
    private ViewGroup container;
    private WLSDKManager manager;

    /** The singleton outlives a test, so each starts from a new one, as a new game would. */
    @Before
    public void setUp() throws Exception {
        // The constructor is private and the instance lives in the static field sManager, so
        // reflection swaps in a new one. Without this, loaded ads and the full-screen show count
        // would carry over between tests, and the tenth-show test would start mid-count.
        Constructor<WLSDKManager> constructor = WLSDKManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field singleton = WLSDKManager.class.getDeclaredField("sManager");
        singleton.setAccessible(true);
        singleton.set(null, constructor.newInstance());
        manager = WLSDKManager.instance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The game's view takes index 0, so the manager's layouts sit at index 1 and up, which is
        // what holderAt's indexes assume.
        activity.setContentView(new View(activity));
        container = activity.findViewById(android.R.id.content);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs only the first queued task, so a test can see what the first callback sent before later
     * ones run.
     */
    private static void runOneCallback() {
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    private static List<String> unityMessages() {
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * The trailing "(" stops an event name from also counting a longer name that starts with it.
     */
    private static long unityCount(String event) {
        return unityMessages().stream().filter(m -> m.startsWith("PolyProxy." + event + "(")).count();
    }

    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
    }

    /**
     * The layout at this index of the container holds its ad inside the view with id fl_container.
     */
    private ViewGroup holderAt(int index) {
        return container.getChildAt(index).findViewById(R.id.fl_container);
    }

    @Test
    public void topBannerLoadsHiddenShowsClosesAndTapSendsReCallBanner() {
        manager.loadBannerAd(activity, container, "");
        idle();
        View banner = holderAt(1).getChildAt(0);
        // A loaded banner stays GONE until showBanner.
        assertEquals(View.GONE, banner.getVisibility());

        manager.showBanner(activity, container, "");
        idle();
        assertTrue(banner.isShown());
        manager.closeBannerView(activity, container);
        assertEquals(View.GONE, banner.getVisibility());

        manager.showBannerView(activity);
        // The placeholder's tap removes the view and posts its close callback; idle() runs that
        // callback, and the manager answers with one ReCallBanner.
        banner.performClick();
        idle();
        assertEquals(1, unityCount("ReCallBanner"));

        // A second load still leaves two children, so the banner layout is not added again.
        manager.loadBannerAd(activity, container, "");
        idle();
        assertEquals(2, container.getChildCount());
    }

    @Test
    public void nativeBannerShowsQueuedAdClosesAndTapSendsReCallBanner() {
        manager.loadBannerNativeAd(activity, container);
        idle();
        manager.showBannerNativeAd(activity, container);
        ViewGroup holder = holderAt(1);
        assertTrue(holder.getChildAt(0).isShown());

        manager.closeBannerNativeAd(activity, container);
        assertEquals(0, holder.getChildCount());

        // A show after close still finds an ad for the holder, though only one load was made.
        manager.showBannerNativeAd(activity, container);
        holder.getChildAt(0).performClick();
        idle();
        assertEquals(1, unityCount("ReCallBanner"));
    }

    @Test
    public void nativeBannerWithTwoQueuedAdsShowsOne() {
        manager.loadBannerNativeAd(activity, container);
        manager.loadBannerNativeAd(activity, container);
        idle();
        manager.showBannerNativeAd(activity, container);
        assertEquals(2, container.getChildCount());
        assertEquals(1, holderAt(1).getChildCount());
        assertTrue(holderAt(1).getChildAt(0).isShown());
    }

    @Test
    public void messageBannerShowsVisibleAndCloseHidesItAndLoadsAnother() {
        manager.loadMessageBannerAd(activity, container);
        idle();
        manager.showMessageBannerAd(activity, container);
        View ad = holderAt(1).getChildAt(0);
        assertTrue(ad.isShown());

        manager.closeMessageBannerAd(activity, container);
        assertEquals(View.GONE, ad.getVisibility());
        // A third child appears at once, without idle(): closing loads another layout, and the
        // next show uses the one at index 2.
        assertEquals(3, container.getChildCount());

        manager.showMessageBannerAd(activity, container);
        assertTrue(holderAt(2).getChildAt(0).isShown());
    }

    @Test
    public void messageAdSitsAtIndexOneShowsAndCloses() {
        manager.loadMessageAd(activity, container);
        // The layout is taken before idle(), since load adds it right away.
        View layout = container.getChildAt(1);
        idle();
        manager.showMessageAd("", container, activity);
        idle();
        assertTrue(holderAt(1).getChildAt(0).isShown());

        manager.closeMessageAd(activity, container);
        assertEquals(1, container.getChildCount());
        assertFalse(layout.isAttachedToWindow());
        // A second close with nothing shown leaves the container as it was.
        manager.closeMessageAd(activity, container);
        assertEquals(1, container.getChildCount());
    }

    /** A reload, as the ad's video completion does, replaces the layout and shows the ad again. */
    @Test
    public void messageAdReloadReplacesItsLayoutAndItsOwnCloseKeepsTheNewOne() {
        manager.loadMessageAd(activity, container);
        idle();
        manager.showMessageAd("", container, activity);
        idle();
        manager.loadMessageAd(activity, container);
        manager.showMessageAd("", container, activity);
        idle();
        assertEquals(2, container.getChildCount());
        View ad = holderAt(1).getChildAt(0);
        assertTrue(ad.isShown());

        // The tap removes the ad and posts its close callback. The closeMessageAd after it still
        // leaves two children.
        ad.performClick();
        idle();
        manager.closeMessageAd(activity, container);
        assertEquals(2, container.getChildCount());
    }

    @Test
    public void floatIconShowsAt550x10AndCloseRemovesIt() {
        // The icon goes into the window's decor view, not the content container, at the x 550 and
        // y 10 the manager passes.
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        int before = window.getChildCount();
        manager.loadIconAd("", activity);
        idle();
        assertEquals(before + 1, window.getChildCount());
        View icon = window.getChildAt(before);
        assertEquals(550f, icon.getX(), 0f);
        assertEquals(10f, icon.getY(), 0f);

        manager.closeIconAd("");
        assertEquals(before, window.getChildCount());
    }

    @Test
    public void interstitialIsShownOnceLoaded() {
        manager.showInterstitialAd(activity, container, "", 1);
        idle();
        assertTrue(logged(PlaceholderAdView.TAG, "interstitial shown"));
    }

    @Test
    public void fullScreenAdShowsVideoOrImageAndReloadShowsAtOnce() {
        manager.fullRewardAd(activity, "", 1);
        idle();
        assertTrue(logged(PlaceholderAdView.TAG, "video interstitial shown"));

        manager.fullRewardAd(activity, "", 2);
        idle();
        assertEquals(1, unityCount("onInterstitialAdShow"));
        assertEquals(1, unityCount("onInterstitialAdClose"));

        manager.ReloadFullRewardAd(activity, 2);
        idle();
        manager.fullRewardAd(activity, "", 2);
        // One task is enough this time, because the ad was already loaded by the reload.
        runOneCallback();
        assertEquals(2, unityCount("onInterstitialAdShow"));
    }

    @Test
    public void everyTenthFullScreenShowOfEitherTypeSendsGameEvent() {
        for (int show = 1; show <= 9; show++) {
            // show % 2 + 1 alternates the types 2, 1, 2, 1, and so on; nine mixed shows send no
            // GameEvent and the tenth does, so one count spans both types.
            manager.fullRewardAd(activity, "", show % 2 + 1);
            idle();
        }
        assertEquals(0, unityCount("GameEvent"));
        manager.fullRewardAd(activity, "", 1);
        idle();
        assertEquals(1, unityCount("GameEvent"));
    }

    @Test
    public void rewardVideoLoadsThenPlaysAndSendsOnReward() {
        manager.showRewardAd(activity, "");
        // The first posted task does not yet send onReward; the rest of the chain does.
        runOneCallback();
        assertEquals(0, unityCount("onReward"));
        idle();
        assertEquals(1, unityCount("onReward"));
    }

    @Test
    public void rewardVideoPreloadedPlaysAtOnce() {
        manager.ReloadRewardAd(activity);
        idle();
        assertEquals(0, unityCount("onReward"));
        manager.showRewardAd(activity, "");
        runOneCallback();
        assertEquals(1, unityCount("onReward"));
    }

    @Test
    public void showOrCloseBeforeAnyLoadDoesNothing() {
        manager.showBanner(activity, container, "");
        manager.closeBannerView(activity, container);
        manager.showBannerNativeAd(activity, container);
        manager.showMessageAd("", container, activity);
        manager.showMessageBannerAd(activity, container);
        manager.closeMessageAd(activity, container);
        manager.closeIconAd("");
        // Type 3 is neither of the two types fullRewardAd shows, and it sends nothing.
        manager.fullRewardAd(activity, "", 3);
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(unityMessages().isEmpty());
        // With nothing loaded, the manager writes these exact lines under tag wlsdk instead of
        // showing anything.
        assertTrue(logged("wlsdk", "run: 原生为空"));
        assertTrue(logged("wlsdk", "run: 原生Banner为空"));
    }
}
