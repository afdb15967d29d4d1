/*
 * Runs one geolocation lookup against the Carbon service, using the host, API key and request body
 * taken from the worker's input data. doWork first builds the cipher and the CarbonService through
 * ensureCarbonService. It then obtains a public key with requestPublicKey unless the process-wide
 * static key is already set, and finally calls requestGeolocation. Both network steps register an
 * Observer and block the worker thread on a CountDownLatch for up to 30 seconds, so the
 * asynchronous reply becomes a plain Data return value. Every outcome returns success carrying
 * error codes, except a 412 reply on the first attempt, which returns retry.
 */
package com.velvetec.provider.carbon.implworker.worker;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvetec.client.ClassResolver;
import com.velvetec.client.Error;
import com.velvetec.client.ErrorSubCategory;
import com.velvetec.internal.CarbonEntity;
import com.velvetec.internal.CarbonService;
import com.velvetec.internal.CharCipherState;
import com.velvetec.internal.DecodeCursor;
import com.velvetec.internal.StringDecodeState;
import com.velvetec.util.PreScanWifiAPsWorker;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The carbon api Geolocation fetch worker.
 * Note: Once the public key is retrieved, the worker to handshake with Carbon API will not be triggered for future geolocation data pulling until app restart.
 */
public class RequestGeolocationByCarbonAPIWorker extends Worker {
    /**
     * Created once per worker instance by ensureCarbonService. Both observers read its error code
     * and sub category after each reply.
     */
    protected CarbonService carbonService;
    /**
     * Static, so one handshake serves every later worker instance in the same process. An empty
     * value makes doWork handshake again, and a 412 reply clears it.
     */
    private static String publicKey;
    /**
     * Built in ensureCarbonService as two hex strings joined by a dot. requestGeolocation needs it
     * to be non-null before it can build the seal.
     */
    private String sessionKey;
    /**
     * Built reflectively from the same two byte arrays as sessionKey. It is handed to
     * carbonService and is also the target object of the body-encryption call.
     */
    private Object cipher;

    public RequestGeolocationByCarbonAPIWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public Result doWork() {
        // Passes this message text, as the only argument, to a static method resolved and cached
        // by invokeResolved. The later calls with the same leading arguments follow the same
        // pattern.
        invokeResolved(767688186, 42, (char) 2610, 6292, "bindIsolatedService", new Class[]{String.class}, null,
                new Object[]{"RequestGeolocationByCarbonAPIWorker doWork"});
        final Data params = getInputData();
        Data outputData = null;
        try {
            CarbonEntity carbonEntity = (CarbonEntity) params.getObject("carbon_entity");
            String geolocationRequestBody = params.getString("carbon_xml_data");
            // Returns a plain success with no output data, so this invalid input is neither
            // retried nor reported through carbon_error_code.
            if (carbonEntity == null || TextUtils.isEmpty(carbonEntity.getHost()) || TextUtils.isEmpty(carbonEntity.getApiKey())) {
                invokeResolved(767688186, 42, (char) 2610, 6292, "bindIsolatedService", new Class[]{String.class}, null,
                        new Object[]{"RequestGeolocationByCarbonAPIWorker invalid input data. Missing host or api key."});
                return Result.success();
            }
            // Must run before the handshake, because requestPublicKey dereferences carbonService
            // and requestGeolocation uses sessionKey and cipher.
            ensureCarbonService(carbonEntity);
            if (TextUtils.isEmpty(publicKey)) {
                invokeResolved(767688186, 42, (char) 2610, 6292, "bindIsolatedService", new Class[]{String.class}, null,
                        new Object[]{"RequestGeolocationByCarbonAPIWorker handshake with Carbon Services"});
                outputData = requestPublicKey();
                // Defaults to Error.NONE, so output that lacks an error code counts as a
                // successful handshake.
                int resultCode = outputData.getInt("carbon_error_code", Error.NONE.getCode());
                if (resultCode != Error.NONE.getCode()) {
                    invokeResolved(1817849964, 42, (char) 2610, 6292, "setX", new Class[]{String.class, Object[].class}, null,
                            new Object[]{"RequestGeolocationByCarbonAPIWorker handshake with Carbon Services failure. Error: {0}",
                                    new Object[]{resultCode}});
                    // The failure goes back as a success whose data carries the code. publicKey
                    // stays empty, so the next run handshakes again.
                    return Result.success(outputData);
                } else {
                    publicKey = outputData.getString("carbon_public_key");
                    // A reply can carry a success code and still have no key field; that case also
                    // ends the run here.
                    if (TextUtils.isEmpty(publicKey)) {
                        invokeResolved(-2145128765, 42, (char) 2610, 6292, "isNeedRetry", new Class[]{String.class}, null,
                                new Object[]{"RequestGeolocationByCarbonAPIWorker carbon public key not exists"});
                        return Result.success(outputData);
                    }
                }
            }

            invokeResolved(767688186, 42, (char) 2610, 6292, "bindIsolatedService", new Class[]{String.class}, null,
                    new Object[]{"RequestGeolocationByCarbonAPIWorker request carbon Geolocation with publicKey : " + publicKey});
            outputData = requestGeolocation(geolocationRequestBody);
            int resultCode = outputData.getInt("carbon_error_code", Error.NONE.getCode());
            int errorSubCategory = outputData.getInt("carbon_sub_category", ErrorSubCategory.NONE.getCode());
            // The reset happens only when a non-NONE code arrives together with sub category 412.
            // Any other error falls through and is returned as success(outputData).
            if (resultCode != Error.NONE.getCode() && errorSubCategory == 412) {
                invokeResolved(767688186, 42, (char) 2610, 6292, "bindIsolatedService", new Class[]{String.class}, null,
                        new Object[]{"RequestGeolocationByCarbonAPIWorker public key is rotated, reset public key"});
                publicKey = "";
                // Only the first attempt (run count 0) asks for a retry. Later attempts fall
                // through to success with the failed output, but publicKey is already cleared, so
                // the next run still re-handshakes.
                if (getRunAttemptCount() <= 0) {
                    invokeResolved(1738245613, 42, (char) 2610, 6292, "setX", new Class[]{boolean.class, String.class}, null,
                            new Object[]{Boolean.TRUE, "$CARBON_GEOLOCATION_LOG$$Carbon is re-handshake, Error code 412."});
                    return Result.retry();
                }
            }
        } catch (Exception ex) {
            invokeResolved(-79310196, 42, (char) 2610, 6292, "setY", new Class[]{Throwable.class, String.class, Object[].class}, null,
                    new Object[]{ex, "RequestGeolocationByCarbonAPIWorker request Geolocation via Carbon Services failure. Details: {0}",
                            new Object[]{ex.getMessage()}});
            // Any exception discards partial output and leaves only the UNEXPECTED code.
            outputData = new Data.Builder().put("carbon_error_code", Error.UNEXPECTED.getCode()).build();
        }

        return Result.success(outputData);
    }

    /**
     * Decodes an obfuscated string from the key tables into {@code out[0]}.
     */
    private static void decodeString(short shift, int charOffset, int lengthOffset, byte mask, int index, Object[] out) {
        // Builds a string one char at a time. The first char is charKey plus charOffset, and each
        // later char is the previous char plus ((table value + shift) ^ mask), with the table read
        // backwards from a derived start position. A length of zero or less yields an empty
        // string.
        StringDecodeState state = new StringDecodeState();
        StringBuilder builder = new StringBuilder();
        // The requested length is lengthOffset adjusted by the XOR-derived lengthKey. A result of
        // -1 means the length is read from the table at the given index.
        int length = lengthOffset + (int) (lengthKey ^ 0x8eb3c610c68436c5L);
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            byte[] table = keyBytes;
            if (table != null) {
                int tableLength = table.length;
                byte[] decoded = new byte[tableLength];
                for (int position = 0; position < tableLength; position++) {
                    decoded[position] = (byte) (int) (table[position] ^ 0x8eb3c610c68436c5L);
                }
                table = decoded;
            }
            if (table != null) {
                length = (byte) ((byte) (int) (keyBytes[index + (int) (indexKey ^ 0x8eb3c610c68436c5L)]
                        ^ 0x8eb3c610c68436c5L) + (int) (lengthKey ^ 0x8eb3c610c68436c5L));
            } else {
                length = (short) ((short) (int) (keyShorts[index + (int) (indexKey ^ 0x8eb3c610c68436c5L)] ^ 0x8eb3c610c68436c5L)
                        + (int) (lengthKey ^ 0x8eb3c610c68436c5L));
            }
        }
        if (length > 0) {
            // The start position depends on the final length, and walking backward from it
            // consumes exactly length - 1 table entries.
            state.position = index + length - 2 + (int) (indexKey ^ 0x8eb3c610c68436c5L) + (lengthFromTable ? 1 : 0);
            builder.append(state.current = (char) ((int) (charKey ^ 0x8eb3c610c68436c5L) + charOffset));
            state.previous = state.current;
            byte[] table = keyBytes;
            if (table != null) {
                int tableLength = table.length;
                byte[] decoded = new byte[tableLength];
                for (int position = 0; position < tableLength; position++) {
                    decoded[position] = (byte) (int) (table[position] ^ 0x8eb3c610c68436c5L);
                }
                table = decoded;
            }
            // The decoded copy only decides between the byte table and the short table; the loop
            // below reads keyBytes directly and un-XORs each entry as it goes.
            boolean useBytes = table != null;
            for (state.count = 1; state.count < length; state.count++) {
                if (useBytes) {
                    byte value = (byte) (int) (keyBytes[state.position--] ^ 0x8eb3c610c68436c5L);
                    state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
                } else {
                    short value = (short) (int) (keyShorts[state.position--] ^ 0x8eb3c610c68436c5L);
                    state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
            }
        }

        // The result goes into the caller's one-element array, which the callers cast to String
        // and intern.
        out[0] = builder.toString();
    }

    /**
     * Asks carbonService for a handshake and waits up to 30 seconds for the Observer to publish
     * the reply. It returns the built Data: either the public key with codes, the fields parsed
     * from an error reply, or a timeout error.
     */
    private Data requestPublicKey() throws InterruptedException {
        invokeResolved(767688186, 42, (char) 2610, 6292, "bindIsolatedService", new Class[]{String.class}, null,
                new Object[]{"RequestGeolocationByCarbonAPIWorker requestPublicKey"});
        // A one-element array lets the anonymous Observer hand its result to the waiting thread,
        // because locals captured by the inner class must be effectively final.
        final Data[] outputDataHolder = new Data[1];
        final Data.Builder builder = new Data.Builder();
        // Counted down in the observer's finally block, so the waiting thread wakes even when
        // parsing throws or returns early.
        final CountDownLatch latch = new CountDownLatch(1);
        this.carbonService.handshake(new Observer() {
            private static final long handshakeSeed = -2297719199374675567L;
            private static final char[] handshakeTable = {};

            // Fills each char from the table char XOR index times a seed-derived constant XOR key,
            // and returns the result as a String through out[0].
            private static void decodeHandshakeKey(char key, int length, int offset, Object[] out) {
                DecodeCursor cursor = new DecodeCursor();
                long[] values = new long[length];
                cursor.index = 0;
                while (cursor.index < length) {
                    int index = cursor.index;
                    values[index] = (char) (int) (handshakeTable[offset + index] ^ 0x817c86ebdd2ec05dL)
                            ^ index * (0x817c86ebdd2ec05dL ^ handshakeSeed) ^ key;
                    cursor.index = index + 1;
                }
                char[] chars = new char[length];
                cursor.index = 0;
                while (cursor.index < length) {
                    int index = cursor.index;
                    chars[index] = (char) (int) values[index];
                    cursor.index = index + 1;
                }
                out[0] = new String(chars);
            }

            @Override
            public final void update(Observable observable, Object object) {
                try {
                    // The service's codes are written first, so they survive whatever happens
                    // during parsing below.
                    builder.putInt("carbon_error_code", carbonService.getErrorCode()).putInt("carbon_sub_category", carbonService.getSubCategory());
                    String jsonString = "";
                    // A non-String reply leaves only the two codes in the output.
                    if (object instanceof String) {
                        jsonString = (String) object;
                        try {
                            JSONObject responseJson = new JSONObject(jsonString);
                            Object[] keyName = new Object[1];
                            decodeHandshakeKey((char) 26533, 14, 0, keyName);
                            // getString throws JSONException when the field is absent, which sends
                            // a JSON reply without the key to the same fallback as non-JSON text.
                            jsonString = responseJson.getString(((String) keyName[0]).intern());
                            builder.putString("carbon_public_key", jsonString);
                        } catch (JSONException ex) {
                            // The fallback copies every parsed entry into the output, so any
                            // carbon_error_code or carbon_sub_category it contains overwrites the
                            // service codes set above.
                            AbstractMap<String, Object> responseData = carbonService.parseResponse(jsonString, false);
                            if (responseData == null) {
                                // Returning inside try still runs finally, so the holder is filled
                                // and the latch released.
                                return;
                            }
                            for (Map.Entry<String, Object> entry : responseData.entrySet()) {
                                builder.put(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                } catch (Exception ex) {
                    builder.putInt("carbon_error_code", Error.UNEXPECTED.getCode());
                    invokeResolved(-79310196, 42, (char) 2610, 6292, "setY", new Class[]{Throwable.class, String.class, Object[].class}, null,
                            new Object[]{ex, "RequestGeolocationByCarbonAPIWorker handshake with Carbon Services unexpected exception : {0}",
                                    new Object[]{ex.getMessage()}});
                } finally {
                    outputDataHolder[0] = builder.build();
                    latch.countDown();
                }
            }
        });
        // await returns false when 30 seconds pass without countDown.
        boolean failure = !latch.await(30L, TimeUnit.SECONDS);
        if (failure) {
            invokeResolved(1817849964, 42, (char) 2610, 6292, "setX", new Class[]{String.class, Object[].class}, null,
                    new Object[]{"RequestGeolocationByCarbonAPIWorker carbon handshaking exceeds timeout {0} seconds", new Object[]{30}});
            // On timeout, these codes overwrite whatever the shared builder already held, and the
            // Data is rebuilt for the caller.
            builder.putInt("carbon_error_code", Error.SERVER_COMMUNICATION.getCode());
            builder.putInt("carbon_sub_category", ErrorSubCategory.SERVER_NOT_RESPONDING.getCode());
            outputDataHolder[0] = builder.build();
        }
        return outputDataHolder[0];
    }

    /**
     * Sets the static key values that decodeString reads. The static initializer calls it so they
     * exist before any decode.
     */
    static void initDecodeByteKeys() {
        charKey = 294727694;
        indexKey = 39803540;
        lengthKey = -964413754;
        keyBytes = new byte[]{};
    }

    /**
     * These keys are stored in raw form; decodeString XORs each of them with the same 64-bit
     * constant before use.
     */
    private static int charKey;
    private static int indexKey;
    private static int lengthKey;
    private static byte[] keyBytes;
    private static short[] keyShorts;

    static {
        RequestGeolocationByCarbonAPIWorker.initDecodeByteKeys();
    }

    /**
     * Builds a JSON object holding a seal made from the session key and public key, plus the
     * encrypted and encoded request body. It sends that object through carbonService and blocks up
     * to 30 seconds for the Observer's parsed reply.
     */
    private Data requestGeolocation(String geolocationRequestBody) throws Exception {
        final Data[] outputDataHolder = new Data[1];
        final Data.Builder builder = new Data.Builder();
        final CountDownLatch latch = new CountDownLatch(1);
        invokeResolved(767688186, 42, (char) 2610, 6292, "bindIsolatedService", new Class[]{String.class}, null,
                new Object[]{"RequestGeolocationByCarbonAPIWorker generated carbon geolocation requestBody"});

        Object[] charsetName = new Object[1];
        // Produces the charset name that String.getBytes uses for the session key.
        decodeString((short) 42, 686487946, 2, (byte) 0, 992252847, charsetName);
        // Throws NullPointerException if ensureCarbonService has not set sessionKey.
        byte[] sessionKeyBytes = sessionKey.getBytes(((String) charsetName[0]).intern());
        // The seal depends on both the session key bytes and the current publicKey. After a key
        // rotation, it only becomes valid again once a fresh handshake has run.
        Object seal = invokeResolved(1051033221, 40, (char) 33329, 6579, "setY", new Class[]{byte[].class, String.class}, null,
                new Object[]{sessionKeyBytes, publicKey});
        // cipher is the receiver here, so this call is an instance method on the object built in
        // ensureCarbonService.
        Object encryptedBody = invokeResolved(1125328536, 55, (char) 58975, 6191, "setX", new Class[]{String.class}, cipher,
                new Object[]{geolocationRequestBody});
        // The encrypted result and the int 2 go to a static method, and its return value becomes
        // the body field.
        Object encodedBody = invokeResolved(-1882215318, 52, (char) 31214, 6821, "ResultCallback", new Class[]{byte[].class, int.class}, null,
                new Object[]{encryptedBody, 2});
        JSONObject encoded = new JSONObject();
        encoded.put("seal", seal);
        Object[] bodyName = new Object[1];
        decodeString((short) 58, 686487961, 1, (byte) 0, 992252851, bodyName);
        // The body is stored under a decoded field name, next to the plain "seal" key.
        encoded.put(((String) bodyName[0]).intern(), encodedBody);
        carbonService.requestGeolocation(encoded, new Observer() {
            private static final long geolocationSeed = -8077489894143568328L;

            // Runs CharCipherState.transform with a seed-derived key, XORs each char from index 4
            // onward with one of the first four chars and with its offset times a constant, and
            // then drops those first four chars.
            private static void decodeGeolocationKey(String encodedKey, int offset, Object[] out) {
                char[] chars = (char[]) (encodedKey != null ? encodedKey.toCharArray() : encodedKey);
                CharCipherState state = new CharCipherState();
                char[] decoded = CharCipherState.transform(geolocationSeed ^ 0x3ecd8afccc8aa4faL, chars, offset);
                state.index = 4;
                while (state.index < decoded.length) {
                    int index = state.index;
                    int position = state.position = index - 4;
                    decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ position * (geolocationSeed ^ 0x3ecd8afccc8aa4faL));
                    state.index = index + 1;
                }
                out[0] = new String(decoded, 4, decoded.length - 4);
            }

            @Override
            public final void update(Observable observable, Object object) {
                try {
                    builder.putInt("carbon_error_code", carbonService.getErrorCode()).putInt("carbon_sub_category", carbonService.getSubCategory());
                    if (object instanceof String) {
                        String jsonString;
                        boolean wrapped;
                        try {
                            // A JSON reply that carries the field is treated as wrapped, and the
                            // field's value is parsed. Otherwise the whole raw string is parsed as
                            // unwrapped.
                            JSONObject responseJson = new JSONObject((String) object);
                            Object[] keyName = new Object[1];
                            decodeGeolocationKey("", 0, keyName);
                            jsonString = responseJson.getString(((String) keyName[0]).intern());
                            wrapped = true;
                        } catch (JSONException ex) {
                            jsonString = (String) object;
                            wrapped = false;
                        }
                        // parseResponse returning null leaves only the service codes. The early
                        // return still releases the latch through finally.
                        AbstractMap<String, Object> responseData = carbonService.parseResponse(jsonString, wrapped);
                        if (responseData == null) {
                            return;
                        }
                        for (Map.Entry<String, Object> entry : responseData.entrySet()) {
                            builder.put(entry.getKey(), entry.getValue());
                        }
                    }
                } catch (Exception ex) {
                    builder.putInt("carbon_error_code", Error.UNEXPECTED.getCode());
                    // Unlike the handshake observer, this passes only the message and its
                    // arguments, without the Throwable.
                    invokeResolved(-425970691, 42, (char) 2610, 6292, "bindIsolatedService", new Class[]{String.class, Object[].class}, null,
                            new Object[]{"RequestGeolocationByCarbonAPIWorker request Geolocation via Carbon Services failure. Details: {0}",
                                    new Object[]{ex.getMessage()}});
                } finally {
                    outputDataHolder[0] = builder.build();
                    latch.countDown();
                }
            }
        });
        // Same timeout contract as requestPublicKey: on expiry, the server-communication codes
        // replace the output.
        boolean failure = !latch.await(30L, TimeUnit.SECONDS);
        if (failure) {
            invokeResolved(1817849964, 42, (char) 2610, 6292, "setX", new Class[]{String.class, Object[].class}, null,
                    new Object[]{"RequestGeolocationByCarbonAPIWorker carbon geolocation exceeds timeout {0} seconds", new Object[]{30}});
            builder.putInt("carbon_error_code", Error.SERVER_COMMUNICATION.getCode());
            builder.putInt("carbon_sub_category", ErrorSubCategory.SERVER_NOT_RESPONDING.getCode());
            outputDataHolder[0] = builder.build();
        }
        return outputDataHolder[0];
    }

    /**
     * Creates the cipher and the Carbon service on first use.
     *
     * @param carbonEntity the carbon entity holding host and api key
     */
    private void ensureCarbonService(CarbonEntity carbonEntity) {
        // Creates the cipher first and the service second, because the service receives the
        // cipher. Each is created at most once per worker instance.
        if (cipher == null) {
            invokeResolved(767688186, 42, (char) 2610, 6292, "bindIsolatedService", new Class[]{String.class}, null,
                    new Object[]{"RequestGeolocationByCarbonAPIWorker create a instance of Cipher"});
            // A value from one static call is passed into a second call to get the first byte
            // array. A third call supplies the second array, and both arrays feed the session key
            // and the cipher.
            Object seed = invokeResolved(452014896, 52, (char) 31214, 6821, "getFilesDir", null, null, null);
            byte[] firstPart = (byte[]) invokeResolved(234843045, 52, (char) 31214, 6821, "isNeedRetry", new Class[]{byte[].class}, null,
                    new Object[]{seed});
            byte[] secondPart = (byte[]) invokeResolved(169416090, 52, (char) 31214, 6821, "fileList", null, null, null);
            sessionKey = PreScanWifiAPsWorker.bytesToHex(firstPart) + "." + PreScanWifiAPsWorker.bytesToHex(secondPart);
            Object instance;
            try {
                Map methodCache = ClassResolver.methodCache;
                // Constructors share ClassResolver.methodCache with methods, under a separate int
                // key.
                Object constructor = methodCache.get(1733245458);
                if (constructor == null) {
                    constructor = ((Class) ClassResolver.resolveClass(36, (char) 0, 6002)).getDeclaredConstructor(byte[].class, byte[].class);
                    methodCache.put(1733245458, constructor);
                }
                instance = ((Constructor) constructor).newInstance(new Object[]{firstPart, secondPart});
            } catch (Throwable e) {
                // Reflection wraps constructor failures, for example in InvocationTargetException.
                // The cause is rethrown when present, and otherwise the original throwable.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            cipher = instance;
        }
        if (carbonService == null) {
            invokeResolved(767688186, 42, (char) 2610, 6292, "bindIsolatedService", new Class[]{String.class}, null,
                    new Object[]{"RequestGeolocationByCarbonAPIWorker create a instance of CarbonService"});
            // Host and API key come from the first entity seen by this instance. A later entity
            // with different values does not rebuild the service.
            carbonService = new CarbonService(carbonEntity.getHost(), carbonEntity.getApiKey());
            carbonService.setCipher(cipher);
        }
    }

    /**
     * Builds the WorkRequest needed to fetch Geolocation from Carbon API.
     *
     * @param carbonEntity the carbon entity
     * @return the built work request
     */
    public static OneTimeWorkRequest buildRequest(CarbonEntity carbonEntity) {
        // Only the entity is put into the input data, under the same key that doWork reads.
        Data.Builder inputBuilder = new Data.Builder();
        inputBuilder.put("carbon_entity", carbonEntity);

        return (new OneTimeWorkRequest.Builder(RequestGeolocationByCarbonAPIWorker.class))
                .addTag("RequestGeolocationByCarbonAPIWorker")
                .setInputData(inputBuilder.build())
                .build();
    }

    /**
     * Looks up a method on a class resolved by {@link ClassResolver}, caches it under {@code cacheKey}
     * and invokes it, rethrowing the underlying cause of any failure.
     */
    private static Object invokeResolved(int cacheKey, int classIndex, char classKey, int classOffset, String methodName,
                                         Class<?>[] parameterTypes, Object target, Object[] args) {
        // Looks up the Method in the shared cache by cacheKey, resolving and storing it on a miss,
        // then invokes it. A cached entry is used without checking methodName or parameterTypes,
        // so each cacheKey must always be paired with the same class and signature. A null target
        // means a static method.
        try {
            Map methodCache = ClassResolver.methodCache;
            Object method = methodCache.get(cacheKey);
            if (method == null) {
                method = ((Class) ClassResolver.resolveClass(classIndex, classKey, classOffset)).getMethod(methodName, parameterTypes);
                methodCache.put(cacheKey, method);
            }
            return ((Method) method).invoke(target, args);
        } catch (Throwable e) {
            // Unwraps InvocationTargetException so that the exception thrown by the called method
            // reaches the caller.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(e);
        }
    }

    /**
     * Throws any Throwable unchecked, because the cast to T is erased at runtime. The
     * RuntimeException return type lets callers write throw rethrow(...), so the compiler treats
     * that branch as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
