/*
 * Hosts the Cocos2d-x game view and acts as the bridge between the game's script layer and Android
 * services and the bundled SDKs. Script calls the public static methods, which reach the activity
 * through the static mContext and self fields set in onCreate, so none of them can run before
 * that. Results go back to script by building a cc.vv.GLSDKMgr call string and passing it to
 * Cocos2dxJavascriptJavaBridge.evalString inside runOnGLThread, since script state lives on the GL
 * thread. Lifecycle callbacks are forwarded to SDKWrapper. Location permission answers arrive in
 * onRequestPermissionsResult, which routes by request code either to a script callback or into the
 * geolocation flow of requestGeo, geoResponse and denyGeo.
 */
package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.games.poker.no4.us.w2k.R;
import com.velvetec.client.ClientDeviceConfigListenerNotFoundException;
import com.velvetec.client.CustomFields;
import com.velvetec.client.DependenciesNotFoundException;
import com.velvetec.client.VelveTecClient;
import com.velvetec.client.VelveTecClientDeviceConfigListener;
import com.velvetec.client.VelveTecClientListener;
import com.velvetec.client.GeolocationInProgressException;
import com.velvetec.client.InvalidLicenseFormatException;
import com.velvetec.client.IsUpdatingLocationException;
import com.velvetec.client.NetworkConnectionException;
import com.velvetec.client.PermissionNotGrantedException;
import com.velvetec.client.ReasonCode;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.ixrerex.defaultui.IxrerexActivity;
import com.ixrerex.sdk.enums.IxrerexDataCenter;
import com.ixrerex.sdk.result.IxrerexResult;
import com.lexisnexisrisk.threatmetrix.TMXConfig;
import com.lexisnexisrisk.threatmetrix.TMXEndNotifier;
import com.lexisnexisrisk.threatmetrix.TMXProfiling;
import com.lexisnexisrisk.threatmetrix.TMXProfilingHandle;
import com.lexisnexisrisk.threatmetrix.TMXProfilingOptions;
import com.lexisnexisrisk.threatmetrix.TMXScanEndNotifier;
import com.lexisnexisrisk.threatmetrix.tmxprofilingconnections.TMXProfilingConnections;
import com.onesignal.OneSignal;
import com.tencent.bugly.crashreport.CrashReport;

import eventlog.FacebookLogger;

import app.telemetry.SdkFacade;

import buildcheck.BuildConfigChecker;

import fraudsdk.ForterTracker;

import fraudevents.EventSource;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import net.aihelp.config.UserConfig;
import net.aihelp.event.AsyncEventListener;
import net.aihelp.event.EventType;
import net.aihelp.init.AIHelpSupport;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxWebView;
import org.cocos2dx.utils.AppLovin;
import org.cocos2dx.utils.Firebase;
import org.cocos2dx.utils.NativeHelper;
import org.cocos2dx.utils.ThinkingAnalytics;
import org.json.JSONException;
import org.json.JSONObject;

import deviceid.DeviceIds;

import fraudevents.TrackEventType;

public class AppActivity extends Cocos2dxActivity {
    /**
     * User id most recently given to aiHelperUpdateUserInfo. The initialization listener in
     * aiHelperInit logs in with it when it is non-empty, so login happens whether the user info or
     * the help SDK's initialization comes first.
     */
    private static String userId = "";
    /**
     * Set by the initialization listener registered in aiHelperInit; aiHelperUpdateUserInfo logs
     * in at once only when this is true and otherwise leaves login to that listener.
     */
    private boolean aiInited = false;
    /**
     * Assigned in onCreateView; setCocosViewTop1 and setCocosViewBottom1 change its z-order, so
     * they need the view to exist first.
     */
    protected Cocos2dxGLSurfaceView mSurfaceView;
    /**
     * Set first thing in onCreate and read by the static helpers; any helper that dereferences it
     * throws NullPointerException if called before onCreate.
     */
    static Cocos2dxActivity mContext;
    /**
     * Same instance as mContext but typed as AppActivity, so static entry points can reach
     * instance members such as requestGeo, doProfile, checkUnread and aiInited.
     */
    public static AppActivity self;
    public static Cocos2dxWebView webview;
    /**
     * Obtained in onCreate only on the task-root path; vibrate and closeVibrate dereference it.
     */
    private static Vibrator vibrator;
    /**
     * Fetched in onCreate after the task-root check and only when still null; being static it
     * outlives a single activity instance. pasteFromClipboard and CopyStrtoClipboard expect it to
     * be set.
     */
    public static ClipboardManager mClipboard;
    public static FacebookLogger facebook_logger;
    /**
     * Query string of a /launch deep link that started the activity. It is held until setPlayerId
     * sends it to script and is then cleared, so it is delivered once.
     */
    private String launchQuery = "";
    /**
     * Filled in by the background lookup in getGoogleAdId; it stays empty until that lookup
     * succeeds, and a failed lookup leaves it unchanged.
     */
    public static String gaid = "";
    public static boolean clientNoAutoLogin = false;
    /**
     * JSON request text stored by startGeoLocationCheck and parsed later by requestGeo, after the
     * asynchronous permission answer arrives.
     */
    public static String geoReqParam = "";


    /**
     * Sets the launch source back to its default; onCreate replaces the default only when the
     * starting intent carries a URI.
     */
    public static void resetAppLaunchFrom() {
        s_launch_from = "desktop";
    }

    /**
     * Returns uri for a deep-link launch without a launch_mode parameter, that parameter's value
     * when present, and desktop when the activity was not started from a URI.
     */
    public static String getAppLaunchFrom() {
        return s_launch_from;
    }

    /**
     * Returns the launch_state query parameter of the starting URI, or nil when the activity was
     * not started with one.
     */
    public static String getAppLaunchState() {
        return s_launch_state;
    }

    public static String s_launch_from = "desktop";
    public static String s_launch_state = "nil";

    // Escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        // String.valueOf turns null into the text null. Backslashes are escaped first so the
        // backslashes added for quotes and line breaks are not doubled again; for example a'b
        // becomes a\'b and a line break becomes the two characters \n.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // SDKWrapper sees the new configuration before the Cocos base class does.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        self = this;
        // Starts the asynchronous advertising-id lookup; its background task reads mContext, which
        // is why this comes after mContext is assigned.
        getGoogleAdId();
        Uri data = getIntent().getData();
        // For a URI carrying launch_mode=push and launch_state=cold, s_launch_from becomes push
        // and s_launch_state becomes cold; without launch_mode the source stays uri.
        if (data != null) {
            s_launch_from = "uri";
            Log.i("js", "shal data3333 = " + data.getPath());
            String launch_from = data.getQueryParameter("launch_mode");
            if (launch_from != null) {
                s_launch_from = launch_from;
            }
            String launch_state = data.getQueryParameter("launch_state");
            if (launch_state != null) {
                s_launch_state = launch_state;
            }
            String path = data.getPath();
            // Only the /launch path keeps its full query, which setPlayerId later passes to
            // script.
            if (path.equals("/launch")) {
                launchQuery = data.getQuery();
            }
        }
        // GoogleUtils is initialized before the task-root check, so even an instance that returns
        // early below has it set up.
        GoogleUtils.getInstance().initSDK(this);
        // An instance that is not the root of its task skips the rest of setup, so mClipboard,
        // vibrator, facebook_logger and locationManager keep whatever a previous instance set, or
        // stay null, and SDKWrapper.init is not called for it.
        if (!isTaskRoot()) {
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mClipboard == null) {
            mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        }
        SDKWrapper.getInstance().init(this);
        NativeHelper.init(this);
        AppLovin.init(this);
        ThinkingAnalytics.init(this);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        facebook_logger = FacebookLogger.newLogger(this);
        // getLocation depends on this manager, and this is its only assignment.
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);


        Firebase.init(this);
    }


    public void setPlayerId(String id) {
        // Sends the pending /launch query to script on the GL thread and clears it there, so a
        // repeated call finds it empty and does nothing.
        if (launchQuery.length() > 0) {
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String original_url = "cc.vv.GLSDKMgr.setLaunchLink('" + escapeJs(launchQuery) + "');";
                    Cocos2dxJavascriptJavaBridge.evalString(original_url);
                    launchQuery = "";
                }
            });

        }
    }

    public void gg_log_back(String result) {
        // result is placed into the script call as raw code, not as a quoted string, so it must
        // already be a valid JavaScript expression such as JSON object text.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String j2c_value = result;
                String j2c_key = "cc.vv.GLSDKMgr.googleSdkBack(" + j2c_value + ");";
                Cocos2dxJavascriptJavaBridge.evalString(j2c_key);
            }
        });
    }

    public static void openRate() {
    }

    public static void PostEmail(String receiver, String subject, String content, String hint) {
        // The message/rfc822 type makes the chooser offer mail apps; hint becomes the chooser's
        // title and receiver the single recipient.
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{receiver});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);

        Cocos2dxActivity.getContext().startActivity(Intent.createChooser(emailIntent, hint));
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        mSurfaceView = glSurfaceView;
        // The translucent format together with the 8-bit alpha channel in the EGL config gives the
        // GL surface per-pixel transparency, and the media-overlay flag places it above other
        // surface views in the window.
        mSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        mSurfaceView.setZOrderMediaOverlay(true);
        // EGL config order is red, green, blue, alpha, depth, stencil: 8 bits per colour channel,
        // 16-bit depth and 8-bit stencil.
        mSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return mSurfaceView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // A non-root instance, which skipped SDKWrapper.init in onCreate, also skips
        // SDKWrapper.onDestroy, keeping the wrapper's init and destroy calls paired.
        if (!isTaskRoot()) {
            return;
        }

        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity does not finish by itself; script's
        // backPressed handler decides what back does.
        SDKWrapper.getInstance().onBackPressed();

        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.vv.GLSDKMgr.backPressed()");
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);

        Uri data = intent.getData();
        Log.i("js", "shal data3333 = " + (data != null ? data.getPath() : null));

        // Unlike onCreate, a new intent does not update s_launch_from or s_launch_state. A /launch
        // path sends its whole query to setLaunchLink; any other path sends its cmd and token
        // parameters to googleLoginResult, so ?cmd=a&token=b becomes googleLoginResult('a','b'),
        // and a missing parameter arrives as 'null' because escapeJs converts null to that text.
        if (data != null) {
            mContext.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(" TAG URL", "shal data3443 = " + data.getPath());
                    String path = data.getPath();
                    if (path.equals("/launch")) {
                        String json = data.getQuery();
                        String original_url = "cc.vv.GLSDKMgr.setLaunchLink('" + escapeJs(json) + "');";
                        Cocos2dxJavascriptJavaBridge.evalString(original_url);
                    } else {
                        String cmd = "'" + escapeJs(data.getQueryParameter("cmd")) + "',";
                        String token = "'" + escapeJs(data.getQueryParameter("token")) + "'";
                        String j2c_key = "cc.vv.GLSDKMgr.googleLoginResult(" + cmd + token + ");";
                        Log.i("js", "af_status222222: " + cmd);
                        Cocos2dxJavascriptJavaBridge.evalString(j2c_key);
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    /**
     * Reports only whether fine location permission is granted; it does not ask the location
     * manager whether any provider is switched on.
     */
    private static boolean isLocationProviderEnabled() {
        boolean isEnable = false;
        if (ContextCompat.checkSelfPermission(mContext, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            isEnable = true;
        }
        Log.w("getLocation", "isLocationProviderEnabled:" + isEnable);
        return isEnable;
    }

    /**
     * Returns 2 when fine or coarse location is granted. With neither granted it returns 0 when
     * the system says a rationale should be shown for coarse location, which is the case after an
     * earlier denial, and 1 otherwise, which covers both a first request and a denial the user
     * asked not to be asked about again.
     */
    public static int checkGpsPermission() {
        int permission = PackageManager.PERMISSION_DENIED;
        if (ContextCompat.checkSelfPermission(mContext, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, "android.permission.ACCESS_COARSE_LOCATION")) {
                Log.w("getLocation", "lastKnownLocation222222222:");
                permission = 0;
            } else {
                Log.w("getLocation", "lastKnownLocation33333333333:");
                permission = 1;
            }
        } else {
            permission = 2;
        }
        return permission;
    }

    public static LocationManager locationManager;

    /**
     * Scans every enabled provider's cached fix and keeps the one with the smallest accuracy
     * radius, since a lower getAccuracy value means a tighter estimate; fixes of 30 m and 12 m
     * yield the 12 m one. No fresh fix is requested, so the result is an empty string when no
     * provider has a cached location, and otherwise the text built by getAddress.
     */
    public static String getLocation() {
        Log.w("getLocation", "lastKnownLocation11:");
        List<String> providers = locationManager.getProviders(true);
        Log.w("getLocation", "lastKnownLocation1100:" + providers);
        Location lastKnownLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);

            if (l == null) {
                continue;
            }
            if (lastKnownLocation == null || l.getAccuracy() < lastKnownLocation.getAccuracy()) {
                lastKnownLocation = l;
            }
        }

        Log.w("getLocation", "lastKnownLocation777:" + lastKnownLocation);
        if (lastKnownLocation == null) return "";

        String locationStr = getAddress(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
        Log.w("getLocation", "lastKnownLocation888:" + locationStr);
        return locationStr;
    }

    /**
     * Reverse-geocodes to at most one result and joins country name, admin area, locality, first
     * address line, postal code and country code with underscores, for example
     * CountryName_Area_City_Line_Postal_CC. A missing admin area, locality or postal code becomes
     * an empty field, so the count of six fields holds; the other three are concatenated as
     * returned, so a null appears as the text null. An I/O failure or no match gives an empty
     * string.
     */
    public static String getAddress(double lat, double lon) {
        Geocoder geoCoder = new Geocoder(mContext);
        List<Address> addresses = null;
        String ret = "";
        try {
            addresses = geoCoder.getFromLocation(lat, lon, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("getLocation111", String.format(" :%s", addresses));
        if (addresses != null && !addresses.isEmpty()) {
            Address address = addresses.get(0); // 得到的是一组地址子集，首先位第一个子集
            String ss = address.getPostalCode();
            String iso = address.getCountryCode();
            String ss2 = address.getAdminArea();
            String ss1 = address.getLocality();
            if (ss == null) ss = "";
            if (ss1 == null) ss1 = "";
            if (ss2 == null) ss2 = "";
            String addressStr = address.getCountryName() + "_" + ss2 + "_" + ss1 + "_"
                    + address.getAddressLine(0) + "_" + ss + "_"
                    + iso;
            ret = addressStr;
            Log.w("getLocation", "addressStr:" + addressStr);
        }
        return ret;
    }


    public static boolean checkAppInstalled(String packageName) {
        // An empty or null name is reported as not installed without asking the package manager.
        // Any exception from getPackageInfo, including the not-found case, also counts as not
        // installed.
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            mContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception localNameNotFoundException) {
        }
        return false;
    }


    public static void openFB(String id) {

        // When the app checked here is installed, a messenger thread URI for id is tried first and
        // a profile URI is the fallback if that start throws; otherwise the web site opens in
        // whatever handles the https link.
        boolean b = AppActivity.checkAppInstalled("com.facebook.katana");
        if (b == true) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb-messenger://user-thread/" + id));
                mContext.startActivity(intent);
            } catch (Exception e) {
                Log.d("TAGGGGGG", "run: " + e.getMessage());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + id));
                mContext.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com"));
            mContext.startActivity(intent);
        }
    }

    public static void openGoogleStore() {
        String packageName = mContext.getPackageName();
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private static void openLocationServer() {
        // Opens the system app-details settings page for this package, started for result with
        // request code 1, which onActivityResult passes on to GoogleUtils, the base class and
        // SDKWrapper.
        Log.w("getLocation", "openLocationServer:");
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
        mContext.startActivityForResult(intent, 1);
    }

    /**
     * Request codes that onRequestPermissionsResult uses to tell a plain GPS request, answered by
     * a script callback, from a geolocation check, which continues into requestGeo or denyGeo.
     * They are public and mutable, so they must stay distinct if either is changed.
     */
    public static int GPS_REQUEST_CODE = 2;
    public static int GEO_REQUEST_CODE = 3;

    public static void requestGpsPermissions() {
        ActivityCompat.requestPermissions(mContext, new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                GPS_REQUEST_CODE);
    }

    public static void startGeoLocationCheck(String geoReqParam) {
        new ArrayList<>().add("android.permission.ACCESS_FINE_LOCATION");
        // The request text is stored before asking for permission because the answer arrives later
        // in onRequestPermissionsResult, and requestGeo reads it from this field. When the
        // permission is already granted, the system still reports the grant through that callback.
        AppActivity.geoReqParam = geoReqParam;
        ActivityCompat.requestPermissions(mContext, new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                GEO_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Log.w("getLocation", "onRequestPermissionsResult 11:" + requestCode);
        Log.w("getLocation", "onRequestPermissionsResult 11:" + Arrays.toString(permissions));
        Log.w("getLocation", "onRequestPermissionsResult 11:" + Arrays.toString(grantResults));
        boolean ok = false;
        // Only the first grant result is checked, matching the single permission each request here
        // asks for. An empty results array, which the system delivers when the request is
        // interrupted, counts as denied.
        if ((requestCode == GPS_REQUEST_CODE || requestCode == GEO_REQUEST_CODE) && grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ok = true;
        }
        if (requestCode == GPS_REQUEST_CODE) {
            // Script receives '1' for granted and '0' otherwise. okStr is copied into finalOkStr
            // because it is reassigned and so cannot be captured by the anonymous Runnable.
            String okStr = "0";
            if (ok) okStr = "1";
            String finalOkStr = okStr;
            mContext.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String j2c_value = finalOkStr;
                    String j2c_key = "cc.vv.GLSDKMgr.onRequestGpsPermissionsResult(" + "'" + j2c_value + "'" + ");";
                    Log.i("cocos", "onRequestPermissionsResult: " + j2c_key);
                    Cocos2dxJavascriptJavaBridge.evalString(j2c_key);
                }
            });
        }
        // A geolocation check continues into requestGeo on a grant; a refusal goes straight to
        // denyGeo, so script hears onGeoPermissionDeny.
        if (requestCode == GEO_REQUEST_CODE) {
            if (ok) {
                self.requestGeo();
            } else {
                self.denyGeo();
            }
        }

    }

    // Reads the VelveTec request parameters and starts a geolocation check on the UI thread
    private void requestGeo() {
        try {
            // Only license is required: getString throws JSONException when it is absent, and the
            // catch below turns that into geoResponse(""), which reaches script as a denial. Every
            // other key defaults to an empty string, except identifier_type, which defaults to
            // acorn_fun.
            JSONObject jsonObject = new JSONObject(geoReqParam);
            String license = jsonObject.getString("license");
            String geoUserId = jsonObject.has("user_id") ? jsonObject.getString("user_id") : "";
            String reason = jsonObject.has("reason") ? jsonObject.getString("reason") : "";
            String sessionId = jsonObject.has("session_id") ? jsonObject.getString("session_id") : "";
            String reasonCode = jsonObject.has("reason_code") ? jsonObject.getString("reason_code") : "";
            String identifierType = jsonObject.has("identifier_type") ? jsonObject.getString("identifier_type") : "acorn_fun";
            Log.d("开始geo检测", geoUserId + "," + reason + "," + sessionId + "," + reasonCode);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        VelveTecClient client = VelveTecClient.d(AppActivity.self);
                        // Both listener outcomes end in geoResponse: a failure passes an empty
                        // string, which geoResponse turns into the denial callback, while an
                        // available packet is passed on unchanged.
                        client.h(new VelveTecClientListener() {
                            @Override
                            public void onGeolocationFailed(com.velvetec.client.Error error, String message) {
                                Log.d("onGeolocationFailed: ", message);
                                geoResponse("");
                            }

                            @Override
                            public void onGeolocationAvailable(String geoPacket) {
                                geoResponse(geoPacket);
                            }
                        });
                        client.g(new VelveTecClientDeviceConfigListener() {
                            @Override
                            public boolean onLocationServicesDisabled(Set set) {
                                return false;
                            }
                        });
                        client.l(geoUserId);
                        client.j(license);
                        client.i(reason);
                        client.k(ReasonCode.d);
                        client.m(sessionId);
                        CustomFields customFields = client.c();
                        // identifier_type is added to the custom fields only when the client
                        // returns a non-null custom-field object.
                        if (customFields != null) {
                            customFields.b("identifier_type", identifierType);
                        }
                        Log.d("geo 开始请求位置", "geo result");
                        client.f();
                    } catch (DependenciesNotFoundException | GeolocationInProgressException | IsUpdatingLocationException | InvalidLicenseFormatException | ClientDeviceConfigListenerNotFoundException | NetworkConnectionException | PermissionNotGrantedException e) {
                        Log.d("geo result", e.getMessage());
                        geoResponse("");
                    }
                }
            });
        } catch (JSONException e) {
            Log.d("geo result", "error");
            e.printStackTrace();
            geoResponse("");
        }
    }

    private void geoResponse(String result) {
        // An empty result goes to denyGeo, so script cannot tell a failed lookup from a refused
        // permission. A non-empty packet is wrapped in single quotes without escaping, so it must
        // not itself contain a quote, backslash or line break.
        if (result.length() <= 0) {
            denyGeo();
            return;
        }
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String j2c_value = "'" + result + "'";
                String j2c_key = "cc.vv.GLSDKMgr.onGeoResponse(" + j2c_value + ");";
                Log.i("geo", j2c_key);
                Cocos2dxJavascriptJavaBridge.evalString(j2c_key);
            }
        });
    }

    private void denyGeo() {
        // Runs the script deny handler on the GL thread; it is reached both from a refused
        // permission and from every failed or empty geolocation result.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String j2c_key = "cc.vv.GLSDKMgr.onGeoPermissionDeny()";
                Cocos2dxJavascriptJavaBridge.evalString(j2c_key);
            }
        });
    }

    public static String pasteFromClipboard() {
        String clipboardStr = "";
        // Returns the text of the first clip item, or an empty string when there is no clip or
        // that item holds no text. toString drops any styling from styled text.
        if (!mClipboard.hasPrimaryClip()) {
            return clipboardStr;
        }

        // 从剪贴板取出数据，并判断类型
        ClipData clipData = mClipboard.getPrimaryClip();
        ClipData.Item clipNode = clipData.getItemAt(0);
        if (clipNode == null || clipNode.getText() == null) return clipboardStr;

        // 获取剪贴板所有文本数据
        clipboardStr += clipNode.getText().toString();
        Log.i("cocos", "getMsg FromClipboard is  : " + clipboardStr);

        return clipboardStr;

    }

    public static void CopyStrtoClipboard(String msg) {
        Log.i("cocos", "CopyStrtoClipboard  : " + msg);
        // Replaces the primary clip with msg as plain text under the fixed label Label.
        ClipData clip = ClipData.newPlainText("Label", msg);
        mClipboard.setPrimaryClip(clip);
    }

    public static void vibrate() {
        // vibrator is assigned only on onCreate's task-root path, so this and closeVibrate need
        // that path to have run in this process.
        long[] pattern = {200, 300};//等待0.2秒后振动0.3秒
        vibrator.vibrate(pattern, -1); //-1不重复,非-1为从pattern的指定下标开始重复
    }

    public static void closeVibrate() {
        vibrator.cancel();
    }

    public static void setScreenDir(int screentype) {
        // 0 switches to landscape only when the current orientation is portrait and leaves any
        // other orientation alone; any other value forces portrait. For example setScreenDir(0) in
        // portrait turns the screen, while the same call in landscape changes nothing.
        if (screentype == 0) {
            int ori = mContext.getResources().getConfiguration().orientation; //获取屏幕方向
            if (ori == Configuration.ORIENTATION_PORTRAIT) {
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        } else {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static void setCocosViewTop() {
        // Static script entry points that reach the instance through self, because setZOrderOnTop
        // is called on the instance's surface view.
        AppActivity.self.setCocosViewTop1();
    }

    public static void setCocosViewBottom() {
        AppActivity.self.setCocosViewBottom1();
    }

    public static void setCocosViewTouchRects(String json, float x, float y) {
        Cocos2dxWebView.setCocosViewTouchRects(json, x, y);
    }

    public void setCocosViewTop1() {
        // Puts the GL surface above the window's contents; setCocosViewBottom1 clears that flag.
        // Both need mSurfaceView, which exists only after onCreateView.
        mSurfaceView.setZOrderOnTop(true);
    }

    public void setCocosViewBottom1() {
        mSurfaceView.setZOrderOnTop(false);
    }

    public static String getPhoneInfo() {
        // Each non-null value is followed by a comma, so the result ends with one; manufacturer,
        // brand and model give maker,brand,model, with the trailing comma.
        String phoneInfo = "";
        if (Build.MANUFACTURER != null) {
            phoneInfo = phoneInfo + Build.MANUFACTURER + ",";
        }
        if (Build.BRAND != null) {
            phoneInfo = phoneInfo + Build.BRAND + ",";
        }
        if (Build.MODEL != null) {
            phoneInfo = phoneInfo + Build.MODEL + ",";
        }
        return phoneInfo;
    }

    public static void facebookEvent(String valueToSum, float price) {
        // Currency is fixed to USD whatever valueToSum holds. new BigDecimal receives the float's
        // exact binary value, so a price of 9.99f is logged as about 9.9899998 rather than exactly
        // 9.99.
        Bundle parameters = new Bundle();
        parameters.putString("fb_currency", "USD");//货币单位，参数为自定义字符串
        parameters.putString("fb_content_type", "product");
        parameters.putString("fb_content", valueToSum);//商品,可自定义参数
        Log.w("facebookEvent", "params:" + parameters);
        Log.w("facebookEvent", "price:" + price);
        facebook_logger.logPurchase(new BigDecimal(price), Currency.getInstance("USD"), parameters);
    }

    public static void initLN(String orgid, String server) {
        // Connections time out after 20 seconds with three retries, and a whole profile after 20
        // seconds. The shared TMXProfiling instance is initialized before doProfile starts
        // profiling, and that order must hold; self must be set, so the activity has to be created
        // first.
        Log.d("initLN", "initLN: " + orgid);
        // Timeout setting for profiling connections
        TMXProfilingConnections connections = new TMXProfilingConnections()
                .setConnectionTimeout(20, TimeUnit.SECONDS)
                .setRetryTimes(3);

        TMXConfig config = new TMXConfig()
                .setOrgId(orgid)
                .setFPServer(server)
                .setContext(Cocos2dxActivity.getContext())
                .setProfilingConnections(connections)
                .setProfileTimeout(20, TimeUnit.SECONDS)
                .setRegisterForLocationServices(true);

        TMXProfiling profiling = TMXProfiling.getInstance();
        profiling.init(config);
        self.doProfile();
    }

    public static void ixrerexStart(final String s, final int um) {

        // Launches IxrerexActivity for result with code 31415 only when the URI string s carries
        // an authorizationToken; without one nothing starts and nothing is reported back. um picks
        // the data center: 2 gives SG, 1 gives US, anything else EU.
        mContext.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse(s);
                String authorizationToken = uri.getQueryParameter("authorizationToken");
                if (authorizationToken != null) {
                    Intent intent = new Intent(mContext, IxrerexActivity.class);
                    Log.d("TAG", "ixrerexStart");
                    intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN", authorizationToken);
                    IxrerexDataCenter c = IxrerexDataCenter.EU;
                    if (um == 2) {
                        c = IxrerexDataCenter.SG;
                    } else if (um == 1) {
                        c = IxrerexDataCenter.US;
                    }
                    intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_DATACENTER", c.toString());
                    mContext.startActivityForResult(intent, 31415);
                }
            }
        });

    }

    /**
     * Receives the profiling result, sends its session id to script through lnReturnSession on the
     * GL thread, then starts a package scan whose completion is only logged. The session id is
     * quoted but not escaped.
     */
    private class ProfileEndListener implements TMXEndNotifier {
        @Override
        public void complete(TMXProfilingHandle.Result result) {
            final String sessionId = result.getSessionID();
            Log.i("LemonBankCompletion", "Profile completed with: " + result.getStatus().toString() + " - " + result.getStatus().getDesc());

            mContext.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String j2c_value = sessionId;
                    String j2c_key = "cc.vv.GLSDKMgr.lnReturnSession('" + j2c_value + "');";
                    Log.d("CompletionNotifier", "complete: " + j2c_key);
                    Cocos2dxJavascriptJavaBridge.evalString(j2c_key);
                }
            });
            // scan installed packages once profiling has completed
            TMXProfiling.getInstance().scanPackages(new TMXScanEndNotifier() {
                @Override
                public void complete() {
                    Log.i("LemonBankCompletion", "Scan is completed");
                }
            });
        };
    }

    /**
     * Builds profiling options with two fixed custom attributes and two activity names, ties
     * behaviour tracking to this activity and starts profiling; the result arrives in a new
     * ProfileEndListener, which passes the session id to script.
     */
    void doProfile() {

        //Custom attributes passed with the profiling options
        List<String> customAttrList = new ArrayList<>();
        customAttrList.add("attribute 1");
        customAttrList.add("attribute 2");

        //Create a set containing the names of all of the activites from your application where you want to track behavior using BehavioSec
        Set<String> activityNames = new HashSet<String>(2);
        activityNames.add("LoginActivity");
        activityNames.add("ShowDataActivity");

        //Create new trustDefender Profiling Options object
        TMXProfilingOptions profilingOptions = new TMXProfilingOptions()
                .setCustomAttributes(customAttrList)
                .setTMXBehavioSecRunningActivity(this) //Pass a reference to the current activity
                .setTMXBehavioSecIncludedActivities(activityNames);

        //Start the profiling process
        TMXProfiling.getInstance().profile(profilingOptions, new ProfileEndListener());
    }

    public static void initOneSignalSDK(String id){

        // initWithContext runs before setAppId, so the SDK has a context when the app id is
        // applied.
        OneSignal.initWithContext(AppActivity.mContext);
        OneSignal.setAppId(id);
    }

    public static void sendTags(String tags){
        // tags is passed on unchanged as a single string, which the SDK reads as JSON text of
        // key-value tags.
        OneSignal.sendTags(tags);
    }

    public static void loginGoogle() {

        GoogleUtils.getInstance().loginGoogle();
    }

    public static void logOutGoogle() {

        GoogleUtils.getInstance().logOutGoogle();
    }
    
    public static void init_af(String keyStr) {
        // Only successful conversion data reaches script: the map's toString form is escaped and
        // passed to af_info, so a map holding af_status=Organic arrives as
        // af_info('{af_status=Organic}'). The other three callbacks do nothing, so failures are
        // silent to script.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map conversionData) {
                mContext.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("cocos", "af_status: " + conversionData);
                        String j2c_value = escapeJs(String.valueOf(conversionData));
                        String j2c_key = "cc.vv.GLSDKMgr.af_info(" + "'" + j2c_value + "'" + ");";
                        Log.i("cocos", "af_status222222: " + j2c_key);
                        Cocos2dxJavascriptJavaBridge.evalString(j2c_key);
                    }
                });

            }

            @Override
            public void onConversionDataFail(String errorMessage) {
            }

            @Override
            public void onAppOpenAttribution(Map attributionData) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }
        };
        // init registers the key and listener and start begins tracking; init comes first so the
        // listener is in place before any conversion data can be delivered.
        AppsFlyerLib.getInstance().init(keyStr, conversionListener, mContext);
        AppsFlyerLib.getInstance().start(mContext);
    }

    public static String get_af_id() {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(mContext);
    }

    public static void af_ad_reward(String revenue) {
        AppFlyerApplication.af_ad_reward(revenue);
    }
    public static void af_income(String currency, float value) {

        Log.d("af_income", "value = " + value);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put(AFInAppEventParameterName.REVENUE, value);
        eventValue.put(AFInAppEventParameterName.CURRENCY, "USD");


        AppsFlyerLib.getInstance().logEvent(mContext, AFInAppEventType.PURCHASE, eventValue,

                new AppsFlyerRequestListener() {

                    @Override

                    public void onSuccess() {

                        Log.d("af_income", "Event sent successfully");

                    }


                    @Override

                    public void onError(int i, @NonNull String s) {

                        Log.d("af_income", "Event failed to be sent:\n" +

                                "Error code: " + i + "\n"

                                + "Error description: " + s);

                    }

                });


        eventValue.put("channel",currency);

        AppsFlyerLib.getInstance().logEvent(mContext, "purchase", eventValue,

                new AppsFlyerRequestListener() {

                    @Override

                    public void onSuccess() {

                        Log.d("af_income222", "Event sent successfully");

                    }


                    @Override

                    public void onError(int i, @NonNull String s) {

                        Log.d("af_income222", "Event failed to be sent:\n" +

                                "Error code: " + i + "\n"

                                + "Error description: " + s);

                    }

                });
    }

    public static boolean checkBuildConfig() {
        return BuildConfigChecker.check(mContext);
    }

    public static int getNumberOfCores() {
        Log.d("TAG", "getNumberOfCores: ");
        // Counts processors available to the VM, which can be fewer than the physical cores when
        // some are offline.
        int nums = Runtime.getRuntime().availableProcessors();
        return nums;
    }

    public static int getNumCoresOldPhones() {
        //Private Class to display only CPU devices in the directory listing
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                //Check if filename is "cpu", followed by one or more digits
                if(Pattern.matches("cpu[0-9]+", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }

        try {
            //Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            //Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            //Return the number of cores (virtual CPU devices)
            return files.length;
        } catch(Exception e) {
            //Default to return 1 core
            return 1;
        }
    }

    public static void queryUnread() {
        // The count is not returned here; it arrives asynchronously through the listener
        // registered in checkUnread.
        AIHelpSupport.fetchUnreadMessageCount();
    }

    private void checkUnread() {
        // Forwards msgCount to script as a quoted string only when eventType is 5; other event
        // types are ignored. Text that is not valid JSON, or lacks eventType or msgCount, throws a
        // RuntimeException out of the listener. A new listener is registered on each
        // aiHelperUpdateUserInfo call.
        AsyncEventListener asyncEventListener = (eventJson, ackDelivery) -> {
            Log.d("TAG", "onAsyncEventReceived: " + eventJson);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(eventJson);
                int eventType = jsonObject.getInt("eventType");
                if(eventType==5) {
                    final int msgCount = jsonObject.getInt("msgCount");
                    runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            String j2c_value = "'" + msgCount + "'";
                            String j2c_key = "cc.vv.GLSDKMgr.unreadMsg(" + j2c_value + ");";
                            Cocos2dxJavascriptJavaBridge.evalString(j2c_key);
                        }
                    });
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        };
        AIHelpSupport.registerAsyncEventListener(EventType.MESSAGE_ARRIVAL,
                asyncEventListener);
    }

    public static void aiHelperInit(final String domain, final String appId,
                                    final String appKey) {
        // The initialization listener marks the SDK ready and logs in any userId stored earlier,
        // pairing with aiHelperUpdateUserInfo so login happens whichever of the two runs first.
        AIHelpSupport.initialize(mContext, appId, appKey);
        AIHelpSupport.registerAsyncEventListener(EventType.INITIALIZATION,
                (eventJson, ackDelivery) -> {

                    self.aiInited = true;
                    if (userId.length() > 0) {
                        AIHelpSupport.login(userId);
                    }
                });
    }

    public static void aiHelperUpdateUserInfo(String userInfo) throws JSONException {
        // Expects JSON with userId, userName, userTags and customData. userId is stored, and used
        // for login when the SDK is ready, before the other keys are read, so a missing userName
        // still leaves the new id in place while the JSONException reaches the caller and the
        // later steps are skipped.
        JSONObject jsonObject2 = new JSONObject(userInfo);
        String userId2 = jsonObject2.getString("userId");
        userId=userId2;
        if (self.aiInited){
            AIHelpSupport.login(userId2);
        }
        UserConfig userConfig = new UserConfig.Builder()
                .setUserName(jsonObject2.getString("userName"))
                .setUserTags(jsonObject2.getString("userTags"))
                .setCustomData(jsonObject2.getString("customData"))
                .build();
        AIHelpSupport.updateUserInfo(userConfig);

        self.checkUnread();
        // The unread-message listener is registered before the count is fetched, so the answer to
        // this fetch has a listener to reach.
        AIHelpSupport.fetchUnreadMessageCount();

    }

    public static void aiHelperShowConversation(String conversationId) {
        AIHelpSupport.show(conversationId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 31415 must match the request code used in ixrerexStart.
        if(requestCode==31415) {

            int i = Build.VERSION.SDK_INT;

            Log.d("TAG", "onActivityResult: "+i);

            // The typed getSerializableExtra(String, Class) exists only from API 33. On older
            // devices, or when a cancelled scan returns no data, the Ixrerex result is not read.
            if (i  >= 33 && data != null) {
                IxrerexResult mIxrerexResult = (IxrerexResult) data.getSerializableExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_RESULT",IxrerexResult.class);
                if(mIxrerexResult!=null){
                    // Tracks Success unless the result carries an error with a code, in which case
                    // that code is tracked, so an error code X gives {"result":"X"}.
                    String code = "Success";
                    if(mIxrerexResult.getError()!=null&&mIxrerexResult.getError().getCode()!=null){
                        code = mIxrerexResult.getError().getCode();
                    }
                    ThinkingAnalytics.track("ixrerex_result","{\"result\":\""+code+"\"}");
                }
            }
        }
        // Every result, including the Ixrerex one, still goes to GoogleUtils, super and SDKWrapper,
        // in that order.
        GoogleUtils.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // SDKWrapper is notified before the base class on start, save, restore and configuration
        // change, and after it on resume, pause, restart, stop, new intent and destroy.
        SDKWrapper.getInstance().onStart();

        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        SDKWrapper.getInstance().onStop();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    public static void forterTrack(int type) {
        // Codes 0 to 3 map to login, account id added, logout and add-to-cart events; any other
        // code is ignored.
        switch (type) {
            case 0: {
                // user login
                SdkFacade.getInstance().trackEvent(TrackEventType.ACCOUNT_LOGIN);
            }
            break;
            case 1: {
                // account id added
                SdkFacade.getInstance().trackEvent(TrackEventType.ACCOUNT_ID_ADDED);

            }
            break;
            case 2: {
                // user logout
                SdkFacade.getInstance().trackEvent(TrackEventType.ACCOUNT_LOGOUT);

            }
            break;
            case 3: {
                // 添加购物车
                SdkFacade.getInstance().trackEvent(TrackEventType.ADD_TO_CART);
            }
            break;
        }

    }

    public static void initForter(String siteID, String name) {
        // Initializes the tracker with the device id as uid, registers its lifecycle callbacks on
        // the application, records the app as active, then queues a merchant account id made of
        // the app name, an underscore and name, for example AppName_name. self must be set.
        String uid = DeviceIds.getDeviceId(self);
        Log.d("initForter", "initForter: " + uid);
        Log.d("initForter", "siteID: " + siteID);

        ForterTracker forter = SdkFacade.getInstance();
        // Initialize SDK
        forter.init(self.getApplication(), siteID, uid);

        // Register lifecycle callbacks
        self.getApplication().registerActivityLifecycleCallbacks(forter.getLifecycleCallbacks());
        forter.trackEvent(TrackEventType.APP_ACTIVE);
        SdkFacade.getInstance().enqueueEvent(EventSource.MERCHANT_ACCOUNT_ID, self.getString(R.string.app_name) + "_" + name);
    }

    public static void initBuglySDK(String appIdStr) {
        // The false argument leaves the crash reporter's debug mode off.
        CrashReport.initCrashReport(mContext, appIdStr, false);
    }

    public static String getAvailableExternalMemorySize() {
        // Returns the bytes usable by this app on primary external storage, formatted by
        // formatSize, or ERROR when that storage is not mounted. Available blocks can be fewer
        // than free blocks, since some may be reserved.
        if(externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return formatSize(availableBlocks * blockSize);
        } else {
            return "ERROR";
        }
    }

    public static String getTotalExternalMemorySize() {
        // Total size of primary external storage, block count times block size, formatted by
        // formatSize, or ERROR when that storage is not mounted.
        if(externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            return formatSize(totalBlocks * blockSize);
        } else {
            return "ERROR";
        }
    }

    public static String formatSize(long size) {
        // Divides by 1024 at most twice with truncation, so units go from bytes to KB to MB and
        // never further, then inserts a comma every three digits from the right. Example:
        // 3221225472 bytes becomes 3145728 and then 3072, printed as 3,072MB; 1536 bytes prints
        // 1KB; 512 stays 512 with no suffix.
        String suffix = null;

        if (size >= 1024) {
            suffix = "KB";
            size = size / 1024;
            if (size >= 1024) {
                suffix = "MB";
                size = size / 1024;
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix != null) resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    public static boolean externalMemoryAvailable() {
        // Counts only the fully mounted state; read-only or absent storage is reported as
        // unavailable.
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }
    private static void getGoogleAdId() {
        // The lookup runs on a background thread because it can block and may not be called from
        // the main thread. Success stores the id in gaid; every failure is only logged and leaves
        // gaid as it was. Each call creates its own cached thread pool.
        ExecutorService executor = Executors.newCachedThreadPool();
        executor.execute(() -> {
            AdvertisingIdClient.Info idInfo = null;
            try {
                idInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
                Log.e("getGAID","IOException  11111");
            } catch (IOException e) {
                Log.e("getGAID", "IOException");
            } catch (GooglePlayServicesNotAvailableException e) {
                Log.e("getGAID", "GooglePlayServicesNotAvailableException");
            } catch (Exception e) {
                Log.e("getGAID", "Exception:"+e.toString());
            }

            if(null != idInfo) {
                gaid = idInfo.getId();
                Log.w("getGAID", "gaid:" + gaid);
            }
        });
    }
    public static String getGAID() {
        // Returns an empty string until the background lookup started in onCreate has succeeded.
        return gaid;
    }
    public static String getForterMobileUid() {
        // Same device id that initForter passes to the tracker as its uid.
        return DeviceIds.getDeviceId(self);
    }

    public static String getBundleId() {
        // Reads this package's own name back through PackageManager; it returns null only if that
        // lookup throws NameNotFoundException.
        String aPackage =  null;
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            aPackage = pi.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return aPackage;
    }

    public static int getVersionCode() {
        // Returns the int versionCode field, or 0 if the package lookup fails.
        int code = 0;
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            code = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static String getVersionName() {
        // Returns the versionName field, or null if the package lookup fails.
        String versionName = null;

        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static boolean checkOldPlayer() {
        // Tells script the value of clientNoAutoLogin.
        return clientNoAutoLogin;
    }

    public static boolean checkVPN() {
        // Asks for the VPN network type's info and reports whether it is connected; when the
        // system has no such info, no VPN is reported.
        boolean vpnInUse = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(
                CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_VPN);
        // 当type为TYPE_VPN时就判定当前VPN连接打开
        if (activeNetworkInfo == null) {
            vpnInUse = false;
        } else {
            vpnInUse = activeNetworkInfo.isConnected();
        }
        return vpnInUse;
    }

    public static boolean isWifiProxy() {
        // Reads the JVM proxy properties and reports a proxy only when a host is set and a port is
        // present, so host plus port 8080 gives true and a host without a port gives false. A port
        // property that is not a number throws NumberFormatException to the caller.
        String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }
}
