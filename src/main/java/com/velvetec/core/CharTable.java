package com.velvetec.core;
import java.nio.ByteBuffer;

public final class CharTable {
    private static char[] table;
    private static long seed;
    private static int state;

    // Fills the char table from the ISO-8859-1 bytes of the encoded string
    static void loadTable() {
        try {
            seed = 785174344671797003L;
            char[] cs = new char[13244];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 13244);
            table = cs;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
