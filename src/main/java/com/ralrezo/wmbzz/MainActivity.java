/*
 * Adds a first-launch permission request on top of Unity's own startup and leaves the handling of
 * the game's calls to subclasses, PlatformActivity among them.
 */
package com.ralrezo.wmbzz;

import android.Manifest;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The Unity game's activity. The game's scripts call MainHandleUnityCall with one JSON string;
 * PlatformActivity answers it. On the first launch it asks for READ_PHONE_STATE with request code
 * 100, which PlatformActivity.onRequestPermissionsResult answers.
 */
public abstract class MainActivity extends UnityPlayerActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A later launch asks for nothing, as LaunchTest checks, once a result under code 100 has
        // been given.
        if (Utils.IsFirstEnterApp(this))
        {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
        }
    }

    public abstract void MainHandleUnityCall(String message);
}
