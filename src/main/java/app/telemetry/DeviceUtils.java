/*
 * Gathers facts about the device and the host app for telemetry: enabled accessibility service
 * packages, active device admin packages, a persisted installation identifier, boot values, app
 * version, time zone and a JSON summary of the app's own package. Most readers catch failures and
 * return an empty set, null, -1 or the marker string "FAILURE", so callers get a value instead of
 * an exception. getPackageInfoJson reads an EventFilter's flaggedKeys to decide which optional
 * fields to request, then hashes signing certificates through signaturesToJson and toHexString.
 * getInstallationGuid is the only method that writes state, to a preferences file that
 * isInstallationGuidMissing also reads.
 */
package app.telemetry;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import java.net.InetAddress;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeviceUtils {

    /**
     * Lookup table of 16 byte values that toHexString indexes by nibble; its order decides the
     * output characters, so reordering it changes every hash string produced.
     */
    public static final byte[] HEX_DIGITS = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};

    /**
     * Collects the package name of each enabled accessibility service into a set, so two services
     * from one package give one entry. Any failure, including a missing manager, returns the set
     * built so far, which may be empty.
     */
    public static HashSet getAccessibilityPackages(Context context) {
        HashSet hashSet = new HashSet();
        try {
            AccessibilityManager accessibilityManager = (AccessibilityManager) SystemServices.getSystemService(context, Context.ACCESSIBILITY_SERVICE, AccessibilityManager.class);
            if (accessibilityManager != null) {
                // Services of all feedback types are listed.
                List<AccessibilityServiceInfo> enabledAccessibilityServiceList = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
                if (!isEmptyCollection(enabledAccessibilityServiceList)) {
                    for (AccessibilityServiceInfo accessibilityServiceInfo : enabledAccessibilityServiceList) {
                        ResolveInfo resolveInfo;
                        ServiceInfo serviceInfo;
                        // Skips entries whose ResolveInfo or its serviceInfo is null; the
                        // assignments inside the condition run only as far as the first null.
                        if (!((resolveInfo = accessibilityServiceInfo.getResolveInfo()) == null || (serviceInfo = resolveInfo.serviceInfo) == null)) {
                            String servicePackage = serviceInfo.packageName;
                            if (!TextUtils.isEmpty(servicePackage)) {
                                hashSet.add(servicePackage);
                            }
                        }
                    }
                }
            }
        } catch (Throwable unused) {
        }
        return hashSet;
    }

    /**
     * Returns the stored installation id, or creates a random UUID, stores it and returns it.
     * Class-level locking makes the read-then-write happen once for concurrent callers in this
     * process. apply() writes to disk asynchronously, but the in-memory preferences already hold
     * the value, so the next call returns the same id. Any failure returns "FAILURE", which is not
     * stored, so a later call tries again.
     */
    public static synchronized String getInstallationGuid(Context context) {
        synchronized (DeviceUtils.class) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences("forter_sdk_prefs", 0);
                String string = sharedPreferences.getString("installation_guid", (String) null);
                if (string != null) {
                    return string;
                }
                String uuid = UUID.randomUUID().toString();
                sharedPreferences.edit().putString("installation_guid", uuid).apply();
                return uuid;
            } catch (Throwable unused) {
                return "FAILURE";
            }
        }
    }

    /**
     * Checks the same file and key as getInstallationGuid without creating an id; unlike that
     * method, an exception here reaches the caller.
     */
    public static boolean isInstallationGuidMissing(Context context) {
        return context.getSharedPreferences("forter_sdk_prefs", 0).getString("installation_guid", (String) null) == null;
    }

    /**
     * On API level O and later the result is always "FAILURE"; below it the value comes from
     * SystemProps with "FAILURE" passed as the fallback argument.
     */
    public static String getFirstBootProperty() {
        String firstBoot;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            firstBoot = SystemProps.get("ro.runtime.firstboot", "FAILURE");
        } else {
            firstBoot = "FAILURE";
        }
        return firstBoot;
    }

    /**
     * algorithm is the digest algorithm name. Any failure, including an unknown algorithm or a null
     * input, yields null. SHA-256 gives 64 characters.
     */
    public static String hashString(String value, String algorithm) {
        try {
            MessageDigest instance = MessageDigest.getInstance(algorithm);
            // Hashing the UTF-8 encoding keeps the result independent of the platform charset.
            byte[] bytes = value.getBytes("UTF-8");
            instance.update(bytes, 0, bytes.length);
            return toHexString(instance.digest());
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Each byte is masked to 0..255, then its high nibble and its low nibble each pick one
     * HEX_DIGITS entry, so the output has two characters per input byte. Example: byte -1 becomes
     * 255, giving indexes 15 and 15. Null input gives null.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking undoes sign extension; without it a negative byte would shift to an index
            // far outside the 16-entry table and throw.
            int i = b & 255;
            byte[] bArr2 = HEX_DIGITS;
            sb.append((char) bArr2[i >>> 4]);
            sb.append((char) bArr2[i & 15]);
        }
        return sb.toString();
    }

    public static boolean isEmptyString(String value) {
        if (value == null || value.length() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isEmptyCollection(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyJsonArray(JSONArray array) {
        return array == null || array.length() == 0;
    }

    public static boolean isEmptyObjectArray(Object[] objArr) {
        return objArr == null || objArr.length == 0;
    }

    /**
     * Uses DateFormat style 0 for both date and time in the default locale; if formatting throws,
     * the fallback is Date.toString() with "(FAILURE)" appended, so the time is still reported.
     */
    public static String getCurrentDateTimeString() {
        Date time = Calendar.getInstance().getTime();
        try {
            return DateFormat.getDateTimeInstance(0, 0).format(time);
        } catch (Exception | AssertionError unused) {
            return time.toString() + "(FAILURE)";
        }
    }

    /**
     * Returns the host app's versionName, which can be null when the package declares none; lookup
     * failures give "FAILURE".
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception unused) {
            return "FAILURE";
        }
    }

    /**
     * Locale.ROOT keeps the result independent of the device locale, where some languages change
     * how letters such as i lower-case; a null argument throws.
     */
    public static String toLowerCaseRoot(String value) {
        return value.toLowerCase(Locale.ROOT);
    }

    /**
     * Reads the global boot_count setting only on API level N and later; older devices, a null
     * resolver, a missing setting or any error all give -1.
     */
    public static int getBootCount(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ContentResolver contentResolver = context.getContentResolver();
                if (contentResolver != null) {
                    return Settings.Global.getInt(contentResolver, "boot_count", -1);
                }
            }
        } catch (Throwable unused) {
        }
        return -1;
    }

    /**
     * Each call creates a new single-thread executor whose threads come from ThreadFactoryImpl;
     * nothing here shuts it down.
     */
    public static ExecutorService createSingleThreadExecutor() {
        return Executors.newSingleThreadExecutor(new ThreadFactoryImpl());
    }

    /**
     * Display name of the default time zone in the default locale, long style; errors give
     * "FAILURE".
     */
    public static String getTimeZoneName() {
        try {
            return TimeZone.getDefault().getDisplayName();
        } catch (Exception unused) {
            return "FAILURE";
        }
    }

    /**
     * Same pattern as getAccessibilityPackages, for active device admin components: one entry per
     * package, and an empty or partial set when no admins are active or a call fails.
     */
    public static HashSet getDeviceAdminPackages(Context context) {
        HashSet hashSet = new HashSet();
        try {
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager) SystemServices.getSystemService(context, Context.DEVICE_POLICY_SERVICE, DevicePolicyManager.class);
            if (devicePolicyManager != null) {
                List<ComponentName> activeAdmins = devicePolicyManager.getActiveAdmins();
                if (!isEmptyCollection(activeAdmins)) {
                    for (ComponentName componentName : activeAdmins) {
                        String packageName = componentName.getPackageName();
                        if (!TextUtils.isEmpty(packageName)) {
                            hashSet.add(packageName);
                        }
                    }
                }
            }
        } catch (Throwable unused) {
        }
        return hashSet;
    }

    /**
     * Builds a JSON summary of the host app's own package. Keys present in filter.flaggedKeys
     * decide the flags passed to getPackageInfo and whether permissions, signatures and sourceDir
     * are added. Any failure ends collection and returns the object as it stands, so it may hold
     * only some keys; pkgName is put before the filter is read.
     */
    public static JSONObject getPackageInfoJson(Context context, EventFilter filter) {
        JSONObject appInfo = new JSONObject();
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            appInfo.put("pkgName", packageName);
            boolean wantsPermissions = filter.flaggedKeys.contains("permissions");
            boolean wantsSignatures = filter.flaggedKeys.contains("signatures");
            boolean wantsSourceDir = filter.flaggedKeys.contains("sourceDir");
            // Query flags start at zero and gain bits only for requested optional fields; the
            // signature bit used differs below and from API level P, matching the branch that
            // reads signatures later.
            int i = 0;
            if (wantsPermissions) {
                i = 4096;
            }
            if (wantsSignatures) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    i |= 134217728;
                } else {
                    i |= 64;
                }
            }
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, i);
            if (!(packageInfo == null || packageInfo.applicationInfo == null)) {
                appInfo.put("appName", packageManager.getApplicationLabel(packageInfo.applicationInfo));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    appInfo.put("minSdkVersion", packageInfo.applicationInfo.minSdkVersion);
                }
                appInfo.put("targetSdkVersion", packageInfo.applicationInfo.targetSdkVersion);
                // The debuggable key is added only when this flag bit is set; it is never written
                // as false.
                if ((packageInfo.applicationInfo.flags & 2) != 0) {
                    appInfo.put("debuggable", true);
                }
                // Any bit of the 129 mask being set marks the app as system; "> 0" works because
                // the masked value cannot be negative.
                if ((packageInfo.applicationInfo.flags & 129) > 0) {
                    appInfo.put("system", true);
                }
                if (wantsSourceDir) {
                    appInfo.put("sourceDir", packageInfo.applicationInfo.sourceDir);
                }
            }
            // Version and install times are added whenever packageInfo exists, even when its
            // applicationInfo was null.
            if (packageInfo != null) {
                appInfo.put("verCode", packageInfo.versionCode);
                appInfo.put("verName", packageInfo.versionName);
                appInfo.put("installTime", packageInfo.firstInstallTime);
                appInfo.put("updateTime", packageInfo.lastUpdateTime);
                // Maps each requested permission to whether it is currently granted; the key is
                // omitted when the app requests none.
                if (wantsPermissions) {
                    String[] strArr = packageInfo.requestedPermissions;
                    if (strArr != null && strArr.length > 0) {
                        JSONObject permissions = new JSONObject();
                        for (String permission : packageInfo.requestedPermissions) {
                            permissions.put(permission, PermissionChecker.checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
                        }
                        appInfo.put("permissions", permissions);
                    }
                }
                if (wantsSignatures) {
                    JSONArray signatures = null;
                    // From API level P, a single-signer app reports its whole certificate history
                    // and a multi-signer app reports its current signers; a null signingInfo gives
                    // an empty array.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        SigningInfo signingInfo = packageInfo.signingInfo;
                        if (signingInfo != null) {
                            if (!signingInfo.hasMultipleSigners()) {
                                signatures = signaturesToJson(signingInfo.getSigningCertificateHistory());
                            } else {
                                signatures = signaturesToJson(signingInfo.getApkContentsSigners());
                            }
                        } else {
                            signatures = new JSONArray();
                        }
                    } else {
                        signatures = signaturesToJson(packageInfo.signatures);
                    }
                    appInfo.put("signatures", signatures);
                }
            }
            // Instant-app status is read only from API level O and is added only when true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.isInstantApp()) {
                appInfo.put("instantApp", true);
            }
            // From API level R the installer is the initiating package from getInstallSourceInfo;
            // earlier levels use getInstallerPackageName. Errors here are swallowed separately and
            // leave the key out.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    putInstallerPackage(packageManager.getInstallSourceInfo(packageName).getInitiatingPackageName(), appInfo);
                } else {
                    putInstallerPackage(packageManager.getInstallerPackageName(packageName), appInfo);
                }
            } catch (Exception unused) {
            }
        } catch (Throwable unused2) {
        }
        return appInfo;
    }

    /**
     * Skips the key for the single excluded installer package; any other value, including null, is
     * stored through String.valueOf, so a null installer is stored as "null".
     */
    public static void putInstallerPackage(String installer, JSONObject appInfo) throws JSONException {
        if (!"com.android.vending".equals(installer)) {
            appInfo.put("installerPkgName", String.valueOf(installer));
        }
    }

    /**
     * Returns one SHA-256 hex string per non-null signature, in input order and keeping
     * duplicates; null entries and failed hashes are dropped, and null or empty input gives an
     * empty array.
     */
    public static JSONArray signaturesToJson(Signature[] signatures) {
        JSONArray hashes = new JSONArray();
        if (!isEmptyObjectArray(signatures)) {
            for (Signature signature : signatures) {
                String hash = null;
                if (signature != null) {
                    byte[] byteArray = signature.toByteArray();
                    try {
                        hash = toHexString(MessageDigest.getInstance("SHA-256").digest(byteArray));
                    } catch (Throwable unused) {
                    }
                    if (!TextUtils.isEmpty(hash)) {
                        hashes.put(hash);
                    }
                }
            }
        }
        return hashes;
    }

    /**
     * Treats the int as an IPv4 address with its lowest byte first. Example: 0x0100A8C0 yields
     * bytes 0xC0, 0xA8, 0x00, 0x01, so the result is 192.168.0.1. Any exception returns null.
     */
    public static String ipToString(int i) {
        try {
            return InetAddress.getByAddress(new byte[]{(byte) (i & 255), (byte) ((i >> 8) & 255), (byte) ((i >> 16) & 255), (byte) ((i >> 24) & 255)}).getHostAddress();
        } catch (Exception unused) {
            return null;
        }
    }
}
