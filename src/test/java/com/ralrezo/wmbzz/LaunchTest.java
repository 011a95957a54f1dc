/*
 * Drives the launch chain under Robolectric by building each activity from the intent the previous
 * one started, so SplashActivity, the guide and PlatformActivity follow one another as on a
 * device. The first test takes a fresh install through the guide and the permission request and
 * then relaunches, and the second leaves the guide by Back. Robolectric sets up a new application
 * for each test, and the second test relies on this to start from a first launch again.
 */
package com.ralrezo.wmbzz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
    /**
     * Asserts that from is finishing and that it started an activity of the expected class, then
     * returns that intent so the next step can be built from it; getNextStartedActivity takes the
     * intent off the shadow's queue, so each start is checked once.
     */
    private static Intent launched(Activity from, Class<?> expected)
    {
        assertTrue(from.isFinishing());
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // End to end: guide and permission request on the first launch only.
    @Test
    public void firstLaunchGoesThroughGuideAndRequestThenLaterLaunchesSkipBoth()
    {
        // A fresh install goes from SplashActivity to the guide.
        Intent toGuide = launched(Robolectric.buildActivity(SplashActivity.class).setup().get(), PersonInfoGuideActivity.class);

        PersonInfoGuideActivity guide = Robolectric.buildActivity(PersonInfoGuideActivity.class, toGuide).setup().get();
        TextView text = guide.findViewById(R.id.guide_text);
        assertEquals(guide.getString(R.string.person_info_guide), text.getText().toString());
        guide.findViewById(R.id.agree).performClick();
        Intent toPlatform = launched(guide, PlatformActivity.class);

        PlatformActivity platform = Robolectric.buildActivity(PlatformActivity.class, toPlatform).setup().get();
        // PlatformActivity's onCreate, through MainActivity, asks for READ_PHONE_STATE under code
        // 100 on this first launch.
        ShadowActivity.PermissionsRequest request = shadowOf(platform).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);

        int[] denied = {PackageManager.PERMISSION_DENIED};
        // A result under any code other than 100, here 7, must leave the first launch pending.
        platform.onRequestPermissionsResult(7, request.requestedPermissions, denied);
        assertTrue(Utils.IsFirstEnterApp(platform));
        // Answering code 100 ends the first launch even though the permission was denied.
        platform.onRequestPermissionsResult(100, request.requestedPermissions, denied);

        // The relaunch skips the guide and goes straight to PlatformActivity, which then asks for
        // nothing.
        Intent again = launched(Robolectric.buildActivity(SplashActivity.class).setup().get(), PlatformActivity.class);
        PlatformActivity later = Robolectric.buildActivity(PlatformActivity.class, again).setup().get();
        assertNull(shadowOf(later).getLastRequestedPermission());
    }

    // Back closes the guide without agreeing, so the next launch shows it again.
    @Test
    public void backLeavesTheGuideWithoutAgreeing()
    {
        PersonInfoGuideActivity guide = Robolectric.buildActivity(PersonInfoGuideActivity.class).setup().get();
        // Activity's own onBackPressed finishes the guide and starts nothing.
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());

        // With Agree never pressed, SplashActivity still routes to the guide.
        launched(Robolectric.buildActivity(SplashActivity.class).setup().get(), PersonInfoGuideActivity.class);
    }
}
