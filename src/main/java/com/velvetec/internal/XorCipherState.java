/*
 * Part of the SDK's string-hiding machinery: only what its callers need to compile. It
 * decodes nothing; each method that would decode throws instead.
 */
package com.velvetec.internal;

public final class XorCipherState {
    public int index;
    public int offset;
    public static char[] prepare(long a0, char[] a1, int a2) {
        throw new UnsupportedOperationException("not decoded");
    }
}
