/*
 * Holds the compile-time constants for app start-up analytics, push setup and ad slot identifiers.
 * It has no methods or state, so other classes read these fields directly. Because they are static
 * final strings or ints, Java inlines them into callers at compile time, so changing a value needs
 * those callers recompiled.
 */
package com.belvilin.ads;

//SDK FOR app start
public class Constants {
    public static final String APP_TD_APPID = "YOUR_TD_APP_ID";
    /**
     * This holds the same value as APP_YM__CHANNEL but is a separate constant, so updating one
     * channel does not change the other.
     */
    public static final String APP_TD_CHANNEL = "Vivo";
    //友盟key
    public static final String APP_YM__APPKEY = "YOUR_YM_APP_KEY";
    //厂商推送app secret
    public static final String APP_YM__PUSHSECRET = "";
    //友盟device类型
    public static final int APP_YM_DEVICETYPE = 1;
    public static final String APP_YM__CHANNEL = "Vivo";

    public static final String SPLASH_AD_POSITION = "YOUR_SPLASH_AD_POSITION_ID";
    public static final String SPLASH_AD_NAME = "火车傲游世界";


    //SDK FOR AD
    public static final String SDK_AD_INTERSTITIAL_IMAGE_ID = "YOUR_INTERSTITIAL_IMAGE_AD_ID";
    public static final String SDK_AD_INTERSTITIAL_VIEDO_ID = "YOUR_INTERSTITIAL_VIDEO_AD_ID";
    public static final String SDK_AD_Icon = "YOUR_ICON_AD_ID";
    public static final String SDK_AD_MESSAGEAD = "YOUR_NATIVE_AD_ID";
    public static final String SDK_AD_MESSAGEAD_BANNER = "YOUR_NATIVE_BANNER_AD_ID";

    public static final String SDK_QDAPPKey = "YOUR_QD_APP_KEY";
    public static final String SDK_QDAPPID = "YOUR_QD_APP_ID";
    public static final String SDK_SPLASH_AD_Banner = "YOUR_BANNER_AD_ID";
    public static final String SDK_FULLVIDEO_AD = "YOUR_FULL_VIDEO_AD_ID";
    public static final String MediaID = "YOUR_MEDIA_ID";

    public static final String SDK_REWARF_AD = "YOUR_REWARD_AD_ID";
}
