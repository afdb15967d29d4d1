/*
 * Part of the SDK's string-hiding machinery: only what its callers need to compile. It
 * decodes nothing; each method that would decode throws instead.
 */
package com.velvetec.internal;

public final class CipherState {
    public char accumulator;
    public int first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int key;
    public char lastValue;
    public int left;
    public int right;
    public int second;
    public int secondColumn;
    public int secondRow;
    public int step;
    public static int mix(int a0) {
        throw new UnsupportedOperationException("not decoded");
    }
    public static void reorderKeys(int[] a0) {
        throw new UnsupportedOperationException("not decoded");
    }
    public static int roundFunction(int a0) {
        throw new UnsupportedOperationException("not decoded");
    }
    public static void scheduleKeys(int[] a0) {
        throw new UnsupportedOperationException("not decoded");
    }
    public static char[] transform(long a0, char[] a1, int a2) {
        throw new UnsupportedOperationException("not decoded");
    }
    public static void updateKey(int[] a0) {
        throw new UnsupportedOperationException("not decoded");
    }
}
