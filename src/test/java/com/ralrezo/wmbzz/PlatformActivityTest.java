/*
 * Checks PlatformActivity as the game sees it: each test sends JSON calls through
 * MainHandleUnityCall and compares the lines left in UnityPlayer.messages, each a fixed prefix
 * followed by a JSON reply. The SDK classes it drives keep static switches (TapTapLogin's
 * cancelNext and failNext, TapTapIAP.paying, TapTapCompliance.nextCode,
 * TTRewardVideoAd.rejectNext) that a test sets to choose the next answer. setUp signs out, turns
 * paying off and builds a fresh PlatformActivity, whose onCreate sets up the ad kit again, so one
 * test's static state does not leak into the next.
 */
package com.ralrezo.wmbzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.taptap.payment.iap.api.BillingFlowParams;
import com.taptap.payment.iap.api.TapTapIAP;
import com.taptap.payment.iap.api.bean.ProductDetails;
import com.taptap.payment.iap.api.bean.Purchase;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformActivityTest
{
    /**
     * Prefix of every reply sent to the game's scripts; only GetSubPackageName answers under
     * another one, SDKCallCS.
     */
    private static final String LUA = "SDKHelper SDKCallLua ";
    private static final String LOGIN = "{\"methodName\":\"HXLogin\"}";
    private static final String LOGIN_FAILED = LUA + "{\"methodName\":\"LoginCallback\",\"isSucceed\":0}";
    private static final String PAY = "{\"methodName\":\"SDKPAY\",\"productId\":\"gem_60\",\"order_id\":\"order-1\"}";
    private static final String PAY_FAILED = LUA + "{\"methodName\":\"PayCallback\",\"success\":0}";
    private static final String LOAD = "{\"methodName\":\"LoadRewardVideo\",\"posId\":\"reward-1\"}";
    private static final String LOADED = LUA + "{\"methodName\":\"OnVideoLoaded\",\"IsSucceed\":1}";

    /**
     * Rebuilt in setUp for every test; the controller is kept so a test can pause and resume the
     * same activity.
     */
    private ActivityController<PlatformActivity> controller;
    private PlatformActivity platform;

    @Before
    public void setUp()
    {
        // Both are static and outlive a test, so each test starts signed out and with billing
        // unpaid.
        TapTapLogin.logout();
        TapTapIAP.paying = false;
        controller = Robolectric.buildActivity(PlatformActivity.class).setup();
        platform = controller.get();
    }

    /**
     * Returns a copy, because the next call clears the shared list.
     */
    private List<String> call(String json)
    {
        UnityPlayer.messages.clear();
        platform.MainHandleUnityCall(json);
        return new ArrayList<>(UnityPlayer.messages);
    }

    /**
     * Builds the success reply from whichever account is signed in now, so it must run after the
     * login it checks; with no account signed in, getOpenId is called on null and throws.
     */
    private static String loginSucceeded()
    {
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        return LUA + "{\"methodName\":\"LoginCallback\",\"openID\":\"" + account.getOpenId()
                + "\",\"accessToken\":\"" + account.getAccessToken() + "\"}";
    }

    // The ad kit is ready only once onCreate has run init and start.
    @Test
    public void onCreateStartsTheAdKit()
    {
        // TTAdSdk.init clears ready and, with no app id in this config, also fails, so the kit
        // stays not ready until start succeeds.
        TTAdSdk.init(platform, new TTAdConfig.Builder().build());
        assertFalse(TTAdSdk.isSdkReady());
        // A new activity's onCreate runs init with an app id and then start, which sets ready.
        Robolectric.buildActivity(PlatformActivity.class).setup();
        assertTrue(TTAdSdk.isSdkReady());
    }

    @Test
    public void awakeAndSubPackageNameReportTheSubPackage()
    {
        // SDKAwake answers under SDKCallLua, while GetSubPackageName answers the same sub-package
        // under SDKCallCS.
        assertEquals(List.of(LUA + "{\"methodName\":\"InitSDKComplete\",\"packageName\":\"ANTAPTAP\",\"subApk\":\"antaptap_1000000\"}"),
                call("{\"methodName\":\"SDKAwake\"}"));
        assertEquals(List.of("SDKHelper SDKCallCS {\"SubPackageName\":\"antaptap_1000000\"}"),
                call("{\"methodName\":\"GetSubPackageName\"}"));
    }

    // A stored account skips sign-in; cancel and failure report isSucceed 0.
    @Test
    public void loginReportsTheAccountAfterCompliance()
    {
        List<String> first = call(LOGIN);
        assertEquals(List.of(loginSucceeded()), first);
        // The same openID and token on the second call show that the signed-in account was reused.
        assertEquals(first, call(LOGIN));

        TapTapLogin.logout();
        // Cancel and failure give the same reply and leave no account signed in, as the last
        // assert checks.
        TapTapLogin.cancelNext = true;
        assertEquals(List.of(LOGIN_FAILED), call(LOGIN));
        TapTapLogin.failNext = true;
        assertEquals(List.of(LOGIN_FAILED), call(LOGIN));
        assertNull(TapTapLogin.getCurrentTapAccount());
    }

    @Test
    public void complianceCodesRetrySignOutOrAreOnlyLogged()
    {
        call(LOGIN);
        // nextCode applies to one startup only and then returns to 500; after 9002 the login still
        // ends in the success reply.
        TapTapCompliance.nextCode = 9002;
        assertEquals(List.of(loginSucceeded()), call(LOGIN));
        // 1100 and 1030 both send nothing, and after them no account is signed in.
        TapTapCompliance.nextCode = 1100;
        assertEquals(List.of(), call(LOGIN));
        TapTapCompliance.nextCode = 1030;
        assertEquals(List.of(), call(LOGIN));
        assertNull(TapTapLogin.getCurrentTapAccount());

        // Calling startup directly, outside any login, still reaches the callback PlatformActivity
        // registered; with nobody signed in, the default 500 is answered with a failed login.
        UnityPlayer.messages.clear();
        TapTapCompliance.startup(platform, "no-account");
        assertEquals(List.of(LOGIN_FAILED), UnityPlayer.messages);
    }

    @Test
    public void switchAccountLogsOutAndTheNextLoginSignsInAnew()
    {
        call(LOGIN);
        // Kept so the next login can be shown to sign in anew with a different account.
        String before = TapTapLogin.getCurrentTapAccount().getOpenId();
        assertEquals(List.of(LUA + "{\"methodName\":\"LogoutCallback\"}"), call("{\"methodName\":\"HXSwitchAccount\"}"));
        assertNull(TapTapLogin.getCurrentTapAccount());
        call(LOGIN);
        assertNotEquals(before, TapTapLogin.getCurrentTapAccount().getOpenId());
    }

    // No reply; only calls that are not JSON or lack a key log an error.
    @Test
    public void roleReportsUnknownAndBadCallsGetNoReply()
    {
        assertEquals(List.of(), call("{\"methodName\":\"OnGameLoginComplete\",\"roleID\":\"7\",\"roleName\":\"a\"}"));
        assertEquals(List.of(), call("{\"methodName\":\"OnGameRegistComplete\",\"roleID\":\"7\",\"roleName\":\"a\"}"));
        assertEquals(List.of(), call("{\"methodName\":\"NoSuchMethod\"}"));
        assertEquals(List.of(), call("not json"));
        // The missing key here is order_id, so this call and the non-JSON one above are the two
        // that log an error.
        assertEquals(List.of(), call("{\"methodName\":\"SDKPAY\",\"productId\":\"gem_60\"}"));
        // The role reports and the unknown method must add no error line, or this count rises
        // above two.
        assertEquals(2, ShadowLog.getLogsForTag("SDK").stream().filter(log -> log.msg.startsWith("HandleUnityCall error")).count());
    }

    // Billed for order_id; unpaid (the default) and unknown products fail; a paid purchase is
    // finished.
    @Test
    public void payReportsSuccessOnlyWhenPaidAndFinished()
    {
        assertEquals(List.of(PAY_FAILED), call(PAY));
        // The logged account is the call's order_id, so PlatformActivity passes the game's order
        // id to the billing flow as the account id.
        assertTrue(ShadowLog.getLogsForTag("TapTapIAP").stream().anyMatch(log -> log.msg.equals("billing gem_60 for account order-1")));
        // An empty productId comes back from the product query as unfetched, and the reply is
        // still the failure.
        assertEquals(List.of(PAY_FAILED), call("{\"methodName\":\"SDKPAY\",\"productId\":\"\",\"order_id\":\"order-1\"}"));
        TapTapIAP.paying = true;
        // With paying set, the billing flow pays, the purchase is finished, and only then is
        // success sent.
        assertEquals(List.of(LUA + "{\"methodName\":\"PayCallback\",\"success\":1}"), call(PAY));
    }

    // A finish that succeeds stays silent; finishing the same purchase again fails and says so.
    @Test
    public void resumeFinishesUnfinishedPurchasesSilently()
    {
        TapTapIAP.paying = true;
        BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParams(BillingFlowParams.ProductDetailsParams
                .newBuilder().setProductDetails(new ProductDetails("gem_60", "inapp")).build()).build();
        List<Purchase> paid = new ArrayList<>();
        // Bills directly, without PlatformActivity, so the purchase stays in TapTapIAP's shared
        // unfinished list for onResume to find.
        TapTapIAP.newBuilder().build().launchBillingFlow(platform, params, (result, purchase) -> paid.add(purchase));

        UnityPlayer.messages.clear();
        // pause then resume runs onResume again on the same activity, which must finish the
        // purchase without any reply.
        controller.pause().resume();
        assertEquals(List.of(), UnityPlayer.messages);
        // That purchase is already finished, so this second finish answers ITEM_NOT_OWNED, and the
        // failure reply follows.
        platform.TapFinishPurchase(paid.get(0), false);
        assertEquals(List.of(PAY_FAILED), UnityPlayer.messages);
    }

    // Success comes for the load and the cache; nothing while the kit is not ready.
    @Test
    public void loadRewardVideoReportsEachStep()
    {
        // TTAdNative reports load and cache within the one call, so both replies arrive before
        // call returns.
        assertEquals(List.of(LOADED, LOADED), call(LOAD));
        // An empty posId makes the loader report an error, which is answered with IsSucceed 0.
        assertEquals(List.of(LUA + "{\"methodName\":\"OnVideoLoaded\",\"IsSucceed\":0}"),
                call("{\"methodName\":\"LoadRewardVideo\",\"posId\":\"\"}"));
        // Running init again without start leaves the kit not ready, so the load is skipped and
        // nothing is sent.
        TTAdSdk.init(platform, new TTAdConfig.Builder().build());
        assertEquals(List.of(), call(LOAD));
    }

    @Test
    public void showRewardVideoVerifiesOnlyAValidReward()
    {
        call(LOAD);
        assertEquals(List.of(LUA + "{\"methodName\":\"OnVideoVerify\",\"verifyResult\":1}"), call("{\"methodName\":\"ShowRewardVideo\"}"));
        // rejectNext affects only the next show; the same loaded ad is shown again and its reward
        // arrives marked not valid.
        TTRewardVideoAd.rejectNext = true;
        assertEquals(List.of(LUA + "{\"methodName\":\"OnVideoVerify\",\"verifyResult\":0}"), call("{\"methodName\":\"ShowRewardVideo\"}"));
    }
}
