/*
 * Holds one static executor, created through DeviceUtils when the class loads.
 */
package app.telemetry;

import java.util.concurrent.ExecutorService;

public abstract class ThreadPools {

    public static final ExecutorService sharedExecutor = DeviceUtils.createSingleThreadExecutor();
}
