/*
 * Decrypts a stream in 8-byte blocks with a round-based cipher run in reverse, and when mode is 3
 * also XORs each result with the previous ciphertext block. The constructor derives four 32-bit
 * key words from key[0], key[1] and p; fillBlock reads a full block, decryptBlock transforms it in
 * place, and a one-byte look-ahead marks the last block, whose final byte gives the padding to
 * drop. read, available and skip serve bytes from block until readPos reaches blockLength.
 */
package com.jallelor.sdk.cipher;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FeedbackDecryptInputStream extends FilterInputStream {
    /**
     * Evaluates to 40503 as an int, which wraps to -25033 when cast to short.
     */
    private static final short GOLDEN_SHORT = (short) (int) ((Math.sqrt(5.0d) - 1.0d) * Math.pow(2.0d, 15.0d));
    private int keyA;
    private int keyB;
    private int keyC;
    private int keyD;
    private byte[] block = new byte[8];
    private byte[] chain = new byte[8];
    private byte[] nextChain = new byte[8];
    private int rounds;
    private int blockLength = 8;
    private int readPos = 8;
    private int mode;
    /**
     * Integer.MAX_VALUE means nothing is peeked yet; otherwise it holds the next raw byte, or -1
     * at end of input.
     */
    private int peekedByte = Integer.MAX_VALUE;

    public FeedbackDecryptInputStream(InputStream inputStream, int[] key, int p, byte[] iv, int rounds, int mode) throws IOException {
        super(new BufferedInputStream(inputStream, 4096));
        // Round count is clamped to 5..16, so 3 becomes 5 and 20 becomes 16.
        this.rounds = Math.min(rounds, 16);
        this.rounds = Math.max(this.rounds, 5);
        this.mode = mode;
        if (mode == 3) {
            // Mode 3 needs an iv of at least 8 bytes to seed the chaining block.
            System.arraycopy(iv, 0, this.chain, 0, 8);
        }
        // Packs key[0] as the high and key[1] as the low 32 bits, so key needs at least two
        // entries.
        long keySizeSchedule = ((((long) key[0]) & 4294967295L) << 32) | (4294967295L & ((long) key[1]));
        if (p == 0) {
            this.keyA = (int) keySizeSchedule;
            // With p 0, keyB is the high 32 bits of GOLDEN_SHORT times the packed key shifted
            // right 3 (an arithmetic shift, so sign bits enter), and keyD is the low 32 bits of
            // that shifted value plus GOLDEN_SHORT.
            this.keyB = (int) (((long) GOLDEN_SHORT) * (keySizeSchedule >> 3) >> 32);
            this.keyC = (int) (keySizeSchedule >> 32);
            this.keyD = (int) ((keySizeSchedule >> 3) + ((long) GOLDEN_SHORT));
            return;
        }
        int keyA = (int) keySizeSchedule;
        this.keyA = keyA;
        // Multiplication wraps in 32 bits, so keyB depends only on the low key word and p.
        this.keyB = keyA * p;
        this.keyC = p ^ keyA;
        this.keyD = (int) (keySizeSchedule >> 32);
    }

    private void decryptBlock() {
        // Saves the ciphertext before it is overwritten; it becomes the chain value for the next
        // block.
        if (this.mode == 3) {
            byte[] data = this.block;
            System.arraycopy(data, 0, this.nextChain, 0, data.length);
        }

        // Reads both halves big-endian; the masks strip the sign extension from the byte shifts.
        int a = ((block[0] << 24) & 0xff000000) +
                ((block[1] << 16) & 0xff0000) +
                ((block[2] << 8) & 0xff00) +
                (block[3] & 0xff);
        int b = ((block[4] << 24) & 0xff000000) +
                ((block[5] << 16) & 0xff0000) +
                ((block[6] << 8) & 0xff00) +
                (block[7] & 0xff);
        // Round i uses multiplier rounds - i, counting down, and each round undoes b first and
        // then a; with 5 rounds the multipliers run 5, 4, 3, 2, 1.
        for (int i = 0; i < this.rounds; i++) {
            b -= (((this.rounds - i) * GOLDEN_SHORT + a) ^ ((a << 4) + this.keyC)) ^ ((a >>> 5) + this.keyD);
            a -= (((b << 4) + this.keyA) ^ (GOLDEN_SHORT * (this.rounds - i) + b)) ^ ((b >>> 5) + this.keyB);
        }
        byte[] out = this.block;
        out[0] = (byte) (a >> 24);
        out[1] = (byte) (a >> 16);
        out[2] = (byte) (a >> 8);
        out[3] = (byte) a;
        out[4] = (byte) (b >> 24);
        out[5] = (byte) (b >> 16);
        out[6] = (byte) (b >> 8);
        out[7] = (byte) b;
        if (this.mode == 3) {
            // The output is XORed with the previous ciphertext, or with the iv for the first
            // block, and then chain moves on to this block's ciphertext.
            for (int i2 = 0; i2 < 8; i2++) {
                out[i2] = (byte) ((this.block[i2] ^ this.chain[i2]));
            }
            byte[] saved = this.nextChain;
            System.arraycopy(saved, 0, this.chain, 0, saved.length);
        }
    }

    private int fillBlock() throws IOException {
        if (this.peekedByte == Integer.MAX_VALUE) {
            this.peekedByte = this.in.read();
        }
        if (this.readPos == 8) {
            byte[] data = this.block;
            int first = this.peekedByte;
            data[0] = (byte) first;
            if (first >= 0) {
                int startPos = 1;
                while (true) {
                    int read = this.in.read(this.block, startPos, 8 - startPos);
                    if (read <= 0) {
                        break;
                    }
                    startPos += read;
                    if (startPos >= 8) {
                        break;
                    }
                }
                if (startPos >= 8) {
                    decryptBlock();
                    int next = this.in.read();
                    this.peekedByte = next;
                    this.readPos = 0;
                    // When no byte follows, this is the final block and its last decrypted byte is
                    // the pad count: a value of 3 leaves 5 readable bytes.
                    this.blockLength = next < 0 ? 8 - (this.block[7] & 0xff) : 8;
                } else {
                    // A partial block of fewer than 8 bytes is rejected.
                    throw new IllegalStateException("unexpected block size");
                }
            } else {
                // End of input where a new block is due, including an empty stream, throws instead
                // of returning -1.
                throw new IllegalStateException("unexpected block size");
            }
        }
        return this.blockLength;
    }

    @Override  // java.io.FilterInputStream, java.io.InputStream
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int available() throws IOException {
        // Forces a fill, so this can block on or throw from the underlying stream.
        fillBlock();
        return this.blockLength - this.readPos;
    }

    @Override
    public final int read() throws IOException {
        fillBlock();
        int pos = this.readPos;
        if (pos >= this.blockLength) {
            return -1;
        }
        byte[] data = this.block;
        this.readPos = pos + 1;
        return data[pos] & 0xff;
    }

    @Override
    public final int read(byte[] buf, int off, int len) throws IOException {
        int end = off + len;
        for (int startValue = off; startValue < end; startValue++) {
            fillBlock();
            int pos = this.readPos;
            if (pos >= this.blockLength) {
                if (startValue == off) {
                    return -1;
                }
                // Returns the bytes copied so far; a len of 0 returns 0 without reading.
                return len - (end - startValue);
            }
            byte[] data = this.block;
            this.readPos = pos + 1;
            buf[startValue] = data[pos];
        }
        return len;
    }

    @Override
    public final long skip(long n) throws IOException {
        long skipped;
        // Skips one byte at a time through read and stops early at end of data.
        for (skipped = 0; skipped < n && read() != -1; skipped++) {
        }
        return skipped;
    }
}
