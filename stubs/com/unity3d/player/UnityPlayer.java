/*
 * Stand-in for Unity's player, the host engine that loads this library: it only writes each
 * message meant for the game to the Android log, tag "Unity".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
