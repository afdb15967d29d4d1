package com.velvetec.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Sensor;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;
import com.velvetec.core.DetectWrongIntegrationWorker;
import com.velvetec.core.DeviceHardwareInfo;
import com.velvetec.core.DeviceSecurityState;
import com.velvetec.core.DeviceSettings;
import com.velvetec.core.RetryPolicy;
import com.velvetec.core.SensorBuffer;
import com.velvetec.core.SensorSample;
import com.velvetec.core.SimInfo;
import com.velvetec.core.SystemUserInfo;
import com.velvetec.core.VelveTecClientBootBroadcastReceiver;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;

/** The device-data records and helpers the geo package is built from. */
@RunWith(RobolectricTestRunner.class)
public class VelveTecDeviceDataTest {

    /** The step stops where it decodes one of the SDK's hidden strings. */
    private static void assertStopsAtHiddenString(Callable<?> step) {
        try {
            step.call();
            throw new AssertionError("expected the step to stop at a hidden string");
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable thrown) {
            Throwable cause = thrown instanceof ExceptionInInitializerError ? thrown.getCause() : thrown;
            StackTraceElement top = cause.getStackTrace()[0];
            assertTrue(cause + " at " + top, top.getClassName().startsWith("com.velvetec.internal.")
                    || top.getMethodName().matches("(?i).*(decode|decrypt).*"));
        }
    }

    private static SensorSample sample(float x) {
        Sensor sensor = org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        return new SensorSample(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[]{x, 0f, 0f}).setTimestamp(1_000_000L).build());
    }

    @Test
    public void deviceRecordsStopAtHiddenStrings() {
        Application app = RuntimeEnvironment.getApplication();
        ClientDeviceConfigListenerNotFoundException.bindIsolatedService(app);
        assertStopsAtHiddenString(() -> DeviceSettings.create(app));
        assertStopsAtHiddenString(() -> DeviceHardwareInfo.getInstance(app));
        assertStopsAtHiddenString(() -> SimInfo.forContext(app));
        assertStopsAtHiddenString(() -> DeviceSecurityState.create(app));
        assertStopsAtHiddenString(() -> SystemUserInfo.collectUserInfo(app));
    }

    @Test
    public void sensorBufferKeepsChangesWithinCapacityAndRetryRule() {
        SensorBuffer buffer = new SensorBuffer(Sensor.TYPE_ACCELEROMETER, "acc", 0.5f, 20L, 2);
        buffer.add(sample(0f));
        buffer.add(sample(0.1f)); // changed by less than the threshold: dropped
        assertEquals(1, buffer.size());
        buffer.add(sample(1f));
        buffer.add(sample(2f)); // over capacity: one older sample goes
        assertEquals(2, buffer.size());

        assertTrue(new RetryPolicy(0).canRetry(5)); // no limit
        assertTrue(new RetryPolicy(2).canRetry(-1));
        assertTrue(new RetryPolicy(2).canRetry(2)); // up to the limit
        assertFalse(new RetryPolicy(2).canRetry(3));
    }

    @Test
    public void codecRecordAndWrongIntegrationCheckStopAtHiddenStrings() {
        Application app = RuntimeEnvironment.getApplication();
        assertStopsAtHiddenString(VelveTecClientBootBroadcastReceiver::getInstance);
        assertStopsAtHiddenString(() -> DetectWrongIntegrationWorker.create(app, true, true));
    }

    @Test
    public void connectorThroughNetworkWithRetryCallbackAndNtpTime() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "203.0.113.7".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            List<String> messages = new ArrayList<>();
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    messages.add(msg.what + " " + msg.obj + " " + msg.arg1);
                }
            };
            InvalidLicenseFormatException connector = new InvalidLicenseFormatException() {
                @Override
                protected int getWhat() {
                    return 7;
                }
            };
            connector.setUrlText("http://127.0.0.1:" + server.getAddress().getPort() + "/ip");
            connector.start(handler, 2000);
            awaitMessage(messages);
            assertEquals(List.of("7 203.0.113.7 0"), messages);

            messages.clear();
            List<URL> opened = new ArrayList<>();
            Network network = new Network(5) {
                @Override
                public URLConnection openConnection(URL url) throws IOException {
                    opened.add(url);
                    return url.openConnection();
                }
            };
            new NetworkRetryCallback(connector).onAvailable(network);
            awaitMessage(messages);
            assertEquals(List.of("7 203.0.113.7 0"), messages);
            assertEquals(1, opened.size());
        } finally {
            server.stop(0);
        }

        Method read = DisabledIndoorGeolocationException.class.getDeclaredMethod("readNtpTimestamp", byte[].class, int.class);
        read.setAccessible(true);
        long seconds = 2208988800L + 1_000_000_000L; // NTP counts from 1900
        byte[] stamp = {(byte) (seconds >> 24), (byte) (seconds >> 16), (byte) (seconds >> 8), (byte) seconds,
                (byte) 0x80, 0, 0, 0}; // half a second
        assertEquals(1_000_000_000_500L, read.invoke(null, stamp, 0));
    }

    private static void awaitMessage(List<String> messages) throws InterruptedException {
        for (int i = 0; i < 100 && messages.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
