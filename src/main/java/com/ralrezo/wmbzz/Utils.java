package com.ralrezo.wmbzz;

import android.app.Activity;
import android.content.SharedPreferences;

public class Utils
{
    private static final String SP_IS_FIRST_ENTER_APP = "SP_IS_FIRST_ENTER_APP";

    /**
     * Returns true until SaveFirstEnterApp has run. getPreferences is scoped to the passed
     * activity's class, so reads and writes share the flag only when they use the same activity
     * class.
     */
    public static boolean IsFirstEnterApp(Activity activity)
    {
        SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);

        boolean value = preferences.getBoolean(SP_IS_FIRST_ENTER_APP, true);

        return value;
    }

    public static void SaveFirstEnterApp(Activity activity)
    {
        SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SP_IS_FIRST_ENTER_APP, false);
        // apply writes to disk in the background; the in-memory value changes at once.
        editor.apply();
    }
}
