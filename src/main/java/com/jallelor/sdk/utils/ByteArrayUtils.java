/*
 * Byte-array helpers: one reverses a copy, and concatBytes puts an array ahead of a list of arrays
 * and hands them all to joinArrays, which sums the lengths in one pass and copies each part at a
 * running offset in a second.
 */
package com.jallelor.sdk.utils;

import java.util.ArrayList;
import java.util.List;

public final class ByteArrayUtils {

    // Returns a new array holding the bytes of the input in reverse order.
    public static byte[] copyBytes(byte[] bArr) {
        byte[] result = new byte[bArr.length];
        int i = 0;
        while (i < bArr.length) {
            result[bArr.length - i - 1] = bArr[i];
            i++;
        }
        return result;
    }

    /**
     * Output keeps order: the lone array first, then the list's arrays, so [1,2] with [[3],[4,5]]
     * gives [1,2,3,4,5].
     */
    public static byte[] concatBytes(byte[] bArr, List<byte[]> list) {
        List<byte[]> arrayList = new ArrayList<>();
        arrayList.add(bArr);
        arrayList.addAll(list);
        byte[] joinArrays = joinArrays((byte[][]) arrayList.toArray(new byte[arrayList.size()][]));
        return joinArrays;
    }

    private static byte[] joinArrays(byte[]... bArr) {
        int length = bArr.length;
        int i = 0;
        int totalLength = 0;
        while (i < length) {
            totalLength += bArr[i].length;
            i++;
        }
        // Sized exactly to the summed lengths, so the copy loop fills it with no gaps.
        byte[] bArr2 = new byte[totalLength];
        int count = bArr.length;
        int index = 0;
        int offset = 0;
        while (index < count) {
            byte[] bArr3 = bArr[index];
            int partLength = bArr3.length;
            System.arraycopy(bArr3, 0, bArr2, offset, partLength);
            // Advancing by each part's length places the next part directly after it.
            offset += partLength;
            index++;
        }
        return bArr2;
    }
}
