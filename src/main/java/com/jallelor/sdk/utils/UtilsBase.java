/*
 * Declares an empty abstract class with no members, which cannot be instantiated directly.
 */
package com.jallelor.sdk.utils;

public abstract class UtilsBase {
}
