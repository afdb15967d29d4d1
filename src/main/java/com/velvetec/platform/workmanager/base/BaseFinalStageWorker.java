package com.velvetec.platform.workmanager.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velvetec.workmanager.datatypes.WorkerParameters;
import com.velvetec.platform.logger.PlatformLog;
import com.velvetec.workmanager.Worker;

/**
 * Passes its input Data through unchanged: doWork logs the work id and the input, then returns
 * success with that same Data as output for any work chained after it.
 */
public class BaseFinalStageWorker extends Worker {

    public BaseFinalStageWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {

        PlatformLog.logInfo("BaseFinalStageWorker with jobID : " + getId() + " and Data :" + getInputData());

        //Set approprate return data

        return Result.success(getInputData());

    }
}
