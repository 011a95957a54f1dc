// Stand-in for the reward-video ad kit's ad slot: the code id to load.
package com.bytedance.sdk.openadsdk;

public class AdSlot
{
    final String codeId;

    AdSlot(String codeId)
    {
        this.codeId = codeId;
    }

    public static class Builder
    {
        String codeId;

        public Builder setCodeId(String id)
        {
            codeId = id;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType)
        {
            return this;
        }

        public AdSlot build()
        {
            return new AdSlot(codeId);
        }
    }
}
