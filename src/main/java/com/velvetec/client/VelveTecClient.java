package com.velvetec.client;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * The geolocation client that the app drives: d gets the client, h, g, l, j, i, k and m set the
 * request, c gives its custom fields and f starts the check.
 */
public class VelveTecClient {
    private static VelveTecClient instance;

    private final Context context;
    private VelveTecClientListener listener;
    private VelveTecClientDeviceConfigListener deviceConfigListener;
    private String userId = "";
    private String license = "";
    private String reason = "";
    private ReasonCode reasonCode;
    private String sessionId = "";
    private final CustomFields customFields = new CustomFields();

    private VelveTecClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Called by VelveTecClientInitContentProvider when the application starts. */
    public static synchronized void initialize(android.app.Application application) {
        if (instance == null) {
            instance = new VelveTecClient(application);
        }
    }

    public static synchronized VelveTecClient d(Context context) {
        if (instance == null) {
            instance = new VelveTecClient(context);
        }
        return instance;
    }

    public void h(VelveTecClientListener listener) {
        this.listener = listener;
    }

    public void g(VelveTecClientDeviceConfigListener listener) {
        this.deviceConfigListener = listener;
    }

    public void l(String userId) {
        this.userId = userId;
    }

    public void j(String license) {
        this.license = license;
    }

    public void i(String reason) {
        this.reason = reason;
    }

    public void k(ReasonCode reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void m(String sessionId) {
        this.sessionId = sessionId;
    }

    public CustomFields c() {
        return customFields;
    }

    /**
     * Starts the check once its inputs are in place. The SDK's workers that run the check are not
     * joined to the client in this build, so after its checks it ends with
     * DependenciesNotFoundException.
     */
    public void f() throws DependenciesNotFoundException, GeolocationInProgressException,
            IsUpdatingLocationException, InvalidLicenseFormatException,
            ClientDeviceConfigListenerNotFoundException, NetworkConnectionException,
            PermissionNotGrantedException {
        if (TextUtils.isEmpty(license)) {
            throw new InvalidLicenseFormatException("no license");
        }
        if (deviceConfigListener == null) {
            throw new ClientDeviceConfigListenerNotFoundException("no device config listener");
        }
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            throw new PermissionNotGrantedException("location permission not granted");
        }
        throw new DependenciesNotFoundException("the geolocation workers are not in this build");
    }
}
