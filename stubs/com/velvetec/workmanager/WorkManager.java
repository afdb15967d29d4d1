// Stand-in for the work manager runtime that runs the SDK's workers (androidx.work is not in this
// build): it runs enqueued requests one after another on one background thread, after each
// request's initial delay; a chain hands each worker's output data on to the next one's input.
// A Retry result runs the worker again (up to MAX_ATTEMPTS runs); a Failure or an exception ends
// the chain with a Failure.
package com.velvetec.workmanager;

import android.content.Context;

import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class WorkManager {
    private static final int MAX_ATTEMPTS = 3;
    private static WorkManager instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private WorkManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManager(context);
        }
        return instance;
    }

    public Future<Worker.Result> enqueue(OneTimeWorkRequest request) {
        return beginWith(request).enqueue();
    }

    public Continuation beginWith(OneTimeWorkRequest request) {
        return new Continuation(request);
    }

    /** A chain of requests, run in order once enqueued. */
    public final class Continuation {
        private final List<OneTimeWorkRequest> requests = new ArrayList<>();

        private Continuation(OneTimeWorkRequest first) {
            requests.add(first);
        }

        public Continuation then(OneTimeWorkRequest next) {
            requests.add(next);
            return this;
        }

        /**
         * Runs the chain; the future gives the first result that is not a success, or a success
         * with the output data of every worker (a later worker's value wins).
         */
        public Future<Worker.Result> enqueue() {
            final List<OneTimeWorkRequest> chain = new ArrayList<>(requests);
            return executor.submit(() -> {
                Data carried = null;
                Worker.Result result = new Worker.Result.Success();
                for (OneTimeWorkRequest request : chain) {
                    result = runRequest(request, merge(request.inputData, carried));
                    if (!(result instanceof Worker.Result.Success)) {
                        return result;
                    }
                    carried = merge(result.getOutputData(), carried);
                }
                return new Worker.Result.Success(carried);
            });
        }
    }

    private static Data merge(Data input, Data carried) {
        Map<String, Object> values = new HashMap<>();
        if (carried != null) {
            values.putAll(carried.getKeyValueMap());
        }
        values.putAll(input.getKeyValueMap());
        Data.Builder builder = new Data.Builder();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            builder.put(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    private Worker.Result runRequest(OneTimeWorkRequest request, Data input) throws InterruptedException {
        if (request.initialDelayMillis > 0) {
            Thread.sleep(request.initialDelayMillis);
        }
        for (int attempt = 0; attempt < MAX_ATTEMPTS; attempt++) {
            Worker.Result result;
            try {
                Worker worker = request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters(request.id, input, attempt));
                result = worker.doWork();
            } catch (Throwable e) {
                lastError = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
                return new Worker.Result.Failure();
            }
            if (!(result instanceof Worker.Result.Retry)) {
                return result != null ? result : new Worker.Result.Failure();
            }
        }
        return new Worker.Result.Failure();
    }

    private volatile Throwable lastError;

    /** What ended the last chain that failed with an exception (null if none did). */
    public Throwable getLastError() {
        return lastError;
    }
}
