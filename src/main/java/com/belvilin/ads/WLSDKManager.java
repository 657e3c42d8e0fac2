/*
 * Wraps the ad SDK's top banner, native express banners, native message ad, float icon,
 * interstitials and reward videos behind one eagerly created singleton that game code drives with
 * Activity and ViewGroup arguments. Most public methods post their work to the UI thread. Each
 * builds AdParams from a fixed position id, ignoring any adId argument, creates a fresh SDK ad
 * object and calls loadAd. SDK listener callbacks then queue native views, toggle ready flags or
 * attach views to the caller's container. Ready flags such as loadRewardAdAdReady,
 * FullRewardAdReady and loadInterstitialAdReady let a later show call display a preloaded ad at
 * once; otherwise the show call starts a load whose ready callback displays the ad. Close
 * callbacks mostly start a preload for the next request, and events for the game side go out
 * through PolyProxy.callbackUnity.
 */
package com.belvilin.ads;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.dialog.BiddingAdExchangeDialog;
import com.belvilin.ads.unity.PolyProxy;
import com.jxhy.warofrafts.R;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.util.LinkedList;
import java.util.Queue;

public class WLSDKManager {
    /**
     * Created when the class loads and reached only through instance(), so every caller shares the
     * same ad objects, queues and flags below.
     */
    private static WLSDKManager sManager = new WLSDKManager();
    private WLSDKManager() {
    }
    public static WLSDKManager instance() {
        return sManager;
    }
    /**
     * Current reward video; loadRewardAd and ReloadRewardAd each replace it, so showRewardAd
     * always plays the object created most recently.
     */
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    /**
     * Image interstitial written by loadInteractionAd, loadFullRewardAd and ReloadFullRewardAd;
     * whichever ran last owns it, and fullRewardAd type 2 shows it only while
     * loadInterstitialAdReady is true.
     */
    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    private AdParams imageAdParams;
    private AdParams imageAdParams1;
    private AdParams videoAdParams;
    /**
     * Params of the current top banner, rebuilt on every loadBannerAd call.
     */
    private AdParams bannerAdParams;
    private View adParentView;
    /**
     * Banner view handed over by the SDK in onAdReady; closeBannerView and showBannerView only
     * toggle its visibility rather than reloading it.
     */
    private View adView;
    /**
     * Holder inside the inflated banner layout that adView is placed in; a fresh inflation
     * replaces it on each ready callback.
     */
    private FrameLayout flContainer;
    private UnifiedVivoBannerAd vivoBannerAd;
    private static final String TAG = "wlsdk";
    /**
     * Static and reset to 0 each time the second native banner is shown.
     */
    private static int countCall = 0;
    /**
     * Number of top-banner shows; onAdReady uses bannerShowCount >= 1 to tell a reload after an
     * earlier show from the first load.
     */
    private int bannerShowCount = 0;
    boolean bannerShow = false;
    /**
     * True while the second native banner is displayed: set by its show callback and by
     * showBannerNativeAd, cleared by its close callback and closeBannerNativeAd.
     */
    boolean bannerNative = false;
     /**
      * Both container and adId are ignored; this only reveals a banner that loadBannerAd already
      * attached, by delegating to showBannerView.
      */
     public void showBanner(Activity activity, ViewGroup container, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showBannerView(activity);
            }
        });
    }

    public void loadBannerAd(Activity activity, ViewGroup container, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Refreshes every 30 seconds at a 600 by 600 express size; the position id is
                // fixed, so the adId argument has no effect.
                AdParams.Builder builder = new AdParams.Builder("YOUR_BANNER_POSITION_ID");
                builder.setRefreshIntervalSeconds(30);
                builder.setNativeExpressHegiht(600);
                builder.setNativeExpressWidth(600);
                bannerAdParams = builder.build();
                // The previous banner is destroyed before the field is overwritten, so only the
                // newest banner object stays alive and refreshing.
                if (vivoBannerAd != null){
                    vivoBannerAd.destroy();
                }
                vivoBannerAd = new UnifiedVivoBannerAd(activity, bannerAdParams, new UnifiedVivoBannerAdListener() {
                    @Override
                    public void onAdReady(View view) {
                        Log.d(TAG, "onAdReady: isready!");
                        adView = view;
                        // A new copy of the banner layout is inflated for each ready callback, and
                        // flContainer is switched to its fl_container child.
                        View ba = LayoutInflater.from(activity).inflate(R.layout.activity_banner, null);
                        flContainer = ba.findViewById(R.id.fl_container);
                        // The previous banner layout is taken out of container, so a refresh or a
                        // reload replaces it instead of stacking another one.
                        container.removeView(adParentView);
                        adParentView = ba;
                        // After at least one earlier show (bannerShowCount >= 1) the holder is cleared
                        // and adView is removed from container before it is added to the new holder.
                        if (bannerShowCount >= 1) {
                            flContainer.removeAllViews();
                            container.removeView(adView);
                        }
                        // The banner starts hidden and becomes visible only when showBannerView
                        // runs, so loading and showing are separate steps.
                        adView.setVisibility(View.GONE);
                        container.addView(ba);
                        if (adView != null) {
                            flContainer.addView(adView);
                            // Records that a banner view is attached and can now be toggled.
                            isShowBanner = true;
                        }

                    }

                    @Override
                    public void onAdShow() {
                        // Counting shows makes the next onAdReady take the cleanup branch above.
                        bannerShowCount++;
                    }

                    @Override
                    public void onAdClose() {
                        // On close the banner is marked unavailable and "ReCallBanner" tells the
                        // game side it may request a new one.
                        isShowBanner = false;
                        PolyProxy.callbackUnity("ReCallBanner", "", "");

                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.d(TAG, "onAdFailed: " + vivoAdError.getMsg() + vivoAdError.getCode());
                    }

                    @Override
                    public void onAdClick() {

                    }
                });
                vivoBannerAd.loadAd();
            }
        });


    }

    /**
     * Whether a top-banner view is available; set by onAdReady and showBannerView, cleared by
     * onAdClose.
     */
    private boolean isShowBanner = false;

    /**
     * Hides adView without destroying it, so a later showBannerView can display the same banner
     * again; it returns early when no banner has loaded.
     */
    public void closeBannerView(Activity activity, ViewGroup container) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null == adView) {
                    return;
                }

                if (isShowBanner){
                    adView.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Makes the loaded banner visible and sets isShowBanner from whether adView exists; with no
     * banner loaded it only clears the flag.
     */
    public void showBannerView(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isShowBanner = adView != null;
                if (adView != null){
                    adView.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * State for the message-banner path (loadMessageBannerAd, showMessageBannerAd,
     * closeMessageBannerAd).
     */
    private UnifiedVivoNativeExpressAd nativeExpressAdBanner;
    private VivoNativeExpressView nativeExpressViewBanner;
    private FrameLayout MessageContainerBanner;
    private int MessageAdCountBanner = 0;
    /**
     * Filled by onAdReady; showMessageBannerAd peeks when one view is left so it can be shown
     * again, and polls when more are queued.
     */
    private Queue<VivoNativeExpressView> nativeAdQueueBanner = new LinkedList<VivoNativeExpressView>();

    //原生banner
    private UnifiedVivoNativeExpressAd nativeExpressAdBanner2;
    /**
     * State for the second native banner path driven by loadBannerNativeAd, showBannerNativeAd and
     * closeBannerNativeAd.
     */
    private VivoNativeExpressView nativeExpressViewBanner2;
    private FrameLayout MessageContainerBanner2;
    /**
     * Inflated layout that wraps MessageContainerBanner2; this whole view is what gets added to
     * the caller's container.
     */
    private View NativeView;
    private int MessageAdCountBanner2 = 0;
    /**
     * Ready views for the second native banner, appended by onAdReady and read by
     * showBannerNativeAd.
     */
    private Queue<VivoNativeExpressView> nativeAdQueueBanner2 = new LinkedList<VivoNativeExpressView>();
    /**
     * Only loads: it inflates the wrapper layout and requests a 400 by 150 express ad whose view
     * is queued. Nothing is displayed until showBannerNativeAd takes a view from the queue. This
     * method must run before the show and close methods, because only it sets NativeView and
     * MessageContainerBanner2.
     */
    public void loadBannerNativeAd(Activity activity, ViewGroup container) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                NativeView = LayoutInflater.from(activity).inflate(R.layout.activity_native_banner, null);
                MessageContainerBanner2 = NativeView.findViewById(R.id.fl_container);

                AdParams.Builder builder = new AdParams.Builder("YOUR_NATIVE_BANNER_POSITION_ID");
                // Video policy 1 and the express size are passed straight to the SDK builder.
                builder.setVideoPolicy(1);
                builder.setNativeExpressWidth(400);
                builder.setNativeExpressHegiht(150);
                nativeExpressAdBanner2 = new UnifiedVivoNativeExpressAd(activity, builder.build(), new UnifiedVivoNativeExpressAdListener() {
                    @Override
                    public void onAdReady(VivoNativeExpressView view) {
                        // Views are queued rather than shown, so several loads before a show leave
                        // several entries waiting.
                        nativeAdQueueBanner2.add(view);
                        Log.d(TAG, "原生Banner:onAdReady: ");
                    }

                    @Override
                    public void onAdClose(VivoNativeExpressView adView) {
                        // On close the holder is emptied, the view reference is dropped and
                        // bannerNative is cleared, then "ReCallBanner" tells the game side it can
                        // request a banner again.
                        MessageContainerBanner2.removeAllViews();
                        container.removeView(MessageContainerBanner2);
                        nativeExpressViewBanner2 = null;
                        bannerNative = false;
                        PolyProxy.callbackUnity("ReCallBanner", "", "");
                    }

                    @Override
                    public void onAdShow(VivoNativeExpressView view) {
                        bannerNative = true;
                        // countCall goes back to 0 each time this native banner appears.
                        countCall = 0;
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.d(TAG, "原生BanneronAdFailed: " + vivoAdError.getMsg() + vivoAdError.getCode());
                    }

                    @Override
                    public void onAdClick(VivoNativeExpressView view) {

                    }
                });
                nativeExpressAdBanner2.loadAd();

            }
        });
    }
    /**
     * Picks a queued view, moves it into MessageContainerBanner2 and attaches NativeView to
     * container. With one queued view it is peeked and stays queued for reuse; with more the head
     * is polled.
     */
    public void showBannerNativeAd(Activity activity, ViewGroup container) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (!nativeAdQueueBanner2.isEmpty()) {
                    if (nativeAdQueueBanner2.size() == 1) {
                        nativeExpressViewBanner2 = nativeAdQueueBanner2.peek();
                    }else if (nativeAdQueueBanner2.size() > 1){
                        nativeExpressViewBanner2 = nativeAdQueueBanner2.poll();
                    }
                    Log.d(TAG, "run: 原生不为空");
                    if (nativeExpressViewBanner2 != null) {
                        // This media listener only logs video errors.
                        nativeExpressViewBanner2.setMediaListener(new MediaListener() {
                            @Override
                            public void onVideoStart() {
                            }

                            @Override
                            public void onVideoPause() {
                            }

                            @Override
                            public void onVideoCompletion() {
                            }

                            @Override
                            public void onVideoError(VivoAdError vivoAdError) {
                                Log.d(TAG, "BannerNativeonVideoError: " + vivoAdError.getCode() + vivoAdError.getMsg());
                            }

                            @Override
                            public void onVideoPlay() {
                            }

                            @Override
                            public void onVideoCached() {
                            }
                        });
                        // A View can have only one parent, and addView throws
                        // IllegalStateException for a view that still has one, so the ad view is
                        // first detached from wherever an earlier show put it.
                        ViewParent viewParent = nativeExpressViewBanner2.getParent();
                        if (viewParent instanceof ViewGroup){
                            ((ViewGroup)viewParent).removeView(nativeExpressViewBanner2);
                        }
                        MessageContainerBanner2.addView(nativeExpressViewBanner2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                        nativeExpressViewBanner2.setVisibility(View.VISIBLE);
                        // The wrapper layout gets the same treatment, which lets repeated show
                        // calls re-add it to container without throwing.
                        ViewParent nativeViewParent = NativeView.getParent();
                        if (nativeViewParent instanceof ViewGroup){
                            ((ViewGroup)nativeViewParent).removeView(NativeView);
                        }
                        container.addView(NativeView);
                        // bannerNative is set here as well as in the SDK show callback, so it is
                        // already true before that callback runs.
                        bannerNative = true;
                    }

                } else {
                    Log.d(TAG, "run: 原生为空");
                }

            }
        });
    }
    /**
     * Empties the holder and drops the view reference but leaves queued views in place, so a later
     * showBannerNativeAd can display one again. MessageContainerBanner2 is set only by
     * loadBannerNativeAd, which must have run first.
     */
    public void closeBannerNativeAd(Activity activity, ViewGroup container) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageContainerBanner2.removeAllViews();
                container.removeView(MessageContainerBanner2);
                nativeExpressViewBanner2 = null;
                bannerNative = false;
            }
        });
    }

    /**
     * adId and styleType are ignored; a fixed id and style 1 are forwarded to loadInteractionAd,
     * which loads the interstitial and shows it when ready.
     */
    public void showInterstitialAd(Activity activity, ViewGroup container, String adId, int styleType) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadInteractionAd("YOUR_VIDEO_INTERSTITIAL_POSITION_ID", container, activity, 1);
            }
        });
    }

    /**
     * Builds a new image interstitial and starts loading it, replacing vivoInterstitialAd. The
     * adId and styleType parameters are not used. loadInterstitialAdReady is cleared, as the new
     * ad is not ready yet, and its ready callback shows the ad without setting the flag.
     */
    public void loadInteractionAd(String adId, ViewGroup container, Activity activity, int styleType) {


        AdParams.Builder builders = new AdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID");
        // The same BackUrlInfo values are passed to every interstitial and reward builder in this
        // class.
        BackUrlInfo backUrlInfos = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
        builders.setBackUrlInfo(backUrlInfos);

        imageAdParams = builders.build();
        loadInterstitialAdReady = false;
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, imageAdParams, new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                Log.d(TAG, "vivoInterstitialAdonAdReady: ");
                vivoInterstitialAd.showAd();
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "onAdFailed: " + vivoAdError.getCode() + vivoAdError.getMsg());
            }

            @Override
            public void onAdClick() {

            }

        });
        vivoInterstitialAd.loadAd();
    }
    private AdParams IconAdParams;
    private UnifiedVivoFloatIconAd vivoFloatIconAd;
    /**
     * Loads a float icon ad with a fixed id and shows it at the coordinates (550, 10) as soon as
     * it is ready; adId is ignored and each call destroys and replaces vivoFloatIconAd.
     */
    public  void loadIconAd(String adId, Activity activity) {
        AdParams.Builder builders = new AdParams.Builder("YOUR_ICON_POSITION_ID");
        IconAdParams = builders.build();
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
        }
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(activity, IconAdParams, new UnifiedVivoFloatIconAdListener() {
            @Override
            public void onAdReady() {
                if (vivoFloatIconAd != null) {
                    vivoFloatIconAd.showAd(activity, 550, 10);
                }
                Log.d(TAG, "onAdReady: vivoFloatIconAd");
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "Icon:onAdFailedIcon: " + vivoAdError.getCode() + vivoAdError.getMsg());
            }

        });

        vivoFloatIconAd.loadAd();
    }

    /**
     * Destroys the current icon ad; adId is ignored, and nothing happens when no icon ad was ever
     * loaded.
     */
    public void closeIconAd(String adId) {
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
        }
    }
    /**
     * State for the native message ad: views from the SDK wait in nativeAdQueue and
     * MessageContainer holds the one on screen.
     */
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private VivoNativeExpressView nativeExpressView;
    private FrameLayout MessageContainer;
    private int MessageAdCount = 0;
    private Queue<VivoNativeExpressView> nativeAdQueue = new LinkedList<VivoNativeExpressView>();
    /**
     * Set when showMessageAd finds a queued view, cleared when the queue is empty and when the ad
     * or closeMessageAd closes it; closeMessageAd removes the layout only while it is true.
     */
    private boolean isNativeShow = false;

    /**
     * Public entry point; adId is ignored. It posts to the UI thread and the private overload
     * posts once more, so the work runs on a later UI-thread pass.
     */
    public void showMessageAd(String adId, ViewGroup container, Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMessageAd(activity, container);
            }
        });
    }

    private void showMessageAd(Activity activity, ViewGroup container) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Queue rule: with one view it is peeked and kept so it can be shown again; with
                // more it is polled. MessageContainer comes from loadMessageAd, which has to run
                // first.
                if (!nativeAdQueue.isEmpty()) {
                    if (nativeAdQueue.size() == 1) {
                        nativeExpressView = nativeAdQueue.peek();
                    } else if (nativeAdQueue.size() > 1) {
                        nativeExpressView = nativeAdQueue.poll();
                    }
                    // isNativeShow becomes true whenever the queue is non-empty, before the chosen
                    // view is checked for null.
                    isNativeShow = true;
                    if (nativeExpressView != null) {
                        nativeExpressView.setMediaListener(new MediaListener() {
                            @Override
                            public void onVideoStart() {
                            }

                            @Override
                            public void onVideoPause() {
                            }

                            @Override
                            public void onVideoCompletion() {
                                // When the video finishes, a new message layout and ad are
                                // requested, so the slot refills itself.
                                loadMessageAd(activity, container);
                            }

                            @Override
                            public void onVideoError(VivoAdError vivoAdError) {
                            }

                            @Override
                            public void onVideoPlay() {
                            }

                            @Override
                            public void onVideoCached() {
                            }
                        });
                        // The holder is cleared first so it only ever holds the one chosen view,
                        // and the view is detached from the holder an earlier load made.
                        MessageContainer.removeAllViews();
                        ViewParent viewParent = nativeExpressView.getParent();
                        if (viewParent instanceof ViewGroup){
                            ((ViewGroup)viewParent).removeView(nativeExpressView);
                        }
                        MessageContainer.addView(nativeExpressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                        nativeExpressView.setVisibility(View.VISIBLE);
                    }

                } else {
                    Log.d(TAG, "run: 原生为空");
                    isNativeShow = false;
                }

            }
        });

    }
    // Loads a native express ad into a layout inserted at index 1 of the container
    public void loadMessageAd(Activity activity, ViewGroup container) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call inflates a new layout and points MessageContainer at it; the previous
                // layout is taken out of container first, so the new one is the only one at index 1.
                if (MessageContainer != null) {
                    container.removeView((View) MessageContainer.getParent());
                }
                View messageView = LayoutInflater.from(activity).inflate(R.layout.activity_native_express, null);
                MessageContainer = messageView.findViewById(R.id.fl_container);
                // ViewGroup.addView with index 1 throws IndexOutOfBoundsException unless container
                // already has at least one child. closeMessageAd and onAdClose later remove index
                // 1 expecting this layout to still sit there.
                container.addView(messageView, 1);
                // After any earlier show (MessageAdCount >= 1) the new holder is cleared.
                if (MessageAdCount >= 1) {
                    MessageContainer.removeAllViews();
                }
                // A 400 by 300 express ad with video policy 1; the view the SDK returns is queued,
                // not attached, until showMessageAd runs.
                AdParams.Builder builder = new AdParams.Builder("YOUR_NATIVE_EXPRESS_POSITION_ID");
                builder.setVideoPolicy(1);
                builder.setNativeExpressWidth(400);
                builder.setNativeExpressHegiht(300);
                nativeExpressAd = new UnifiedVivoNativeExpressAd(activity, builder.build(), new UnifiedVivoNativeExpressAdListener() {
                    @Override
                    public void onAdReady(VivoNativeExpressView view) {
                        nativeAdQueue.add(view);
                    }

                    @Override
                    public void onAdClose(VivoNativeExpressView adView) {
                        // Close removes the layout at index 1 and then loads a replacement, so
                        // each close is followed by a new load and a new layout at index 1.
                        MessageContainer.removeAllViews();
                        container.removeViewAt(1);
                        isNativeShow = false;
                        loadMessageAd(activity, container);
                        Log.d(TAG, "onAdClose: 原生关闭了");
                    }

                    @Override
                    public void onAdShow(VivoNativeExpressView view) {
                        // Counting shows makes later loads take the clearing branch above.
                        MessageAdCount++;
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.d(TAG, "原生：sonAdFailed: " + vivoAdError.getMsg() + vivoAdError.getCode());
                    }

                    @Override
                    public void onAdClick(VivoNativeExpressView view) {

                    }
                });
                nativeExpressAd.loadAd();
            }
        });


    }

    /**
     * Runs a bidding dialog for the current nativeExpressView, which must already be set. For any
     * price other than 999 the win is reported to that view; the message ad is shown in both
     * cases.
     */
    private void handlerBidding(Activity activity, ViewGroup container) {
        BiddingAdExchangeDialog biddingAdExchangeDialog = new BiddingAdExchangeDialog(activity);
        biddingAdExchangeDialog.setBiddingAd(new BiddingAdExchangeDialog.IBiddingAd() {
            @Override
            public void sendWinNotification(int p) {
                if (p != 999) {
                    //上报价格
                    nativeExpressView.sendWinNotification(p);

                }
                showMessageAd(activity, container);
            }

            @Override
            public void sendLossNotification(int winPrice, int lossReason) {
                // Loss reports and price queries go straight to the same view.
                nativeExpressView.sendLossNotification(winPrice, lossReason);
            }

            @Override
            public int getPrice() {
                return nativeExpressView.getPrice();
            }
        });
        biddingAdExchangeDialog.show();
    }

    /**
     * Removes the message layout at index 1 only while isNativeShow is true, and clears the flag,
     * so a second call removes nothing.
     */
    public void closeMessageAd(Activity activity, ViewGroup container) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isNativeShow) {
                    MessageContainer.removeAllViews();
                    container.removeViewAt(1);
                    isNativeShow = false;
                }
            }
        });

    }

    /**
     * True once a preloaded reward video is ready; showRewardAd plays immediately only while it is
     * set.
     */
    private boolean loadRewardAdAdReady = false;

    /**
     * If a preloaded video is ready it plays now. Otherwise loadRewardAd is started, and its ready
     * callback plays the video as soon as it arrives. The string argument is ignored.
     */
    public void showRewardAd(Activity activity, String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadRewardAdAdReady && vivoRewardVideoAd != null) {
                    vivoRewardVideoAd.showAd(activity);
                } else {
                    loadRewardAd("", activity);

                }
            }
        });


    }
    /**
     * Replaces vivoRewardVideoAd with a new reward ad that shows itself when ready. Its close
     * callback calls ReloadRewardAd, which preloads the next video without showing it, so the next
     * showRewardAd can play at once. A failure only clears the flag, and nothing retries.
     */
    public void loadRewardAd(String rewardId, Activity activity) {
        AdParams.Builder builder = new AdParams.Builder("YOUR_REWARD_VIDEO_POSITION_ID");
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
        builder.setBackUrlInfo(backUrlInfo);

        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(activity, builder.build(), new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                loadRewardAdAdReady = true;
                vivoRewardVideoAd.showAd(activity);
            }

            @Override
            public void onAdClose() {
                loadRewardAdAdReady = false;
                ReloadRewardAd(activity);
            }

            @Override
            public void onAdShow() {
             }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "onAdFailed: 激励视频请求失败" + vivoAdError);
                loadRewardAdAdReady = false;
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onRewardVerify() {
                // Reward verification is the only place that tells the game side a reward was
                // earned, through the "onReward" event.
                PolyProxy.callbackUnity("onReward", "", "");

            }
        });
        // This media listener only logs video errors.
        vivoRewardVideoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoCompletion() {

            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.d(TAG, "onVideoError: " + vivoAdError);
            }

            @Override
            public void onVideoPlay() {
            }

            @Override
            public void onVideoCached() {
            }
        });
        vivoRewardVideoAd.loadAd();
    }


    /**
     * Same setup as loadRewardAd, except that onAdReady only sets the ready flag, so the video
     * waits for showRewardAd. Close chains another preload, which keeps one video ready after each
     * view.
     */
    public void ReloadRewardAd(Activity activity) {
        AdParams.Builder builder = new AdParams.Builder("YOUR_REWARD_VIDEO_POSITION_ID");
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
        builder.setBackUrlInfo(backUrlInfo);

        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(activity, builder.build(), new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                loadRewardAdAdReady = true;
            }

            @Override
            public void onAdClose() {
                loadRewardAdAdReady = false;
                ReloadRewardAd(activity);
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "onAdFailed: 激励视频请求失败" + vivoAdError);
                loadRewardAdAdReady = false;
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onRewardVerify() {
                PolyProxy.callbackUnity("onReward", "", "");

            }
        });
        vivoRewardVideoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoCompletion() {

            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.d(TAG, "onVideoError: " + vivoAdError);
            }

            @Override
            public void onVideoPlay() {
            }

            @Override
            public void onVideoCached() {
            }
        });
        vivoRewardVideoAd.loadAd();
    }

    /**
     * Video interstitial used by fullRewardAd type 1; FullRewardAdReady tells whether a preloaded
     * one can be shown immediately.
     */
    private UnifiedVivoInterstitialAd FullvivoInterstitialAd;
    private boolean loadInterstitialAdReady = false;
    /**
     * Shared by every interstitial show callback of both types; every tenth show sends "GameEvent"
     * and resets the count to 0.
     */
    private  int FullvivoInterstitialAdShowCount = 0;
    /**
     * adType 1 uses the video interstitial and adType 2 the image one; any other value does
     * nothing. If the matching ad exists and its flag is set it is shown now; otherwise
     * loadFullRewardAd loads one that shows itself when ready.
     */
    public void fullRewardAd(Activity activity, String s, int adType) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (adType) {
                    case 1:
                        if (FullRewardAdReady && FullvivoInterstitialAd != null) {
                            FullvivoInterstitialAd.showVideoAd(activity);
                        } else {
                            loadFullRewardAd(s, activity, adType);
                        }
                        break;
                    case 2:
                        if (loadInterstitialAdReady && vivoInterstitialAd != null) {
                            vivoInterstitialAd.showAd();
                        } else {
                            loadFullRewardAd(s, activity, adType);
                        }
                        break;
                }
            }
        });

    }

    /**
     * Set once a video interstitial is ready; cleared on close or failure.
     */
    private boolean FullRewardAdReady = false;
    /**
     * rewardId is ignored. Both cases build a new ad, replace the shared field and start loading.
     * Unlike ReloadFullRewardAd, the ready callbacks here show the ad right away.
     */
    private void loadFullRewardAd(String rewardId, Activity activity, int adType) {

        switch (adType) {
            case 1:
                AdParams.Builder builders = new AdParams.Builder("YOUR_VIDEO_INTERSTITIAL_POSITION_ID");
                BackUrlInfo backUrlInfos = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
                builders.setBackUrlInfo(backUrlInfos);
                videoAdParams = builders.build();
                FullvivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, videoAdParams, new UnifiedVivoInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        // The ad is shown first and then marked ready, so the flag stays true
                        // while it is on screen until close clears it.
                        FullvivoInterstitialAd.showVideoAd(activity);
                        FullRewardAdReady = true;
                    }

                    @Override
                    public void onAdClose() {
                        FullRewardAdReady = false;
                        // After close, a type 1 preload starts so the next request can show
                        // instantly.
                        ReloadFullRewardAd(activity, 1);
                    }

                    @Override
                    public void onAdShow() {
                        // Example: shows 1 to 9 only increment the counter; the 10th sends
                        // "GameEvent" and resets it to 0, so the event fires again after ten more
                        // shows of either type.
                        FullvivoInterstitialAdShowCount++;
                        if (FullvivoInterstitialAdShowCount == 10){
                            PolyProxy.callbackUnity("GameEvent", "", "");
                            Log.d(TAG, "onAdShow: 热云打点");
                            FullvivoInterstitialAdShowCount = 0;
                        }
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.d(TAG, "onAdFailed: 插屏广告" + vivoAdError);
                        FullRewardAdReady = false;
                        // A failed video load starts a type 2 preload, an image interstitial, not
                        // another video.
                        ReloadFullRewardAd(activity, 2);
                    }

                    @Override
                    public void onAdClick() {

                    }
                });
                FullvivoInterstitialAd.setMediaListener(new MediaListener() {
                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoCompletion() {

                    }

                    @Override
                    public void onVideoError(VivoAdError vivoAdError) {
                        Log.d(TAG, "插屏广告onVideoError: " + vivoAdError);
                    }

                    @Override
                    public void onVideoPlay() {

                    }

                    @Override
                    public void onVideoCached() {

                    }
                });
                // Video interstitials use loadVideoAd and showVideoAd where image ones use loadAd
                // and showAd.
                FullvivoInterstitialAd.loadVideoAd();
                break;
            case 2:
                AdParams.Builder builders1 = new AdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID");
                BackUrlInfo backUrlInfos1 = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
                builders1.setBackUrlInfo(backUrlInfos1);
                imageAdParams1 = builders1.build();
                vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, imageAdParams1, new UnifiedVivoInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        loadInterstitialAdReady = true;
                        if (vivoInterstitialAd != null) {
                            vivoInterstitialAd.showAd();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // Close sends "onInterstitialAdClose" to the game side, clears the flag
                        // and preloads another image interstitial.
                        PolyProxy.callbackUnity("onInterstitialAdClose", "", "");
                        loadInterstitialAdReady = false;
                        ReloadFullRewardAd(activity, 2);
                    }

                    @Override
                    public void onAdShow() {
                        // "onInterstitialAdShow" goes out on each show, then the shared ten-show
                        // counter advances.
                        PolyProxy.callbackUnity("onInterstitialAdShow", "", "");
                        FullvivoInterstitialAdShowCount++;
                        if (FullvivoInterstitialAdShowCount == 10){
                            PolyProxy.callbackUnity("GameEvent", "", "");
                            Log.d(TAG, "onAdShow: 热云打点");
                            FullvivoInterstitialAdShowCount = 0;
                        }
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.d(TAG, "onAdFailed: " + vivoAdError.getMsg() + vivoAdError.getCode());
                        loadInterstitialAdReady = false;
                        // Failure clears the flag and preloads another image interstitial.
                        ReloadFullRewardAd(activity, 2);
                    }

                    @Override
                    public void onAdClick() {

                    }
                });
                vivoInterstitialAd.loadAd();
                break;
        }

    }

    /**
     * Preload counterpart of loadFullRewardAd: the ready callbacks only set flags, so fullRewardAd
     * shows the ad on its next call. Close and failure of either type start a new load of the same
     * type, so every failed load is followed by another load.
     */
    public void ReloadFullRewardAd(Activity activity, int adType) {

        switch (adType) {
            case 1:
                AdParams.Builder builders = new AdParams.Builder("YOUR_VIDEO_INTERSTITIAL_POSITION_ID");
                BackUrlInfo backUrlInfos = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
                builders.setBackUrlInfo(backUrlInfos);
                videoAdParams = builders.build();
                FullvivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, videoAdParams, new UnifiedVivoInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        FullRewardAdReady = true;
                    }

                    @Override
                    public void onAdClose() {
                        ReloadFullRewardAd(activity, 1);

                        FullRewardAdReady = false;
                    }

                    @Override
                    public void onAdShow() {
                        FullvivoInterstitialAdShowCount++;
                        if (FullvivoInterstitialAdShowCount == 10){
                            PolyProxy.callbackUnity("GameEvent", "", "");
                            Log.d(TAG, "onAdShow: 热云打点");
                            FullvivoInterstitialAdShowCount = 0;
                        }
                     }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.d(TAG, "onAdFailed: 插屏广告" + vivoAdError);
                        ReloadFullRewardAd(activity, 1);
                        FullRewardAdReady = false;
                    }

                    @Override
                    public void onAdClick() {

                    }
                });
                FullvivoInterstitialAd.setMediaListener(new MediaListener() {
                    @Override
                    public void onVideoStart() {
                    }

                    @Override
                    public void onVideoPause() {
                    }

                    @Override
                    public void onVideoCompletion() {

                    }

                    @Override
                    public void onVideoError(VivoAdError vivoAdError) {
                        Log.d(TAG, "插屏广告onVideoError: " + vivoAdError);
                    }

                    @Override
                    public void onVideoPlay() {
                    }

                    @Override
                    public void onVideoCached() {
                    }
                });
                FullvivoInterstitialAd.loadVideoAd();
                break;
            case 2:
                AdParams.Builder builders1 = new AdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID");
                BackUrlInfo backUrlInfos1 = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
                builders1.setBackUrlInfo(backUrlInfos1);
                imageAdParams1 = builders1.build();
                vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, imageAdParams1, new UnifiedVivoInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        loadInterstitialAdReady = true;
                    }

                    @Override
                    public void onAdClose() {
                        loadInterstitialAdReady = false;
                        ReloadFullRewardAd(activity, 2);
                        // On close the next image interstitial is requested before the game side
                        // is notified.
                        PolyProxy.callbackUnity("onInterstitialAdClose", "", "");
                    }

                    @Override
                    public void onAdShow() {
                        PolyProxy.callbackUnity("onInterstitialAdShow", "", "");
                        FullvivoInterstitialAdShowCount++;
                        if (FullvivoInterstitialAdShowCount == 10){
                            PolyProxy.callbackUnity("GameEvent", "", "");
                            Log.d(TAG, "onAdShow: 热云打点");
                            FullvivoInterstitialAdShowCount = 0;
                        }
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.d(TAG, "onAdFailed: " + vivoAdError.getMsg() + vivoAdError.getCode());
                        loadInterstitialAdReady = false;
                        ReloadFullRewardAd(activity, 2);
                    }

                    @Override
                    public void onAdClick() {

                    }
                });
                vivoInterstitialAd.loadAd();
                break;
        }

    }

    /**
     * Has no runOnUiThread, yet it inflates and adds views, so it must be called on the UI thread;
     * closeMessageBannerAd calls it from within runOnUiThread. Each call appends a new layout to
     * container and loads a 350 by 80 express ad whose view is queued in nativeAdQueueBanner.
     */
    public void loadMessageBannerAd(Activity activity, ViewGroup container) {

        View messageView = LayoutInflater.from(activity).inflate(R.layout.activity_native_banner, null);
        MessageContainerBanner = messageView.findViewById(R.id.fl_container);
        container.addView(messageView);
        // After an earlier show (MessageAdCountBanner >= 1) the new holder is cleared.
        if (MessageAdCountBanner >= 1) {
            MessageContainerBanner.removeAllViews();
        }
        AdParams.Builder builder = new AdParams.Builder("YOUR_NATIVE_BANNER_POSITION_ID");
        builder.setVideoPolicy(1);
        builder.setNativeExpressWidth(350);
        builder.setNativeExpressHegiht(80);
        nativeExpressAdBanner = new UnifiedVivoNativeExpressAd(activity, builder.build(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView view) {
                nativeAdQueueBanner.add(view);
            }

            @Override
            public void onAdClose(VivoNativeExpressView adView) {
                // Close removes the holder from container, drops the view reference and starts
                // another load, so the banner slot refills itself.
                MessageContainerBanner.removeAllViews();
                container.removeView(MessageContainerBanner);
                nativeExpressViewBanner = null;
                loadMessageBannerAd(activity, container);
            }

            @Override
            public void onAdShow(VivoNativeExpressView view) {
                // Counting shows makes later loads take the clearing branch above.
                MessageAdCountBanner++;
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "onAdFailed: " + vivoAdError.getMsg() + vivoAdError.getCode());
            }

            @Override
            public void onAdClick(VivoNativeExpressView view) {

            }
        });
        nativeExpressAdBanner.loadAd();

    }

    /**
     * Like loadMessageBannerAd, this does no thread switch. It picks a queued view by the same
     * rule as showMessageAd (peek with one, poll with more) and puts it, visible, in
     * MessageContainerBanner.
     */
    public void showMessageBannerAd(Activity activity, ViewGroup container) {

        if (!nativeAdQueueBanner.isEmpty()) {
            if (nativeAdQueueBanner.size() == 1) {
                nativeExpressViewBanner = nativeAdQueueBanner.peek();
            } else if (nativeAdQueueBanner.size() > 1) {
                nativeExpressViewBanner = nativeAdQueueBanner.poll();
            }
            if (nativeExpressViewBanner != null) {
                nativeExpressViewBanner.setMediaListener(new MediaListener() {
                    @Override
                    public void onVideoStart() {
                    }

                    @Override
                    public void onVideoPause() {
                    }

                    @Override
                    public void onVideoCompletion() {
                        // When the video finishes, another layout and ad are loaded.
                        loadMessageBannerAd(activity, container);
                    }

                    @Override
                    public void onVideoError(VivoAdError vivoAdError) {
                    }

                    @Override
                    public void onVideoPlay() {
                    }

                    @Override
                    public void onVideoCached() {
                    }
                });
                MessageContainerBanner.removeAllViews();
                // A view peeked again is still in the holder an earlier load made.
                ViewParent viewParent = nativeExpressViewBanner.getParent();
                if (viewParent instanceof ViewGroup){
                    ((ViewGroup)viewParent).removeView(nativeExpressViewBanner);
                }
                MessageContainerBanner.addView(nativeExpressViewBanner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                nativeExpressViewBanner.setVisibility(View.VISIBLE);


            }

        } else {
            Log.d(TAG, "run: 原生Banner为空");
        }

    }

    /**
     * Bidding flow for nativeExpressViewBanner, which must already be set. The same 999 rule as
     * handlerBidding applies, then showMessageBannerAd runs in both cases.
     */
    private void handlerBiddingBanner(Activity activity, ViewGroup container) {

        BiddingAdExchangeDialog biddingAdExchangeDialog = new BiddingAdExchangeDialog(activity);
        biddingAdExchangeDialog.setBiddingAd(new BiddingAdExchangeDialog.IBiddingAd() {
            @Override
            public void sendWinNotification(int p) {
                if (p != 999) {
                    //上报价格
                    nativeExpressViewBanner.sendWinNotification(p);

                }
                showMessageBannerAd(activity, container);
            }

            @Override
            public void sendLossNotification(int winPrice, int lossReason) {
                nativeExpressViewBanner.sendLossNotification(winPrice, lossReason);
            }

            @Override
            public int getPrice() {
                return nativeExpressViewBanner.getPrice();
            }
        });
        biddingAdExchangeDialog.show();
    }

    /**
     * Hides the current banner view and then loads a new one through loadMessageBannerAd, which
     * appends a fresh layout to container; the hidden view stays attached.
     */
    public void closeMessageBannerAd(Activity activity, final ViewGroup container) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (nativeExpressViewBanner != null) {
                    nativeExpressViewBanner.setVisibility(View.GONE);
                }
                loadMessageBannerAd(activity, container);
            }
        });

    }

}
