/*
 * Calls each ad job in the order a game would and prints the result instead of asserting it. After
 * each call it drains the main looper so that every callback the SDK's placeholder ads posted has
 * run. It then prints the container's view tree. The log goes to stdout as it is written, so the
 * Unity messages and the SDK's show lines appear between the tree dumps they caused.
 */
package com.belvilin.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part under Robolectric: an activity whose content holds the game's view at index 0,
 * then each job called through WLSDKManager.instance() as the game calls it, with the container's
 * views and the log (the Unity messages among it) printed after each call.
 * Run it with: mvn -B test -Dtest=UnityHostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    private Activity activity;
    private ViewGroup container;

    @Test
    public void playTheGame() {
        // Every android.util.Log call goes to stdout as it happens, including UnitySendMessage's
        // lines under tag "Unity" and the interstitial show lines under tag "VivoAd".
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The game's view is child 0 of the content frame, so anything the manager adds is printed
        // after it in describe's output.
        activity.setContentView(new View(activity));
        container = activity.findViewById(android.R.id.content);
        WLSDKManager ads = WLSDKManager.instance();

        step("loadBannerAd", () -> ads.loadBannerAd(activity, container, ""));
        step("showBanner", () -> ads.showBanner(activity, container, ""));
        step("closeBannerView", () -> ads.closeBannerView(activity, container));

        step("loadBannerNativeAd", () -> ads.loadBannerNativeAd(activity, container));
        step("showBannerNativeAd", () -> ads.showBannerNativeAd(activity, container));
        step("closeBannerNativeAd", () -> ads.closeBannerNativeAd(activity, container));

        // These jobs are wrapped in runOnUiThread, unlike the rest; the idle() in step then runs
        // whatever that call posts.
        step("loadMessageBannerAd", () -> activity.runOnUiThread(() -> ads.loadMessageBannerAd(activity, container)));
        step("showMessageBannerAd", () -> activity.runOnUiThread(() -> ads.showMessageBannerAd(activity, container)));
        step("closeMessageBannerAd", () -> ads.closeMessageBannerAd(activity, container));

        step("loadMessageAd", () -> ads.loadMessageAd(activity, container));
        // showMessageAd takes its arguments in a different order from the other jobs: string,
        // container, then activity.
        step("showMessageAd", () -> ads.showMessageAd("", container, activity));
        step("closeMessageAd", () -> ads.closeMessageAd(activity, container));

        step("loadIconAd", () -> activity.runOnUiThread(() -> ads.loadIconAd("", activity)));
        step("closeIconAd", () -> activity.runOnUiThread(() -> ads.closeIconAd("")));

        step("showInterstitialAd", () -> ads.showInterstitialAd(activity, container, "", 1));

        step("fullRewardAd type 1", () -> ads.fullRewardAd(activity, "", 1));
        step("fullRewardAd type 2", () -> ads.fullRewardAd(activity, "", 2));
        // Loads a type 2 ad ahead, so the next type 2 fullRewardAd can show without loading first;
        // WLSDKManagerTest checks that it needs only one posted task.
        step("ReloadFullRewardAd type 2", () -> ads.ReloadFullRewardAd(activity, 2));
        step("fullRewardAd type 2, preloaded", () -> ads.fullRewardAd(activity, "", 2));

        step("showRewardAd", () -> ads.showRewardAd(activity, ""));
        step("showRewardAd, preloaded", () -> ads.showRewardAd(activity, ""));
    }

    /**
     * idle() runs tasks posted while it runs as well, so a chain like load, ready, show and close
     * finishes before the tree is printed.
     */
    private void step(String call, Runnable job) {
        System.out.println("== " + call);
        job.run();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("   container: " + describe(container));
    }

    /**
     * Builds the tree depth first, for example "FrameLayout[View, FrameLayout(hidden)[TextView]]".
     * "(hidden)" marks a view whose own visibility is not VISIBLE, that is GONE or INVISIBLE. A
     * view hidden only through a hidden parent carries no mark.
     */
    private static String describe(View view) {
        String name = view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "" : "(hidden)");
        if (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0) {
            return name;
        }
        StringBuilder children = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            children.append(i == 0 ? "" : ", ").append(describe(((ViewGroup) view).getChildAt(i)));
        }
        return name + "[" + children + "]";
    }
}
