package com.velvetec.devicedata.worker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.BatteryCollector;
import com.velvetec.internal.BluetoothCollector;
import com.velvetec.internal.CellCollector;
import com.velvetec.internal.CharDecoder;
import com.velvetec.internal.AccountCollector;
import com.velvetec.internal.ConsentCollector;
import com.velvetec.internal.DeviceConfig;
import com.velvetec.internal.GpsListenerDelegate;
import com.velvetec.internal.LocationCollector;
import com.velvetec.internal.NetworkCollector;
import com.velvetec.internal.PackageCollector;
import com.velvetec.internal.ProcessCollector;
import com.velvetec.internal.SensorCollector;
import com.velvetec.internal.SettingsCollector;
import com.velvetec.internal.StorageFactory;
import com.velvetec.internal.StorageLocation;
import com.velvetec.internal.BlockCipher;
import com.velvetec.internal.Tracker;
import com.velvetec.internal.WifiCollector;
import com.velvetec.util.DependenciesNotFoundException;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Method;
import java.util.Map;

public class PreCollectDeviceDataWorker extends Worker {

    // Obfuscation counters
    private static int seedCounterA;
    private static int seedCounterB = 1;
    private static int seedCounterC;
    private static int seedCounterD = 1;
    private static int[] CIPHER_KEY = {};
    private static long CHUNK_ALLOCATION_HASH = 4809334574165436138L;

    // Decodes a string packed into int blocks; the result is stored in target[0]
    private static void decryptIntBlocks(int[] offsets, int hash, Object[] target) {
        BlockCipher blockCipher = new BlockCipher();
        char[] decrypted = new char[4];
        char[] payload = new char[offsets.length * 2];
        int[] key = CIPHER_KEY;
        if (key != null) {
            int i = seedCounterC + 79;
            seedCounterD = i % 128;
            int keyLength = key.length;
            int[] decodedKey = new int[keyLength];
            for (int k = 0; k < keyLength; k++) {
                decodedKey[k] = (int) (key[k] ^ 0x85afe060d2197855L);
            }
            i = seedCounterD + 39;
            seedCounterC = i % 128;
            key = decodedKey;
        }
        int keyLength = key.length;
        int[] keys = new int[keyLength];
        int[] source = CIPHER_KEY;
        if (source != null) {
            int sourceLength = source.length;
            int[] decodedSource = new int[sourceLength];
            for (int k = 0; k < sourceLength; k++) {
                decodedSource[k] = (int) (source[k] ^ 0x85afe060d2197855L);
            }
            source = decodedSource;
        }
        System.arraycopy(source, 0, keys, 0, keyLength);
        blockCipher.blockIndex = 0;
        while (blockCipher.blockIndex < offsets.length) {
            int i = seedCounterD + 45;
            seedCounterC = i % 128;
            int index = blockCipher.blockIndex;
            int first = offsets[index];
            char c0 = decrypted[0] = (char) (first >> 16);
            char c1 = decrypted[1] = (char) first;
            char c2 = decrypted[2] = (char) (offsets[index + 1] >> 16);
            index++;
            char c3 = decrypted[3] = (char) offsets[index];
            blockCipher.left = (c0 << 16) + c1;
            blockCipher.right = (c2 << 16) + c3;
            BlockCipher.expandKey(keys);
            for (int rc = 0; rc < 16; rc++) {
                int intermediate = BlockCipher.round(blockCipher.left ^= keys[rc]) ^ blockCipher.right;
                int previous = blockCipher.left;
                blockCipher.left = intermediate;
                blockCipher.right = previous;
            }
            int left = blockCipher.left;
            int right = blockCipher.right;
            int newRight = left ^ keys[16];
            blockCipher.right = newRight;
            int newLeft = right ^ keys[17];
            blockCipher.left = newLeft;
            decrypted[0] = (char) (newLeft >>> 16);
            decrypted[1] = (char) newLeft;
            decrypted[2] = (char) (newRight >>> 16);
            decrypted[3] = (char) newRight;
            BlockCipher.expandKey(keys);
            int position = blockCipher.blockIndex;
            payload[position * 2] = decrypted[0];
            payload[position * 2 + 1] = decrypted[1];
            payload[position * 2 + 2] = decrypted[2];
            payload[position * 2 + 3] = decrypted[3];
            blockCipher.blockIndex = position + 2;
        }
        target[0] = new String(payload, 0, hash);
    }

    // Decodes an XOR-encoded string; the result is stored in target[0]
    private static void decryptStringChars(String key, int hash, Object[] target) {
        Object source = key;
        int i = seedCounterD + 7;
        seedCounterC = i % 128;
        if (key != null) {
            source = key.toCharArray();
            i = seedCounterC + 23;
            seedCounterD = i % 128;
        }
        char[] chars = (char[]) source;
        CharDecoder codec = new CharDecoder();
        codec.key = hash;
        int length = chars.length;
        long[] cOutput = new long[length];
        codec.index = 0;
        while (codec.index < chars.length) {
            int index = codec.index;
            i = seedCounterC + 119;
            seedCounterD = i % 128;
            if (i % 2 == 0) {
                cOutput[index] = (chars[index] ^ (long) index * codec.key)
                        - (CHUNK_ALLOCATION_HASH | 0x7beacaade94e30a7L);
                index /= 0;
            } else {
                long mixed = chars[index] ^ (long) index * codec.key;
                cOutput[index] = CHUNK_ALLOCATION_HASH ^ 0x7beacaade94e30a7L ^ mixed;
                index++;
            }
            codec.index = index;
        }
        char[] hChars = new char[length];
        codec.index = 0;
        while (codec.index < chars.length) {
            int index = codec.index;
            i = seedCounterC + 105;
            seedCounterD = i % 128;
            if (i % 2 == 0) {
                hChars[index] = (char) (int) cOutput[index];
                index /= 1;
            } else {
                hChars[index] = (char) (int) cOutput[index];
                index++;
            }
            codec.index = index;
        }
        target[0] = new String(hChars);
    }

    public static OneTimeWorkRequest createWorkRequest(String config) {
        Data input = new Data.Builder().putString("INPUT_DATA_CONFIG", config).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PreCollectDeviceDataWorker.class)
                .addTag(PreCollectDeviceDataWorker.class.getSimpleName())
                .setInputData(input)
                .build();
        int i = seedCounterA + 53;
        seedCounterB = i % 128;
        if (i % 2 == 0) {
            int trap = 12 / 0;
        }
        return request;
    }

    public PreCollectDeviceDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Worker.Result doWork() {
        try {
            int i = seedCounterB + 93;
            seedCounterA = i % 128;
            try {
                Data input = getInputData();
                if (input == null) {
                    try {
                        Object[] args = {"PreCollectDeviceDataWorker: worker will be skipped because the input data is empty"};
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(767688186);
                        if (method == null) {
                            method = ((Class) ReflectionCache.lookupClass((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 42,
                                    (char) (TextUtils.lastIndexOf("", '0', 0) + 2611),
                                    6291 - MotionEvent.axisFromString("")))
                                    .getMethod("bindIsolatedService", String.class);
                            cache.put(767688186, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        final Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    return new Worker.Result.Success();
                }

                DeviceConfig config = DeviceConfig.parse(input.getString("INPUT_DATA_CONFIG"));
                if (config == null) {
                    try {
                        Object[] args = {"PreCollectDeviceDataWorker: worker will be skipped because the configuration is empty"};
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(767688186);
                        if (method == null) {
                            int classId = View.getDefaultSize(0, 0) + 42;
                            char classChar = (char) (2610 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            method = ((Class) ReflectionCache.lookupClass(classId, classChar,
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 6291))
                                    .getMethod("bindIsolatedService", String.class);
                            cache.put(767688186, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        final Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    return new Worker.Result.Success();
                }
                Context context = getApplicationContext();

                StorageLocation storage = StorageFactory.create(StorageLocation.storage.Memory);
                if (storage == null) {
                    try {
                        Object[] args = {"PreCollectDeviceDataWorker: worker will be skipped because the data storage is null"};
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(767688186);
                        if (method == null) {
                            method = ((Class) ReflectionCache.lookupClass(ExpandableListView.getPackedPositionChild(0L) + 43,
                                    (char) (TextUtils.getCapsMode("", 0, 0) + 2610),
                                    Color.argb(0, 0, 0, 0) + 6292))
                                    .getMethod("bindIsolatedService", String.class);
                            cache.put(767688186, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        final Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    return new Worker.Result.Success();
                }

                if (config.isBluetoothEnabled()) {
                    new BluetoothCollector(storage).run(context);
                }

                if (config.isWifiEnabled()) {
                    new WifiCollector(storage).run(context);
                }

                Map cache = ReflectionCache.cache;

                Object[] decoded = new Object[1];
                decryptIntBlocks(new int[]{}, TextUtils.lastIndexOf("", '0', 0) + 53, decoded);
                String settingsKey = ((String) decoded[0]).intern();
                boolean needRetry;
                try {
                    Object[] args = new Object[2];
                    args[1] = settingsKey;
                    args[0] = context;
                    Object method = cache.get(-303319210);
                    if (method == null) {
                        int classId = TextUtils.lastIndexOf("", '0', 0, 0) + 40;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) ReflectionCache.lookupClass(classId,
                                (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 6082))
                                .getMethod("isNeedRetry", Context.class, String.class);
                        cache.put(-303319210, method);
                    }
                    needRetry = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                if (needRetry && config.isSettingsEnabled()) {
                    new SettingsCollector(storage).run(context);
                }

                decoded = new Object[1];
                decryptIntBlocks(new int[]{}, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 45, decoded);
                String accountKey = ((String) decoded[0]).intern();
                boolean accountNeedRetry;
                try {
                    Object[] args = new Object[2];
                    args[1] = accountKey;
                    args[0] = context;
                    Object method = cache.get(-303319210);
                    if (method == null) {
                        method = ((Class) ReflectionCache.lookupClass(38 - TextUtils.indexOf("", '0', 0),
                                (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                TextUtils.getTrimmedLength("") + 6082))
                                .getMethod("isNeedRetry", Context.class, String.class);
                        cache.put(-303319210, method);
                    }
                    accountNeedRetry = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                if (accountNeedRetry) {
                    i = seedCounterB + 35;
                    seedCounterA = i % 128;
                    if (config.isAccountEnabled()) {
                        new AccountCollector(storage).run(context);
                    }
                }

                decoded = new Object[1];
                decryptStringChars("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 8887, decoded);
                String consentKey = ((String) decoded[0]).intern();
                boolean consentNeedRetry;
                try {
                    Object[] args = new Object[2];
                    args[1] = consentKey;
                    args[0] = context;
                    Object method = cache.get(-303319210);
                    if (method == null) {
                        method = ((Class) ReflectionCache.lookupClass(39 - KeyEvent.normalizeMetaState(0),
                                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                6082 - Gravity.getAbsoluteGravity(0, 0)))
                                .getMethod("isNeedRetry", Context.class, String.class);
                        cache.put(-303319210, method);
                    }
                    consentNeedRetry = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                if (consentNeedRetry && config.isConsentEnabled()) {
                    decoded = new Object[1];
                    decryptStringChars("", AndroidCharacter.getMirror('0') + 49579, decoded);
                    String consentResKey = ((String) decoded[0]).intern();
                    boolean consentResToAppNeedRetry;
                    try {
                        Object[] args = new Object[2];
                        args[1] = consentResKey;
                        args[0] = context;
                        Object method = cache.get(-303319210);
                        if (method == null) {
                            int classId = View.getDefaultSize(0, 0) + 39;
                            char classChar = (char) View.resolveSize(0, 0);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            method = ((Class) ReflectionCache.lookupClass(classId, classChar,
                                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 6081))
                                    .getMethod("isNeedRetry", Context.class, String.class);
                            cache.put(-303319210, method);
                        }
                        consentResToAppNeedRetry = (Boolean) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        final Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    new ConsentCollector(storage, consentResToAppNeedRetry).run(context);
                }

                decoded = new Object[1];
                decryptIntBlocks(new int[]{}, 53 - android.os.Process.getGidForName(""), decoded);
                String sensorKey = ((String) decoded[0]).intern();
                boolean sensorNeedRetry;
                try {
                    Object[] args = new Object[2];
                    args[1] = sensorKey;
                    args[0] = context;
                    Object method = cache.get(-303319210);
                    if (method == null) {
                        method = ((Class) ReflectionCache.lookupClass((ViewConfiguration.getScrollDefaultDelay() >> 16) + 39,
                                (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                6082 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                .getMethod("isNeedRetry", Context.class, String.class);
                        cache.put(-303319210, method);
                    }
                    sensorNeedRetry = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                if (sensorNeedRetry) {
                    i = seedCounterB + 15;
                    seedCounterA = i % 128;
                    if (config.isSensorEnabled()) {
                        new SensorCollector(storage).run(context);
                    }
                }

                decoded = new Object[1];
                decryptStringChars("", MotionEvent.axisFromString("") + 11172, decoded);
                String processKey = ((String) decoded[0]).intern();
                boolean processNeedRetry;
                try {
                    Object[] args = new Object[2];
                    args[1] = processKey;
                    args[0] = context;
                    Object method = cache.get(-303319210);
                    if (method == null) {
                        method = ((Class) ReflectionCache.lookupClass(ExpandableListView.getPackedPositionType(0L) + 39,
                                (char) KeyEvent.getDeadChar(0, 0), 6081 - TextUtils.indexOf("", '0', 0, 0)))
                                .getMethod("isNeedRetry", Context.class, String.class);
                        cache.put(-303319210, method);
                    }
                    processNeedRetry = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                if (processNeedRetry) {
                    i = seedCounterA + 101;
                    seedCounterB = i % 128;
                    if (config.isProcessEnabled()) {
                        new ProcessCollector(storage).run(context);
                    }
                }

                decoded = new Object[1];
                decryptIntBlocks(new int[]{}, 57 - TextUtils.lastIndexOf("", '0'), decoded);
                String trackerKey = ((String) decoded[0]).intern();
                boolean trackerNeedRetry;
                try {
                    Object[] args = new Object[2];
                    args[1] = trackerKey;
                    args[0] = context;
                    Object method = cache.get(-303319210);
                    if (method == null) {
                        method = ((Class) ReflectionCache.lookupClass(39 - Color.argb(0, 0, 0, 0),
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                6082 - ExpandableListView.getPackedPositionType(0L)))
                                .getMethod("isNeedRetry", Context.class, String.class);
                        cache.put(-303319210, method);
                    }
                    trackerNeedRetry = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                if (trackerNeedRetry && config.isTrackerEnabled() && DependenciesNotFoundException.isSupported()) {
                    new Tracker(storage).run(context);
                }

                decoded = new Object[1];
                decryptIntBlocks(new int[]{}, (ViewConfiguration.getTapTimeout() >> 16) + 55, decoded);
                String networkKey = ((String) decoded[0]).intern();
                boolean networkNeedRetry;
                try {
                    Object[] args = new Object[2];
                    args[1] = networkKey;
                    args[0] = context;
                    Object method = cache.get(-303319210);
                    if (method == null) {
                        method = ((Class) ReflectionCache.lookupClass(View.resolveSize(0, 0) + 39,
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                6082 - Color.green(0)))
                                .getMethod("isNeedRetry", Context.class, String.class);
                        cache.put(-303319210, method);
                    }
                    networkNeedRetry = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                if (networkNeedRetry) {
                    i = seedCounterB + 9;
                    seedCounterA = i % 128;
                    if (config.isNetworkEnabled()) {
                        new NetworkCollector(storage).run(context);
                    }
                }

                if (config.isLocationEnabled()) {
                    decoded = new Object[1];
                    decryptStringChars("", 31890 - ExpandableListView.getPackedPositionChild(0L), decoded);
                    String locationKey = ((String) decoded[0]).intern();
                    boolean locationNeedRetry;
                    try {
                        Object[] args = new Object[2];
                        args[1] = locationKey;
                        args[0] = context;
                        Object method = cache.get(-303319210);
                        if (method == null) {
                            method = ((Class) ReflectionCache.lookupClass(39 - TextUtils.getTrimmedLength(""),
                                    (char) (KeyEvent.getMaxKeyCode() >> 16), Color.red(0) + 6082))
                                    .getMethod("isNeedRetry", Context.class, String.class);
                            cache.put(-303319210, method);
                        }
                        locationNeedRetry = (Boolean) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        final Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    new LocationCollector(storage, locationNeedRetry).run(context);
                }

                decoded = new Object[1];
                decryptIntBlocks(new int[]{}, TextUtils.indexOf("", "", 0) + 47, decoded);
                String batteryKey = ((String) decoded[0]).intern();
                boolean batteryNeedRetry;
                try {
                    Object[] args = new Object[2];
                    args[1] = batteryKey;
                    args[0] = context;
                    Object method = cache.get(-303319210);
                    if (method == null) {
                        int classId = (ViewConfiguration.getPressedStateDuration() >> 16) + 39;
                        float length = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.lookupClass(classId,
                                (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                6082 - ExpandableListView.getPackedPositionType(0L)))
                                .getMethod("isNeedRetry", Context.class, String.class);
                        cache.put(-303319210, method);
                    }
                    batteryNeedRetry = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                if (batteryNeedRetry) {
                    i = seedCounterB + 39;
                    seedCounterA = i % 128;
                    if (config.isBatteryEnabled()) {
                        new BatteryCollector(storage).run(context);
                    }
                }

                if (config.isGpsEnabled()) {
                    new GpsListenerDelegate(storage).run(context);
                }

                decoded = new Object[1];
                decryptStringChars("", 55813 - ExpandableListView.getPackedPositionGroup(0L), decoded);
                String cellKey = ((String) decoded[0]).intern();
                boolean cellNeedRetry;
                try {
                    Object[] args = new Object[2];
                    args[1] = cellKey;
                    args[0] = context;
                    Object method = cache.get(-303319210);
                    if (method == null) {
                        method = ((Class) ReflectionCache.lookupClass(Color.green(0) + 39,
                                (char) Gravity.getAbsoluteGravity(0, 0),
                                View.MeasureSpec.getSize(0) + 6082))
                                .getMethod("isNeedRetry", Context.class, String.class);
                        cache.put(-303319210, method);
                    }
                    cellNeedRetry = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                if (cellNeedRetry) {
                    i = seedCounterB + 13;
                    seedCounterA = i % 128;
                    if (config.isCellEnabled()) {
                        new CellCollector(storage).run(context);
                    }
                }

                decoded = new Object[1];
                decryptStringChars("", -16713717 - Color.rgb(0, 0, 0), decoded);
                String packageKey = ((String) decoded[0]).intern();
                boolean packageNeedRetry;
                try {
                    Object[] args = new Object[2];
                    args[1] = packageKey;
                    args[0] = context;
                    Object method = cache.get(-303319210);
                    if (method == null) {
                        method = ((Class) ReflectionCache.lookupClass(39 - View.MeasureSpec.getSize(0),
                                (char) View.MeasureSpec.getMode(0), Color.rgb(0, 0, 0) + 16783298))
                                .getMethod("isNeedRetry", Context.class, String.class);
                        cache.put(-303319210, method);
                    }
                    packageNeedRetry = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                if (packageNeedRetry && config.isPackageEnabled()) {
                    new PackageCollector(storage).run(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Object[] details = {e.getMessage()};
                try {
                    Object[] args = new Object[4];
                    args[3] = details;
                    args[2] = "PreCollectDeviceDataWorker: an exception while trying to pre-collect device data. Details: {0}";
                    args[1] = Boolean.FALSE;
                    args[0] = e;
                    Map cache = ReflectionCache.cache;
                    Object method = cache.get(-1200699437);
                    if (method == null) {
                        float length = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.lookupClass(42 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2610),
                                6292 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class, Object[].class);
                        cache.put(-1200699437, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                return new Worker.Result.Failure();
            }

            return new Worker.Result.Success();
        } catch (Throwable cause) {
            throw rethrow(cause);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
