/*
 * Part of the SDK's string-hiding machinery: only what its callers need to compile. It
 * decodes nothing.
 */
package com.velvetec.internal;

public final class ProcessManager$ProcessInfo$DecodeState {
    public char current;
    public int index;
    public int rotation;
}
