package com.velvetec.platform.workmanager.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velvetec.internal.WorkerParams;
import com.velvetec.platform.logger.ResultCallback;
import com.velvetec.platform.workmanager.Worker;

public class BaseFinalStageWorker extends Worker {

    public BaseFinalStageWorker(@NonNull Context context, @NonNull WorkerParams workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {

        ResultCallback.logInfo("BaseFinalStageWorker with jobID : " + getId() + " and Data :" + getInputData());

        //Set approprate return data

        return Result.success(getInputData());

    }
}
