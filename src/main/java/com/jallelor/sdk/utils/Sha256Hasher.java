/*
 * Returns the 32-byte SHA-256 digest of a byte array, using a new MessageDigest instance on each
 * call.
 */
package com.jallelor.sdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256Hasher {
    public static byte[] sha256(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        instance.reset();
        return instance.digest(data);
    }
}
