/*
 * Connects a Unity game to the TapTap SDK (login, age compliance, in-app purchase) and to the
 * TTAdSdk rewarded-video SDK. Unity calls in through MainHandleUnityCall with a JSON string whose
 * methodName picks the action. Results go back as JSON strings through
 * UnityPlayer.UnitySendMessage to the SDKHelper object, all but the GetSubPackageName reply to its
 * SDKCallLua method. Login runs login and then compliance startup, and a successful outcome
 * reaches the game only from the compliance callback registered in initTapSDK. A payment runs
 * product query, billing flow and then finish purchase, and onResume finishes any purchase left
 * unfinished; the IAP client and the last loaded reward ad sit in static fields shared by these
 * steps.
 */
package com.ralrezo.wmbzz;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.taptap.payment.iap.api.BillingFlowParams;
import com.taptap.payment.iap.api.FinishPurchaseParams;
import com.taptap.payment.iap.api.FinishPurchaseResponseListener;
import com.taptap.payment.iap.api.ProductDetailsResponseListener;
import com.taptap.payment.iap.api.PurchaseUpdatedListener;
import com.taptap.payment.iap.api.PurchasesResponseListener;
import com.taptap.payment.iap.api.QueryProductDetailsParams;
import com.taptap.payment.iap.api.TapTapIAP;
import com.taptap.payment.iap.api.bean.ProductDetails;
import com.taptap.payment.iap.api.bean.Purchase;
import com.taptap.payment.protocol.bean.TapPaymentResponseCode;
import com.taptap.payment.protocol.bean.TapPaymentResult;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.AccessToken;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformActivity extends MainActivity
{
    /**
     * Sub-package label sent to the game in the InitSDKComplete and GetSubPackageName replies.
     */
    private String m_subPackage = "antaptap_1000000";
    /**
     * Built in initTapSDK and again on demand in TapQueryProductDetails; onResume skips its query
     * while this is null, and TapFinishPurchase uses it without a check.
     */
    private static TapTapIAP m_tapTapIAP;
    /**
     * Set by the load callbacks in LoadRewardVideo and read by ShowRewardVideo; a newer load
     * replaces it.
     */
    private static TTRewardVideoAd m_ttRewardVideoAd;

    String TAG = "SDK";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Log.e(TAG, "-------------------------- PlatformActivity : onCreate");

        FindSubPackage();

        // runOnUiThread runs the action at once when it is called on the main thread, as it is
        // here, so the TapTap SDK, its compliance callback and the IAP client are set up before
        // the ad SDK, all before onCreate returns.
        runOnUiThread(this::initTapSDK);

        runOnUiThread(this::initAds);
    }

    /**
     * Initializes the core SDK, then registers the compliance callback that drives login results,
     * then builds the IAP client. The callback must exist before login or TapComplianceStartup
     * runs, because startup results arrive only through it.
     */
    void initTapSDK()
    {
        TapTapSdkOptions options = new TapTapSdkOptions(
                "YOUR_TAP_CLIENT_ID",
                "YOUR_TAP_CLIENT_TOKEN",
                0
        );
        options.setEnableLog(false);
        TapTapSdk.init(this, options);

        TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback()
        {
            @Override
            public void onComplianceResult(int code, Map<String, ?> extra)
            {
                Log.e(TAG, "=========onComplianceResult========= " + code);

                // Codes other than the four handled below are only logged.
                switch (code)
                {
                    // Code 500 reports the login outcome. With no current account the game gets
                    // isSucceed 0; otherwise it gets openID and the string form of the access
                    // token, with no isSucceed key at all.
                    case 500:
                        {
                            TapTapAccount tapTapAccount = TapTapLogin.getCurrentTapAccount();
                            if (tapTapAccount == null)
                            {
                                Log.e(TAG, "==============login failed==================");
                                JSONObject resultMsg = new JSONObject();
                                try
                                {
                                    resultMsg.put("methodName", "LoginCallback");
                                    resultMsg.put("isSucceed", 0);
                                    UnityPlayer.UnitySendMessage("SDKHelper", "SDKCallLua", resultMsg.toString());
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            } else
                            {
                                AccessToken accessToken = tapTapAccount.getAccessToken();
                                String openId = tapTapAccount.getOpenId();
                                Log.e(TAG, "==============login success================== openID:" + openId);
                                JSONObject resultMsg = new JSONObject();
                                try
                                {
                                    resultMsg.put("methodName", "LoginCallback");
                                    resultMsg.put("openID", openId);
                                    resultMsg.put("accessToken", accessToken.toString());
                                    UnityPlayer.UnitySendMessage("SDKHelper", "SDKCallLua", resultMsg.toString());
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    // Codes 1030 and 1050 end the session the same way HXSwitchAccount does, but
                    // send no LogoutCallback to the game.
                    case 1030:
                    case 1050:
                        {
                            TapTapLogin.logout();
                            TapTapCompliance.exit();
                        }
                        break;
                    // Code 9002 calls login again; if an account is still present, login goes
                    // straight back to compliance startup.
                    case 9002:
                        {
                            login();
                        }
                        break;
                }
            }
        });

        m_tapTapIAP = TapTapIAP.newBuilder().build();
    }

    /**
     * start is tried only when init returns true, and its result is only logged. LoadRewardVideo
     * checks isSdkReady later and does not use these results.
     */
    void initAds()
    {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId("YOUR_AD_APP_ID")
                .appName("\u6587\u660e\u64ad\u79cd\u8005")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false)
                .directDownloadNetworkType(4)//允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .build();

        boolean isSuccess = TTAdSdk.init(this, config);
        Log.e(TAG, "==========TTAdSdk init isSuccess " + isSuccess);

        if (isSuccess)
        {
            TTAdSdk.start(new TTAdSdk.Callback()
            {
                @Override
                public void success()
                {
                    Log.i(TAG, "TTAdSdk status: " + TTAdSdk.isSdkReady());
                }

                @Override
                public void fail(int code, String message)
                {
                    Log.e(TAG, "==========TTAdSdk start failed !!!===========");
                }
            });
        } else
        {
            Log.e(TAG, "==========TTAdSdk init failed !!!===========");
        }
    }

    /**
     * Request code 100 records that the first app entry is over, whatever permissions were
     * granted, so SplashActivity sends later launches straight here; other request codes are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 100:
                {
                    Utils.SaveFirstEnterApp(this);
                }
                break;
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // On each resume, purchases that were paid but not finished are finished with isSendMsg
        // false. A successful finish stays silent, but a failed one still sends PayCallback
        // success 0 to the game.
        if (m_tapTapIAP != null)
        {
            m_tapTapIAP.queryUnfinishedPurchaseAsync(new PurchasesResponseListener()
            {
                @Override
                public void onQueryPurchasesResponse(TapPaymentResult result, List<Purchase> purchaseList)
                {
                    TapPaymentResponseCode code = result.getResponseCode();

                    Log.e(TAG, "===========queryUnfinishedPurchaseAsync:::onQueryPurchasesResponse=========== " + code.name());

                    // A null list means there is nothing to finish.
                    if (purchaseList != null)
                    {
                        for (int i = 0; i < purchaseList.size(); i++)
                        {
                            TapFinishPurchase(purchaseList.get(i), false);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public void MainHandleUnityCall(String message)
    {
        try
        {
            JSONObject objRes = new JSONObject(message);
            String methodName = objRes.getString("methodName");

            Log.e(TAG, "=========================== MainHandleUnityCall : " + message);

            switch (methodName)
            {
                // Replies with InitSDKComplete, the fixed package name and m_subPackage.
                case "SDKAwake":
                    {
                        JSONObject resultMsg = new JSONObject();
                        resultMsg.put("methodName", "InitSDKComplete");
                        resultMsg.put("packageName", "ANTAPTAP");
                        resultMsg.put("subApk", m_subPackage);
                        UnityPlayer.UnitySendMessage("SDKHelper", "SDKCallLua", resultMsg.toString());
                    }
                    break;
                // Unlike the other replies, this one goes to SDKCallCS and carries no methodName.
                case "GetSubPackageName":
                    {
                        JSONObject resultMsg = new JSONObject();
                        resultMsg.put("SubPackageName", m_subPackage);
                        UnityPlayer.UnitySendMessage("SDKHelper", "SDKCallCS", resultMsg.toString());
                    }
                    break;
                case "HXLogin":
                    {
                        login();
                    }
                    break;
                case "HXSwitchAccount":
                    {
                        HXSwitchAccount();
                    }
                    break;
                case "OnGameLoginComplete":
                    {
                        String roleId = objRes.getString("roleID");
                        String roleName = objRes.getString("roleName");
                        OnGameLoginComplete(roleId, roleName);
                    }
                    break;
                case "OnGameRegistComplete":
                    {
                        String roleId = objRes.getString("roleID");
                        String roleName = objRes.getString("roleName");
                        OnGameRegistComplete(roleId, roleName);
                    }
                    break;
                case "SDKPAY":
                    {
                        String productId = objRes.getString("productId");
                        String orderId = objRes.getString("order_id");
                        TapQueryProductDetails(productId, orderId);
                    }
                    break;
                case "ShowRewardVideo":
                    {
                        ShowRewardVideo();
                    }
                    break;
                // posId is the ad slot code id; the result comes back as OnVideoLoaded.
                case "LoadRewardVideo":
                    {
                        String codeId = objRes.getString("posId");
                        LoadRewardVideo(codeId);
                    }
                    break;
            }

        } catch (JSONException e)
        {
            e.printStackTrace();

            Log.e(TAG, "HandleUnityCall error : " + e.getMessage());
        }
    }

    private void FindSubPackage()
    {
    }

    private void OnGameLoginComplete(String roleId, String roleName)
    {
    }

    private void OnGameRegistComplete(String roleId, String roleName)
    {
    }

    /**
     * The login result reaches the game by two paths. Cancel and failure send LoginCallback
     * isSucceed 0 from here, while success only starts compliance, whose callback sends the final
     * LoginCallback.
     */
    private void login()
    {
        // An existing session skips the login UI.
        if (TapTapLogin.getCurrentTapAccount() != null)
        {
            TapComplianceStartup();
            return;
        }

        TapTapLogin.loginWithScopes(this, new String[]{"public_profile"}, new TapTapCallback<TapTapAccount>()
        {
            @Override
            public void onSuccess(TapTapAccount result)
            {
                Log.e(TAG, "==============login onSuccess==================");

                TapComplianceStartup();
            }

            @Override
            public void onCancel()
            {
                JSONObject resultMsg = new JSONObject();
                try
                {
                    resultMsg.put("methodName", "LoginCallback");
                    resultMsg.put("isSucceed", 0);
                    UnityPlayer.UnitySendMessage("SDKHelper", "SDKCallLua", resultMsg.toString());
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(TapTapException exception)
            {
                Log.e(TAG, "===========login onFail============= " + exception.toString());

                JSONObject resultMsg = new JSONObject();
                try
                {
                    resultMsg.put("methodName", "LoginCallback");
                    resultMsg.put("isSucceed", 0);
                    UnityPlayer.UnitySendMessage("SDKHelper", "SDKCallLua", resultMsg.toString());
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing if no account is logged in. Otherwise it starts the compliance check keyed by
     * the account's union id, and the answer comes through the callback set up in initTapSDK.
     */
    private void TapComplianceStartup()
    {
        TapTapAccount currentTapAccount = TapTapLogin.getCurrentTapAccount();
        if (currentTapAccount != null)
        {
            TapTapCompliance.startup(this, currentTapAccount.getUnionId());
        }
    }

    /**
     * Clears login and compliance state before telling the game, so a following HXLogin opens a
     * fresh login UI.
     */
    private void HXSwitchAccount()
    {
        TapTapLogin.logout();
        TapTapCompliance.exit();

        JSONObject resultMsg = new JSONObject();
        try
        {
            resultMsg.put("methodName", "LogoutCallback");
            UnityPlayer.UnitySendMessage("SDKHelper", "SDKCallLua", resultMsg.toString());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * First step of a payment: looks up one product of type inapp and passes its details, with the
     * game's order id, to TapLaunchBillingFlow. A non-OK code, a null list or an empty list ends
     * the flow here with PayCallback success 0.
     */
    private void TapQueryProductDetails(String productId, String orderId)
    {
        // Rebuilds the client if initTapSDK has not set it.
        if (m_tapTapIAP == null)
        {
            m_tapTapIAP = TapTapIAP.newBuilder().build();
        }

        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType("inapp")
                .build();

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(product);

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        m_tapTapIAP.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener()
        {
            @Override
            public void onProductDetailsResponse(TapPaymentResult result, List<ProductDetails> productDetailsList, List<String> unfetchedProductList)
            {
                TapPaymentResponseCode code = result.getResponseCode();

                Log.e(TAG, "===========queryProductDetailsAsync:::TapPaymentResponseCode=========== " + code.name());

                // Only the first details entry is used; unfetchedProductList is not read.
                if (code == TapPaymentResponseCode.OK && productDetailsList != null && !productDetailsList.isEmpty())
                {
                    ProductDetails productDetails = productDetailsList.get(0);
                    TapLaunchBillingFlow(productDetails, orderId);
                } else
                {
                    UnityPlayer.UnitySendMessage("SDKHelper", "SDKCallLua", "{\"methodName\":\"PayCallback\",\"success\":0}");
                }
            }
        });
    }

    /**
     * accountId holds the order id that came with SDKPAY.
     */
    private void TapLaunchBillingFlow(ProductDetails productDetails, String accountId)
    {
        BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build();

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParams(productDetailsParams)
                .setObfuscatedAccountId(accountId)
                .build();

        // Wrapped in runOnUiThread so the launch runs on the main thread, whichever thread
        // delivered the product query result.
        runOnUiThread(() ->
                m_tapTapIAP.launchBillingFlow(PlatformActivity.this,
                        billingFlowParams,
                        new PurchaseUpdatedListener()
                        {
                            @Override
                            public void onPurchaseUpdated(
                                    TapPaymentResult result,
                                    Purchase purchase)
                            {
                                TapPaymentResponseCode code = result.getResponseCode();

                                Log.e(TAG, "===========launchBillingFlow:::TapPaymentResponseCode=========== " + code.name());

                                // Any code but OK sends PayCallback success 0.
                                if (code == TapPaymentResponseCode.OK)
                                {
                                    // A paid purchase is finished with isSendMsg true, so the game
                                    // hears of success only after the finish succeeds.
                                    TapFinishPurchase(purchase, true);
                                } else
                                {
                                    UnityPlayer.UnitySendMessage("SDKHelper", "SDKCallLua", "{\"methodName\":\"PayCallback\",\"success\":0}");
                                }
                            }
                        }
                ));
    }

    /**
     * Confirms a purchase by its order id and purchase token. isSendMsg gates only the success
     * message; a non-OK result sends PayCallback success 0 in both modes. Both callers reach this
     * with m_tapTapIAP set: onResume checks it, and the billing path built it before launching.
     */
    final void TapFinishPurchase(Purchase purchase, boolean isSendMsg)
    {
        FinishPurchaseParams params = FinishPurchaseParams
                .newBuilder()
                .setId(purchase.getOrderId())
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        m_tapTapIAP.finishPurchaseAsync(params, new FinishPurchaseResponseListener()
        {
            @Override
            public void onFinishPurchaseResponse(TapPaymentResult result, Purchase purchase)
            {
                TapPaymentResponseCode code = result.getResponseCode();

                Log.e(TAG, "===========finishPurchaseAsync:::TapPaymentResponseCode=========== " + code.name());

                if (code == TapPaymentResponseCode.OK)
                {
                    if (isSendMsg)
                    {
                        UnityPlayer.UnitySendMessage("SDKHelper", "SDKCallLua", "{\"methodName\":\"PayCallback\",\"success\":1}");
                    }
                } else
                {
                    UnityPlayer.UnitySendMessage("SDKHelper", "SDKCallLua", "{\"methodName\":\"PayCallback\",\"success\":0}");
                }
            }
        });
    }

    /**
     * Does nothing until an ad has loaded. The listener is set anew before each show, and of its
     * callbacks only onRewardArrived sends anything to the game.
     */
    private void ShowRewardVideo()
    {
        if (m_ttRewardVideoAd != null)
        {
            m_ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener()
            {
                @Override
                public void onAdShow()
                {
                    Log.e(TAG, "===========onAdShow===========");
                }

                @Override
                public void onAdVideoBarClick()
                {
                    Log.e(TAG, "===========onAdVideoBarClick===========");
                }

                @Override
                public void onAdClose()
                {
                    Log.e(TAG, "===========onAdClose===========");
                }

                @Override
                public void onVideoComplete()
                {
                    Log.e(TAG, "===========onVideoComplete===========");
                }

                @Override
                public void onVideoError()
                {
                    Log.e(TAG, "===========onVideoError===========");
                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo)
                {
                    Log.e(TAG, "===========onRewardArrived===========");

                    // onRewardArrived reports the ad network's validity flag as verifyResult; the
                    // reward type and extra info are not read, and onRewardVerify sends nothing.
                    OnVideoVerify(isRewardValid);
                }

                @Override
                public void onSkippedVideo()
                {
                    Log.e(TAG, "===========onSkippedVideo===========");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg)
                {

                }
            });

            m_ttRewardVideoAd.showRewardVideoAd(PlatformActivity.this);
        }
    }

    private void LoadRewardVideo(String codeId)
    {
        // If the ad SDK is not ready, nothing loads and no OnVideoLoaded is sent, so the game gets
        // no reply.
        if (TTAdSdk.isSdkReady())
        {
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            TTAdNative ttAdNative = ttAdManager.createAdNative(this);

            AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setAdLoadType(TTAdLoadType.LOAD).build();

            ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener()
            {
                @Override
                public void onError(int code, String message)
                {
                    Log.e(TAG, "=========onError========= " + message);

                    OnVideoLoaded(false);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd)
                {
                    Log.e(TAG, "=========onRewardVideoAdLoad=========");

                    m_ttRewardVideoAd = ttRewardVideoAd;

                    OnVideoLoaded(true);
                }

                @Override
                public void onRewardVideoCached()
                {

                }

                // This callback and onRewardVideoAdLoad both store the ad and report success, so
                // one load can send OnVideoLoaded true twice; the no-argument variant above does
                // nothing.
                @Override
                public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd)
                {
                    Log.e(TAG, "=========onRewardVideoCached=========");

                    m_ttRewardVideoAd = ttRewardVideoAd;

                    OnVideoLoaded(true);
                }
            });
        }
    }

    /**
     * Sends OnVideoVerify with verifyResult 1 for true or 0 for false.
     */
    public void OnVideoVerify(boolean bSucceed)
    {
        JSONObject resultMsg = new JSONObject();
        try
        {
            resultMsg.put("methodName", "OnVideoVerify");
            resultMsg.put("verifyResult", bSucceed ? 1 : 0);
            UnityPlayer.UnitySendMessage("SDKHelper", "SDKCallLua", resultMsg.toString());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends OnVideoLoaded with the key IsSucceed, capital I, unlike the isSucceed key in
     * LoginCallback.
     */
    public void OnVideoLoaded(boolean bSucceed)
    {
        JSONObject resultMsg = new JSONObject();
        try
        {
            resultMsg.put("methodName", "OnVideoLoaded");
            resultMsg.put("IsSucceed", bSucceed ? 1 : 0);
            UnityPlayer.UnitySendMessage("SDKHelper", "SDKCallLua", resultMsg.toString());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
