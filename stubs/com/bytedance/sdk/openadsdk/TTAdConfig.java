// Stand-in for the reward-video ad kit's configuration: only the app id is kept.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig
{
    final String appId;

    TTAdConfig(String appId)
    {
        this.appId = appId;
    }

    public static class Builder
    {
        String appId;

        public Builder appId(String id)
        {
            appId = id;
            return this;
        }

        /**
         * These settings are dropped here, while the real builder carries them into the config.
         */
        public Builder appName(String name)
        {
            return this;
        }

        public Builder titleBarTheme(int theme)
        {
            return this;
        }

        public Builder allowShowNotify(boolean allow)
        {
            return this;
        }

        public Builder debug(boolean debug)
        {
            return this;
        }

        public Builder directDownloadNetworkType(int... types)
        {
            return this;
        }

        public Builder supportMultiProcess(boolean support)
        {
            return this;
        }

        public TTAdConfig build()
        {
            return new TTAdConfig(appId);
        }
    }
}
