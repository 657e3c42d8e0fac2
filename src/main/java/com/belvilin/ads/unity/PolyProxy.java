/*
 * Hands the ad events to the game: each event becomes a Unity message to the game object that
 * listens for them, with the event's two strings joined by '|' as its text.
 */
package com.belvilin.ads.unity;

import com.unity3d.player.UnityPlayer;

public class PolyProxy {
    /** The Unity game object that receives the ad events. */
    public static final String GAME_OBJECT = "PolyProxy";

    public static void callbackUnity(String event, String a, String b) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, event, a + "|" + b);
    }
}
