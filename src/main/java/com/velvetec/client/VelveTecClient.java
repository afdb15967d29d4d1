package com.velvetec.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velvetec.client.worker.CollectDataFinalStageWorker;
import com.velvetec.client.worker.CollectNetStatsWorker;
import com.velvetec.client.worker.PreScanWifiAPsWorker;
import com.velvetec.devicedata.worker.PreCollectDeviceDataWorker;
import com.velvetec.internal.CarbonEntity;
import com.velvetec.provider.carbon.implworker.worker.CreateCarbonGeoPackageWorker;
import com.velvetec.provider.carbon.implworker.worker.RequestGeolocationByCarbonAPIWorker;
import com.velvetec.workmanager.WorkManager;
import com.velvetec.workmanager.Worker;

import java.util.ArrayList;
import java.util.List;

/**
 * The geolocation client that the app drives: d gets the client, h, g, l, j, i, k and m set the
 * request, c gives its custom fields and f starts the check.
 */
public class VelveTecClient {
    /** The setting that gives the Carbon API's base URL. */
    public static final String CARBON_URL_SETTING = "velvetec.carbon.url";
    /** The device data parts the check gathers: all of them. */
    static final String DEVICE_DATA_CONFIG = "{\"bluetooth\":true,\"wifi\":true,\"settings\":true,"
            + "\"account\":true,\"consent\":true,\"sensor\":true,\"process\":true,\"tracker\":true,"
            + "\"network\":true,\"location\":true,\"battery\":true,\"gps\":true,\"cell\":true,\"package\":true}";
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
    private VelveTecClientIntegrationSuggestionListener suggestionListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    private VelveTecClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        com.velvetec.util.ClientDeviceConfigListenerNotFoundException.bindIsolatedService(this.context);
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

    public void setIntegrationSuggestionListener(VelveTecClientIntegrationSuggestionListener listener) {
        this.suggestionListener = listener;
    }

    /**
     * Starts the check once its inputs are in place: the SDK's workers run on the work manager, the
     * device data first, then the Wi-Fi scan, net stats, Carbon geo package, Carbon API request and
     * final stage as one chain; the listener gets the packet ("geo_packet" of their data) or the
     * error on the main thread.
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
        if (running) {
            throw new GeolocationInProgressException("a geolocation check is running");
        }
        running = true;
        reportIntegration();
        new Thread(this::runCheck, "velvetec-check").start();
    }

    private void runCheck() {
        WorkManager workManager = WorkManager.getInstance(context);
        try {
            Worker.Result device = workManager.enqueue(PreCollectDeviceDataWorker.createWorkRequest(DEVICE_DATA_CONFIG)).get();
            if (!(device instanceof Worker.Result.Success)) {
                finish(null, Error.UNEXPECTED, "device data worker failed: " + workManager.getLastError());
                return;
            }
            Worker.Result result = workManager.beginWith(PreScanWifiAPsWorker.createRequest(mainHandler, "VelveTecClient"))
                    .then(CollectNetStatsWorker.createRequest(context))
                    .then(CreateCarbonGeoPackageWorker.createRequest(null, this, 0L))
                    .then(RequestGeolocationByCarbonAPIWorker.buildRequest(
                            new CarbonEntity(System.getProperty(CARBON_URL_SETTING, ""), license)))
                    .then(CollectDataFinalStageWorker.buildRequest(mainHandler, this))
                    .enqueue().get();
            String packet = result.getOutputData().getString("geo_packet");
            boolean unreachable = result.getOutputData().getInt("carbon_error_code", Error.NONE.getCode())
                    == Error.SERVER_COMMUNICATION.getCode();
            finish(result instanceof Worker.Result.Success ? packet : null,
                    unreachable ? Error.SERVER_COMMUNICATION : Error.UNEXPECTED,
                    "geolocation workers failed: " + workManager.getLastError());
        } catch (Throwable e) {
            finish(null, Error.UNEXPECTED, "geolocation check failed: " + e);
        }
    }

    private void finish(final String packet, final Error error, final String message) {
        running = false;
        final VelveTecClientListener current = listener;
        if (current == null) {
            return;
        }
        mainHandler.post(() -> {
            if (!TextUtils.isEmpty(packet)) {
                current.onGeolocationAvailable(packet);
            } else {
                current.onGeolocationFailed(error, message);
            }
        });
    }

    /** Tells the suggestion listener which of the SDK's manifest entries the app lacks. */
    private void reportIntegration() {
        VelveTecClientIntegrationSuggestionListener current = suggestionListener;
        if (current == null) {
            return;
        }
        List<IntegrationSuggestion> suggestions = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getProviderInfo(new ComponentName(context, VelveTecClientInitContentProvider.class), 0);
        } catch (PackageManager.NameNotFoundException e) {
            suggestions.add(new IntegrationSuggestion("declare VelveTecClientInitContentProvider in the manifest"));
        }
        try {
            packageManager.getReceiverInfo(new ComponentName(context, VelveTecClientBroadcastReceiver.class), 0);
        } catch (PackageManager.NameNotFoundException e) {
            suggestions.add(new IntegrationSuggestion("declare VelveTecClientBroadcastReceiver in the manifest"));
        }
        current.onIntegrationSuggestionUpdates(suggestions);
    }
}
