// Stand-in for the reward-video ad kit, an ad service not had here: init accepts a config with an
// app id, and start after a successful init makes the kit ready.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk
{
    static boolean initialized;
    static boolean ready;

    public interface Callback
    {
        void success();

        void fail(int code, String message);
    }

    public static boolean init(Context context, TTAdConfig config)
    {
        initialized = config.appId != null && !config.appId.isEmpty();
        ready = false;
        return initialized;
    }

    public static void start(Callback callback)
    {
        if (initialized)
        {
            ready = true;
            callback.success();
        } else
        {
            callback.fail(4000, "init has not succeeded");
        }
    }

    public static boolean isSdkReady()
    {
        return ready;
    }

    public static TTAdManager getAdManager()
    {
        return new TTAdManager();
    }
}
