/*
 * Wraps the AppLovin MAX SDK for a Cocos2d-x game, with all state held in static fields. init
 * stores the activity, and initApplovin then starts the SDK with the ad unit ids. When startup
 * completes, the SDK loads a rewarded ad and an interstitial ad, creating each one on its first
 * load. The ad listeners reload after an ad is hidden or fails to show, and retry failed loads
 * after a growing delay. Rewarded-ad outcomes reach JavaScript through toJsVideoCode as a string
 * of code, network name and bonus.
 */
package org.cocos2dx.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class AppLovin {
    /**
     * Must be set by init before initApplovin, ad creation or toJsVideoCode, since all of them
     * pass or call it.
     */
    static  Cocos2dxActivity mContext;
    static  AppLovinSdk appLovinSdk;
    private static MaxInterstitialAd interstitialAd;
    private static MaxRewardedAd rewardedAd;
    /**
     * Becomes INITING once initialize returns and INITFINISHED in the SDK callback; both ad
     * creators do nothing until it is INITFINISHED.
     */
    static InitStatus status = InitStatus.UNINIT;
    static String KEY = "Applovin";

    /**
     * Counts of consecutive load failures for rewarded and interstitial ads; each is reset to 0 on
     * a successful load and sets the retry delay.
     */
    static int rErrCount=0;
    static int iErrCount=0;
    /**
     * Ad unit ids, both filled by initApplovin before any ad object is created.
     */
    static String rewardKey = "";
    static String interstitialKey = "";

    /**
     * Network of the last loaded rewarded ad; used in the show placement and in the string sent to
     * JavaScript.
     */
    static String rewardVideoNetworkName = "";
    /**
     * Reset to 0 on each ShowReward and set to the ad's revenue when the user is rewarded.
     */
    static double rewardBonus = 0;
    /**
     * True from the reward callback until the rewarded ad is hidden.
     */
    static boolean bRewardVideo = false;


    private static Object ApplovinSDK = null;
    public enum InitStatus{
        UNINIT,
        INITING,
        INITFINISHED,
        INITUNKNOWN,
        ERROR
    }

    public static void init(Cocos2dxActivity context){
        mContext = context;
    }

    /**
     * Returns false when the rewarded ad is not ready, and also when it is still null, because the
     * resulting exception is caught.
     */
    public static boolean RewardedAvailable() {
        try {
            Log.e("RewardedAvailable",KEY);
            boolean isLoaded = rewardedAd.isReady();
            return isLoaded;
        }catch (Exception e)
        {
            return false;
        }
    }

    public static  void ShowInterstitial(){
        try{
            if(interstitialAd != null && interstitialAd.isReady()){
                interstitialAd.showAd();
            }

        }catch (Exception e){
            Log.e(KEY,e.toString());
        }
    }

    /**
     * Shows the rewarded ad with placement key_network; for example, key "bonus" and network "Net"
     * give "bonus_Net". If no ad is ready, it reports code -1 to JavaScript at once.
     */
    public static  void ShowReward(String key){
        rewardBonus = 0;
        try{
            Log.e("ShowReward11111",KEY);
            if(RewardedAvailable()){
                Log.e("ShowReward",KEY);
                String placement = key+"_"+rewardVideoNetworkName;
                rewardedAd.showAd(placement);
            }
            else{
                Log.e("ShowReward22222",KEY);
                toJsVideoCode(-1);
            }
        }catch (Exception e){
            Log.e(KEY,e.toString());
        }
    }
    /**
     * key is the SDK key, _IAPID the interstitial unit id and _RVID the rewarded unit id;
     * _adUserID is applied only after startup succeeds.
     */
    public static  void initApplovin(String key,String _IAPID,String _RVID,String _adUserID){
        Log.d("initApplovin:",key);
        try{
            KEY = key;
            interstitialKey =_IAPID;
            rewardKey = _RVID;
            Log.d("initApplovin 1111:",_RVID);
            AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(key, mContext)
                .setMediationProvider("max")
                .build();
             appLovinSdk = AppLovinSdk.getInstance(mContext);
             appLovinSdk.getSettings().setVerboseLogging(true);
             // Consent and do-not-sell flags are set before initialize, so they are in place when
             // the SDK starts.
             AppLovinPrivacySettings.setHasUserConsent(true, mContext);
             AppLovinPrivacySettings.setDoNotSell(false, mContext);

            // Both ads are loaded once init completes. The interstitial is created
            // lazily by loadInterstitial.
            appLovinSdk.initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    Log.e("onSdkInitialized",KEY);
                    status = InitStatus.INITFINISHED ;
                    if(appLovinSdk.isInitialized())
                    {
                        appLovinSdk.getSettings().setUserIdentifier(_adUserID);
                        loadRewardedVideo();
                        loadInterstitial();
                    }else{
                        Log.d(KEY,"AppLovin init error");

                    }
                }
            });
            status = InitStatus.INITING ;
        }catch (Exception e){
            Log.e(KEY,e.toString());
        }
    }
    /**
     * Creates the interstitial at most once, and only after startup has finished; otherwise it
     * leaves interstitialAd null, so loadInterstitial skips the load.
     */
    private static void initInterstitial(){
        if(appLovinSdk != null && status == InitStatus.INITFINISHED && interstitialAd == null){
            interstitialAd = new MaxInterstitialAd(interstitialKey, appLovinSdk, mContext);
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    iErrCount = 0;
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    // Starts loading the next interstitial while the current one is on screen.
                    loadInterstitial();
                    setRevence(maxAd);
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    loadInterstitial();
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    try{
                        iErrCount++;
                        // retry with exponential backoff, capped at 2^6 seconds
                        long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, iErrCount)));
                        // For example, the 1st failure waits 2 s, the 3rd waits 8 s, and the 6th
                        // or any later one waits 64 s.
                        new Handler( Looper.myLooper() ).postDelayed( () -> retryLoadInterstitial(), delay);
                    }catch (Exception e){
                        Log.e(KEY,e.toString());
                    }
                }

                private static void retryLoadInterstitial(){
                    loadInterstitial();
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
                    loadInterstitial();
                }
            });
        }
    }
    /**
     * Gets the rewarded ad once under the same conditions as initInterstitial; exceptions are
     * logged, so loadRewardedVideo needs no try block of its own.
     */
    private static void initRewardedVideo(){
        try{
            if(appLovinSdk != null && status == InitStatus.INITFINISHED && rewardedAd == null){
                Log.e("initRewardedVideo222",KEY);
                rewardedAd = MaxRewardedAd.getInstance(rewardKey, appLovinSdk, mContext);
                Log.e("initRewardedVideo1111",KEY);
                rewardedAd.setListener(new MaxRewardedAdListener() {

                    @Override
                    public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward) {

                        bRewardVideo = true;
                        Log.d("RewardedVideo__:","onUserRewarded");
                        setRevence(maxAd);
                        // The ad's revenue becomes the bonus reported with code 0.
                        rewardBonus = maxAd.getRevenue();
                        toJsVideoCode(0);
                    }

                    @Override
                    public void onAdLoaded(MaxAd maxAd) {
                        rErrCount=0;
                        // Stored so that the next ShowReward placement names this ad's network.
                        rewardVideoNetworkName = maxAd.getNetworkName();
                        Log.d("RewardedVideo__","视频广告加载完成");
                    }

                    @Override
                    public void onAdDisplayed(MaxAd maxAd) {
                        Log.e("RewardedVideo__","onAdDisplayed");
                    }

                    @Override
                    public void onAdHidden(MaxAd maxAd) {
                        Log.d("RewardedVideo__","onAdHidden");
                        // Code 2 follows every hide, so a completed view sends 0 and then 2, while
                        // a closed-early view sends only 2.
                        toJsVideoCode(2);
                        bRewardVideo = false;
                        loadRewardedVideo();
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        try{
                            rErrCount++;
                            // retry with exponential backoff, capped at 2^6 seconds
                            long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, rErrCount)));
                            // Same backoff as the interstitial: a delay of 2^min(6, rErrCount)
                            // seconds, so the 2nd failure waits 4 s.
                            new Handler( Looper.myLooper() ).postDelayed( () -> retryLoadRewardedVideo(), delay);
                        }catch (Exception e){
                            Log.e(KEY,e.toString());
                        }
                    }

                    private static void retryLoadRewardedVideo(){
                        loadRewardedVideo();
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
                        // Reports -1, the same code as "not available", and then loads a
                        // replacement ad.
                        toJsVideoCode(-1);
                        loadRewardedVideo();
                    }

                    @Override
                    public void onAdClicked(MaxAd maxAd) {
                        Log.e("RewardedVideo__","onAdClicked");
                    }
                });
            }
        }catch (Exception e)
        {
            Log.e(KEY,e.toString());
        }
    }

    /**
     * Makes sure the interstitial exists, then loads it; any exception is logged and not thrown.
     */
    private static void loadInterstitial(){
        try{
            initInterstitial();
            if(interstitialAd != null){
                interstitialAd.loadAd();
            }
        }catch (Exception e)
        {
            Log.e(KEY,e.toString());
        }

    }

    /**
     * Creation and load share one path, so the first call after startup also creates the rewarded
     * ad.
     */
    private static void loadRewardedVideo(){
        Log.e("loadRewardedVideo",KEY);
        initRewardedVideo();
        if(rewardedAd != null){
            Log.e("loadRewardedVideo11111",KEY);
            rewardedAd.loadAd();
        }
    }

    /**
     * Reads the ad unit id, revenue and revenue precision into a JSON object under the keys
     * adUnit, revenue and lifetimeRevenue; failures are only logged.
     */
    public static void setRevence(MaxAd ad){
        try{
            Log.e("setRevence",KEY);
            String ADUnit = ad.getAdUnitId();
            double mrevnue = ad.getRevenue();
            ad.getAdValue("");
            String revenuePrecision = ad.getRevenuePrecision();
            ad.getSize();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("adUnit", ADUnit);
            jsonObject.put("revenue", mrevnue);
            jsonObject.put("lifetimeRevenue", revenuePrecision);
        }catch (Exception e){
            Log.e(KEY,e.toString());
        }
    }

    /**
     * Codes used: 0 rewarded, 2 hidden, -1 unavailable or display failed. For example, code 0,
     * network "Net" and bonus 0.0 evaluate cc.vv.GLSDKMgr.iron_ad_end_STR('0_Net_0.0');
     */
    public static void toJsVideoCode (int code) {
        Runnable d = new Runnable() {
            @Override
            public void run() {
                // The network name and bonus are read when the runnable runs on the GL thread, not
                // when it is queued.
                String _result = code+"_"+rewardVideoNetworkName+"_"+rewardBonus;
                String res =  "'" + _result + "'";
                Cocos2dxJavascriptJavaBridge.evalString("cc.vv.GLSDKMgr.iron_ad_end_STR(" + res + ");");
            }
        };

        // Cocos2d-x JavaScript must be evaluated on the GL thread, so the call is posted there.
        mContext.runOnGLThread(d);
    }
}
