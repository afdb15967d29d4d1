/*
 * Orders files by their names parsed as long values through NumberParser, so "10" sorts after "9".
 */
package com.velvetec.util;

import java.io.File;

public final class NumericNameFile extends File {
    @Override
    public final int compareTo(File file) {
        long nameA = NumberParser.parseLong(ClientDeviceConfigListenerNotFoundException.getContext(), this.getName());
        long nameB = NumberParser.parseLong(ClientDeviceConfigListenerNotFoundException.getContext(), file.getName());
        // An explicit three-way comparison avoids the overflow that subtracting two longs could
        // cause.
        return (nameA < nameB) ? -1 : ((nameA == nameB) ? 0 : 1);
    }

    public NumericNameFile(String path) {
        super(path);
    }
}
