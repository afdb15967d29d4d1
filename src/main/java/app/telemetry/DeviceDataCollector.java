package app.telemetry;

import android.content.Context;

import java.util.ArrayList;

/**
 * Submits an active-app event and a sensors event, then schedules the network, netstat,
 * network-config and files tasks.
 */
public final class DeviceDataCollector implements Runnable {
    public final Context context;

    public DeviceDataCollector(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        TrackingClient trackingClient = TrackingClient.instance;
        Context context = this.context;
        ActiveAppEvent activeAppEvent = new ActiveAppEvent(System.currentTimeMillis());
        activeAppEvent.fillProperties(context);
        trackingClient.submitEvent(activeAppEvent);
        SensorEvent sensorEvent = new SensorEvent(System.currentTimeMillis());
        try {
            FeatureConfig findConfig = ConfigLookup.findConfig("app/sensors");
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            // Override keys are read only for "event" configs. Keys whose value is a server error
            // code go to a separate list.
            if (findConfig != null && findConfig.featureType.equalsIgnoreCase("event")) {
                for (KeyValue keyValue : findConfig.keysOverride) {
                    if (ConfigUtils.isServerErrorCode(keyValue.value)) {
                        arrayList2.add(keyValue.key);
                    } else {
                        arrayList.add(keyValue.key);
                    }
                }
            }
            // Collected only when the config is missing or disabled. Sensors and camera are
            // skipped when listed as plain override keys; inputDevices is added only when listed
            // with an error-code value.
            if (findConfig == null || !findConfig.isEnabled()) {
                if (!arrayList.contains("sensors")) {
                    sensorEvent.data.put("sensors", PermissionChecker.getSensors(context));
                }
                if (!arrayList.contains("cameraInfo")) {
                    sensorEvent.data.put("cameraInfo", PermissionChecker.getCameraInfo(context));
                }
                if (arrayList2.contains("inputDevices")) {
                    sensorEvent.data.put("inputDevices", PermissionChecker.getInputDevices(context));
                }
            }
        } catch (Throwable e) {
            trackingClient.trackEvent(String.format("Failed generating event %s", "app/sensors"), e.toString());
        }
        // The sensors event is submitted even if building it failed part way.
        trackingClient.submitEvent(sensorEvent);
        // Each task is scheduled in its own try, so a rejected task does not stop the others.
        try {
            ThreadPools.sharedExecutor.execute(new NetworkEventTask(context));
        } catch (Throwable e2) {
        }
        try {
            ThreadPools.sharedExecutor.execute(new NetstatTask(context));
        } catch (Throwable e22) {
        }
        try {
            ThreadPools.sharedExecutor.execute(new NetworkConfigTask(context));
        } catch (Throwable e222) {
        }
        try {
            ThreadPools.sharedExecutor.execute(new FilesEventTask());
        } catch (Throwable e2222) {
        }
        TrackingClient client = TrackingClient.instance;
        // Preparation is queued only while the client is not yet prepared.
        if (!client.isPrepared()) {
            client.executor.execute(new PrepareTask(client, context));
        }
    }
}
