/*
 * Stand-in for the vivo ad SDK, an ad service that no registry serves: it lets WLSDKManager run
 * without the real SDK. Loads always fill, ads are placeholders, every callback is posted to the
 * main looper.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.PlaceholderAdView;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** A native express ad's view: a green placeholder that plays no video and has no bidding. */
public class VivoNativeExpressView extends PlaceholderAdView {

    VivoNativeExpressView(Context context, AdParams params) {
        super(context, params, 0xFF2E7D32);
    }

    public void setMediaListener(MediaListener mediaListener) {
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int winPrice, int lossReason) {
    }

    /** No bid is made, so no price. */
    public int getPrice() {
        return 0;
    }
}
