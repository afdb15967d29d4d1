/*
 * Part of the SDK's string-hiding machinery: only what its callers need to compile. It
 * decodes nothing; each method that would decode throws instead.
 */
package com.velvetec.client;

public final class ReflectionCache {
    public static java.util.Map cache = new java.util.HashMap();
    public static java.util.Map log = new java.util.HashMap();
    public static java.util.Map methodCache = new java.util.HashMap();
    public static java.util.Map methods = new java.util.HashMap();
    public static Object findClass(int a0, char a1, int a2) {
        throw new UnsupportedOperationException("not decoded");
    }
    public static Object loadClass(int a0, char a1, int a2) {
        throw new UnsupportedOperationException("not decoded");
    }
    public static Object lookupClass(int a0, char a1, int a2) {
        throw new UnsupportedOperationException("not decoded");
    }
    public static Object resolveClass(int a0, char a1, int a2) {
        throw new UnsupportedOperationException("not decoded");
    }
}
