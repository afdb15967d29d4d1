package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import events.EventType;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import stubservers.telemetry.TelemetryServer;

/** The fraud tracker as the app starts it (AppActivity.initForter), against its server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    private TelemetryServer server;
    private final List<TelemetryServer> others = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new TelemetryServer();
        System.setProperty("telemetry.cdn.url", server.url());
        System.setProperty("telemetry.api.url", server.url());
    }

    @After
    public void stopServers() {
        server.close();
        for (TelemetryServer other : others) {
            other.close();
        }
        System.clearProperty("telemetry.stubserver.port");
    }

    private static JSONObject feature(String name, String priority, boolean enabled, JSONObject keys) throws Exception {
        return new JSONObject().put("featureName", name).put("priority", priority).put("enabled", enabled).put("keysOverride", keys);
    }

    private static JSONObject global(JSONObject keys) throws Exception {
        return feature("globalConfiguration", "", true, keys).put("available", true);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits until the tracker's executors have run everything queued so far. */
    private static void settle() throws Exception {
        for (int i = 0; i < 3; i++) {
            ThreadPools.sharedExecutor.submit(() -> { }).get();
            TrackingClient.instance.executor.submit(() -> { }).get();
            SdkCore.instance.eventsBuffer.executor.submit(() -> { }).get();
        }
    }

    private AppActivity start(String site, JSONArray features) throws Exception {
        if (features != null) {
            server.setFeatures(site, features);
        }
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        TrackingClient.instance.setState(1);
        AppActivity.initForter(site, "bob");
        waitFor(() -> TrackingClient.instance.state != 1);
        settle();
        SdkCore.instance.eventsBuffer.events_queue.clear();
        return activity;
    }

    private static List<JSONObject> queued(String type) {
        List<JSONObject> found = new ArrayList<>();
        for (Object event : SdkCore.instance.eventsBuffer.events_queue) {
            JSONObject json = ((AnalyticsEvent) event).toJsonWithType();
            if (type.equals(json.optString("type"))) {
                found.add(json.optJSONObject("data"));
            }
        }
        return found;
    }

    @Test
    public void initForterStartsTheTrackerAndQueuesAppActiveAndTheMerchantAccountId() throws Exception {
        server.setFeatures("site-1", new JSONArray().put(global(new JSONObject())));
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.initForter("site-1", "bob");
        waitFor(() -> TrackingClient.instance.isActive());
        assertEquals("site-1", SdkCore.instance.getConfig().getSiteId());
        assertEquals(AppActivity.getForterMobileUid(), SdkCore.instance.getConfig().getMobileUid());

        // The lifecycle callbacks are registered: an activity going to the background is seen.
        Robolectric.buildActivity(AppActivity.class).setup().stop();
        assertFalse(AdIdHelper.instance.inForeground);

        settle();
        assertTrue(SdkCore.instance.eventsBuffer.trySendAllEvents());
        waitFor(() -> server.events().stream().filter(e -> "app/track".equals(e.optString("type"))).count() >= 2);
        List<String> sent = new ArrayList<>();
        for (JSONObject event : server.events()) {
            if ("app/track".equals(event.optString("type"))) {
                assertEquals(AppActivity.getForterMobileUid(), event.getString("mobileUID"));
                sent.add(event.getJSONObject("data").toString());
            }
        }
        assertTrue(sent.toString(), sent.contains("{\"event\":\"app_event\",\"value\":\"app_active\"}"));
        assertTrue(sent.toString(), sent.contains("{\"event\":\"account_data\",\"key\":\"merchant_account_id\",\"value\":\"Poker_bob\"}"));

        // Started without a context, the tracker raises INIT_FAILURE before it turns itself off.
        ShadowLog.clear();
        TrackingClient.instance.init(null, null);
        settle();
        assertTrue(ShadowLog.getLogsForTag("ForterClient").stream().anyMatch(log -> "status: INIT_FAILURE".equals(log.msg)));
    }

    @Test
    public void forterTrackQueuesTheAccountAndCartEventsAndIgnoresOtherValues() throws Exception {
        start("site-2", new JSONArray().put(global(new JSONObject())));
        for (int type = -1; type <= 4; type++) {
            AppActivity.forterTrack(type);
        }
        settle();
        List<String> values = new ArrayList<>();
        for (JSONObject data : queued("app/track")) {
            values.add(data.getString("value"));
        }
        assertEquals(List.of("account_login", "account_id_added", "account_logout", "add_to_cart"), values);
    }

    @Test
    public void queuedEventsGoOutInOneBatchExpiredOnesAreDroppedAndAFailedSendIsRetried() throws Exception {
        start("site-3", new JSONArray().put(global(new JSONObject().put("EVENT_MAX_AGE_SECONDS", "60").put("BUFFER_MAX_EVENTS", "3"))));
        EventsBuffer buffer = SdkCore.instance.eventsBuffer;
        long now = System.currentTimeMillis();
        buffer.addEvent(new TrackEvent(now - 61000, EventType.APP_EVENT, "expired"));
        for (int i = 0; i < 3; i++) {
            buffer.addEvent(new TrackEvent(now, EventType.APP_EVENT, "fresh" + i));
        }
        // The buffer holds at most BUFFER_MAX_EVENTS, and no expired event.
        buffer.addEvent(new TrackEvent(now, EventType.APP_EVENT, "over the limit"));
        assertEquals(3, buffer.events_queue.size());
        assertTrue(buffer.trySendAllEvents());
        waitFor(() -> server.events().size() == 3);
        assertEquals(0, buffer.events_queue.size());

        // Events older than the age limit are pruned from the queue.
        buffer.events_queue.add(new TrackEvent(now - 61000, EventType.APP_EVENT, "stale"));
        buffer.flushEvents();
        settle();
        assertEquals(0, buffer.events_queue.size());

        // A send that can't connect is tried again a second later.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("telemetry.api.url", "http://127.0.0.1:" + port);
        start("site-3", new JSONArray().put(global(new JSONObject())));
        SdkCore.instance.submitEvent(new TrackEvent(System.currentTimeMillis(), EventType.APP_EVENT, "late"), false);
        Thread.sleep(300);
        System.setProperty("telemetry.stubserver.port", Integer.toString(port));
        TelemetryServer late = new TelemetryServer();
        others.add(late);
        waitFor(() -> late.events().size() == 1);
        assertEquals("late", late.events().get(0).getJSONObject("data").getString("value"));

        // A send that the server rejects is tried again too.
        AtomicInteger rejected = new AtomicInteger();
        HttpServer rejecting = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        rejecting.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/events")) {
                rejected.incrementAndGet();
            }
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        rejecting.start();
        System.setProperty("telemetry.api.url", "http://127.0.0.1:" + rejecting.getAddress().getPort());
        start("site-3", new JSONArray().put(global(new JSONObject())));
        SdkCore.instance.submitEvent(new TrackEvent(System.currentTimeMillis(), EventType.APP_EVENT, "rejected"), false);
        waitFor(() -> rejected.get() >= 2);
        rejecting.stop(0);
    }

    @Test
    public void settingsFromTheServerApplyToTheConfigAndTurnCollectorsOnAndOff() throws Exception {
        JSONObject settings = new JSONObject().put("settings", "[{\"name\":\"adb_enabled\",\"scope\":\"global\",\"type\":\"int\"}]");
        start("site-4", new JSONArray()
                .put(global(new JSONObject().put("BUFFER_MAX_EVENTS", "7").put("NETWORK_MAX_RETRIES", "0")))
                .put(feature("deviceSettings", "500", false, settings)));
        assertEquals(7, SdkCore.instance.getConfig().getMaxBufferedEvents());
        assertEquals(0, SdkCore.instance.getConfig().getMaxRetries());
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "adb_enabled", 1);
        assertEquals("{\"adb_enabled\":1}", SettingsApplier.getDeviceSettings(RuntimeEnvironment.getApplication()).toString());

        // Without the feature the collector is off.
        start("site-4b", new JSONArray().put(global(new JSONObject())));
        assertNull(SettingsApplier.getDeviceSettings(RuntimeEnvironment.getApplication()));
        assertEquals(200, SdkCore.instance.getConfig().getMaxBufferedEvents());

        // A global configuration marked unavailable, or none at all, stops the tracker.
        JSONObject unavailable = global(new JSONObject()).put("available", false);
        start("site-4c", new JSONArray().put(unavailable));
        assertEquals(5, TrackingClient.instance.state);
        start("site-unknown", null);
        assertEquals(5, TrackingClient.instance.state);
        assertFalse(TrackingClient.instance.track(new TrackEvent(0, EventType.APP_EVENT, "ignored")));
    }

    @Test
    public void theDeviceDataCollectionQueuesEachDeviceEvent() throws Exception {
        File marker = File.createTempFile("su-binary", null);
        start("site-5", new JSONArray()
                .put(global(new JSONObject()))
                .put(feature("app/files", "500", false, new JSONObject().put("root", new JSONArray().put("/no/such/su").put(marker.getPath()).toString())))
                .put(feature("app/network2", "500", false, new JSONObject().put("interfaces", "{}")))
                .put(feature("deviceUIDs", "500", false, new JSONObject().put("identifiers", "[{\"name\":\"installation\",\"hash\":false}]"))));
        TrackingClient.instance.prepared = false;
        new StartupTask(RuntimeEnvironment.getApplication()).run();
        settle();
        new ReferralIntentTask(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/?ref=friend"))).run();
        settle();

        JSONObject active = queued("app/active").get(0);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), active.getJSONObject("app").getString("pkgName"));
        assertEquals(AppActivity.getForterMobileUid(), active.getJSONObject("deviceUIDs").getString("installation"));
        assertEquals("false", active.getString("emulator"));
        assertEquals(1, queued("app/sensors").size());
        assertTrue(queued("app/network2").get(0).has("interfaces"));
        assertTrue(queued("app/netstat").get(0).has("uidRxBytes"));
        assertTrue(queued("app/files").get(0).getBoolean("root"));
        // Without the location permission the location event carries the no-permission values.
        assertEquals("NO_PERMISSION", queued("app/location").get(0).getString("additionalInfo"));
        assertEquals("https://example.com/?ref=friend", queued("app/track").get(0).getString("value"));
    }
}
