/*
 * Stand-in for the vivo ad SDK, an ad service that no registry serves: it lets WLSDKManager run
 * without the real SDK. Loads always fill, ads are placeholders, every callback is posted to the
 * main looper.
 */
package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The stand-in's ad: a solid box with the word "AD", sized from the params' express size where
 * set. Once listened to, it reports its show the first time it is on screen, and a tap closes it.
 */
public class PlaceholderAdView extends TextView {
    /** The log tag of the full-screen ads' shows, which have no view to see. */
    public static final String TAG = "VivoAd";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private Runnable onShow;
    private boolean shown;

    public PlaceholderAdView(Context context, AdParams params, int color) {
        super(context);
        setText("AD");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(color);
        setPadding(24, 24, 24, 24);
        if (params.getNativeExpressWidth() > 0) {
            setWidth(params.getNativeExpressWidth());
        }
        if (params.getNativeExpressHeight() > 0) {
            setHeight(params.getNativeExpressHeight());
        }
    }

    /** Runs a callback on the main looper, after the call that causes it. */
    public static void postToMain(Runnable callback) {
        MAIN.post(callback);
    }

    /** Reports onShow once, when first on screen; a tap takes the ad away and reports onClose. */
    public void listen(Runnable onShow, Runnable onClose) {
        this.onShow = onShow;
        setOnClickListener(v -> {
            detach();
            postToMain(onClose);
        });
        reportShowOnScreen();
    }

    public void detach() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShowOnScreen();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        reportShowOnScreen();
    }

    private void reportShowOnScreen() {
        if (onShow != null && !shown && isAttachedToWindow() && isShown()) {
            shown = true;
            postToMain(onShow);
        }
    }
}
