/*
 * Mutable holder for a pair of int indexes, first and last.
 */
package com.jallelor.sdk.cipher;

public final class ByteIndexPair {
    public int firstIndex;
    public int lastIndex;
}
