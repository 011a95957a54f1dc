// Stand-in for TapTap sign-in: TapTap's servers are not had here, so each sign-in makes a new
// account with fresh ids. Only tests set cancelNext or failNext, to make the next sign-in cancel
// or fail.
package com.taptap.sdk.login;

import android.app.Activity;

import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;

import java.util.UUID;

public class TapTapLogin
{
    public static boolean cancelNext;
    public static boolean failNext;
    static TapTapAccount currentAccount;

    /**
     * Unlike TapTap's sign-in, which opens a sign-in screen and answers later, this stub ignores
     * activity and scopes and calls back at once.
     */
    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback)
    {
        if (cancelNext || failNext)
        {
            boolean cancel = cancelNext;
            cancelNext = failNext = false;
            if (cancel)
            {
                callback.onCancel();
            } else
            {
                callback.onFail(new TapTapException("sign-in failed"));
            }
            return;
        }
        currentAccount = new TapTapAccount(UUID.randomUUID().toString(), UUID.randomUUID().toString(),
                new AccessToken(UUID.randomUUID().toString()));
        callback.onSuccess(currentAccount);
    }

    public static TapTapAccount getCurrentTapAccount()
    {
        return currentAccount;
    }

    public static void logout()
    {
        currentAccount = null;
    }
}
