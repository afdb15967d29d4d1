package app.telemetry;

import java.util.concurrent.ThreadFactory;

/** Daemon worker threads for the SDK's executors. */
public final class ThreadFactoryImpl implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "telemetry-worker");
        thread.setDaemon(true);
        return thread;
    }
}
