/*
 * Part of the SDK's string-hiding machinery: only what its callers need to compile. It
 * decodes nothing; each method that would decode throws instead.
 */
package com.velvetec.internal;

/** The same state as DigraphState, under the name its callers use. */
public final class PairDecodeState extends DigraphState {
}
