/*
 * Stand-in for the vivo ad SDK, an ad service that no registry serves: it lets WLSDKManager run
 * without the real SDK. Loads always fill, ads are placeholders, every callback is posted to the
 * main looper.
 */
package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoBannerAdListener {
    void onAdReady(View view);

    void onAdShow();

    void onAdClose();

    void onAdFailed(VivoAdError vivoAdError);

    void onAdClick();
}
