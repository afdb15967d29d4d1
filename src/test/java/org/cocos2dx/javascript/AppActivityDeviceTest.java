package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxWebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/** What the game script asks AppActivity about the device. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityDeviceTest {
    private static final String SCHEME = "com.games.poker.no4.us.w2k://app";
    private ActivityController<AppActivity> controller;

    private AppActivity start(Intent intent) {
        controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        evals();
        return controller.get();
    }

    private static List<String> evals() {
        shadowOf(Looper.getMainLooper()).idle();
        return Cocos2dxJavascriptJavaBridge.takeEvaluated();
    }

    @Before
    public void forgetEarlierEvals() {
        AppActivity.resetAppLaunchFrom();
        AppActivity.s_launch_state = "nil";
        evals();
    }

    @Test
    public void launchLinkReachesTheScriptOnceAndNewIntentsAreRouted() {
        AppActivity activity = start(new Intent(Intent.ACTION_VIEW,
                Uri.parse(SCHEME + "/launch?launch_mode=push&launch_state=s1&room=o'k")));
        assertEquals("push", AppActivity.getAppLaunchFrom());
        assertEquals("s1", AppActivity.getAppLaunchState());

        activity.setPlayerId("p1");
        assertEquals(Collections.singletonList(
                "cc.vv.GLSDKMgr.setLaunchLink('launch_mode=push&launch_state=s1&room=o\\'k');"), evals());
        activity.setPlayerId("p1");
        assertEquals(Collections.emptyList(), evals());

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME + "/launch?table=7")));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME + "/auth?cmd=login&token=t1")));
        activity.onBackPressed();
        assertEquals(Arrays.asList("cc.vv.GLSDKMgr.setLaunchLink('table=7');",
                "cc.vv.GLSDKMgr.googleLoginResult('login','t1');",
                "cc.vv.GLSDKMgr.backPressed()"), evals());
        assertFalse(activity.isFinishing());

        AppActivity.resetAppLaunchFrom();
        assertEquals("desktop", AppActivity.getAppLaunchFrom());
    }

    @Test
    public void deviceAndAppFacts() throws Exception {
        Context context = start(new Intent(Intent.ACTION_MAIN));
        assertTrue(AppActivity.getPhoneInfo().matches("[^,]+,[^,]+,[^,]+,"));
        assertEquals(Runtime.getRuntime().availableProcessors(), AppActivity.getNumberOfCores());
        assertTrue(AppActivity.getNumCoresOldPhones() >= 1);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1310720, 0, 262144);
        assertEquals("5,120MB", AppActivity.getTotalExternalMemorySize());
        assertEquals("1,024MB", AppActivity.getAvailableExternalMemorySize());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals("ERROR", AppActivity.getTotalExternalMemorySize());

        assertEquals("com.games.poker.no4.us.w2k", AppActivity.getBundleId());
        assertEquals(1, AppActivity.getVersionCode());
        assertEquals("1.0", AppActivity.getVersionName());
        assertFalse(AppActivity.checkAppInstalled("com.facebook.katana"));
        installFacebook(context);
        assertTrue(AppActivity.checkAppInstalled("com.facebook.katana"));

        assertFalse(AppActivity.checkVPN());
        shadowOf(context.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_VPN,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN,
                        0, true, NetworkInfo.State.CONNECTED));
        assertTrue(AppActivity.checkVPN());

        assertFalse(AppActivity.isWifiProxy());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8888");
        try {
            assertTrue(AppActivity.isWifiProxy());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }

        for (int i = 0; i < 100 && AppActivity.getGAID().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(AppActivity.getGAID().matches("[0-9a-f-]{36}"));
        assertFalse(AppActivity.checkOldPlayer());
        assertTrue(AppActivity.checkBuildConfig());
    }

    @Test
    public void clipboardVibrationOrientationAndViewLayering() {
        AppActivity activity = start(new Intent(Intent.ACTION_MAIN));
        AppActivity.CopyStrtoClipboard("table 7");
        assertEquals("table 7", AppActivity.pasteFromClipboard());

        AppActivity.vibrate();
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(Arrays.equals(new long[]{200, 300}, shadowOf(vibrator).getPattern()));
        AppActivity.closeVibrate();
        assertFalse(shadowOf(vibrator).isVibrating());

        activity.getResources().getConfiguration().orientation = android.content.res.Configuration.ORIENTATION_PORTRAIT;
        AppActivity.setScreenDir(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        AppActivity.setScreenDir(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        AppActivity.setCocosViewTop();
        assertTrue(activity.mSurfaceView.isZOrderedOnTop());
        AppActivity.setCocosViewBottom();
        assertFalse(activity.mSurfaceView.isZOrderedOnTop());
        AppActivity.setCocosViewTouchRects("[{\"x\":1}]", 1.5f, 2f);
        assertEquals("[{\"x\":1}]", Cocos2dxWebView.touchRects);
    }

    @Test
    public void emailFacebookAndStoreIntents() {
        AppActivity activity = start(new Intent(Intent.ACTION_MAIN));
        AppActivity.PostEmail("help@example.com", "Subject", "Body", "Send with");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("message/rfc822", email.getType());
        assertEquals("help@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        AppActivity.openFB("42");
        assertEquals(Uri.parse("https://www.facebook.com"), shadowOf(activity).getNextStartedActivity().getData());
        installFacebook(activity);
        AppActivity.openFB("42");
        assertEquals(Uri.parse("fb-messenger://user-thread/42"), shadowOf(activity).getNextStartedActivity().getData());

        AppActivity.openGoogleStore();
        assertEquals(Uri.parse("market://details?id=com.games.poker.no4.us.w2k"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    @Config(shadows = PointGeocoder.class)
    public void gpsPermissionAndGeocodedLastFix() {
        AppActivity activity = start(new Intent(Intent.ACTION_MAIN));
        assertEquals(1, AppActivity.checkGpsPermission());
        AppActivity.requestGpsPermissions();
        assertEquals(AppActivity.GPS_REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] fine = {Manifest.permission.ACCESS_FINE_LOCATION};
        activity.onRequestPermissionsResult(AppActivity.GPS_REQUEST_CODE, fine, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(AppActivity.GPS_REQUEST_CODE, fine, new int[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(AppActivity.GPS_REQUEST_CODE, fine, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("cc.vv.GLSDKMgr.onRequestGpsPermissionsResult('0');",
                "cc.vv.GLSDKMgr.onRequestGpsPermissionsResult('0');",
                "cc.vv.GLSDKMgr.onRequestGpsPermissionsResult('1');"), evals());
        assertEquals(2, AppActivity.checkGpsPermission());

        LocationManager lm = activity.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 40.7, -74.0, 5));
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 1, 1, 500));
        assertEquals("United States_New York__40.7,-74.0__US", AppActivity.getLocation());
    }

    /** The geocoder's service: an address in New York whose line tells the point asked about. */
    @Implements(Geocoder.class)
    public static class PointGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address address = new Address(Locale.US);
            address.setCountryName("United States");
            address.setAdminArea("New York");
            address.setAddressLine(0, lat + "," + lon);
            address.setCountryCode("US");
            return Collections.singletonList(address);
        }
    }

    private static Location fix(String provider, double lat, double lon, float accuracy) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(accuracy);
        return location;
    }

    private static void installFacebook(Context context) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.facebook.katana";
        shadowOf(context.getPackageManager()).installPackage(info);
    }
}
