/*
 * Expands two ints into four longs: the first packs seedHi above seedLo, and each next one is i
 * plus 1812433253 times prev XOR prev shifted right 30.
 */
package com.jallelor.sdk.cipher;

public final class SeedExpander {

    static long[] expandSeed(int seedHi, int seedLo) {
        long[] state = new long[4];
        state[0] = (((long) seedHi & 0xffffffffL) << 32) | ((long) seedLo & 0xffffffffL);
        for (int i = 1; i < 4; i++) {
            long prev = state[i - 1];
            state[i] = i + 1812433253L * (prev ^ (prev >> 30));
        }
        return state;
    }
}
