/*
 * Mutable holder for a single public int index.
 */
package com.jallelor.sdk.cipher;

public final class IndexHolder {
    public int index;
}
