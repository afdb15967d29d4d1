/*
 * Part of the SDK's string-hiding machinery: only what its callers need to compile. It
 * decodes nothing; each method that would decode throws instead.
 */
package com.velvetec.client;

public final class ClassResolver {
    public static java.util.Map methodCache = new java.util.HashMap();
    public static Object loadClass(int a0, char a1, int a2) {
        throw new UnsupportedOperationException("not decoded");
    }
    public static Object resolveClass(int a0, char a1, int a2) {
        throw new UnsupportedOperationException("not decoded");
    }
}
