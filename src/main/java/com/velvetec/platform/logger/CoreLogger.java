package com.velvetec.platform.logger;

import android.util.Log;

import com.velvetec.util.ClientDeviceConfigListenerNotFoundException;
import com.velvetec.workmanager.WorkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's logger: it keeps the lines logged (telling a listener of each one) until flush hands
 * them to LoggerWorker, which writes them to the log file, encrypted or plain. With echo, each line
 * also goes to logcat.
 */
public final class CoreLogger implements ICoreLogger {
    private final String fileName;
    private final boolean encrypted;
    private final boolean echo;
    private final List<String> lines = new ArrayList<>();
    private volatile LogListener listener;

    public CoreLogger(String fileName, boolean encrypted, boolean echo) {
        this.fileName = fileName;
        this.encrypted = encrypted;
        this.echo = echo;
    }

    public void setListener(LogListener listener) {
        this.listener = listener;
    }

    @Override
    public void log(String tag, String text, LogLevel level, String message) {
        String line = System.currentTimeMillis() + " [" + level.getLabel() + "] " + tag
                + (text == null || text.isEmpty() ? "" : " " + text) + ": " + message;
        synchronized (lines) {
            lines.add(line);
        }
        if (echo) {
            Log.i(tag, line);
        }
        LogListener current = listener;
        if (current != null) {
            current.onLog(line);
        }
    }

    @Override
    public void flush() {
        String[] pending;
        synchronized (lines) {
            if (lines.isEmpty()) {
                return;
            }
            pending = lines.toArray(new String[0]);
            lines.clear();
        }
        if (ClientDeviceConfigListenerNotFoundException.getContext() != null) {
            WorkManager.getInstance(ClientDeviceConfigListenerNotFoundException.getContext())
                    .enqueue(LoggerWorker.createRequest(fileName, pending, encrypted));
        }
    }

    public void flushAll() {
        flush();
    }
}
