/*
 * Needs the calls system property: without it, Paths.get receives null and the run fails before
 * any call is sent. Because messages is cleared before every call, each printed reply block
 * belongs to the line printed just above it.
 */
package com.ralrezo.wmbzz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Plays Android's and the Unity game's parts: launches SplashActivity and follows each activity
 * it starts (Agree on the guide, an answer to request code 100), then sends each line of the file
 * named by -Dcalls to PlatformActivity.MainHandleUnityCall and prints what came back.
 * Run: mvn -B test -Dtest=UnityHost -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
    @Test
    public void play() throws Exception
    {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Follows one started activity per step; if an activity starts nothing, next is null and
        // the loop throws instead of spinning.
        while (!(activity instanceof PlatformActivity))
        {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Builds the class named by the intent's component and passes the intent itself, so
            // its extras arrive as on a device.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            if (activity instanceof PersonInfoGuideActivity)
            {
                activity.findViewById(R.id.agree).performClick();
            }
        }
        PlatformActivity platform = (PlatformActivity) activity;
        ShadowActivity.PermissionsRequest request = shadowOf(platform).getLastRequestedPermission();
        // null on a later launch, when PlatformActivity asks for nothing; granting answers request
        // code 100 and so ends the first launch.
        if (request != null)
        {
            platform.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        }

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls"))))
        {
            // Blank lines are skipped, so the calls file may be spaced out.
            if (line.isBlank())
            {
                continue;
            }
            UnityPlayer.messages.clear();
            System.out.println("> " + line);
            platform.MainHandleUnityCall(line);
            UnityPlayer.messages.forEach(message -> System.out.println("< " + message));
        }
    }
}
