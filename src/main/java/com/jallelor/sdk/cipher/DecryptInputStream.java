/*
 * Decrypts a stream in fixed blocks of four to eight bytes by XORing each block with a keystream
 * word from two four-word states that SeedExpander builds from the seeds. fillBlock reads a whole
 * block, has mixBlock advance the state and decrypt it in place, and peeks one byte ahead so the
 * final block can be trimmed by the pad count in its last byte. read, available and skip all go
 * through fillBlock and then hand out bytes from block until readPos reaches blockEnd.
 */
package com.jallelor.sdk.cipher;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DecryptInputStream extends FilterInputStream {
    private final int blockSize;
    private int blockEnd;
    private byte[] block;
    private long[] stateA;
    private long[] stateB;
    private short keyIndex;
    private int readPos;
    /**
     * Integer.MAX_VALUE means no byte has been peeked yet; otherwise it holds the next raw byte,
     * or -1 at end of input.
     */
    private int peekedByte = Integer.MAX_VALUE;

    public DecryptInputStream(final InputStream inputStream, final int seedA, final int seedB, final short blockSize, final int seedC,
            final int seedD) throws IOException {
        super(new BufferedInputStream(inputStream, 4096));
        // Clamps to 4..8, so 2 becomes 4 and 16 becomes 8; eight bytes is all one long key word
        // can cover in mixBlock.
        this.blockSize = Math.min(Math.max(blockSize, 4), 8);
        this.block = new byte[this.blockSize];
        this.stateA = new long[4];
        this.stateB = new long[4];
        // Starting readPos and blockEnd at blockSize makes the first read fetch a block.
        this.readPos = this.blockSize;
        this.blockEnd = this.blockSize;
        this.stateA = SeedExpander.expandSeed(seedA ^ seedD, this.blockSize ^ seedD);
        this.stateB = SeedExpander.expandSeed(seedB ^ seedD, seedC ^ seedD);
    }

    private int fillBlock() throws IOException {
        int blockEndIndex;
        if (this.peekedByte == Integer.MAX_VALUE) {
            this.peekedByte = this.in.read();
        }
        if (this.readPos == this.blockSize) {
            this.block[0] = (byte) this.peekedByte;
            // End of input where a new block is due, including an empty stream, throws instead of
            // returning -1.
            if (this.peekedByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int filled = 1;
            do {
                int count = this.in.read(this.block, filled, this.blockSize - filled);
                if (count <= 0) {
                    break;
                }
                filled += count;
            } while (filled < this.blockSize);
            if (filled < this.blockSize) {
                throw new IllegalStateException("unexpected block size");
            }
            mixBlock();
            this.peekedByte = this.in.read();
            this.readPos = 0;
            if (this.peekedByte < 0) {
                // With no byte after it this is the last block, and its final decrypted byte is
                // the pad count: blockSize 8 and pad 3 leave 5 readable bytes.
                blockEndIndex = this.blockSize - (this.block[filled - 1] & 255);
            } else {
                blockEndIndex = this.blockSize;
            }
            this.blockEnd = blockEndIndex;
        }
        return this.blockEnd;
    }

    private void mixBlock() {
        long[] state = this.stateA;
        long[] seed = this.stateB;
        short ki = this.keyIndex;
        // The new stateA value for slot (keyIndex+3) mod 4 is a remainder mod 2147483647 built
        // from stateA[keyIndex], while stateB for that slot takes a quotient built from the old
        // stateA slot; both add stateB[(keyIndex+2) mod 4].
        long next = (seed[(ki + 2) % 4] + (2147483085 * state[ki % 4])) % 2147483647L;
        int slot = (ki + 3) % 4;
        seed[slot] = ((2147483085 * state[slot]) + seed[(ki + 2) % 4]) / 2147483647L;
        state[slot] = next;
        for (int pos = 0; pos < this.blockSize; pos++) {
            byte[] data = this.block;
            // Byte pos is XORed with byte pos of stateA[keyIndex], lowest byte first, so pos 1
            // uses bits 8 to 15.
            data[pos] = (byte) ((long) (((this.stateA[this.keyIndex] >> (pos << 3)) & 255) ^ data[pos]));
        }
        // keyIndex cycles 0 to 3, so consecutive blocks use different state words.
        this.keyIndex = (short) ((this.keyIndex + 1) % 4);
    }

    @Override  // java.io.FilterInputStream, java.io.InputStream
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int available() throws IOException {
        // Forces a block fill, so this can block on or throw from the underlying stream.
        fillBlock();
        return this.blockEnd - this.readPos;
    }

    @Override
    public final int read() throws IOException {
        int end = fillBlock();
        int pos = this.readPos;
        if (pos >= end) {
            return -1;
        }
        byte[] data = this.block;
        this.readPos = pos + 1;
        return data[pos] & 255;
    }

    @Override
    public final int read(byte[] buf, int offset, int count) throws IOException {
        int end = offset + count;
        for (int i = offset; i < end; i++) {
            int blockLimit = fillBlock();
            int pos = this.readPos;
            if (pos >= blockLimit) {
                if (i == offset) {
                    return -1;
                }
                // Returns the bytes copied so far, i - offset; a count of 0 returns 0 without
                // reading.
                return count - (end - i);
            }
            byte[] data = this.block;
            this.readPos = pos + 1;
            buf[i] = data[pos];
        }
        return count;
    }

    @Override
    public final long skip(long n) throws IOException {
        long skipped;
        // Skips one byte at a time through read, stopping early at end of data.
        for (skipped = 0; skipped < n && read() != -1; skipped++) {
        }
        return skipped;
    }
}
