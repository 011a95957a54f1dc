// Stand-in for a signed-in TapTap account: TapTap's servers are not had here.
package com.taptap.sdk.login;

public class TapTapAccount
{
    final String openId;
    final String unionId;
    final AccessToken accessToken;

    TapTapAccount(String openId, String unionId, AccessToken accessToken)
    {
        this.openId = openId;
        this.unionId = unionId;
        this.accessToken = accessToken;
    }

    public String getOpenId()
    {
        return openId;
    }

    public String getUnionId()
    {
        return unionId;
    }

    public AccessToken getAccessToken()
    {
        return accessToken;
    }
}
