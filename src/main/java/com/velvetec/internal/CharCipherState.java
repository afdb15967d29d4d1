/*
 * Part of the SDK's string-hiding machinery: only what its callers need to compile. It
 * decodes nothing; each method that would decode throws instead.
 */
package com.velvetec.internal;

public final class CharCipherState {
    public int index;
    public int position;
    public static char[] transform(long a0, char[] a1, int a2) {
        throw new UnsupportedOperationException("not decoded");
    }
}
