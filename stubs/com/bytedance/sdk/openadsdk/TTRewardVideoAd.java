// Stand-in for a reward video: showing it plays the whole ad to its listener at once. Only tests
// set rejectNext, to make the next reward arrive marked not valid.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd
{
    public static boolean rejectNext;
    RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener
    {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener interactionListener)
    {
        listener = interactionListener;
    }

    /**
     * Here every callback runs at once and the activity is ignored, while the real ad plays
     * full-screen in that activity.
     */
    public void showRewardVideoAd(Activity activity)
    {
        listener.onAdShow();
        listener.onVideoComplete();
        boolean valid = !rejectNext;
        rejectNext = false;
        listener.onRewardArrived(valid, 0, new Bundle());
        listener.onAdClose();
    }
}
