// Stand-in for a TapTap sign-in's access token: TapTap's servers are not had here.
package com.taptap.sdk.login;

public class AccessToken
{
    final String token;

    AccessToken(String token)
    {
        this.token = token;
    }

    @Override
    public String toString()
    {
        return token;
    }
}
