package com.velvetec.workmanager;

import android.content.Context;

import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.util.Set;
import java.util.UUID;

/** A unit of the SDK's work: doWork runs it with its parameters and returns its Result. */
public abstract class Worker {
    private final Context context;
    private final WorkerParameters params;

    public Worker(Context context, WorkerParameters params) {
        this.context = context;
        this.params = params;
    }

    public abstract Result doWork();

    public final Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public final UUID getId() {
        return params.getId();
    }

    public final Data getInputData() {
        return params.getInputData();
    }

    /** Whether the work was cancelled: the work manager here never cancels running work. */
    public final boolean isStopped() {
        return false;
    }

    /** Called when the work is cancelled while it runs. */
    public void onStopped() {
    }

    public final int getRunAttemptCount() {
        return params.getRunAttemptCount();
    }

    /** How a run ended, with the output data handed on to the next worker. */
    public abstract static class Result {
        private final Data outputData;

        Result(Data outputData) {
            this.outputData = outputData;
        }

        public Data getOutputData() {
            return outputData;
        }

        public static Result success() {
            return new Success(new Data.Builder().build());
        }

        public static Result success(Data outputData) {
            return new Success(outputData);
        }

        public static Result retry() {
            return new Retry();
        }

        public static final class Success extends Result {
            public Success() {
                this(new Data.Builder().build());
            }

            public Success(Data outputData) {
                super(outputData);
            }
        }

        public static final class Failure extends Result {
            public Failure() {
                super(new Data.Builder().build());
            }
        }

        public static final class Retry extends Result {
            public Retry() {
                super(new Data.Builder().build());
            }
        }
    }
}
