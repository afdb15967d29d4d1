/*
 * Writes a batch of log lines to a file in the background. createRequest packs the file name, the
 * lines, an append flag (always true) and an encryption flag into Data, and doWork unpacks them
 * under the same keys and hands them to the encrypted or the plain writer. The key strings must
 * stay identical in both methods. Any exception is printed and passed to PlatformLog, and the work
 * still reports success.
 */
package com.velvetec.platform.logger;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velvetec.util.ClientDeviceConfigListenerNotFoundException;
import com.velvetec.internal.EncryptedLogWriter;
import com.velvetec.internal.PlainLogWriter;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;

public class LoggerWorker extends Worker {

    @Override
    public Result doWork() {
        final Data inputData = getInputData();
        // Never reassigned, so a failed write also returns success.
        Result result = Result.success();

        try {
            String fileName = inputData.getString("log_file_name_key");
            String[] logs = inputData.getStringArray("logs_key");
            // Defaults apply when a key is absent: append on, encryption off.
            boolean isAppend = inputData.getBoolean("is_append_key", true);
            boolean isEncrypted = inputData.getBoolean("is_encrypted_key", false);

            Context context = ClientDeviceConfigListenerNotFoundException.getContext();
            if(isEncrypted) {
                EncryptedLogWriter
                .getInstance(context)
                .write(context, fileName, isAppend, logs);
            } else {
                // The plain path does not receive isAppend.
                PlainLogWriter.write(context, fileName, logs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PlatformLog.logExceptionText(e.getMessage());
        }

        return result;
    }

    public static OneTimeWorkRequest createRequest(String fileName, String[] logs, boolean isEncrypted) {
        Data data = new Data.Builder()
                .putString("log_file_name_key", fileName)
                .putStringArray("logs_key", logs)
                .putBoolean("is_append_key", Boolean.TRUE)
                .putBoolean("is_encrypted_key", isEncrypted)
                .build();

        return new OneTimeWorkRequest.Builder(LoggerWorker.class).setInputData(data).build();
    }

    public LoggerWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }
}
