/*
 * Stand-in for the vivo ad SDK, an ad service that no registry serves: it lets WLSDKManager run
 * without the real SDK. Loads always fill, ads are placeholders, every callback is posted to the
 * main looper.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.PlaceholderAdView;

/** A banner: its load hands over a blue placeholder view; destroy() stops its callbacks. */
public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        PlaceholderAdView view = new PlaceholderAdView(activity, params, 0xFF1565C0);
        view.listen(unlessDestroyed(listener::onAdShow), unlessDestroyed(listener::onAdClose));
        PlaceholderAdView.postToMain(unlessDestroyed(() -> listener.onAdReady(view)));
    }

    public void destroy() {
        destroyed = true;
    }

    private Runnable unlessDestroyed(Runnable callback) {
        return () -> {
            if (!destroyed) {
                callback.run();
            }
        };
    }
}
