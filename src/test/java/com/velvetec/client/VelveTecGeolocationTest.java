package com.velvetec.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.velvetec.internal.CarbonEntity;
import com.velvetec.internal.CarbonService;
import com.velvetec.internal.StorageFactory;
import com.velvetec.internal.StorageLocation;
import com.velvetec.location.CellTowerListener;
import com.velvetec.location.FixLocation;
import com.velvetec.location.GeofenceManager;
import com.velvetec.location.LocationEntry;
import com.velvetec.location.PositionSentenceParser;
import com.velvetec.platform.logger.LoggerWorker;
import com.velvetec.provider.carbon.implworker.worker.RequestGeolocationByCarbonAPIWorker;
import com.velvetec.provider.predict.worker.IntervalWarmUpLocationProvidersWorker;
import com.velvetec.provider.predict.worker.WarmUpLocationProvidersWorker;
import com.velvetec.workmanager.WorkManager;
import com.velvetec.workmanager.Worker;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubservers.velvetec.CarbonServer;

/** The geolocation check and the SDK's parts that it runs through. */
@RunWith(RobolectricTestRunner.class)
public class VelveTecGeolocationTest {
    private static final String DENY = "cc.vv.GLSDKMgr.onGeoPermissionDeny()";

    private static List<String> awaitEvals(int count) throws InterruptedException {
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 200 && seen.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            seen.addAll(Cocos2dxJavascriptJavaBridge.takeEvaluated());
            if (seen.size() < count) {
                Thread.sleep(50);
            }
        }
        return seen;
    }

    private static void assertDenied(List<String> evals) {
        assertTrue(evals.toString(), !evals.isEmpty() && evals.stream().allMatch(DENY::equals));
    }

    private static void answerPermission(AppActivity activity, int result) {
        activity.onRequestPermissionsResult(AppActivity.GEO_REQUEST_CODE,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{result});
    }

    @Test
    public void geolocationCheckFromTheGameScript() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        awaitEvals(0);
        AppActivity.startGeoLocationCheck("{\"license\":\"L-1\",\"user_id\":\"u1\"}");
        answerPermission(activity, PackageManager.PERMISSION_DENIED);
        assertDenied(awaitEvals(1));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppActivity.startGeoLocationCheck("{\"user_id\":\"u1\"}");
        answerPermission(activity, PackageManager.PERMISSION_GRANTED);
        assertDenied(awaitEvals(1));

        // With a licence the device-data worker runs its collectors on the work manager; the check
        // then stops at the SDK's hidden strings and the script is told of the denial.
        Thread.sleep(200);
        awaitEvals(0);
        StorageLocation memory = StorageFactory.create(StorageLocation.storage.Memory);
        memory.put("wifi_enabled", null);
        System.setProperty(VelveTecClient.CARBON_URL_SETTING, "http://127.0.0.1:9");
        AppActivity.startGeoLocationCheck("{\"license\":\"L-1\",\"user_id\":\"u1\",\"session_id\":\"s1\"}");
        answerPermission(activity, PackageManager.PERMISSION_GRANTED);
        for (int i = 0; i < 200 && memory.get("wifi_enabled") == null; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
        assertDenied(awaitEvals(1));
        assertEquals("not decoded", WorkManager.getInstance(activity).getLastError().getMessage());
        assertNotNull(memory.get("wifi_enabled"));
        assertNotNull(memory.get("bluetooth_enabled"));
    }

    @Test
    public void startUpByProviderAndBootReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> boot = app.getPackageManager().queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0);
        assertTrue(boot.stream().anyMatch(r -> r.activityInfo.name.equals(VelveTecClientBroadcastReceiver.class.getName())));
        // created at application start; its onCreate stops at its hidden permission lookup
        assertNotNull(Robolectric.setupContentProvider(VelveTecClientInitContentProvider.class));
        new VelveTecClientBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(com.velvetec.util.ClientDeviceConfigListenerNotFoundException.getContext());
        assertNotNull(GeofenceManager.getInstance());
    }

    @Test
    public void locationSourcesStopAtHiddenStrings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FixLocation fix = new FixLocation();
        try {
            PositionSentenceParser.parseSentence("$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47", fix);
            throw new AssertionError("the parser's sentence names are hidden strings");
        } catch (ExceptionInInitializerError expected) {
            // PositionSentenceParser's static initializer decodes its sentence names
        }
        Worker.Result warmUp = WorkManager.getInstance(app).enqueue(WarmUpLocationProvidersWorker.createWarmUpRequest(
                new Handler(Looper.getMainLooper()), 10L, LocationManager.GPS_PROVIDER)).get();
        assertTrue(warmUp instanceof Worker.Result.Failure);
        assertEquals("not decoded", WorkManager.getInstance(app).getLastError().getMessage());
        // the interval warm-up ends at once below 10 s; above, it stops at its hidden log call
        Handler main = new Handler(Looper.getMainLooper());
        assertTrue(WorkManager.getInstance(app).enqueue(IntervalWarmUpLocationProvidersWorker
                .createIntervalRequest(main, 0L, 9_999L)).get() instanceof Worker.Result.Success);
        assertTrue(WorkManager.getInstance(app).enqueue(IntervalWarmUpLocationProvidersWorker
                .createIntervalRequest(main, 0L, 10_000L)).get() instanceof Worker.Result.Failure);
        // cell towers, GNSS status and geofences read their service names from hidden strings
        assertThrows(ArrayIndexOutOfBoundsException.class, CellTowerListener::new);
        assertThrows(UnsupportedOperationException.class,
                () -> new com.velvetec.location.DependenciesNotFoundException().onGpsStatusChanged(4));
        com.velvetec.util.ClientDeviceConfigListenerNotFoundException.bindIsolatedService(app);
        assertThrows(UnsupportedOperationException.class, () -> GeofenceManager.getInstance().start("casino"));
        // Entries without a name, as the no-argument constructor makes them, compare equal.
        assertTrue(new LocationEntry().equals(new LocationEntry()));
    }

    @Test
    public void carbonHandshakeRequestAndRetryRules() throws Exception {
        String[] answer = new String[1];
        Observer keep = (o, body) -> answer[0] = (String) body;
        try (CarbonServer server = new CarbonServer("key-1")) {
            CarbonService service = new CarbonService(server.url(), "key-1");
            service.handshake(keep);
            assertEquals(Error.NONE.getCode(), service.getErrorCode());
            String publicKey = (String) service.parseResponse(answer[0], false).get("public_key");
            assertNotNull(publicKey);

            JSONObject geoPackage = new JSONObject().put("seal", "s").put("data", "<data/>");
            service.requestGeolocation(geoPackage, keep);
            Map<String, Object> values = service.parseResponse(answer[0], false);
            JSONObject packet = new JSONObject(new String(Base64.getDecoder().decode((String) values.get("geo_packet")),
                    StandardCharsets.UTF_8));
            assertEquals("<data/>", packet.getJSONObject("package").getString("data"));
            assertEquals(publicKey, packet.getString("key"));

            server.rotateKey();
            service.requestGeolocation(geoPackage, keep);
            assertEquals(Error.SERVER_COMMUNICATION.getCode(), service.getErrorCode());
            assertEquals(412, service.getSubCategory());
            service.handshake(keep);
            service.requestGeolocation(geoPackage, keep);
            assertEquals(Error.NONE.getCode(), service.getErrorCode());

            CarbonService wrongKey = new CarbonService(server.url(), "other");
            wrongKey.handshake(keep);
            assertEquals(401, wrongKey.getSubCategory());
        }
        CarbonService down = new CarbonService("http://127.0.0.1:9", "key-1");
        answer[0] = "x";
        down.handshake(keep);
        assertNull(answer[0]);
        assertEquals(ErrorSubCategory.SERVER_NOT_RESPONDING.getCode(), down.getSubCategory());
        // the SDK's worker logs through a hidden class before it calls the service
        Worker.Result viaWorker = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .enqueue(RequestGeolocationByCarbonAPIWorker.buildRequest(new CarbonEntity("h", "k"))).get();
        assertTrue(viaWorker instanceof Worker.Result.Failure);
    }

    @Test
    public void integrationSuggestionsAndLoggerWorker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        VelveTecClient client = VelveTecClient.d(app);
        List<IntegrationSuggestion> seen = new ArrayList<>();
        client.setIntegrationSuggestionListener(seen::addAll);
        List<String> failures = new ArrayList<>();
        client.h(new VelveTecClientListener() {
            @Override
            public void onGeolocationAvailable(String geoPacket) {
                failures.add("packet " + geoPacket);
            }

            @Override
            public void onGeolocationFailed(Error error, String message) {
                failures.add(error + " " + message);
            }
        });
        client.g(set -> false);
        client.j("L-1");
        client.f();
        assertTrue(seen.toString(), seen.isEmpty()); // the manifest declares the provider and the receiver
        try {
            client.f();
            throw new AssertionError("a second check while one runs is refused");
        } catch (GeolocationInProgressException expected) {
            // the first check is still running
        }
        for (int i = 0; i < 200 && failures.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(failures.toString(), failures.get(0).startsWith("UNEXPECTED device data worker failed"));

        Worker.Result plain = WorkManager.getInstance(app)
                .enqueue(LoggerWorker.createRequest("sdk.log", new String[]{"first", "second"}, false)).get();
        assertTrue(plain instanceof Worker.Result.Success);
        assertEquals(List.of("first", "second"), Files.readAllLines(new File(app.getFilesDir(), "sdk.log").toPath()));
        WorkManager.getInstance(app).enqueue(LoggerWorker.createRequest("secure.log", new String[]{"secret line"}, true)).get();
        String written = new String(Files.readAllBytes(new File(app.getFilesDir(), "secure.log").toPath()), StandardCharsets.UTF_8);
        assertFalse(written.contains("secret line"));
        assertEquals(1, written.trim().split("\n").length);
    }
}
