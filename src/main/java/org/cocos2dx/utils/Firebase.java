/*
 * Gives static access to Firebase Analytics for the game. init must run first, because every other
 * method uses the instance it stores. The other methods log events with small parameter bundles,
 * or set the user id.
 */
package org.cocos2dx.utils;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Firebase {
    static FirebaseAnalytics mFirebaseAnalytics;
    static Cocos2dxActivity mContext;

    // 初始化
    public static void init(Cocos2dxActivity context) {
        mContext = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    //设置 userID
    public static void setUserID(String adUserID) {
        Log.i("firebase", "setUserID userid : " + adUserID);

        // Sets the id used for later analytics events.
        mFirebaseAnalytics.setUserId(adUserID);
    }

    //登录事件 
    public static void loginEvent() {
        Log.i("firebase", "loginEvent userid : ");

        Bundle bundle = new Bundle();
        // The login event is sent with an empty bundle and carries no parameters.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    

    //绑定邮箱 
    public static void fireBaseEmailBind(String email) {
        Log.i("firebase", "fireBaseEmailBind  : ");

        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        // A custom event name; the email is passed as a parameter value.
        mFirebaseAnalytics.logEvent("fireBase_emailBind", bundle);
    }

    //user event 
    public static void wdUserAttr(String wd_ad_id, String wd_media_source, String wd_campaign) {
        Log.i("firebase", "wdUserAttr  : ");

        Bundle bundle = new Bundle();
        bundle.putString("ad_id", wd_ad_id);
        bundle.putString("media_source", wd_media_source);
        bundle.putString("campaign", wd_campaign);
        mFirebaseAnalytics.logEvent("wd_user_attr", bundle);
    }

    //购买事件 
    public static void purchaseEvent(String itemID, float price) {
        Log.i("firebase", "purchaseEvent  : ");

        Bundle bundle = new Bundle();
        bundle.putString("thingId", itemID);
        bundle.putFloat("price", price);
        // The item id goes under "thingId" and the price as a float under "price", on the standard
        // purchase event.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }

}
