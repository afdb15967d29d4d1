package com.velvetec.platform.logger;

/** Told of each line the SDK's logger writes. */
public interface LogListener {
    void onLog(String line);
}
