/*
 * Stand-in for the vivo ad SDK, an ad service that no registry serves: it lets WLSDKManager run
 * without the real SDK. Loads always fill, ads are placeholders, every callback is posted to the
 * main looper.
 */
package com.vivo.mobilead.model;

/** The link back to the app after an ad's landing page; the stand-in opens no landing page. */
public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
