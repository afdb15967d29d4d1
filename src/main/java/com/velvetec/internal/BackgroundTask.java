package com.velvetec.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background task: execute runs doInBackground on one shared background thread and hands
 * its result to onPostExecute on the main thread. A task made with its parameters runs with them
 * when execute is given none.
 */
public abstract class BackgroundTask<Params> {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Params[] params;

    /** What a task that returns nothing else returns. */
    public static final class Result {
    }

    protected BackgroundTask() {
        this(null);
    }

    protected BackgroundTask(Params[] params) {
        this.params = params;
    }

    public Result doInBackground() {
        return null;
    }

    public Object doInBackground(Params[] params) {
        return doInBackground();
    }

    public void onPostExecute(Object result) {
    }

    @SafeVarargs
    public final void execute(Params... given) {
        final Params[] args = given != null && given.length > 0 ? given : params;
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            final Object result = doInBackground(args);
            main.post(() -> onPostExecute(result));
        });
    }
}
