// Stand-in for the Unity engine's player: a message for the game's scripts is logged and kept in
// messages, as "gameObject methodName message", for whoever plays the game's part to read and clear.
package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer
{
    public static final List<String> messages = new ArrayList<>();

    /**
     * Unlike Unity, which calls methodName on the named game object, this stub runs no script.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message)
    {
        Log.i("Unity", gameObject + " " + methodName + " " + message);
        messages.add(gameObject + " " + methodName + " " + message);
    }
}
