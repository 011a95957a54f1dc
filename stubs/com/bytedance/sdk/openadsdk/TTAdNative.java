// Stand-in for the reward-video ad kit's loader: an empty code id is an error, any other loads a
// new ad at once.
package com.bytedance.sdk.openadsdk;

public class TTAdNative
{
    public interface RewardVideoAdListener
    {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener)
    {
        if (adSlot.codeId == null || adSlot.codeId.isEmpty())
        {
            listener.onError(40004, "empty code id");
            return;
        }
        // Calls back at once here, while the real loader answers asynchronously after fetching the
        // ad.
        TTRewardVideoAd ad = new TTRewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }
}
