package app.telemetry;

public abstract class ArrayUtils {
    public static final int[] arrayToCopy = new int[]{1, 2, 3, 4, 5, 6, 7};

    /**
     * A zero first argument throws NullPointerException through "throw null".
     */
    public static boolean matches(int i, int i2) {
        if (i == 0) {
            throw null;
        }
        return i == i2;
    }

    /**
     * Converts a 1-based value to 0-based, so 3 becomes 2. Zero throws NullPointerException.
     */
    public static int toZeroBased(int i) {
        if (i != 0) {
            return i - 1;
        }
        throw null;
    }

    /**
     * Returns the first i values of {1..7}, so 3 gives {1, 2, 3}. A value of i outside 0 to 7
     * throws.
     */
    public static int[] copyPrefix(int i) {
        int[] iArr = new int[i];
        System.arraycopy(arrayToCopy, 0, iArr, 0, i);
        return iArr;
    }
}
