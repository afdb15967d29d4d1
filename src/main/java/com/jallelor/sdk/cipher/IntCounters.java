/*
 * Plain mutable holder for three public int counters.
 */
package com.jallelor.sdk.cipher;

public final class IntCounters {
    public int countA;
    public int countB;
    public int countC;
}
