package com.velvetec.internal;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Appends log lines, one a line, to a file in the app's files directory. */
public final class PlainLogWriter {
    private PlainLogWriter() {
    }

    public static void write(Context context, String fileName, String[] logs) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName), true)) {
            for (String line : logs) {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
    }
}
