/*
 * Part of the SDK's string-hiding machinery: only what its callers need to compile. It
 * decodes nothing; each method that would decode throws instead.
 */
package com.velvetec.internal;

public final class setSubtitleTextAppearance {
    public int bindIsolatedService;
    public int isNeedRetry;
    public static char[] ResultCallback(long a0, char[] a1, int a2) {
        throw new UnsupportedOperationException("not decoded");
    }
}
