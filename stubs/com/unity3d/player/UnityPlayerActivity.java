// Stand-in for the Unity engine's player activity: Unity is not had here, so the game's activity
// is a plain Android activity.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty here, unlike Unity's activity, which creates and hosts the player's view.
 */
public class UnityPlayerActivity extends Activity
{
}
