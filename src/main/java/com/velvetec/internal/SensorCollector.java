package com.velvetec.internal;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/** Puts the names of the device's sensors under "sensors". */
public final class SensorCollector {
    private final StorageLocation storage;

    public SensorCollector(StorageLocation storage) {
        this.storage = storage;
    }

    public void run(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<String> names = new ArrayList<>();
        if (manager != null) {
            for (Sensor sensor : manager.getSensorList(Sensor.TYPE_ALL)) {
                names.add(sensor.getName());
            }
        }
        storage.put("sensors", names);
    }
}
