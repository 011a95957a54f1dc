package com.ralrezo.wmbzz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Routes each launch: the first run goes to PersonInfoGuideActivity, later runs to
 * PlatformActivity. It finishes itself either way, so Back does not return here.
 */
public class SplashActivity extends Activity
{
    static public Activity macitivity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        macitivity = this;

        if (Utils.IsFirstEnterApp(this))
        {
            Intent intent = new Intent(macitivity, PersonInfoGuideActivity.class);
            macitivity.startActivity(intent);
            finish();
        }
        else
        {
            Intent intent = new Intent(macitivity, PlatformActivity.class);
            macitivity.startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }
}
