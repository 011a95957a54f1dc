/*
 * Shows the guide text and waits for Agree; the guide keeps no state, so leaving it by Back starts
 * nothing and a later launch shows it again.
 */
package com.ralrezo.wmbzz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The first-run personal-information guide. Agree opens PlatformActivity and closes the guide;
 * the first launch is marked done by PlatformActivity, once request code 100 is answered.
 */
public class PersonInfoGuideActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_person_info_guide);

        findViewById(R.id.agree).setOnClickListener(view ->
        {
            startActivity(new Intent(PersonInfoGuideActivity.this, PlatformActivity.class));
            // Finishing takes the guide off the back stack, so Back in PlatformActivity does not
            // return to it.
            finish();
        });
    }
}
