/*
 * Keeps one boolean, whether the app is being entered for the first time, in the private
 * SharedPreferences file named Utils; PlatformActivity clears it after permission request 100.
 */
package com.ralrezo.wmbzz;

import android.app.Activity;
import android.content.SharedPreferences;

public class Utils
{
    private static final String SP_IS_FIRST_ENTER_APP = "SP_IS_FIRST_ENTER_APP";
    private static final String SP_NAME = "Utils";

    /**
     * Returns true until SaveFirstEnterApp has run. The flag lives in one preferences file that
     * every activity shares.
     */
    public static boolean IsFirstEnterApp(Activity activity)
    {
        SharedPreferences preferences = activity.getSharedPreferences(SP_NAME, Activity.MODE_PRIVATE);

        return preferences.getBoolean(SP_IS_FIRST_ENTER_APP, true);
    }

    public static void SaveFirstEnterApp(Activity activity)
    {
        SharedPreferences preferences = activity.getSharedPreferences(SP_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SP_IS_FIRST_ENTER_APP, false);
        // apply updates the in-memory value at once and writes it to disk in the background.
        editor.apply();
    }
}
