// Stand-in for the TapTap compliance check: TapTap's servers are not had here, so startup answers
// 500 (the account may play). Only tests set nextCode, to answer another code once.
package com.taptap.sdk.compliance;

import android.app.Activity;

import java.util.Collections;

public class TapTapCompliance
{
    public static int nextCode = 500;
    static TapTapComplianceCallback callback;
    static String userId;

    public static void registerComplianceCallback(TapTapComplianceCallback complianceCallback)
    {
        callback = complianceCallback;
    }

    /**
     * Answers at once and ignores the activity, while the real check asks TapTap's servers first.
     */
    public static void startup(Activity activity, String startupUserId)
    {
        userId = startupUserId;
        int code = nextCode;
        nextCode = 500;
        if (callback != null)
        {
            callback.onComplianceResult(code, Collections.emptyMap());
        }
    }

    public static void exit()
    {
        userId = null;
    }
}
