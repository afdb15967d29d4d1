/*
 * Turns a formatted query string into a list of named areas, gets one low-power location fix, and
 * registers Play services geofences around the nearest of those areas, with a further fence around
 * the fix itself. The public flow is start, which parses the query and asks for the fix; the
 * one-shot location callback, which stores the fix and calls registerGeofences; and syncGeofences
 * and replaceGeofences, which take lists of Geofence objects and open or close per-area records.
 * Those records are PreScanWifiAPsWorker objects kept as one JSON array in PreferenceStore, and
 * every read-modify-write of that array runs under the instance lock. The singleton also holds the
 * parsed areas, the last query, the fix, the Play services clients and one cached PendingIntent
 * between calls, and reset and restartTracking tear down or rebuild the registration.
 */
package com.velvetec.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.AudioTrack;
import android.os.Looper;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.VelveTecClientBroadcastReceiver;
import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.BlockCipherState;
import com.velvetec.internal.ByteCipherState;
import com.velvetec.internal.CharCipherState;
import com.velvetec.internal.TeaCipherState;
import com.velvetec.internal.XorCipherState;
import com.velvetec.util.ClientDeviceConfigListenerNotFoundException;
import com.velvetec.util.DependenciesNotFoundException;
import com.velvetec.util.PreferenceStore;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton reached only through getInstance, since the constructor is private; all per-run state
 * lives in instance fields, and the static fields hold decoding keys and counters shared by every
 * call.
 */
public final class GeofenceManager {
    /**
     * Created on the first getInstance call and handed back unchanged on every later call.
     */
    private static GeofenceManager instance;
    /**
     * Key mixed into every decodeString call, always XORed with the same fixed mask first;
     * initKeys assigns it from the static initializer, so it is in place before any key or message
     * is decoded.
     */
    private static long cipherKey;
    /**
     * Key table read by decodeChunks; each entry is XORed with a fixed mask and the result seeds
     * the round schedule, whose indexes 0 through 17 are all read, so the table needs at least 18
     * entries.
     */
    private static int[] cipherKeyBytes;
    /**
     * Static counters that many methods step by small constants modulo 128; their values only feed
     * parity checks inside those same methods and carry no data between features.
     */
    private static int counterB;
    private static int counterC;
    private static int counterD;
    private static int counterA;
    /**
     * Created lazily in start; startLocationUpdates, registerGeofences and removeGeofences each
     * check it and skip their Play services work while it is null, so nothing is registered before
     * the first accepted query.
     */
    private GeofencingClient geofencingClient;
    /**
     * Left package-visible so the anonymous LocationCallback can remove itself from it after the
     * first result; reused across calls once created.
     */
    FusedLocationProviderClient locationClient;
    /**
     * Replaced by a fresh callback on every startLocationUpdates call; only the newest one is
     * kept.
     */
    private LocationCallback locationCallback;
    /**
     * Fix stored by the one-shot callback; registerGeofences measures every area against it and
     * centres the outer fence on it, so it must be set before that method runs, and a null value
     * there ends in its catch handler.
     */
    Location lastLocation;
    /**
     * One PendingIntent reused for adding and removing geofences; removal matches on this intent,
     * so replacing it would leave earlier fences registered.
     */
    private PendingIntent pendingIntent;
    /**
     * Query accepted by the last start call; hasKeyChanged compares against it, and reset sets it
     * back to null so the same query counts as new again.
     */
    private String lastQuery;
    /**
     * Prepended to every geofence request ID and stripped back out in syncGeofences and
     * replaceGeofences; it starts empty and is rebuilt in start from the package name plus a
     * decoded suffix.
     */
    private String requestIdPrefix = "";
    /**
     * Areas (LocationEntry objects) parsed from the current query; findDatabase searches it by
     * name, and registerGeofences picks the nearest of them.
     */
    private List databases = new ArrayList<>();
    /**
     * Guards the stored record array in getWorkers, refreshWorkers, syncGeofences and
     * replaceGeofences; it is reentrant, so start and reset can call refreshWorkers while already
     * inside other code that locks.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Outcome of the last permission check in start; it starts true, so isPermissionGranted
     * reports true until a check fails.
     */
    private boolean permissionGranted = true;

    static {
        counterA = 1;
        counterD = 1;
        // Must come first in the static block: every decoded key, pattern and message in the class
        // is derived from the keys initKeys assigns.
        initKeys();
        TextUtils.indexOf("", '0');
        int i = 0;
        Gravity.getAbsoluteGravity(0, 0);
        ViewConfiguration.getPressedStateDuration();
        Color.red(0);
        KeyEvent.keyCodeFromString("");
        Color.green(0);
        MotionEvent.axisFromString("");
        ExpandableListView.getPackedPositionGroup(0L);
        TextUtils.indexOf("", '0');
        ViewConfiguration.getKeyRepeatTimeout();
        android.os.Process.myPid();
        int i1 = counterB + 25;
        counterA = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : i) != 1) {
            throw null;
        }
    }

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private GeofenceManager() {
    }

    /**
     * Parses a query into LocationEntry objects: strips a decoded pattern from the input, checks
     * the rest against matchesFormat, then cuts each regex match down to its inner text and hands
     * it to LocationEntry.parse. The result is always a list: empty for empty input, for a query
     * that fails the format check, or when any single entry fails to parse.
     */
    private static List parseAccessPoints(String str) {
        try {
            List list = new ArrayList<>();
            // Empty or null input skips all parsing and falls through to return the still empty
            // list, with no report made.
            if (!TextUtils.isEmpty(str)) {
                int i = counterA + 47;
                counterB = i % 128;
                String format;
                if (i % 2 != 0) {
                    // TextUtils.lastIndexOf on an empty string finds nothing and returns -1, so i1
                    // is 1; both branches decode the same pattern and strip every match of it.
                    int i1 = -TextUtils.lastIndexOf("", '\u001a', 0);
                    Object[] objArr = new Object[1];
                    decodeString("", i1, objArr);
                    // replaceAll treats the decoded text as a regular expression, not as a
                    // literal, so it removes every match of that pattern.
                    format = str.replaceAll(((String) objArr[0]).intern(), "");
                } else {
                    int i1 = -TextUtils.lastIndexOf("", '0', 0);
                    Object[] objArr = new Object[1];
                    decodeString("", i1, objArr);
                    format = str.replaceAll(((String) objArr[0]).intern(), "");
                }
                // The format check runs on the stripped text; matchesFormat strips its own decoded
                // pattern again before matching.
                if (matchesFormat(format)) {
                    // getPackedPositionChild of a packed value of 0 returns -1, so i1 is 1 for the
                    // entry pattern decoded next.
                    int i1 = -ExpandableListView.getPackedPositionChild(0L);
                    Object[] objArr = new Object[1];
                    decodeString("", i1, objArr);
                    Matcher matcher = Pattern.compile(((String) objArr[0]).intern()).matcher(format);
                    // find walks matches left to right without overlap, so the list keeps the
                    // order of entries in the query.
                    while (matcher.find()) {
                        int i2 = counterA + 5;
                        counterB = i2 % 128;
                        int i3 = i2 % 2;
                        // each match carries one delimiter character on either side
                        String entry = format.substring(matcher.start() + 1, matcher.end() - 1);
                        try {
                            // One bad entry discards all of them: the handler below reports the
                            // failure, clears entries already parsed and returns the empty list.
                            list.add(LocationEntry.parse(entry));
                        } catch (Exception e) {
                            // makeMeasureSpec(0, 0) is 0, so the message is decoded with a length
                            // of 1.
                            int i4 = 1 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            Object[] objArr1 = new Object[1];
                            decodeString("", i4, objArr1);
                            String message = ((String) objArr1[0]).intern();
                            Object[] formatArgs = {entry};
                            try {
                                // Arguments are passed as one Object array in the order of the
                                // parameter types asked for below: the exception, the message,
                                // then the format arguments array holding the failing entry.
                                Object[] args = new Object[3];
                                args[2] = formatArgs;
                                args[1] = message;
                                args[0] = e;
                                // Methods resolved by reflection are cached in
                                // ReflectionCache.methods under a fixed integer key, so the class
                                // load and getMethod lookup happen only on the first call for each
                                // key.
                                Map methods = ReflectionCache.methods;
                                Object method = methods.get(-79310196);
                                if (method == null) {
                                    // The class is located through ReflectionCache.loadClass from
                                    // three computed values, and the three-argument static method
                                    // is looked up by name and parameter types before being
                                    // cached.
                                    method = ((Class) ReflectionCache.loadClass(42 - View.MeasureSpec.getSize(0),
                                            (char) (2610 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                                            6291 - TextUtils.lastIndexOf("", '0', 0)))
                                            .getMethod("setY", Throwable.class, String.class, Object[].class);
                                    methods.put(-79310196, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                // Method.invoke wraps whatever the target throws; rethrowing the
                                // cause lets the original exception reach the outer catch instead
                                // of the wrapper.
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            }
                            // Clearing before returning means a caller can never get a partial
                            // list.
                            list.clear();
                            return list;
                        }
                        int i4 = counterA + 101;
                        counterB = i4 % 128;
                        int i5 = i4 % 2;
                    }
                    return list;
                }
                // Reached when the stripped query fails matchesFormat: the failure is reported
                // with the original, unstripped query as the only format argument, and an empty
                // list is returned.
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int i1 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1;
                Object[] objArr = new Object[1];
                decodeString("", i1, objArr);
                String message = ((String) objArr[0]).intern();
                Object[] formatArgs = {str};
                try {
                    Object[] args = new Object[2];
                    args[1] = formatArgs;
                    args[0] = message;
                    Map methods = ReflectionCache.methods;
                    // Separate cache key from the three-argument method above, because this target
                    // takes only a message and its format arguments.
                    Object method = methods.get(1817849964);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        // getZoomControlsTimeout is positive, so the sign term is 1 and the first
                        // loadClass argument works out to 42.
                        int i2 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 41;
                        char c1 = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 2611);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) ReflectionCache.loadClass(i2, c1,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 6291))
                                .getMethod("setX", String.class, Object[].class);
                        methods.put(1817849964, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
            }
            // Reached for empty input and after the format failure report, both times with no
            // entries added.
            return list;
        } catch (Throwable th) {
            // rethrow lets checked throwables from the reflective calls leave the method without a
            // throws clause.
            throw rethrow(th);
        }
    }

    /**
     * Returns the shared instance, creating it on first use; there is no synchronization around
     * the null check.
     */
    public static GeofenceManager getInstance() {
        int i = counterA + 49;
        counterB = i % 128;
        if ((i % 2 != 0 ? 0 : 1) == 0) {
            throw null;
        }
        // Lazy creation: no instance exists until the first caller asks.
        if (instance == null) {
            instance = new GeofenceManager();
            int i1 = counterA + 59;
            counterB = i1 % 128;
            int i2 = i1 % 2;
        }
        return instance;
    }

    /**
     * Decodes a key or message into result[0] rather than returning it. XorCipherState.prepare
     * expands the input under cipherKey XOR a fixed mask into a buffer whose first four chars act
     * as a rolling key; every later char is XORed with the key char at its index modulo 4 and with
     * its offset times the same derived key, and the text is what follows those four chars.
     */
    private static void decodeString(String str, int length, Object[] result) {
        Object source = str;
        int i1 = counterC + 47;
        int i2 = i1 % 128;
        counterD = i2;
        if (i1 % 2 == 0) {
            int i3 = 13 / 0;
        }
        // A null input leaves source null, and that null is what goes on to
        // XorCipherState.prepare.
        if (str != null) {
            i2 += 107;
            counterC = i2 % 128;
            if (i2 % 2 != 0) {
                source = str.toCharArray();
                int i3 = 69 / 0;
            } else {
                source = str.toCharArray();
            }
        }
        char[] chars = (char[]) source;
        XorCipherState state = new XorCipherState();
        // The derived key is recomputed from cipherKey and the same mask at every use, both here
        // and inside the loop, so changing either constant changes every decoded string.
        char[] decoded = XorCipherState.prepare(cipherKey ^ 0x3ecd8afccc8aa4faL, chars, length);
        state.index = 4;
        // Example of one step: at index 6 the offset is 2 and the key char used is the one at
        // index 6 modulo 4, which is 2.
        while (state.index < decoded.length) {
            int index = state.index;
            int offset = state.offset = index - 4;
            // The product of offset and derived key is a long; only its low 16 bits survive the
            // cast back to char.
            decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4]
                    ^ offset * (cipherKey ^ 0x3ecd8afccc8aa4faL));
            index++;
            state.index = index;
            int i4 = counterC + 1;
            counterD = i4 % 128;
            int i5 = i4 % 2;
        }
        // Drops the four key chars, so the buffer from prepare must hold at least four chars.
        String text = new String(decoded, 4, decoded.length - 4);
        int i3 = counterD + 107;
        counterC = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        // Callers read the text from result[0] and intern it before use.
        result[0] = text;
    }

    /**
     * Decodes an int array with a 16-round Feistel network: each pair of ints forms one 64-bit
     * block split into two 32-bit halves, the block is run through the rounds under a schedule
     * built from cipherKeyBytes, and the four resulting chars are appended. The output is cut to
     * length chars, so length must not exceed twice the array length.
     */
    private static void decodeChunks(int[] data, int length, Object[] result) {
        BlockCipherState state = new BlockCipherState();
        char[] block = new char[4];
        // Each int yields two chars, which sets the output capacity.
        char[] out = new char[data.length * 2];
        int[] keys = cipherKeyBytes;
        // The key table is unmasked twice into two separate arrays; the first fixes the schedule
        // size and the second supplies the values copied into it.
        if (keys != null) {
            int i1 = counterC + 81;
            counterD = i1 % 128;
            int i2 = i1 % 2;
            int keyCount = keys.length;
            int[] decodedKeys = new int[keyCount];
            for (int i3 = 0; i3 < keyCount; i3++) {
                decodedKeys[i3] = (int) (keys[i3] ^ 0x85afe060d2197855L);
            }
            keys = decodedKeys;
        }
        int keyCount = keys.length;
        int[] schedule = new int[keyCount];
        int[] keysCopy = cipherKeyBytes;
        if (keysCopy != null) {
            int copyCount = keysCopy.length;
            int[] decodedKeys = new int[copyCount];
            for (int i1 = 0; i1 < copyCount; i1++) {
                decodedKeys[i1] = (int) (keysCopy[i1] ^ 0x85afe060d2197855L);
            }
            keysCopy = decodedKeys;
        }
        // The schedule is a private copy, so BlockCipherState.reorder can rearrange it without
        // touching cipherKeyBytes.
        System.arraycopy(keysCopy, 0, schedule, 0, keyCount);
        state.index = 0;
        // Steps over the data two ints at a time, so an odd-length array would read one index past
        // its end.
        while (state.index < data.length) {
            int index = state.index;
            int value = data[index];
            // Each int is split into its high and low 16 bits; the first two chars come from
            // data[index] and the last two from data[index + 1].
            char c1 = block[0] = (char) (value >> 16);
            char c2 = block[1] = (char) value;
            char c3 = block[2] = (char) (data[index + 1] >> 16);
            index++;
            char c4 = block[3] = (char) data[index];
            // The four chars are packed back into the left and right 32-bit halves the rounds work
            // on.
            state.left = (c1 << 16) + c2;
            state.right = (c3 << 16) + c4;
            // reorder is applied to the shared schedule before the rounds and again after the
            // output whitening, so the two calls bracket every block.
            BlockCipherState.reorder(schedule);
            // Each round XORs the left half with that round's schedule entry, mixes it through
            // BlockCipherState.mix into the right half, and swaps the halves.
            for (int round = 0; round < 16; round++) {
                int mixed = BlockCipherState.mix(state.left ^= schedule[round]) ^ state.right;
                int previousLeft = state.left;
                state.left = mixed;
                state.right = previousLeft;
                int i5 = counterD + 57;
                counterC = i5 % 128;
                int i6 = i5 % 2;
            }
            // After the last round the halves are swapped back and whitened with schedule entries
            // 16 and 17.
            int left = state.left;
            int right = state.right;
            int newRight = left ^ schedule[16];
            state.right = newRight;
            int newLeft = right ^ schedule[17];
            state.left = newLeft;
            // Unsigned shifts take the high 16 bits without sign extension.
            block[0] = (char) (newLeft >>> 16);
            block[1] = (char) newLeft;
            block[2] = (char) (newRight >>> 16);
            block[3] = (char) newRight;
            BlockCipherState.reorder(schedule);
            // state.index still points at the start of the block, and each int maps to two output
            // chars: a block starting at data index 2 writes out[4] through out[7].
            int position = state.index;
            out[position * 2] = block[0];
            out[position * 2 + 1] = block[1];
            out[position * 2 + 2] = block[2];
            out[position * 2 + 3] = block[3];
            state.index = position + 2;
        }
        // Truncates to the requested length, dropping any padding chars in the last block.
        result[0] = new String(out, 0, length);
    }

    /**
     * Returns the cached broadcast PendingIntent, creating it on first use so that addGeofences
     * and removeGeofences always target the same intent.
     */
    private PendingIntent getGeofencePendingIntent(Context context) {
        PendingIntent existing = pendingIntent;
        if (existing == null) {
            // Explicit intent, so geofence events go only to VelveTecClientBroadcastReceiver.
            Intent intent = new Intent(context, VelveTecClientBroadcastReceiver.class);
            int flags;
            // 167772160 is FLAG_UPDATE_CURRENT combined with FLAG_MUTABLE and 134217728 is
            // FLAG_UPDATE_CURRENT alone; the mutable variant, chosen when
            // DependenciesNotFoundException.setX() is true, lets Play services add geofence event
            // extras to the delivered intent.
            if (DependenciesNotFoundException.setX()) {
                int i1 = counterA + 5;
                counterB = i1 % 128;
                int i2 = i1 % 2;
                flags = 167772160;
            } else {
                flags = 134217728;
            }
            // Request code 0 with an identical intent resolves to the same PendingIntent each
            // time, and FLAG_UPDATE_CURRENT refreshes its extras instead of making a second one.
            PendingIntent created = pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags);
            int i1 = counterB + 33;
            counterA = i1 % 128;
            int i2 = i1 % 2;
            return created;
        }
        return existing;
    }

    /**
     * Rebuilds one PreScanWifiAPsWorker per JSON object: area name, latitude, longitude and
     * accuracy go into the LocationEntry from getRetryState, while the last scan time and scan
     * timeout go on the worker. Every key is optional, so a missing key leaves that field as
     * constructed. The keys are decoded from the same inputs as in toJsonString, and a change to
     * one side breaks the round trip.
     */
    private static List parseWorkersJson(JSONArray array) throws JSONException {
        List list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // A new worker is made for every array element, even an object with none of the known
            // keys.
            PreScanWifiAPsWorker worker = new PreScanWifiAPsWorker();
            JSONObject jsonObject = array.getJSONObject(i);
            // Same key data and length as the name key in toJsonString, so both sides decode the
            // same key.
            int[] nameKey = {916124515, 394321129};
            // Color.blue(0) is 0, so the name key is decoded to 2 chars.
            int i1 = 2 - Color.blue(0);
            Object[] objArr = new Object[1];
            decodeChunks(nameKey, i1, objArr);
            if (jsonObject.has(((String) objArr[0]).intern())) {
                int i2 = counterB + 29;
                counterA = i2 % 128;
                int i3 = i2 % 2;
                LocationEntry area = worker.getRetryState();
                int[] nameKey1 = {916124515, 394321129};
                // The scroll bar size is far below 256, so the shift is 0 and the length is again
                // 2, matching the has check above.
                int i4 = (ViewConfiguration.getScrollBarSize() >> 8) + 2;
                Object[] objArr1 = new Object[1];
                decodeChunks(nameKey1, i4, objArr1);
                area.setName(jsonObject.getString(((String) objArr1[0]).intern()));
            }
            int i2 = View.getDefaultSize(0, 0) + 1;
            Object[] objArr1 = new Object[1];
            decodeString("", i2, objArr1);
            if (jsonObject.has(((String) objArr1[0]).intern())) {
                int i3 = counterA + 97;
                counterB = i3 % 128;
                int i4 = i3 % 2;
                LocationEntry area = worker.getRetryState();
                int i5 = -TextUtils.indexOf("", '0', 0, 0);
                Object[] objArr2 = new Object[1];
                decodeString("", i5, objArr2);
                // getDouble also accepts numeric strings, and it throws JSONException for a value
                // it cannot convert, which aborts the whole parse.
                area.setLatitude(jsonObject.getDouble(((String) objArr2[0]).intern()));
            }
            int[] longitudeKey = {-114218272, -1816900913};
            // normalizeMetaState(0) is 0, so the longitude key is 3 chars here and in the matching
            // has check.
            int i3 = KeyEvent.normalizeMetaState(0) + 3;
            Object[] objArr2 = new Object[1];
            decodeChunks(longitudeKey, i3, objArr2);
            if (jsonObject.has(((String) objArr2[0]).intern())) {
                int i4 = counterB + 61;
                counterA = i4 % 128;
                int i5 = i4 % 2;
                LocationEntry area = worker.getRetryState();
                int[] longitudeKey1 = {-114218272, -1816900913};
                // ImageFormat.getBitsPerPixel(0) returns -1 for an unknown format, so the length
                // is 3, matching the has check.
                int i6 = 2 - ImageFormat.getBitsPerPixel(0);
                Object[] objArr3 = new Object[1];
                decodeChunks(longitudeKey1, i6, objArr3);
                area.setLongitude(jsonObject.getDouble(((String) objArr3[0]).intern()));
            }
            int i4 = 1 - View.MeasureSpec.getMode(0);
            Object[] objArr3 = new Object[1];
            decodeString("", i4, objArr3);
            if (jsonObject.has(((String) objArr3[0]).intern())) {
                LocationEntry area = worker.getRetryState();
                float minVolume = AudioTrack.getMinVolume();
                // AudioTrack.getMinVolume() is 0.0, so the sign term is 0 and the accuracy key is
                // decoded with length 1.
                int i5 = 1 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                Object[] objArr4 = new Object[1];
                decodeString("", i5, objArr4);
                // Accuracy is read with getInt, so a fractional stored value loses its fraction
                // here.
                area.setAccuracy(jsonObject.getInt(((String) objArr4[0]).intern()));
            }
            int[] lastScanKey = {};
            int i5 = View.resolveSize(0, 0) + 8;
            Object[] objArr4 = new Object[1];
            decodeChunks(lastScanKey, i5, objArr4);
            if (jsonObject.has(((String) objArr4[0]).intern())) {
                int i6 = counterB + 73;
                counterA = i6 % 128;
                int i7 = i6 % 2;
                int[] lastScanKey1 = {};
                // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so the length is 8, the
                // same as for the has check above and for the writer in toJsonString.
                int i8 = Color.rgb(0, 0, 0) + 16777224;
                Object[] objArr5 = new Object[1];
                decodeChunks(lastScanKey1, i8, objArr5);
                worker.setLastScanTime(jsonObject.getLong(((String) objArr5[0]).intern()));
            }
            int i6 = 1 - Color.alpha(0);
            Object[] objArr5 = new Object[1];
            decodeString("", i6, objArr5);
            if (jsonObject.has(((String) objArr5[0]).intern())) {
                int i7 = 1 - View.resolveSize(0, 0);
                Object[] objArr6 = new Object[1];
                decodeString("", i7, objArr6);
                // The scan timeout is the end marker checked against -1 by refreshWorkers,
                // syncGeofences and replaceGeofences.
                worker.setScanTimeout(jsonObject.getLong(((String) objArr6[0]).intern()));
            }
            list.add(worker);
        }
        return list;
    }

    /**
     * Writes the record list to PreferenceStore as a JSON array and reports the JSON text through
     * a reflective call. Nothing is written when there is no context or the list is null, and a
     * JSONException while serialising leaves the stored value unchanged.
     */
    private static void saveWorkers(List list) {
        try {
            int i = counterB + 93;
            counterA = i % 128;
            int i1 = i % 2;
            Context context = ClientDeviceConfigListenerNotFoundException.getContext();
            // getContext may return null before a context is set; the method then does nothing.
            if (context != null) {
                int i2 = counterA + 105;
                counterB = i2 % 128;
                int i3 = i2 % 2;
                if (list != null) {
                    try {
                        // Serialised before anything is stored, so a failure here leaves the old
                        // stored array in place.
                        String json = toJsonString(list);
                        StringBuilder builder = new StringBuilder();
                        int[] iArr = {};
                        int i4 = TextUtils.getTrimmedLength("") + 20;
                        Object[] objArr = new Object[1];
                        decodeChunks(iArr, i4, objArr);
                        // Message is a decoded prefix followed by the whole JSON text.
                        String message = builder.append(((String) objArr[0]).intern()).append(json).toString();
                        try {
                            // Single-argument reflective call, cached under its own key apart from
                            // the three-argument failure method.
                            Object[] args = {message};
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(767688186);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getMinimumFlingVelocity()
                                        >> 16) + 42, (char) (2609 - TextUtils.lastIndexOf("", '0', 0)),
                                        (ViewConfiguration.getTouchSlop() >> 8) + 6292))
                                        .getMethod("bindIsolatedService", String.class);
                                methods.put(767688186, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                        float length = PointF.length(0.0F, 0.0F);
                        int i5 = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1;
                        Object[] objArr1 = new Object[1];
                        decodeString("", i5, objArr1);
                        // Stored under a decoded preference key; the read in loadCachedWorkers and
                        // the removal in refreshWorkers(true) must use this same key.
                        PreferenceStore.putString(context, ((String) objArr1[0]).intern(), json);
                        return;
                    } catch (JSONException e) {
                        int[] iArr = {};
                        // View.resolveSize(0, 0) is 0, so the message length is 59.
                        int i4 = View.resolveSize(0, 0) + 59;
                        Object[] objArr = new Object[1];
                        decodeChunks(iArr, i4, objArr);
                        String message = ((String) objArr[0]).intern();
                        Object[] formatArgs = {e.getMessage()};
                        try {
                            Object[] args = new Object[3];
                            args[2] = formatArgs;
                            args[1] = message;
                            args[0] = e;
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(-79310196);
                            if (method == null) {
                                int i5 = 42 - TextUtils.getOffsetAfter("", 0);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(i5,
                                        (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                        + 2609), 6292 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                        .getMethod("setY", Throwable.class, String.class, Object[].class);
                                methods.put(-79310196, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e2) {
                            Throwable cause = e2.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e2;
                        }
                    }
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Reads the stored array back into records; returns null when there is no context, no stored
     * value, or text that fails to parse, and callers treat null as having no records.
     */
    private static List loadCachedWorkers() {
        try {
            int i = counterA + 35;
            counterB = i % 128;
            if (i % 2 != 0) {
                ClientDeviceConfigListenerNotFoundException.getContext();
                throw null;
            }
            // Fetched again after the check above, and used for both the preference read and,
            // through the error path, the report.
            Context context = ClientDeviceConfigListenerNotFoundException.getContext();
            if (context != null) {
                int i1 = 1 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                Object[] objArr = new Object[1];
                decodeString("", i1, objArr);
                String stored = PreferenceStore.getString(context, ((String) objArr[0]).intern());
                // An empty stored string is treated like a missing one and ends in the null
                // return.
                if (!TextUtils.isEmpty(stored)) {
                    try {
                        // Any parse failure, including a bad value inside one object, drops every
                        // record in the stored array.
                        return parseWorkersJson(new JSONArray(stored));
                    } catch (JSONException e) {
                        StringBuilder builder = new StringBuilder();
                        int i2 = Drawable.resolveOpacity(0, 0) + 1;
                        Object[] objArr1 = new Object[1];
                        decodeString("", i2, objArr1);
                        // The report includes the raw stored text, so the unparsable value can be
                        // seen in full.
                        String message = builder.append(((String) objArr1[0]).intern()).append(stored).toString();
                        Object[] formatArgs = new Object[0];
                        try {
                            Object[] args = new Object[3];
                            args[2] = formatArgs;
                            args[1] = message;
                            args[0] = e;
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(-79310196);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0', 0) + 43,
                                        (char) (2610 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                        Drawable.resolveOpacity(0, 0) + 6292))
                                        .getMethod("setY", Throwable.class, String.class, Object[].class);
                                methods.put(-79310196, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e2) {
                            Throwable cause = e2.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e2;
                        }
                    }
                }
            }
            int i1 = counterB + 1;
            counterA = i1 % 128;
            int i2 = i1 % 2;
            // Reached for a missing context, an empty store, or after reporting a parse failure.
            return null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Requests a single location fix when a geofencing client exists; the callback stores the fix,
     * stops updates and calls registerGeofences, so geofences are built only once a fix is known.
     * Any failure while requesting is reported and not rethrown.
     */
    private void startLocationUpdates() {
        try {
            int i = counterB + 91;
            counterA = i % 128;
            int i1 = i % 2;
            try {
                // Needs the geofencing client, which start creates, so calling this before start
                // does nothing.
                if (this.geofencingClient != null && ClientDeviceConfigListenerNotFoundException.getContext() != null) {
                    Context context = ClientDeviceConfigListenerNotFoundException.getContext();
                    // The fused client is created once and reused by later calls and by the
                    // callback.
                    if (locationClient == null) {
                        int i2 = counterB + 43;
                        counterA = i2 % 128;
                        int i3 = i2 % 2;
                        if (i3 != 0) {
                            locationClient = LocationServices.getFusedLocationProviderClient(context);
                        } else {
                            locationClient = LocationServices.getFusedLocationProviderClient(context);
                            int i4 = 13 / 0;
                        }
                    }
                    // New callback per request; the old one is dropped and only this one is
                    // tracked in locationCallback.
                    locationCallback = new LocationCallback() {
                        @Override
                        public final void onLocationResult(LocationResult result) {
                            super.onLocationResult(result);
                            if (result != null) {
                                // getLastLocation gives the most recent fix in the result batch.
                                GeofenceManager.this.lastLocation = result.getLastLocation();
                                // Removing the callback here makes the request one-shot, so
                                // registerGeofences runs once per request and not on every update.
                                GeofenceManager.this.locationClient.removeLocationUpdates(this);
                                GeofenceManager.this.registerGeofences();
                            }
                        }
                    };
                    // 100 ms interval and fastest interval ask for a fix as soon as one exists,
                    // and priority 104 is PRIORITY_LOW_POWER, so the fix may be coarse.
                    LocationRequest request = LocationRequest.create();
                    request.setInterval(100L);
                    request.setPriority(104);
                    request.setFastestInterval(100L);
                    // Results arrive on the main thread, so registerGeofences runs there too.
                    locationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
                }
                return;
            } catch (Throwable e1) {
                StringBuilder builder = new StringBuilder();
                int[] iArr = {};
                // TextUtils.getOffsetAfter("", 0) is 0, so the message prefix length is 34.
                int i2 = 34 - TextUtils.getOffsetAfter("", 0);
                Object[] objArr = new Object[1];
                decodeChunks(iArr, i2, objArr);
                String message = builder.append(((String) objArr[0]).intern()).append(e1.getMessage()).toString();
                try {
                    Object[] args = {message};
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(-1695338580);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(42 - View.MeasureSpec.getSize(0),
                                (char) (2610 - View.resolveSizeAndState(0, 0, 0)), 6292 - TextUtils.getTrimmedLength("")))
                                .getMethod("setY", String.class);
                        methods.put(-1695338580, method);
                    }
                    ((Method) method).invoke(null, args);
                    return;
                } catch (Throwable e2) {
                    Throwable cause = e2.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e2;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Checks whether a query is well formed: returns false for null, otherwise strips a decoded
     * pattern and tests the rest against a second decoded pattern. Pattern.matches needs the whole
     * string to match, so trailing text after valid entries fails the check.
     */
    private static boolean matchesFormat(String str) {
        if (str == null) {
            int i = counterB + 99;
            counterA = i % 128;
            if (i % 2 == 0) {
                int i1 = 3 / 0;
            }
            return false;
        }
        int i = counterA + 11;
        counterB = i % 128;
        int i1 = i % 2;
        // Key repeat timeout is far below 65536, so the shift is 0 and the strip pattern is
        // decoded with length 1.
        int i2 = 1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] objArr = new Object[1];
        decodeString("", i2, objArr);
        String stripped = str.replaceAll(((String) objArr[0]).intern(), "");
        int[] iArr = {};
        // Color.alpha(0) is 0, so the format pattern is decoded to 136 chars.
        int i3 = 136 - Color.alpha(0);
        Object[] objArr1 = new Object[1];
        decodeChunks(iArr, i3, objArr1);
        // The pattern is compiled again on every call.
        return Pattern.compile(((String) objArr1[0]).intern()).matcher(stripped).matches();
    }

    /**
     * Removes every geofence registered with the shared PendingIntent, which covers both the
     * per-area fences and the outer fence. The removal is asynchronous; its listeners only report
     * the outcome, and a failure thrown before the request is sent is reported and not rethrown.
     */
    private void removeGeofences() {
        try {
            try {
                if (geofencingClient != null) {
                    int i2 = counterA + 41;
                    counterB = i2 % 128;
                    int i3 = i2 % 2;
                    if (i3 != 0) {
                        ClientDeviceConfigListenerNotFoundException.getContext();
                        throw null;
                    }
                    if (ClientDeviceConfigListenerNotFoundException.getContext() != null) {
                        // Removal by PendingIntent, so no request IDs are needed and fences from
                        // an earlier prefix are removed too.
                        geofencingClient.removeGeofences(
                                getGeofencePendingIntent(ClientDeviceConfigListenerNotFoundException.getContext()))
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                            // The listener's own key and counters, apart from the outer class's,
                            // used only by its decode method.
                            private static long cipherKey = -4044494881608827417L;
                            private static int counterA;
                            private static int counterB = 1;
                            private static int counterC;
                            private static int counterD = 1;
                            private static char[] encodedData = {};

                            // Decodes length chars of encodedData from offset: each char is
                            // unmasked, XORed with its index times a key derived from cipherKey,
                            // and XORed with mask, then narrowed to a char.
                            private static void decode(char mask, int length, int offset, Object[] result) {
                                CharCipherState state = new CharCipherState();
                                long[] values = new long[length];
                                state.index = 0;
                                int i2 = counterC + 87;
                                counterD = i2 % 128;
                                int i3 = i2 % 2;
                                while (state.index < length) {
                                    int index = state.index;
                                    // Index 0 contributes no key term, so the first char depends
                                    // only on the masked data and the mask.
                                    values[index] = (char) (int) (encodedData[offset + index] ^ 0x817c86ebdd2ec05dL)
                                            ^ index * (0x817c86ebdd2ec05dL ^ cipherKey) ^ mask;
                                    index++;
                                    state.index = index;
                                }
                                char[] chars = new char[length];
                                state.index = 0;
                                while (state.index < length) {
                                    int index = state.index;
                                    int i4 = counterC + 65;
                                    counterD = i4 % 128;
                                    if (i4 % 2 == 0) {
                                        chars[index] = (char) (int) values[index];
                                        index *= 0;
                                    } else {
                                        chars[index] = (char) (int) values[index];
                                        index++;
                                    }
                                    state.index = index;
                                }
                                result[0] = new String(chars);
                            }

                            private static void logSuccess() {
                                try {
                                    int i = counterB + 79;
                                    counterA = i % 128;
                                    int i1 = i % 2;
                                    char c1 = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                    // Gravity.getAbsoluteGravity(0, 0) is 0 and axisFromString("")
                                    // returns -1 for an unknown name, so the message is 17 chars
                                    // read from offset 0.
                                    int i2 = 17 - Gravity.getAbsoluteGravity(0, 0);
                                    int i3 = -1 - MotionEvent.axisFromString("");
                                    Object[] objArr = new Object[1];
                                    decode(c1, i2, i3, objArr);
                                    String message = ((String) objArr[0]).intern();
                                    try {
                                        // The decoded message goes to the one-argument reflective
                                        // method, cached under the same key as the one saveWorkers
                                        // uses.
                                        Object[] args = {message};
                                        Map methods = ReflectionCache.methods;
                                        Object method = methods.get(767688186);
                                        if (method == null) {
                                            method = ((Class) ReflectionCache.loadClass(42 - View.resolveSize(0, 0),
                                                    (char) (KeyEvent.getDeadChar(0, 0) + 2610),
                                                    6292 - View.resolveSize(0, 0)))
                                                    .getMethod("bindIsolatedService", String.class);
                                            methods.put(767688186, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable e1) {
                                        Throwable cause = e1.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e1;
                                    }
                                    int i4 = counterB + 53;
                                    counterA = i4 % 128;
                                    if (i4 % 2 != 0) {
                                        throw null;
                                    }
                                } catch (Throwable th) {
                                    throw rethrow(th);
                                }
                            }

                            @Override
                            public final void onSuccess(Void unused) {
                                int i = counterB + 107;
                                counterA = i % 128;
                                int i1 = i % 2;
                                logSuccess();
                                int i2 = counterB + 43;
                                counterA = i2 % 128;
                                int i3 = i2 % 2;
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            // Four 16-bit key words, each XORed with a fixed mask before use in
                            // the rounds.
                            private static char key0 = '\ua5e4';
                            private static char key1 = '\u662d';
                            private static char key2 = '\u1ddc';
                            private static char key3 = '\u8c16';
                            private static int counterA;
                            private static int counterB = 1;
                            private static int counterC;
                            private static int counterD = 1;

                            // Decodes chars in pairs with 16 rounds of a TEA-style decryption on
                            // 16-bit halves: the running sum starts at 58224 and drops by 40503
                            // each round, and the result is cut to length chars.
                            private static void decode(String str, int length, Object[] result) {
                                int i2 = counterC + 23;
                                counterD = i2 % 128;
                                if (i2 % 2 == 0) {
                                    throw null;
                                }
                                char[] chars = str != null ? str.toCharArray() : null;
                                TeaCipherState state = new TeaCipherState();
                                char[] out = new char[chars.length];
                                state.index = 0;
                                char[] pair = new char[2];
                                // Reads two chars per step, so the input length must be even.
                                while (state.index < chars.length) {
                                    int index = state.index;
                                    pair[0] = chars[index];
                                    index++;
                                    pair[1] = chars[index];
                                    int i3 = counterD + 113;
                                    counterC = i3 % 128;
                                    int i4 = i3 % 2;
                                    int sum = 58224;
                                    int round = 0;
                                    while (round < 16) {
                                        int base = counterC;
                                        int i8 = base + 45;
                                        counterD = i8 % 128;
                                        int i9 = i8 % 2;
                                        char second = pair[1];
                                        char first = pair[0];
                                        // The second half is restored first, using the first half
                                        // and key words 2 and 3; the first half is then restored
                                        // from the new second half and key words 0 and 1.
                                        char newSecond = (char) (second - (first + sum
                                                ^ (first << 4) + (char) (int) (key2 ^ 0x816e088a2d98bca2L)
                                                ^ (first >>> 5) + (char) (int) (key3 ^ 0x816e088a2d98bca2L)));
                                        pair[1] = newSecond;
                                        int mixed = newSecond + sum
                                                ^ (newSecond << 4) + (char) (int) (key0 ^ 0x816e088a2d98bca2L);
                                        pair[0] = (char) (first
                                                - ((newSecond >>> 5) + (char) (int) (key1 ^ 0x816e088a2d98bca2L) ^ mixed));
                                        // The sum wraps within int; only the low 16 bits matter
                                        // after the char casts.
                                        sum -= 40503;
                                        round++;
                                        int i11 = base + 55;
                                        counterD = i11 % 128;
                                        int i12 = i11 % 2;
                                    }
                                    int position = state.index;
                                    out[position] = pair[0];
                                    out[position + 1] = pair[1];
                                    state.index = position + 2;
                                }
                                // Output is cut to the requested length, dropping any padding in
                                // the last pair.
                                result[0] = new String(out, 0, length);
                            }

                            @Override
                            public final void onFailure(Exception e1) {
                                try {
                                    StringBuilder builder = new StringBuilder();
                                    // Edge slop is far below 65536, so the shift is 0 and the
                                    // prefix is 28 chars.
                                    int i1 = 28 - (ViewConfiguration.getEdgeSlop() >> 16);
                                    Object[] objArr = new Object[1];
                                    decode("", i1, objArr);
                                    String message = builder.append(((String) objArr[0]).intern())
                                            .append(e1.getMessage()).toString();
                                    Object[] formatArgs = new Object[0];
                                    try {
                                        Object[] args = new Object[3];
                                        args[2] = formatArgs;
                                        args[1] = message;
                                        args[0] = e1;
                                        Map methods = ReflectionCache.methods;
                                        Object method = methods.get(-79310196);
                                        if (method == null) {
                                            method = ((Class) ReflectionCache.loadClass(KeyEvent.getDeadChar(0, 0) + 42,
                                                    (char) (2610 - Gravity.getAbsoluteGravity(0, 0)),
                                                    6292 - (ViewConfiguration.getScrollBarSize() >> 8)))
                                                    .getMethod("setY", Throwable.class, String.class,
                                                    Object[].class);
                                            methods.put(-79310196, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable e2) {
                                        Throwable cause = e2.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e2;
                                    }
                                    int i2 = counterA + 79;
                                    counterB = i2 % 128;
                                    if (i2 % 2 == 0) {
                                        throw null;
                                    }
                                } catch (Throwable th) {
                                    throw rethrow(th);
                                }
                            }

                            // Lets checked throwables from the reflective call leave onFailure,
                            // which declares none.
                            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                                throw (T) thrown;
                            }
                        });
                    }
                }
            } catch (Throwable e1) {
                StringBuilder builder = new StringBuilder();
                int i2 = 1 - TextUtils.indexOf("", "", 0, 0);
                Object[] objArr = new Object[1];
                decodeString("", i2, objArr);
                String message = builder.append(((String) objArr[0]).intern()).append(e1.getMessage()).toString();
                try {
                    Object[] args = {message};
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(-1695338580);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0) + 42,
                                (char) (2609 - TextUtils.indexOf("", '0', 0, 0)), View.MeasureSpec.getMode(0) + 6292))
                                .getMethod("setY", String.class);
                        methods.put(-1695338580, method);
                    }
                    ((Method) method).invoke(null, args);
                    return;
                } catch (Throwable e2) {
                    Throwable cause = e2.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e2;
                }
            }
            int i2 = counterA + 103;
            counterB = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Tells whether a query differs from lastQuery, treating null and empty alike: empty against
     * empty is false, empty against non-empty is true, and anything else compares with equals, so
     * "a" against null is true.
     */
    private boolean hasKeyChanged(String str) {
        int i = counterA + 83;
        counterB = i % 128;
        int i1 = i % 2;
        if (TextUtils.isEmpty(str)) {
            if (TextUtils.isEmpty(lastQuery)) {
                int i2 = counterB + 31;
                counterA = i2 % 128;
                int i3 = i2 % 2;
                return false;
            }
            int i2 = counterA + 17;
            counterB = i2 % 128;
            int i3 = i2 % 2;
            return true;
        }
        if (!str.equals(lastQuery)) {
            int i2 = counterA + 83;
            counterB = i2 % 128;
            int i3 = i2 % 2;
            return true;
        }
        return false;
    }

    /**
     * Linear search of the parsed areas by exact name; returns the first match, or null when none
     * matches or the list is null.
     */
    private LocationEntry findDatabase(String str) {
        int base = counterB;
        int i = base + 9;
        counterA = i % 128;
        int i1 = i % 2;
        List areas = this.databases;
        if (areas != null) {
            base += 35;
            counterA = base % 128;
            int i2 = base % 2;
            Iterator iterator = areas.iterator();
            while (iterator.hasNext()) {
                LocationEntry area = (LocationEntry) iterator.next();
                // The area's name is the receiver, so a query name of null only ever reaches
                // equals as an argument and never matches.
                if (area.getName().equals(str)) {
                    int i3 = counterB + 37;
                    counterA = i3 % 128;
                    int i4 = i3 % 2;
                    return area;
                }
            }
            int i3 = counterB + 51;
            counterA = i3 % 128;
            int i4 = i3 % 2;
            return null;
        }
        int i2 = counterB + 51;
        counterA = i2 % 128;
        int i3 = i2 % 2;
        return null;
    }

    /**
     * Serialises each record as one JSON object with six keys: name, latitude, longitude and
     * accuracy from its LocationEntry, plus its last scan time and scan timeout. Each key is
     * decoded from the same inputs that parseWorkersJson uses, so output from here reads back into
     * equal fields.
     */
    private static String toJsonString(List list) throws JSONException {
        JSONArray array = new JSONArray();
        Iterator iterator = list.iterator();
        int i = counterA + 35;
        counterB = i % 128;
        while (iterator.hasNext()) {
            int i1 = i % 2;
            PreScanWifiAPsWorker worker = (PreScanWifiAPsWorker) iterator.next();
            JSONObject object = new JSONObject();
            int[] nameKey = {916124515, 394321129};
            // indexOf of an empty string at 0 is 0, so the name key length is 2, as in the parser.
            int i2 = 2 - TextUtils.indexOf("", "", 0, 0);
            Object[] objArr = new Object[1];
            decodeChunks(nameKey, i2, objArr);
            object.put(((String) objArr[0]).intern(), worker.getRetryState().getName());
            int i3 = (android.os.Process.myPid() >> 22) + 1;
            Object[] objArr1 = new Object[1];
            decodeString("", i3, objArr1);
            object.put(((String) objArr1[0]).intern(), worker.getRetryState().getLatitude());
            int[] longitudeKey = {-114218272, -1816900913};
            // lastIndexOf finds nothing and returns -1, so the longitude key length is 3, matching
            // the parser.
            int i4 = 2 - TextUtils.lastIndexOf("", '0', 0);
            Object[] objArr2 = new Object[1];
            decodeChunks(longitudeKey, i4, objArr2);
            object.put(((String) objArr2[0]).intern(), worker.getRetryState().getLongitude());
            int i5 = 1 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            Object[] objArr3 = new Object[1];
            decodeString("", i5, objArr3);
            object.put(((String) objArr3[0]).intern(), worker.getRetryState().getAccuracy());
            int[] lastScanKey = {};
            // Color.red(0) is 0, so the length is 8, the same as the parser's last scan key.
            int i6 = Color.red(0) + 8;
            Object[] objArr4 = new Object[1];
            decodeChunks(lastScanKey, i6, objArr4);
            object.put(((String) objArr4[0]).intern(), worker.getLastScanTime());
            int i7 = View.resolveSizeAndState(0, 0, 0) + 1;
            Object[] objArr5 = new Object[1];
            decodeString("", i7, objArr5);
            object.put(((String) objArr5[0]).intern(), worker.getScanTimeout());
            // Every record becomes an object here even when its fields are still at their
            // defaults.
            array.put(object);
            i = counterA + 63;
            counterB = i % 128;
        }
        return array.toString();
    }

    /**
     * Picks the areas worth fencing: scores each area by a reflectively computed value from the
     * fix and the area's coordinates plus the area's accuracy, clamps negative scores to 0, keeps
     * those below 10000, sorts ascending and returns at most the first five areas. Example: an
     * area scoring 200 with accuracy 50 gives 250 and is kept; one at 9990 with accuracy 20 gives
     * 10010 and is dropped.
     */
    private static List filterNearby(Location location, List list) {
        try {
            List nearby = new ArrayList<>();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                LocationEntry area = (LocationEntry) iterator.next();
                double latitude = location.getLatitude();
                double areaLatitude = area.getLatitude();
                double longitude = location.getLongitude();
                double areaLongitude = area.getLongitude();
                double doubleValue;
                try {
                    // Argument order is fix latitude, area latitude, fix longitude, area
                    // longitude, matching four double parameters.
                    Object[] args = new Object[4];
                    args[3] = areaLongitude;
                    args[2] = longitude;
                    args[1] = areaLatitude;
                    args[0] = latitude;
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(1792281066);
                    if (method == null) {
                        // Loaded the first time only; the same cache key is used in
                        // registerGeofences, so whichever runs first fills the cache for both.
                        Class distanceClass = (Class) ReflectionCache.loadClass((ViewConfiguration.getKeyRepeatDelay() >> 16)
                                + 36, (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 6426);
                        Class[] parameterTypes = new Class[4];
                        Class<Double> doubleType = double.class;
                        parameterTypes[0] = doubleType;
                        parameterTypes[1] = doubleType;
                        parameterTypes[2] = doubleType;
                        parameterTypes[3] = doubleType;
                        method = distanceClass.getMethod("bindIsolatedService", parameterTypes);
                        methods.put(1792281066, method);
                    }
                    // The result is unboxed from Double; a null return would fail here and leave
                    // through the outer catch.
                    doubleValue = (Double) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                // Adding the accuracy scores an area by its far edge instead of its centre.
                double distance = doubleValue + area.getAccuracy();
                // A negative result, possible when the reflective value is negative, is clamped so
                // it sorts as the nearest.
                if (distance < 0.0) {
                    int i2 = counterB + 95;
                    counterA = i2 % 128;
                    int i3 = i2 % 2;
                    distance = 0.0;
                }
                // 10000 is the same radius registerGeofences uses for the fallback fence when no
                // area is this close.
                if (distance < 10000.0) {
                    NearbyEntry entry = new NearbyEntry();
                    entry.setDatabase(area);
                    entry.setDistance(distance);
                    nearby.add(entry);
                }
            }
            List nearest = new ArrayList<>();
            if (!nearby.isEmpty()) {
                int i2 = counterA + 121;
                counterB = i2 % 128;
                boolean takeFirstFive;
                if (i2 % 2 != 0) {
                    Collections.sort(nearby);
                    takeFirstFive = nearby.size() > 3;
                } else {
                    // NearbyEntry orders by score, so the nearest area comes first and the
                    // farthest kept one last.
                    Collections.sort(nearby);
                    takeFirstFive = nearby.size() > 5;
                }
                // With five or fewer candidates every one is returned, already in ascending order.
                if (!takeFirstFive) {
                    Iterator iterator1 = nearby.iterator();
                    while (iterator1.hasNext()) {
                        int i3 = counterA + 51;
                        counterB = i3 % 128;
                        int i4 = i3 % 2;
                        nearest.add(((NearbyEntry) iterator1.next()).database);
                    }
                    return nearest;
                }
                // More than five: only the five nearest are returned, still in ascending order.
                for (int i = 0; i < 5; i++) {
                    nearest.add(((NearbyEntry) nearby.get(i)).database);
                    int i3 = counterA + 33;
                    counterB = i3 % 128;
                    int i4 = i3 % 2;
                }
            }
            // Empty when no area scored below 10000, which sends registerGeofences to the single
            // fallback fence.
            return nearest;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns the stored records under the lock; the result is null, not an empty list, when
     * nothing is stored or it fails to parse.
     */
    public final List<PreScanWifiAPsWorker> getWorkers() {
        int i = counterB + 9;
        counterA = i % 128;
        boolean odd = i % 2 != 0;
        List list;
        try {
            // Taken so a concurrent syncGeofences or replaceGeofences cannot be mid-write while
            // the array is read.
            this.lock.lock();
            list = loadCachedWorkers();
        } finally {
            this.lock.unlock();
        }
        if (!odd) {
            throw null;
        }
        int i2 = counterB + 115;
        counterA = i2 % 128;
        int i3 = i2 % 2;
        return list;
    }

    /**
     * Builds and registers the geofences from lastLocation once the one-shot callback has a fix.
     * Without a context it only reports; when a reflective check with the context returns false it
     * reports that with Boolean.FALSE; otherwise it adds an enter-and-exit fence per nearby area
     * plus an exit fence around the fix, or one 10000-radius exit fence around the fix when no
     * area is near.
     */
    final void registerGeofences() {
        try {
            int i1 = counterA + 57;
            counterB = i1 % 128;
            if (i1 % 2 != 0) {
                ClientDeviceConfigListenerNotFoundException.getContext();
                throw null;
            }
            Context context = ClientDeviceConfigListenerNotFoundException.getContext();
            if (context == null) {
                int i2 = counterB + 113;
                counterA = i2 % 128;
                int i3 = i2 % 2;
                int[] iArr = {};
                // getPackedPositionType(0L) is 0, so the message is 44 chars.
                int i4 = 44 - ExpandableListView.getPackedPositionType(0L);
                Object[] objArr = new Object[1];
                decodeChunks(iArr, i4, objArr);
                String message = ((String) objArr[0]).intern();
                try {
                    Object[] args = {message};
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(-1695338580);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0', 0) + 43,
                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 2611),
                                ExpandableListView.getPackedPositionChild(0L) + 6293)).getMethod("setY", String.class);
                        methods.put(-1695338580, method);
                    }
                    ((Method) method).invoke(null, args);
                    return;
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
            }
            Map methods;
            boolean enabled;
            try {
                // Reflective check on the context; the registration goes ahead only when it
                // returns true.
                Object[] args = {context};
                methods = ReflectionCache.methods;
                Object method = methods.get(-1144270849);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(52 - ExpandableListView.getPackedPositionGroup(0L),
                            (char) (AndroidCharacter.getMirror('0') + 31166), 6821 - View.combineMeasuredStates(0, 0)))
                            .getMethod("PreScanWifiAPsWorker", Context.class);
                    methods.put(-1144270849, method);
                }
                // Unboxed from Boolean; the methods map fetched here is reused further down for
                // the distance and disabled-path lookups.
                enabled = ((Boolean) ((Method) method).invoke(null, args)).booleanValue();
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            if (enabled) {
                // Without a geofencing client the method falls through to its end without
                // registering or reporting.
                if (geofencingClient != null) {
                    try {
                        List<Geofence> geofences = new ArrayList<>();
                        // Throws NullPointerException inside this try when lastLocation is still
                        // null, which ends in the catch handler below.
                        List nearby = filterNearby(lastLocation, databases);
                        if (!nearby.isEmpty()) {
                            // The list is sorted ascending, so the last entry is the farthest area
                            // kept.
                            LocationEntry farthest = (LocationEntry) nearby.get(nearby.size() - 1);
                            double latitude = lastLocation.getLatitude();
                            double areaLatitude = farthest.getLatitude();
                            double longitude = lastLocation.getLongitude();
                            double areaLongitude = farthest.getLongitude();
                            double doubleValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = areaLongitude;
                                args[2] = longitude;
                                args[1] = areaLatitude;
                                args[0] = latitude;
                                Object method = methods.get(1792281066);
                                if (method == null) {
                                    Class distanceClass = (Class) ReflectionCache.loadClass(36 - View.combineMeasuredStates(0, 0),
                                            (char) ExpandableListView.getPackedPositionType(0L),
                                            6426 - (ViewConfiguration.getScrollBarSize() >> 8));
                                    Class[] parameterTypes = new Class[4];
                                    Class<Double> doubleType = double.class;
                                    parameterTypes[0] = doubleType;
                                    parameterTypes[1] = doubleType;
                                    parameterTypes[2] = doubleType;
                                    parameterTypes[3] = doubleType;
                                    method = distanceClass.getMethod("bindIsolatedService", parameterTypes);
                                    methods.put(1792281066, method);
                                }
                                doubleValue = (Double) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            }
                            // Outer radius is the farthest area's raw value plus its accuracy,
                            // without the clamp filterNearby applies: an area at 800 with accuracy
                            // 50 gives an 850 fence around the fix.
                            float outerRadius = (float) (doubleValue + farthest.getAccuracy());
                            // One fence per area, centred on the area with its accuracy as radius,
                            // never expiring (-1 is NEVER_EXPIRE), with transition type 3, which
                            // is enter plus exit.
                            for (LocationEntry area : (List<LocationEntry>) nearby) {
                                geofences.add(new Geofence.Builder()
                                        .setRequestId(requestIdPrefix + area.getName())
                                        .setCircularRegion(area.getLatitude(), area.getLongitude(),
                                        area.getAccuracy()).setExpirationDuration(-1L).setTransitionTypes(3).build());
                            }
                            // circle around the current position, reaching as far as the farthest nearby area
                            if (outerRadius > 0.0F) {
                                // Transition type 2 is exit only; the fence is skipped when the
                                // radius is not positive, so a zero score adds no outer fence.
                                Geofence.Builder builder = new Geofence.Builder();
                                int[] iArr = {};
                                int i3 = 17 - android.os.Process.getGidForName("");
                                Object[] objArr = new Object[1];
                                decodeChunks(iArr, i3, objArr);
                                geofences.add(builder.setRequestId(requestIdPrefix + ((String) objArr[0]).intern())
                                        .setCircularRegion(lastLocation.getLatitude(), lastLocation.getLongitude(), outerRadius)
                                        .setExpirationDuration(-1L).setTransitionTypes(2).build());
                            }
                        } else {
                            // No area within range: one exit-only fence of 10000 around the fix,
                            // under a decoded request ID.
                            Geofence.Builder builder = new Geofence.Builder();
                            int[] iArr = {};
                            // AndroidCharacter.getMirror('0') returns '0' (48) unchanged, so the
                            // ID suffix is 18 chars.
                            int i3 = AndroidCharacter.getMirror('0') - 30;
                            Object[] objArr = new Object[1];
                            decodeChunks(iArr, i3, objArr);
                            geofences.add(builder.setRequestId(requestIdPrefix + ((String) objArr[0]).intern())
                                    .setCircularRegion(lastLocation.getLatitude(), lastLocation.getLongitude(), 10000.0F)
                                    .setExpirationDuration(-1L).setTransitionTypes(2).build());
                        }
                        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
                        // Initial trigger 1 is INITIAL_TRIGGER_ENTER, so an area the device is
                        // already inside reports an enter as soon as it is registered.
                        builder.setInitialTrigger(1);
                        builder.addGeofences(geofences);
                        // Events go to the shared PendingIntent; a fence whose request ID is
                        // already registered is replaced by the new one.
                        geofencingClient.addGeofences(builder.build(), getGeofencePendingIntent(context))
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                            // Keys XORed with a fixed mask at each use to give the data offset,
                            // the length bias and the first char.
                            private static int offsetKey = -778058934;
                            private static int lengthKey = -964413748;
                            private static int charKey = -1570588741;
                            private static short[] encodedShorts;
                            private static int counterA;
                            private static int counterB = 1;
                            private static int counterC;
                            private static int counterD = 1;
                            private static byte[] encodedBytes = {};

                            // Decodes a string built forward from data read backward: the first
                            // char is charKey's unmasked value plus charOffset, and each next char
                            // adds ((b + shift) ^ mask) of the next byte or short to the previous
                            // char. A computed length of -1 means the length is itself read from
                            // the data.
                            private static void decode(short shift, int charOffset, int lengthOffset, byte mask,
                                    int dataOffset, Object[] result) {
                                ByteCipherState state = new ByteCipherState();
                                StringBuilder builder = new StringBuilder();
                                int length = lengthOffset + (int) (lengthKey ^ 0x8eb3c610c68436c5L);
                                int lengthFromData = length == -1 ? 1 : 0;
                                // When the length comes from the data, the stored byte, or short
                                // if no byte table is set, at the unmasked data offset is unmasked
                                // and biased by the length key.
                                if (lengthFromData != 0) {
                                    int i6 = counterD + 39;
                                    counterC = i6 % 128;
                                    if (i6 % 2 != 0) {
                                        throw null;
                                    }
                                    byte[] bytes = encodedBytes;
                                    if (bytes != null) {
                                        int count = bytes.length;
                                        byte[] decoded = new byte[count];
                                        int i7 = 0;
                                        while (i7 < count) {
                                            int i8 = counterD + 87;
                                            counterC = i8 % 128;
                                            if (i8 % 2 != 0) {
                                                decoded[i7] = (byte) (int) (bytes[i7] * -8163963924140247355L);
                                                i7 <<= 1;
                                                continue;
                                            }
                                            decoded[i7] = (byte) (int) (bytes[i7] ^ 0x8eb3c610c68436c5L);
                                            i7++;
                                        }
                                        bytes = decoded;
                                    }
                                    if (bytes != null) {
                                        length = (byte) ((byte) (int) (encodedBytes[dataOffset + (int) (offsetKey
                                                ^ 0x8eb3c610c68436c5L)] ^ 0x8eb3c610c68436c5L)
                                                + (int) (lengthKey ^ 0x8eb3c610c68436c5L));
                                    } else {
                                        length = (short) ((short) (int) (encodedShorts[dataOffset + (int) (offsetKey
                                                ^ 0x8eb3c610c68436c5L)] ^ 0x8eb3c610c68436c5L)
                                                + (int) (lengthKey ^ 0x8eb3c610c68436c5L));
                                    }
                                }
                                if (length > 0) {
                                    // Start of the backward read; when the length came from the
                                    // data, one extra step skips the length slot.
                                    int start = dataOffset + length - 2 + (int) (offsetKey ^ 0x8eb3c610c68436c5L);
                                    int extra;
                                    if (lengthFromData != 0) {
                                        extra = 1;
                                    } else {
                                        int i8 = counterC + 25;
                                        counterD = i8 % 128;
                                        int i9 = i8 % 2;
                                        extra = 0;
                                    }
                                    state.position = start + extra;
                                    builder.append(state.current = (char) ((int) (charKey ^ 0x8eb3c610c68436c5L)
                                            + charOffset));
                                    state.previous = state.current;
                                    byte[] bytes = encodedBytes;
                                    if (bytes != null) {
                                        int count = bytes.length;
                                        byte[] decoded = new byte[count];
                                        for (int i8 = 0; i8 < count; i8++) {
                                            decoded[i8] = (byte) (int) (bytes[i8] ^ 0x8eb3c610c68436c5L);
                                        }
                                        bytes = decoded;
                                    }
                                    int useBytes = bytes != null ? 1 : 0;
                                    state.index = 1;
                                    // Builds the rest of the string; position counts down, so the
                                    // data is stored in reverse.
                                    while (state.index < length) {
                                        int i9 = counterD + 25;
                                        counterC = i9 % 128;
                                        int i10 = i9 % 2;
                                        if (useBytes != 0) {
                                            byte b2 = (byte) (int) (encodedBytes[state.position--] ^ 0x8eb3c610c68436c5L);
                                            state.current = (char) (state.previous + ((byte) (b2 + shift) ^ mask));
                                        } else {
                                            short s1 = (short) (int) (encodedShorts[state.position--]
                                                    ^ 0x8eb3c610c68436c5L);
                                            state.current = (char) (state.previous + ((short) (s1 + shift) ^ mask));
                                        }
                                        builder.append(state.current);
                                        state.previous = state.current;
                                        state.index++;
                                    }
                                }
                                result[0] = builder.toString();
                            }

                            private static void logSuccess() {
                                try {
                                    int i1 = counterB + 99;
                                    counterA = i1 % 128;
                                    int i2 = i1 % 2;
                                    // getMaxKeyCode() is far below 65536, so the shift is 36.
                                    short shift = (short) (36 - (KeyEvent.getMaxKeyCode() >> 16));
                                    int i3 = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 1692827948;
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    int i4 = -10 - (packedPositionForGroup < 0L ? -1
                                            : packedPositionForGroup == 0L ? 0 : 1);
                                    // getGidForName("") finds no group and returns -1, so the mask
                                    // is 0.
                                    byte mask = (byte) (-1 - android.os.Process.getGidForName(""));
                                    int i5 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 387708303;
                                    Object[] objArr = new Object[1];
                                    decode(shift, i3, i4, mask, i5, objArr);
                                    String message = ((String) objArr[0]).intern();
                                    try {
                                        Object[] args = {message};
                                        Map methods = ReflectionCache.methods;
                                        Object method = methods.get(767688186);
                                        if (method == null) {
                                            method = ((Class) ReflectionCache.loadClass(42
                                                    - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                                    (char) (2610 - TextUtils.indexOf("", "")),
                                                    6340 - AndroidCharacter.getMirror('0')))
                                                    .getMethod("bindIsolatedService", String.class);
                                            methods.put(767688186, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable e1) {
                                        Throwable cause = e1.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e1;
                                    }
                                    int i6 = counterA + 19;
                                    counterB = i6 % 128;
                                    if (i6 % 2 == 0) {
                                        throw null;
                                    }
                                } catch (Throwable th) {
                                    throw rethrow(th);
                                }
                            }

                            @Override
                            public final void onSuccess(Void unused) {
                                int i1 = counterA + 37;
                                counterB = i1 % 128;
                                int i2 = i1 % 2 == 0 ? 1 : 0;
                                logSuccess();
                                if (i2 != 0) {
                                    throw null;
                                }
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            // Listener's own key for its decode copy, apart from the outer
                            // cipherKey.
                            private static long cipherKey = 7005295295321872494L;
                            private static int counterA;
                            private static int counterB = 1;
                            private static int counterC;
                            private static int counterD = 1;

                            // Same rolling-key XOR decoding as the outer decodeString, under this
                            // listener's own cipherKey.
                            private static void decode(String str, int length, Object[] result) {
                                Object source = str;
                                int i1 = counterD + 55;
                                int i2 = i1 % 128;
                                counterC = i2;
                                if (i1 % 2 != 0) {
                                    int i3 = 46 / 0;
                                }
                                if (str != null) {
                                    i2 += 7;
                                    counterD = i2 % 128;
                                    int i3 = i2 % 2;
                                    source = str.toCharArray();
                                }
                                char[] chars = (char[]) source;
                                XorCipherState state = new XorCipherState();
                                // Output after the four key chars, so prepare must return at least
                                // four chars.
                                char[] decoded = XorCipherState.prepare(cipherKey ^ 0x3ecd8afccc8aa4faL, chars, length);
                                state.index = 4;
                                while (state.index < decoded.length) {
                                    int index = state.index;
                                    int offset = state.offset = index - 4;
                                    decoded[index] = (char) (int) (decoded[index]
                                            ^ decoded[index % 4] ^ offset * (cipherKey ^ 0x3ecd8afccc8aa4faL));
                                    index++;
                                    state.index = index;
                                    int i4 = counterC + 65;
                                    counterD = i4 % 128;
                                    int i5 = i4 % 2;
                                }
                                result[0] = new String(decoded, 4, decoded.length - 4);
                            }

                            @Override
                            public final void onFailure(Exception e1) {
                                try {
                                    StringBuilder builder = new StringBuilder();
                                    // getDeadChar(0, 0) is 0, so the prefix is decoded with length
                                    // 0.
                                    int deadChar = KeyEvent.getDeadChar(0, 0);
                                    Object[] objArr = new Object[1];
                                    decode("", deadChar, objArr);
                                    String message = builder.append(((String) objArr[0]).intern())
                                            .append(e1.getMessage()).toString();
                                    Object[] formatArgs = new Object[0];
                                    try {
                                        Object[] args = new Object[3];
                                        args[2] = formatArgs;
                                        args[1] = message;
                                        args[0] = e1;
                                        Map methods = ReflectionCache.methods;
                                        Object method = methods.get(-79310196);
                                        if (method == null) {
                                            int i = ExpandableListView.getPackedPositionType(0L) + 42;
                                            char c1 = (char) (2610 - TextUtils.getTrimmedLength(""));
                                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                                                    0);
                                            method = ((Class) ReflectionCache.loadClass(i, c1,
                                                    6291 - (packedPositionForChild < 0L ? -1
                                                    : packedPositionForChild == 0L ? 0 : 1)))
                                                    .getMethod("setY", Throwable.class, String.class, Object[].class);
                                            methods.put(-79310196, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable e2) {
                                        Throwable cause = e2.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e2;
                                    }
                                    int i = counterA + 23;
                                    counterB = i % 128;
                                    int i1 = i % 2;
                                } catch (Throwable th) {
                                    throw rethrow(th);
                                }
                            }

                            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                                throw (T) thrown;
                            }
                        });
                        return;
                    } catch (Throwable e1) {
                        StringBuilder builder = new StringBuilder();
                        int[] iArr = {};
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // Scroll friction is positive, so the sign term is 1 and the message is 78
                        // chars.
                        int i3 = 79 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        Object[] objArr = new Object[1];
                        decodeChunks(iArr, i3, objArr);
                        String message = builder.append(((String) objArr[0]).intern()).append(e1.getMessage()).toString();
                        Object[] formatArgs = new Object[0];
                        try {
                            Object[] args = new Object[3];
                            args[2] = formatArgs;
                            args[1] = message;
                            args[0] = e1;
                            Map logMethods = ReflectionCache.methods;
                            Object method = logMethods.get(-79310196);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(42 - View.resolveSize(0, 0),
                                        (char) (TextUtils.getOffsetBefore("", 0) + 2610),
                                        KeyEvent.keyCodeFromString("") + 6292))
                                        .getMethod("setY", Throwable.class, String.class, Object[].class);
                                logMethods.put(-79310196, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e2) {
                            Throwable cause = e2.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e2;
                        }
                    }
                }
                int i3 = counterB + 65;
                counterA = i3 % 128;
                int i4 = i3 % 2;
                return;
            }
            // Reached only when the reflective check returned false; no geofences are added or
            // removed on this path.
            int i3 = 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            Object[] objArr = new Object[1];
            decodeString("", i3, objArr);
            String message = ((String) objArr[0]).intern();
            try {
                // Arguments are Boolean.FALSE then the decoded message, matching the boolean and
                // String parameter types asked for below.
                Object[] args = new Object[2];
                args[1] = message;
                args[0] = Boolean.FALSE;
                Object method = methods.get(-1814627394);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(42 - TextUtils.indexOf("", "", 0),
                            (char) (TextUtils.getOffsetAfter("", 0) + 2610), TextUtils.indexOf("", '0', 0) + 6293))
                            .getMethod("bindIsolatedService", boolean.class, String.class);
                    methods.put(-1814627394, method);
                }
                ((Method) method).invoke(null, args);
                return;
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * With clear false, loads the stored records and writes back only those whose scan timeout is
     * still -1, the open ones; with clear true, removes the stored entry entirely. Both run under
     * the lock. Example: records A with timeout -1 and B with timeout 5000 leave only A.
     */
    public final void refreshWorkers(boolean clear) {
        try {
            this.lock.lock();
            // Nothing is stored again when nothing was stored or parsing failed, since
            // loadCachedWorkers then returns null.
            if (!clear) {
                List cached = loadCachedWorkers();
                if (cached != null) {
                    // keep only visits that have not ended yet
                    List active = new ArrayList<>();
                    Iterator iterator = cached.iterator();
                    while (iterator.hasNext()) {
                        int i = counterA + 111;
                        counterB = i % 128;
                        int i1 = i % 2;
                        if (i1 != 0) {
                            ((PreScanWifiAPsWorker) iterator.next()).getScanTimeout();
                            throw null;
                        }
                        PreScanWifiAPsWorker worker = (PreScanWifiAPsWorker) iterator.next();
                        if (worker.getScanTimeout() != -1L) {
                            continue;
                        }
                        int i2 = counterA + 83;
                        counterB = i2 % 128;
                        int i3 = i2 % 2;
                        active.add(worker);
                        int i4 = counterB + 111;
                        counterA = i4 % 128;
                        int i5 = i4 % 2;
                    }
                    // Saves even when every record was closed, which stores an empty JSON array
                    // rather than removing the key.
                    saveWorkers(active);
                }
            } else {
                int i = counterA + 37;
                counterB = i % 128;
                int i1 = i % 2;
                Context context = ClientDeviceConfigListenerNotFoundException.getContext();
                int i2 = -TextUtils.lastIndexOf("", '0', 0, 0);
                Object[] objArr = new Object[1];
                decodeString("", i2, objArr);
                // Removes the same preference key that saveWorkers writes and loadCachedWorkers
                // reads.
                PreferenceStore.remove(context, ((String) objArr[0]).intern());
            }
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Removes all registered fences, then requests a fresh fix; the callback rebuilds the fences
     * from the current areas once the fix arrives.
     */
    public final void restartTracking() {
        int i = counterB + 99;
        counterA = i % 128;
        int i1 = i % 2;
        removeGeofences();
        startLocationUpdates();
        int i2 = counterB + 117;
        counterA = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Opens a record for each given geofence whose area has no open record: request IDs are
     * stripped of the prefix, matched to parsed areas by name, and each new record gets the
     * current elapsed-realtime as its last scan time. IDs that match no area, such as the outer
     * fence unless an area shares its name, make no record.
     */
    public final void syncGeofences(List list) {
        try {
            this.lock.lock();
            List ids = new ArrayList<>();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // replace removes every occurrence of the prefix, not just a leading one. Example:
                // with prefix P, the ID PCafe becomes Cafe.
                ids.add(((Geofence) iterator.next()).getRequestId().replace(requestIdPrefix, ""));
                int i = counterA + 51;
                counterB = i % 128;
                int i1 = i % 2;
            }
            List workers = loadCachedWorkers();
            // elapsedRealtime counts from boot and includes deep sleep, so stored times only
            // compare within one boot.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (workers == null) {
                workers = new ArrayList<>();
            } else {
                int i = counterB + 79;
                counterA = i % 128;
                int i1 = i % 2;
                Iterator iterator1;
                if (i1 != 0) {
                    iterator1 = workers.iterator();
                } else {
                    iterator1 = workers.iterator();
                    int i2 = 91 / 0;
                }
                // areas with a visit still in progress need no new entry
                while (iterator1.hasNext()) {
                    PreScanWifiAPsWorker worker = (PreScanWifiAPsWorker) iterator1.next();
                    // Records for areas outside the given list are left as they are.
                    if (!ids.contains(worker.getRetryState().getName())) {
                        continue;
                    }
                    int i2 = counterB + 7;
                    counterA = i2 % 128;
                    int i3 = i2 % 2;
                    if (i3 == 0) {
                        long scanTimeout = worker.getScanTimeout();
                        int i4 = 80 / 0;
                        if (scanTimeout != -1L) {
                            continue;
                        }
                    } else if (worker.getScanTimeout() != -1L) {
                        continue;
                    }
                    // remove(Object) drops only the first matching ID, so an area given twice with
                    // an open record still gets one new record.
                    ids.remove(worker.getRetryState().getName());
                    int i4 = counterB + 99;
                    counterA = i4 % 128;
                    int i5 = i4 % 2;
                }
            }
            Iterator iterator1 = ids.iterator();
            while (iterator1.hasNext()) {
                int i = counterB + 39;
                counterA = i % 128;
                int i1 = i % 2;
                LocationEntry area;
                if (i1 == 0) {
                    // Names not found among the current areas are skipped, including names from an
                    // earlier query after the areas were replaced.
                    area = findDatabase((String) iterator1.next());
                    int i2 = 68 / 0;
                    if (area == null) {
                        continue;
                    }
                } else {
                    area = findDatabase((String) iterator1.next());
                    if (area == null) {
                        continue;
                    }
                }
                // The scan timeout is left at the worker's constructed value; the code treats a
                // record as open only while that field is -1.
                PreScanWifiAPsWorker worker = new PreScanWifiAPsWorker();
                worker.setRetryState(area);
                worker.setLastScanTime(elapsedRealtime);
                workers.add(worker);
            }
            // The whole list is written back, old records included.
            saveWorkers(workers);
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Closes records for the given geofences: every open record whose area name is among the
     * stripped IDs gets its scan timeout set to now, and any ID with no open record but a known
     * area gets a new record carrying only that end time. Runs under the lock like the other
     * writers.
     */
    public final void replaceGeofences(List list) {
        try {
            this.lock.lock();
            List ids = new ArrayList<>();
            Iterator iterator = list.iterator();
            int i = counterB + 11;
            counterA = i % 128;
            int i1 = i % 2;
            while (iterator.hasNext()) {
                ids.add(((Geofence) iterator.next()).getRequestId().replace(requestIdPrefix, ""));
            }
            List workers = loadCachedWorkers();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Matching open records are collected first and only changed after the scan, in the
            // loop that follows.
            List finished = new ArrayList<>();
            if (workers == null) {
                workers = new ArrayList<>();
            } else {
                int i2 = counterA + 85;
                counterB = i2 % 128;
                int i3 = i2 % 2;
                Iterator iterator1 = workers.iterator();
                while (iterator1.hasNext()) {
                    PreScanWifiAPsWorker worker = (PreScanWifiAPsWorker) iterator1.next();
                    if (!ids.contains(worker.getRetryState().getName())) {
                        continue;
                    }
                    int i5 = counterB + 57;
                    counterA = i5 % 128;
                    int i6 = i5 % 2;
                    if (i6 != 0) {
                        if (worker.getScanTimeout() != -1L) {
                            continue;
                        }
                    } else {
                        long scanTimeout = worker.getScanTimeout();
                        int i7 = 28 / 0;
                        if (scanTimeout != -1L) {
                            continue;
                        }
                    }
                    finished.add(worker);
                }
                // close the visits that are still open
                Iterator iterator2 = finished.iterator();
                while (iterator2.hasNext()) {
                    PreScanWifiAPsWorker worker = (PreScanWifiAPsWorker) iterator2.next();
                    worker.setScanTimeout(elapsedRealtime);
                    // Each closed record removes its ID, so only IDs with no open record reach the
                    // loop below.
                    ids.remove(worker.getRetryState().getName());
                }
            }
            Iterator iterator1 = ids.iterator();
            while (iterator1.hasNext()) {
                // A new record made here has an end time but no start time set.
                LocationEntry area = findDatabase((String) iterator1.next());
                if (area != null) {
                    PreScanWifiAPsWorker worker = new PreScanWifiAPsWorker();
                    worker.setRetryState(area);
                    worker.setScanTimeout(elapsedRealtime);
                    workers.add(worker);
                }
            }
            // Writes the full list, including records closed here and untouched ones.
            saveWorkers(workers);
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Stops tracking: removes all fences, deletes the stored records, clears the parsed areas and
     * forgets the last query, so the next start with any non-empty query is treated as changed.
     */
    public final void reset() {
        int i = counterB + 99;
        counterA = i % 128;
        int i1 = i % 2;
        removeGeofences();
        // Runs under the lock; it fails to remove anything only when refreshWorkers finds no way
        // to reach PreferenceStore.
        refreshWorkers(true);
        databases.clear();
        lastQuery = null;
        int i2 = counterB + 89;
        counterA = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Entry point for a new query. It checks location permission when
     * DependenciesNotFoundException.isNeedRetry() is true, ignores a query equal to the last one,
     * rebuilds the request ID prefix, clears stored records, and then stops tracking for an empty
     * query or parses a well-formed one and requests a fix.
     */
    public final void start(String query) {
        int i = counterB + 69;
        counterA = i % 128;
        int i1 = i % 2;
        if (i1 == 0) {
            ClientDeviceConfigListenerNotFoundException.getContext();
            throw null;
        }
        if (ClientDeviceConfigListenerNotFoundException.getContext() != null) {
            Context context = ClientDeviceConfigListenerNotFoundException.getContext();
            if (DependenciesNotFoundException.isNeedRetry()) {
                // uptimeMillis is positive while running, so the permission name is decoded with
                // length 1.
                long uptimeMillis = SystemClock.uptimeMillis();
                int i3 = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
                Object[] objArr = new Object[1];
                decodeString("", i3, objArr);
                // checkSelfPermission returns 0, PERMISSION_GRANTED, when granted; any other
                // result stops start here and isPermissionGranted then reports false.
                permissionGranted = context.checkSelfPermission(((String) objArr[0]).intern()) == 0;
            } else {
                permissionGranted = true;
            }
            // An unchanged query does nothing, leaving fences, records and areas as they were.
            if (permissionGranted && hasKeyChanged(query)) {
                if (geofencingClient == null) {
                    int i3 = counterB + 9;
                    counterA = i3 % 128;
                    int i4 = i3 % 2;
                    // The geofencing client is made once; startLocationUpdates and removeGeofences
                    // need it.
                    geofencingClient = LocationServices.getGeofencingClient(context);
                }
                StringBuilder builder = new StringBuilder().append(context.getPackageName());
                int i3 = 1 - View.MeasureSpec.makeMeasureSpec(0, 0);
                Object[] objArr = new Object[1];
                decodeString("", i3, objArr);
                // Every later request ID is the package name plus this decoded suffix plus an area
                // name.
                requestIdPrefix = builder.append(((String) objArr[0]).intern()).toString();
                // Stored records are cleared on every changed query, before the new one is
                // checked, even if it turns out malformed.
                refreshWorkers(true);
                // An empty query stops tracking and records it as the last query, so a second
                // empty query is ignored.
                if (TextUtils.isEmpty(query)) {
                    removeGeofences();
                    databases.clear();
                    this.lastQuery = query;
                    return;
                }
                // A malformed query changes nothing more: old fences and areas stay and lastQuery
                // is not updated, so the same query is checked again on the next call.
                if (matchesFormat(query)) {
                    // Old fences are removed only when a non-empty query came before; the first
                    // query has nothing to remove.
                    if (!TextUtils.isEmpty(this.lastQuery)) {
                        removeGeofences();
                        databases.clear();
                    }
                    this.lastQuery = query;
                    // lastQuery is already set, so a query that parses to no areas is not retried
                    // until the query changes or reset runs.
                    if ((databases = parseAccessPoints(query)).isEmpty()) {
                        return;
                    }
                    // Fences are built later by the location callback, not here.
                    startLocationUpdates();
                }
            }
        }
    }

    /**
     * Sets the keys read by every decodeString and decodeChunks call; the static initializer calls
     * it before anything else.
     */
    static void initKeys() {
        cipherKey = 366944520826084803L;
        cipherKeyBytes = new int[]{};
    }

    /**
     * Reports the permission outcome of the last start that reached the check; it is true before
     * any start and whenever the check was skipped.
     */
    public final boolean isPermissionGranted() {
        int base = counterB;
        int i = base + 17;
        counterA = i % 128;
        int i1 = i % 2;
        boolean granted = this.permissionGranted;
        int i2 = base + 19;
        counterA = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 10 / 0;
        }
        return granted;
    }

    /**
     * Throws any throwable unchecked: the cast to T is erased, so checked exceptions leave without
     * a throws clause, and the RuntimeException return type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Pairs an area with its score so filterNearby can sort by score and then return just the
     * areas.
     */
    static final class NearbyEntry implements Comparable<NearbyEntry> {
        private LocationEntry database;
        private double distance;

        @Override
        public final int compareTo(NearbyEntry other) {
            // Ascending by score; Double.compare gives NaN a fixed place after every number, so
            // sorting never fails on it.
            return Double.compare(distance, other.distance);
        }

        private NearbyEntry() {
        }

        final void setDatabase(LocationEntry area) {
            database = area;
        }

        final void setDistance(double value) {
            distance = value;
        }
    }
}
