/*
 * Static front for one lazily created CoreLogger held in a volatile field. getLogger builds a
 * default instance on first use, while initLogger replaces it with a named one, so initLogger must
 * run first if the name matters. The exception helpers format text with MessageFormat and log it
 * at EXCEPTION level under the CORE tag, and logException also adds up to ten stack frames joined
 * by a decoded separator. flush, logService and the info helpers all go to the same instance, and
 * most calls update the shared static counters.
 */
package com.velvetec.platform.logger;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.view.KeyEvent;

import com.velvetec.internal.DecodeState;

import java.text.MessageFormat;

public final class PlatformLog {
    /**
     * XORed with a fixed mask in decryptString to form the multiplier applied to each index.
     */
    private static long decryptKey = 324033153621262379L;
    // Counters driving the obfuscated control flow
    private static int counterA = 0;
    private static int counterB = 1;
    private static int counterC = 0;
    private static int counterD = 1;
    /**
     * Source characters for decryptString; offset plus length must stay within this one-element
     * array.
     */
    private static char[] encodedData = new char[] {'\u97d7', };

    /**
     * volatile, so a logger assigned by one thread is visible to others.
     */
    private volatile static ICoreLogger logger;

    // Decodes length characters of encodedData starting at offset into out[0]
    private static void decryptString(char key, int length, int offset, Object[] out)
    {
        DecodeState obj = new DecodeState();
        long[] longs = new long[length];
        obj.index = 0;
        int counterTimes = counterC + 19;
        counterD = counterTimes % 128;

        while (obj.index < length) {
            int setVal = obj.index;
            // Each stored char is XORed with the mask and narrowed to char, then XORed with index
            // times the key-derived multiplier and with key; at index 0 only the mask and key
            // contribute.
            longs[setVal] = (char) (int) (encodedData[offset + setVal] ^ 0x817c86ebdd2ec05dL)
                    ^ setVal * (0x817c86ebdd2ec05dL ^ decryptKey) ^ key;
            obj.index = setVal + 1;
        }

        char[] chars = new char[length];
        obj.index = 0;

        while (obj.index < length) {
            int setVal = obj.index;
            // Narrowing keeps only the low 16 bits of each long.
            chars[setVal] = (char) (int) longs[setVal];
            obj.index = setVal + 1;
            int next = counterC + 87;
            counterD = next % 128;
        }

        String s = new String(chars);
        out[0] = s;
    }

    private static void logStackTrace(Throwable th) {
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] arr = th.getStackTrace();
        int length = arr.length;
        int count = 1;

        for (int i = 0; i < length; i++) {
            int next = counterA + 11;
            int value = next % 128;
            counterB = value;

            StackTraceElement stackTraceElement = (arr[i]);
            // At most ten frames are logged
            if (count > 10) {
                break;
            }
            value += 49;
            counterA = value % 128;

            sb.append(stackTraceElement);
            // The separator's key, length and offset into encodedData each come from a constant
            // plus a platform call.
            char val1 = (char) (22400 - KeyEvent.keyCodeFromString(""));
            int val2 = Color.red(0) + 1;
            int val3 = AndroidCharacter.getMirror('0') - 48;

            Object[] out = new Object[1];
            decryptString(val1, val2, val3, out);

            String appendString = (String) out[0];
            String internStr = appendString.intern();
            sb.append(internStr);
            count++;
        }

        // Frames and separators go out as one message at EXCEPTION level.
        String logText = MessageFormat.format("StackTrace: {0}", sb.toString());

        logExceptionText(logText);
    }

    /**
     * Logs three entries in order: the caller's formatted message, the exception's class name and
     * message, then its stack trace.
     */
    public static void logException(Throwable th, String s, Object... args) {
        int i = counterA + 53;
        counterB = i % 128;
        if (i % 2 == 0) {
            logExceptionText(MessageFormat.format(s, args));
            s = "Exception: {0} - {1}";
            s = MessageFormat.format(s, th.getClass().getName(), th.getMessage());

        } else {
            logExceptionText(MessageFormat.format(s, args));
            s = "Exception: {0} - {1}";

            s = MessageFormat.format(s, th.getClass().getName(), th.getMessage());

        }

        logExceptionText(s);
        logStackTrace(th);
        counterA = (counterB + 49) % 128;
    }

    public static void logExceptionText(String exceptionText) {
        int outt = counterA + 19;
        counterB = outt % 128;

        ICoreLogger internalLogger = getLogger();

        String tag = "CORE";
        String s3 = "";

        if (outt % 2 == 0) {
            internalLogger.log(tag, s3, ICoreLogger.LogLevel.EXCEPTION, exceptionText);
            throw null;
        }
        internalLogger.log(tag, s3, ICoreLogger.LogLevel.EXCEPTION, exceptionText);
    }

    private static ICoreLogger getLogger() {
        int i = counterB + 115;
        counterA = i % 128;
        // On first use without initLogger, a default instance named platform_file is created with
        // flags true, false.
        if (logger == null) {
            logger = new CoreLogger("platform_file", true, false);
            counterA = (counterB + 9) % 128;
        }
        return logger;
    }

    public static synchronized void logService(LogListener obj) {
        // A null listener is ignored and leaves the counters unchanged.
        boolean notNull = obj != null;
        if (notNull) {
            int i = counterB + 19;
            counterA = i % 128;
            // The cast holds because only getLogger and createLogger assign the field, and both
            // store a CoreLogger.
            CoreLogger loggerObj = (CoreLogger) getLogger();
            loggerObj.setListener(obj);
            if (i % 2 != 0) {
                int trap = 3 / 0;
            }
            counterA = (counterB + 89) % 128;
        }
    }

    public static void initLogger(String str) {
        counterB = (counterA + 57) % 128;
        createLogger(str);
        counterA = (counterB + 7) % 128;
    }

    public static synchronized void flush() {
        int i = counterA + 41;
        counterB = i % 128;
        if (i % 2 != 0) {
            CoreLogger loggerObj = (CoreLogger) getLogger();
            loggerObj.flushAll();
            counterB = (counterA + 17) % 128;
            return;
        } else {
            ((CoreLogger) getLogger()).flushAll();
            throw null;
        }
    }

    public static void log(String logText, ICoreLogger.LogLevel level, String msg) {
        counterB = (counterA + 13) % 128;
        ICoreLogger logger = getLogger();
        String tag = "CORE";

        logger.log(tag, logText, level, msg);
        counterA = (counterB + 53) % 128;
    }

    /**
     * Logs at INFO under the CORE tag, with empty text in the second slot and info as the message.
     */
    public static void logInfo(String info) {
        counterA = (counterB + 83) % 128;
        ICoreLogger logger = getLogger();

        ICoreLogger.LogLevel rv = ICoreLogger.LogLevel.INFO;
        String logText = "";

        logger.log("CORE", logText, rv, info);
        counterA = (counterB + 87) % 128;
    }

    public static void logExceptionFormatted(String pattern, Object... args) {
        int i = counterA + 75;
        counterB = i % 128;
        boolean flag = ((i % 2 == 0) ? false : true);

        // The pattern uses MessageFormat syntax, so {0}-style placeholders and single quotes
        // follow its rules.
        String formattedInfo = MessageFormat.format(pattern, args);
        logExceptionText(formattedInfo);

        if (flag == false) {
            throw null;
        }
    }

    private static void createLogger(String loggerName) {
        // Replaces any existing logger, including a default one from getLogger; its flags false,
        // false differ from that default.
        CoreLogger loggerWrapper = new CoreLogger(loggerName, false, false);
        logger = loggerWrapper;
        counterA = (counterB + 25) % 128;
    }

    public static void logInfoFormatted(String pattern, Object... args) {
        int i = counterB + 95;
        counterA = i % 128;
        boolean flag = ((i % 2 == 0) ? true : false);

        String formattedInfo = MessageFormat.format(pattern, args);
        logInfo(formattedInfo);

        if (flag == false) {
            int div = 72 / 0;
        }
    }

    /**
     * Calls flush through the interface, whereas flush() calls CoreLogger.flushAll directly.
     */
    public static void flushLogger() {
        counterB = (counterA + 83) % 128;
        ICoreLogger logger = getLogger();
        logger.flush();
        counterA = (counterB + 63) % 128;
    }
}
