/*
 * Mutable holder for a single public int count.
 */
package com.jallelor.sdk.cipher;

public final class CountHolder {
    public int count;
}
