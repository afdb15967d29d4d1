package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import adnetwork.callbacks.BannerCallbacks;
import adnetwork.callbacks.InterstitialCallbacks;
import adnetwork.callbacks.RewardedVideoCallbacks;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;
import com.onesignal.OneSignal;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.aihelp.init.AIHelpSupport;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.utils.AppLovin;
import org.cocos2dx.utils.Firebase;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The services the game script drives through AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityServicesTest {
    private AppActivity activity;

    private static List<String> evals() {
        shadowOf(Looper.getMainLooper()).idle();
        return Cocos2dxJavascriptJavaBridge.takeEvaluated();
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        evals();
    }

    @Test
    public void attributionRevenueAndFacebookPurchase() {
        AppActivity.init_af("devKey1");
        List<String> js = evals();
        assertEquals(1, js.size());
        assertTrue(js.get(0), js.get(0).matches("cc\\.vv\\.GLSDKMgr\\.af_info\\('\\{.*af_status=Organic.*\\}'\\);"));
        String id = AppActivity.get_af_id();
        assertTrue(!id.isEmpty() && id.equals(AppActivity.get_af_id()));

        AppActivity.af_income("GP", 4.5f);
        List<String> events = AppsFlyerLib.getInstance().loggedEvents;
        assertEquals(Arrays.asList("af_purchase {af_currency=USD, af_revenue=4.5}",
                "purchase {af_currency=USD, af_revenue=4.5, channel=GP}"), events.subList(events.size() - 2, events.size()));

        AppActivity.af_ad_reward("{\"country\":\"US\",\"adUnit\":\"r1\",\"placement\":\"shop\",\"adNetwork\":\"Mintegral\",\"revenue\":0.05}");
        assertEquals("Mintegral applovinmax USD 0.05 {ad_type=REWARDED, ad_unit=r1, country=US, ecpm_payload=encrypt, placement=shop}",
                last(AppsFlyerAdRevenue.logged));
        int logged = AppsFlyerAdRevenue.logged.size();
        AppActivity.af_ad_reward("{\"country\":\"US\"}");
        assertEquals(logged, AppsFlyerAdRevenue.logged.size());

        AppActivity.facebookEvent("gems", 2.5f);
        assertEquals("2.5 USD {fb_content=gems, fb_content_type=product, fb_currency=USD}", last(AppEventsLogger.purchases));
    }

    @Test
    public void rewardedAndInterstitialAdsPlayAndIronSourceHelpersForward() {
        AppLovin.initApplovin("sdkKey", "inter1", "reward1", "player1");
        evals();
        assertTrue(AppLovin.RewardedAvailable());
        AppLovin.ShowReward("shop");
        assertEquals(Arrays.asList("cc.vv.GLSDKMgr.iron_ad_end_STR('0_AppLovin_0.0012');",
                "cc.vv.GLSDKMgr.iron_ad_end_STR('2_AppLovin_0.0012');"), evals());
        assertTrue(AppLovin.RewardedAvailable());
        int displayed = MaxInterstitialAd.displayed;
        AppLovin.ShowInterstitial();
        evals();
        assertEquals(displayed + 1, MaxInterstitialAd.displayed);

        List<String> calls = new ArrayList<>();
        IronSourceError error = new IronSourceError(509, "no fill");
        RewardedVideoCallbacks.notifyRewardedVideoAvailabilityChanged(recorder(RewardedVideoSmashListener.class, calls), true, null);
        RewardedVideoCallbacks.notifyRewardedVideoAdShowFailed(recorder(RewardedVideoSmashListener.class, calls), error, null);
        InterstitialCallbacks.notifyInterstitialAdClosed(recorder(InterstitialSmashListener.class, calls), null);
        BannerCallbacks.notifyBannerAdLoadFailed(recorder(BannerSmashListener.class, calls), error, null);
        assertEquals(Arrays.asList("onRewardedVideoAvailabilityChanged[true]", "onRewardedVideoAdShowFailed[" + error + "]",
                "onInterstitialAdClosed", "onBannerAdLoadFailed[" + error + "]"), calls);
    }

    @Test
    public void analyticsCrashPushAndProfiling() throws Exception {
        Firebase.setUserID("u8");
        Firebase.loginEvent();
        Firebase.fireBaseEmailBind("a@b.c");
        Firebase.wdUserAttr("ad1", "fb", "camp");
        Firebase.purchaseEvent("gem", 2.5f);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        assertEquals("u8", analytics.getUserId());
        List<String> events = analytics.events;
        assertEquals(Arrays.asList("login {}", "fireBase_emailBind {email=a@b.c}",
                "wd_user_attr {ad_id=ad1, campaign=camp, media_source=fb}", "purchase {price=2.5, thingId=gem}"),
                events.subList(events.size() - 4, events.size()));

        AppActivity.initBuglySDK("bugly1");
        assertEquals("bugly1", CrashReport.getAppID());
        AppActivity.initOneSignalSDK("os1");
        AppActivity.sendTags("{\"vip\":3}");
        assertEquals(3, OneSignal.getTags().getInt("vip"));

        AppActivity.initLN("org1", "fp.example");
        List<String> js = evals();
        assertEquals(1, js.size());
        assertTrue(js.get(0), js.get(0).matches("cc\\.vv\\.GLSDKMgr\\.lnReturnSession\\('[0-9a-f]{32}'\\);"));
    }

    @Test
    public void supportChatUnreadCount() throws Exception {
        AIHelpSupport.deliverMessage("u9");
        AIHelpSupport.deliverMessage("u9");
        AppActivity.aiHelperInit("help.example", "app9", "key9");
        evals();
        AppActivity.aiHelperUpdateUserInfo(new JSONObject().put("userId", "u9").put("userName", "Ann")
                .put("userTags", "vip").put("customData", "{}").toString());
        AppActivity.queryUnread();
        assertEquals(Arrays.asList("cc.vv.GLSDKMgr.unreadMsg('2');", "cc.vv.GLSDKMgr.unreadMsg('2');"), evals());
        AppActivity.aiHelperShowConversation("c1");
        AppActivity.queryUnread();
        assertEquals(Collections.singletonList("cc.vv.GLSDKMgr.unreadMsg('0');"), evals());
    }

    @Test
    public void googleSignInAndSignOutAnswerTheScript() throws Exception {
        AppActivity.loginGoogle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent(started.intent).putExtra("id", "g1").putExtra("email", "a@b.c").putExtra("displayName", "Ann"));
        List<String> js = evals();
        assertEquals(1, js.size());
        String prefix = "cc.vv.GLSDKMgr.googleSdkBack(";
        assertTrue(js.get(0), js.get(0).startsWith(prefix) && js.get(0).endsWith(");"));
        JSONObject login = new JSONObject(js.get(0).substring(prefix.length(), js.get(0).length() - 2));
        assertEquals("login g1 a@b.c Ann 0", login.getString("type") + " " + login.getString("id") + " "
                + login.getString("email") + " " + login.getString("name") + " " + login.getInt("code"));
        assertTrue(login.getString("token").split("\\.").length == 2);

        AppActivity.loginGoogle();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        AppActivity.logOutGoogle();
        assertEquals(Arrays.asList(prefix + "{\"type\":\"login\",\"code\":12501});",
                prefix + "{\"type\":\"logout\",\"code\":0});"), evals());
    }

    @SuppressWarnings("unchecked")
    private static <T> T recorder(Class<T> type, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        });
    }
}
