package com.velvetec.interfaces;

/** A log sink of the SDK: takes a tag and the lines logged under it. */
public interface ILogger {
    void setY(String tag, String[] lines);
}
