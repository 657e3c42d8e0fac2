/*
 * Stand-in for the vivo ad SDK, an ad service that no registry serves: it lets WLSDKManager run
 * without the real SDK. Loads always fill, ads are placeholders, every callback is posted to the
 * main looper.
 */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.PlaceholderAdView;

/** A float icon: an orange placeholder in the activity's window; destroy() takes it away. */
public class UnifiedVivoFloatIconAd {
    private final AdParams params;
    private final UnifiedVivoFloatIconAdListener listener;
    private PlaceholderAdView icon;
    private boolean destroyed;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        PlaceholderAdView.postToMain(() -> {
            if (!destroyed) {
                listener.onAdReady();
            }
        });
    }

    public void showAd(Activity activity, int x, int y) {
        icon = new PlaceholderAdView(activity, params, 0xFFE65100);
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        window.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        icon.setX(x);
        icon.setY(y);
        PlaceholderAdView.postToMain(() -> {
            if (!destroyed) {
                listener.onAdShow();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        if (icon != null) {
            icon.detach();
        }
    }
}
