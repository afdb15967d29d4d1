package com.velvetec.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.LoopState;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Map;

public final class IpServiceRunner {

    public static boolean initialized;

    public static final class IpServiceThread extends Thread {
        private static char[] encodedChars;
        private static int initSeed = 1;
        private static int decodeCount;
        private static int decodeIndex = 1;
        private static final Object LOCK;
        private static int initState;

        private final WeakReference<Context> contextRef;
        private final String identifier;

        static {
            initCharTable();
            LOCK = new Object();
            int step = initSeed + 65;
            initState = step % 128;
            int parity = step % 2;
        }

        public IpServiceThread(Context context, String str) {
            this.contextRef = new WeakReference<>(context);
            this.identifier = str;
        }

        static void initCharTable() {
            encodedChars = new char[]{};
        }

        private static void decode(String input, boolean reverse, int[] params, Object[] out) {
            try {
                Object data = input;
                int count = decodeCount;
                int step = count + 23;
                decodeIndex = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                if ((input != null ? 0 : 1) == 0) {
                    count += 27;
                    decodeIndex = count % 128;
                    int parity = count % 2;
                    data = input.getBytes("ISO-8859-1");
                }
                byte[] flags = (byte[]) data;
                LoopState state = new LoopState();
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = encodedChars;
                if ((table != null ? 74 : 47) != 47) {
                    int tableLength = table.length;
                    char[] unmasked = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        int next = decodeIndex + 43;
                        decodeCount = next % 128;
                        int parity = next % 2;
                        unmasked[index] = (char) (int) (table[index] ^ 0x8734b9e8ea6ecd67L);
                    }
                    table = unmasked;
                }
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (flags != null) {
                    char[] decoded = new char[length];
                    state.isNeedRetry = 0;
                    char previous = '\0';
                    while (true) {
                        int position = state.isNeedRetry;
                        if ((position < length ? 0 : 1) == 1) {
                            break;
                        }
                        int next = decodeIndex + 63;
                        int nextMod = next % 128;
                        decodeCount = nextMod;
                        int parity = next % 2;
                        if ((flags[position] == 1 ? 1 : 0) != 1) {
                            decoded[position] = (char) (chars[position] * 2 - previous);
                            nextMod += 117;
                            decodeIndex = nextMod % 128;
                            int branchParity = nextMod % 2;
                        } else {
                            nextMod += 75;
                            decodeIndex = nextMod % 128;
                            int branchParity = nextMod % 2;
                            decoded[position] = (char) (chars[position] * 2 + 1 - previous);
                        }
                        previous = decoded[position];
                        position++;
                        state.isNeedRetry = position;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    int next = decodeIndex + 61;
                    decodeCount = next % 128;
                    int parity = next % 2;
                    char[] reversed = new char[length];
                    state.isNeedRetry = 0;
                    while (true) {
                        int position = state.isNeedRetry;
                        if (position >= length) {
                            break;
                        }
                        int inner = decodeIndex + 41;
                        decodeCount = inner % 128;
                        if ((inner % 2 != 0 ? 80 : 69) != 80) {
                            reversed[position] = chars[length - position - 1];
                            position++;
                        } else {
                            reversed[position] = chars[length / position / 0];
                            position <<= 0;
                        }
                        state.isNeedRetry = position;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    state.isNeedRetry = 0;
                    while (true) {
                        int position = state.isNeedRetry;
                        if (position >= length) {
                            break;
                        }
                        int next = decodeCount + 79;
                        decodeIndex = next % 128;
                        int parity = next % 2;
                        chars[position] -= params[2];
                        position++;
                        state.isNeedRetry = position;
                    }
                }
                out[0] = new String(chars);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        @Override
        public final void run() {
            try {
                synchronized (LOCK) {
                    try {
                        Context context = this.contextRef.get();
                        if (context != null) {
                            Map cache;
                            try {
                                Object[] args = {context};
                                cache = ReflectionCache.methodCache;
                                Object method = cache.get(1903432054);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getTouchSlop() >> 8) + 39,
                                            (char) Color.green(0),
                                            6082 - (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                            .getMethod("ResultCallback", Context.class);
                                    cache.put(1903432054, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                            StringBuilder sb = new StringBuilder();
                            int[] prefixParams = {};
                            Object[] prefixOut = new Object[1];
                            decode("", true, prefixParams, prefixOut);
                            StringBuilder withIdentifier = sb.append(((String) prefixOut[0]).intern()).append(this.identifier);
                            int[] suffixParams = {};
                            Object[] suffixOut = new Object[1];
                            decode("", true, suffixParams, suffixOut);
                            String message = withIdentifier.append(((String) suffixOut[0]).intern())
                                    .append(IpServiceRunner.initialized).toString();
                            try {
                                Object[] args = {message};
                                Object method = cache.get(767688186);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(41 - TextUtils.lastIndexOf("", '0'),
                                            (char) (TextUtils.lastIndexOf("", '0') + 2611),
                                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 6292))
                                            .getMethod("bindIsolatedService", String.class);
                                    cache.put(767688186, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                            if (!IpServiceRunner.initialized) {
                                boolean booleanValue;
                                try {
                                    Object[] args = {context};
                                    Object method = cache.get(-556721659);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0) + 39,
                                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                                6081 - (byte) KeyEvent.getModifierMetaStateMask()))
                                                .getMethod("DependenciesNotFoundException", Context.class);
                                        cache.put(-556721659, method);
                                    }
                                    booleanValue = (Boolean) ((Method) method).invoke(null, args);
                                } catch (Throwable th) {
                                    Throwable cause = th.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw th;
                                }
                                if (booleanValue) {
                                    String identifier = this.identifier;
                                    Object result;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = identifier;
                                        args[0] = context;
                                        Object method = cache.get(1625920376);
                                        if (method == null) {
                                            method = ((Class) ReflectionCache.loadClass(52 - ExpandableListView.getPackedPositionGroup(0L),
                                                    (char) (ExpandableListView.getPackedPositionGroup(0L) + 31214),
                                                    TextUtils.indexOf("", '0', 0, 0) + 6822))
                                                    .getMethod("setX", Context.class, String.class);
                                            cache.put(1625920376, method);
                                        }
                                        result = ((Method) method).invoke(null, args);
                                    } catch (Throwable th) {
                                        Throwable cause = th.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw th;
                                    }
                                    Context currentContext = this.contextRef.get();
                                    int[] eventParams = {};
                                    Object[] eventOut = new Object[1];
                                    decode("", false, eventParams, eventOut);
                                    DataReporter.report(currentContext, ((String) eventOut[0]).intern(),
                                            new String[]{(String) result});
                                }
                            }
                            IpServiceRunner.initialized = true;
                        }
                    } catch (Exception e) {
                        int[] errorParams = {};
                        Object[] errorOut = new Object[1];
                        decode("", true, errorParams, errorOut);
                        String errorMessage = ((String) errorOut[0]).intern();
                        Object[] details = {e.getMessage()};
                        try {
                            Object[] args = new Object[3];
                            args[2] = details;
                            args[1] = errorMessage;
                            args[0] = e;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-79310196);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(42 - TextUtils.getTrimmedLength(""),
                                        (char) (2610 - ExpandableListView.getPackedPositionType(0L)),
                                        TextUtils.getTrimmedLength("") + 6292))
                                        .getMethod("setY", Throwable.class, String.class, Object[].class);
                                cache.put(-79310196, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    }
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
