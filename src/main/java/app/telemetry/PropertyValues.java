package app.telemetry;

/** Typed reads of Android system properties, with their defaults. */
public abstract class PropertyValues {
    private static Object read(String method, Class<?> type, String key, Object def) {
        try {
            return Class.forName("android.os.SystemProperties").getMethod(method, String.class, type).invoke(null, key, def);
        } catch (Throwable e) {
            return def;
        }
    }

    public static String getString(String key, String def) {
        return (String) read("get", String.class, key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return (Boolean) read("getBoolean", boolean.class, key, def);
    }

    public static long getLong(String key, long def) {
        return (Long) read("getLong", long.class, key, def);
    }
}
