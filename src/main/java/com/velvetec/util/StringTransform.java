/*
 * Part of the SDK's string-hiding machinery (it works on a decoded string): only what its callers
 * need to compile. It decodes nothing; its method throws instead.
 */
package com.velvetec.util;

public final class StringTransform {
    private StringTransform() {
    }

    public static String apply(String decoded) {
        throw new UnsupportedOperationException("not decoded");
    }
}
