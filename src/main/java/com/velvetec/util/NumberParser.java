package com.velvetec.util;

import android.content.Context;

/** Reads a file name as a number; a name that is not one counts as 0. */
public final class NumberParser {
    private NumberParser() {
    }

    public static long parseLong(Context context, String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
