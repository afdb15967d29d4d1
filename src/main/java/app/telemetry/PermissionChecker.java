package app.telemetry;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Process;
import android.view.InputDevice;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The application context the tracker was started with, permission checks, and the sensor,
 * camera and input device lists of the sensors event.
 */
public abstract class PermissionChecker {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    /** 0 when granted, -1 when not. */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static JSONArray getSensors(Context context) {
        JSONArray sensors = new JSONArray();
        SensorManager manager = (SensorManager) SystemServices.getSystemService(context, Context.SENSOR_SERVICE, SensorManager.class);
        if (manager != null) {
            for (Sensor sensor : manager.getSensorList(Sensor.TYPE_ALL)) {
                JSONObject entry = new JSONObject();
                try {
                    entry.put("name", sensor.getName());
                    entry.put("type", sensor.getType());
                    entry.put("vendor", sensor.getVendor());
                } catch (Exception ignored) {
                }
                sensors.put(entry);
            }
        }
        return sensors;
    }

    public static JSONArray getCameraInfo(Context context) {
        JSONArray cameras = new JSONArray();
        CameraManager manager = (CameraManager) SystemServices.getSystemService(context, Context.CAMERA_SERVICE, CameraManager.class);
        if (manager != null) {
            try {
                for (String id : manager.getCameraIdList()) {
                    JSONObject entry = new JSONObject();
                    entry.put("id", id);
                    Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                    if (facing != null) {
                        entry.put("facing", facing);
                    }
                    cameras.put(entry);
                }
            } catch (Exception ignored) {
            }
        }
        return cameras;
    }

    public static JSONArray getInputDevices(Context context) {
        JSONArray devices = new JSONArray();
        for (int id : InputDevice.getDeviceIds()) {
            InputDevice device = InputDevice.getDevice(id);
            if (device != null) {
                devices.put(device.getName());
            }
        }
        return devices;
    }
}
