/*
 * Routes each launch: it reads the first-entry flag from Utils, opens PersonInfoGuideActivity on
 * first entry and PlatformActivity otherwise, then finishes itself so it does not stay on the back
 * stack.
 */
package com.ralrezo.wmbzz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity
{
    /**
     * Set to this instance in onCreate.
     */
    static public Activity m_activity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        m_activity = this;

        if (Utils.IsFirstEnterApp(this))
        {
            Intent intent = new Intent(m_activity, PersonInfoGuideActivity.class);
            m_activity.startActivity(intent);
            finish();
        }
        else
        {
            Intent intent = new Intent(m_activity, PlatformActivity.class);
            m_activity.startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }
}
