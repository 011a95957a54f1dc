// Stand-in for the TapTap SDK's options: TapTap's servers are not had here.
package com.taptap.sdk.core;

public class TapTapSdkOptions
{
    final String clientId;
    final String clientToken;
    final int region;
    boolean enableLog;

    public TapTapSdkOptions(String clientId, String clientToken, int region)
    {
        this.clientId = clientId;
        this.clientToken = clientToken;
        this.region = region;
    }

    public void setEnableLog(boolean enableLog)
    {
        this.enableLog = enableLog;
    }
}
