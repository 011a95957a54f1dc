// Stand-in for the TapTap SDK's core: TapTap's servers are not had here, so init only keeps the
// options.
package com.taptap.sdk.core;

import android.content.Context;

public class TapTapSdk
{
    static TapTapSdkOptions options;

    public static void init(Context context, TapTapSdkOptions sdkOptions)
    {
        options = sdkOptions;
    }
}
