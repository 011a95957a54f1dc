// Stand-in for the reward-video ad kit's load types: the ad service is not had here.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType
{
    LOAD
}
