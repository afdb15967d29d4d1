/*
 * Gathers facts about the current Android user: whether it is the system user, how many profiles
 * it has, whether it is a managed profile, which packages hold active device-admin components, and
 * the app files directory path with a regex check against it. collectUserInfo fills the private
 * fields of a new instance directly, and the getters expose them, with null meaning a value was
 * never gathered. Each logging call and the pattern read go through invokeCached, which keeps
 * reflected Method objects in ReflectionCache.methods under fixed int keys. decode builds each
 * string constant at run time.
 */
package com.velvetec.core;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.UserHandle;
import android.os.UserManager;

import androidx.annotation.Nullable;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.CipherState;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class SystemUserInfo {
    /**
     * Character grid that decode reads from; each call unmasks a private copy, so this array
     * itself is never changed.
     */
    private static char[] table = {};
    /**
     * XORed with the same long constant in decode to give the grid width used for row and column
     * arithmetic.
     */
    private static char tableKey = '\u82c4';
    /**
     * Boxed so that null can mean not gathered, for example when the UserManager lookup returned
     * null.
     */
    private Boolean systemUser = null;
    private Integer profileCount = null;
    private Boolean managedProfile = null;
    /**
     * Stays null until addAdminPackage runs, so having no admins leaves it null rather than empty.
     */
    private List adminPackages = null;
    private String filesDirPath = null;
    /**
     * Left null when the files directory, the pattern, or a non-blank pattern is missing.
     */
    private Boolean filesDirValid = null;

    public final Boolean isSystemUser() {
        return this.systemUser;
    }

    @Nullable
    public final Integer getProfileCount() {
        return this.profileCount;
    }

    /**
     * Creates the list on the first add. Packages are kept in call order and duplicates are not
     * removed.
     */
    private void addAdminPackage(String packageName) {
        if (this.adminPackages == null) {
            this.adminPackages = new ArrayList<>();
        }

        this.adminPackages.add(packageName);
    }

    /**
     * Puts the decoded separator between neighbours but never after the last one, so packages a,
     * b, c give a, sep, b, sep, c. Returns null instead of an empty string when nothing was
     * recorded.
     */
    public final String joinAdminPackages() {
        if (this.adminPackages != null && this.adminPackages.size() > 0) {
            StringBuilder builder = new StringBuilder();

            for (int index = 0; index < this.adminPackages.size(); ++index) {
                builder.append((String) this.adminPackages.get(index));
                if (index < this.adminPackages.size() - 1) {
                    builder.append(decode(1, (byte) 126, "").intern());
                }
            }

            return builder.toString();
        } else {
            return null;
        }
    }

    @Nullable
    public final Boolean isManagedProfile() {
        return this.managedProfile;
    }

    @Nullable
    public final String getFilesDirPath() {
        return this.filesDirPath;
    }

    @Nullable
    public final Boolean isFilesDirValid() {
        return this.filesDirValid;
    }

    /**
     * Returns null when the isNeedRetry gate is false, when there is no context, or when any
     * Exception occurs, which also discards partly filled data. The user and device-policy
     * sections each run even if the other's service is null.
     */
    public static SystemUserInfo collectUserInfo(Object source) {
        try {
            // The inner catch handles Exceptions. The outer catch rethrows anything else,
            // including failures thrown by logError itself, unchanged through sneakyThrow.
            try {
                if (!com.velvetec.util.DependenciesNotFoundException.isNeedRetry()) {
                    return null;
                }
                // Checked before any service lookup because the files-directory step below
                // dereferences this context without another check.
                if (com.velvetec.util.ClientDeviceConfigListenerNotFoundException.getContext() == null) {
                    logWarning(decode(51, (byte) 29, "").intern());
                    return null;
                }
                logStep(decode(34, (byte) 11, "").intern());

                SystemUserInfo info = new SystemUserInfo();
                UserManager userManager = (UserManager) com.velvetec.util.ClientDeviceConfigListenerNotFoundException.getSystemService(decode(4, (byte) 60, "").intern());
                if (userManager == null) {
                    logWarning(decode(51, (byte) 102, "").intern());
                } else {
                    info.systemUser = userManager.isSystemUser();
                    List<UserHandle> userProfiles = userManager.getUserProfiles();
                    if (userProfiles != null) {
                        // getUserProfiles includes the calling user, so a user with one work
                        // profile gives 2.
                        info.profileCount = userProfiles.size();
                    }
                    // Without this gate, managedProfile stays null even when UserManager is
                    // available.
                    if (com.velvetec.util.DependenciesNotFoundException.setNavigationOnClickListener()) {
                        info.managedProfile = userManager.isManagedProfile();
                    }
                }

                DevicePolicyManager policyManager = (DevicePolicyManager) com.velvetec.util.ClientDeviceConfigListenerNotFoundException.getSystemService(decode(13, (byte) 4, "").intern());
                if (policyManager == null) {
                    logWarning(decode(58, (byte) 65, "").intern());
                } else {
                    List<ComponentName> activeAdmins = policyManager.getActiveAdmins();
                    if (activeAdmins != null) {
                        for (ComponentName admin : activeAdmins) {
                            info.addAdminPackage(admin.getPackageName());
                        }
                    }
                }

                // filesDirPath is recorded whether or not a pattern is supplied.
                File filesDir = com.velvetec.util.ClientDeviceConfigListenerNotFoundException.getContext().getFilesDir();
                if (filesDir != null) {
                    info.filesDirPath = filesDir.getAbsolutePath();
                    // The pattern is read reflectively up to three times. A non-String result
                    // throws ClassCastException, which the Exception handler turns into a null
                    // return.
                    if (readFilesDirPattern(source) != null) {
                        String pattern = (String) readFilesDirPattern(source);
                        if (!pattern.trim().isEmpty()) {
                            pattern = (String) readFilesDirPattern(source);
                            // matches() requires the whole path to match, not a substring. An
                            // invalid regex throws PatternSyntaxException, which makes
                            // collectUserInfo return null.
                            info.filesDirValid = Pattern.compile(pattern).matcher(info.filesDirPath).matches();
                        }
                    }
                }

                return info;
            } catch (Exception e) {
                logError(e, decode(50, (byte) 22, "").intern());
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Calls the static setX with false and the message. Its target is null, so setX must be static
     * or the call fails.
     */
    private static void logStep(String message) throws Throwable {
        invokeCached(1738245613, 42, (char) 2610, 6292, "setX",
                new Class[]{boolean.class, String.class}, null, Boolean.FALSE, message);
    }

    private static void logWarning(String message) throws Throwable {
        invokeCached(-1695338580, 42, (char) 2610, 6292, "setY",
                new Class[]{String.class}, null, message);
    }

    private static void logError(Throwable error, String message) throws Throwable {
        // Passes the error, false, the message and a one-element array holding the error's own
        // message.
        invokeCached(-1200699437, 42, (char) 2610, 6292, "isNeedRetry",
                new Class[]{Throwable.class, boolean.class, String.class, Object[].class}, null,
                error, Boolean.FALSE, message, new Object[]{error.getMessage()});
    }

    /**
     * Invokes a no-argument method on source. A null source only works if that method is static.
     */
    private static Object readFilesDirPattern(Object source) throws Throwable {
        return invokeCached(1055924695, 55, (char) 36281, 867, "setDuplicateParentStateEnabled",
                new Class[0], source);
    }

    // Resolves a method through the shared reflection cache and rethrows the invocation's cause
    private static Object invokeCached(int key, int classIndex, char classKey, int classSeed, String methodName,
            Class<?>[] parameterTypes, Object target, Object... args) throws Throwable {
        // The first call for a key loads the class by index, key and seed and looks up the public
        // method. Later calls reuse the cached Method and skip both steps.
        try {
            Map cache = ReflectionCache.methods;
            Object method = cache.get(key);
            if (method == null) {
                method = ((Class) ReflectionCache.loadClass(classIndex, classKey, classSeed))
                        .getMethod(methodName, parameterTypes);
                cache.put(key, method);
            }
            return ((Method) method).invoke(target, args);
        } catch (Throwable e) {
            // Method.invoke wraps the callee's exception in InvocationTargetException, so
            // rethrowing the cause surfaces the real failure. Any other throwable that has a cause
            // is unwrapped the same way.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    // Pair-substitution decoder for the obfuscated string literals
    private static String decode(int length, byte shift, String encoded) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        CipherState state = new CipherState();
        char[] table = SystemUserInfo.table;
        if (table != null) {
            int size = table.length;
            char[] unmasked = new char[size];
            for (int index = 0; index < size; index++) {
                // XOR with a long gives a long, and the casts keep only its low 16 bits.
                unmasked[index] = (char) (int) (table[index] ^ 0xbfffd3272b0b82c3L);
            }
            table = unmasked;
        }
        char width = (char) (int) (0xbfffd3272b0b82c3L ^ tableKey);
        char[] output = new char[length];
        int pairedLength;
        // With an odd length, the last char is decoded alone by subtracting shift, and the rest is
        // decoded in pairs. Length 5 gives pairs at 0-1 and 2-3, plus a single char at 4.
        if (length % 2 != 0) {
            pairedLength = length - 1;
            output[pairedLength] = (char) (input[pairedLength] - shift);
        } else {
            pairedLength = length;
        }
        if (pairedLength > 1) {
            state.index = 0;
            while (state.index < pairedLength) {
                int index = state.index;
                char first = input[index];
                state.first = first;
                char second = input[index + 1];
                state.second = second;
                // Each char c sits at row c / width and column c % width. With width 4, chars 5
                // and 6 share row 1, so their columns 1 and 2 move left to 0 and 1, giving
                // table[4] and table[5].
                if (first != second) {
                    int firstRow = first / width;
                    state.firstRow = firstRow;
                    int firstColumn = first % width;
                    state.firstColumn = firstColumn;
                    int secondRow = second / width;
                    state.secondRow = secondRow;
                    int secondColumn = second % width;
                    state.secondColumn = secondColumn;
                    if (firstColumn == secondColumn) {
                        // Adding width - 1 before the modulo avoids a negative result, so row 0
                        // wraps to row width - 1.
                        firstRow = state.firstRow = (firstRow + width - 1) % width;
                        secondRow = state.secondRow = (secondRow + width - 1) % width;
                        output[index] = table[firstRow * width + firstColumn];
                        output[index + 1] = table[secondRow * width + secondColumn];
                    } else if (firstRow == secondRow) {
                        firstColumn = state.firstColumn = (firstColumn + width - 1) % width;
                        secondColumn = state.secondColumn = (secondColumn + width - 1) % width;
                        output[index] = table[firstRow * width + firstColumn];
                        output[index + 1] = table[secondRow * width + secondColumn];
                    } else {
                        // Different row and column: each char takes the other's column in its own
                        // row.
                        output[index] = table[firstRow * width + secondColumn];
                        output[index + 1] = table[secondRow * width + firstColumn];
                    }
                } else {
                    // Identical chars skip the grid and are only shifted.
                    output[index] = (char) (first - shift);
                    output[index + 1] = (char) (second - shift);
                }
                state.index = index + 2;
            }
        }
        for (int index = 0; index < length; index++) {
            // Applied to every char, the odd tail included, after the pair step.
            output[index] ^= 0x359a;
        }
        return new String(output);
    }

    /**
     * The cast to T is erased, so the original throwable escapes unwrapped and without a
     * checked-exception declaration. The method never returns; the RuntimeException return type
     * only lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
