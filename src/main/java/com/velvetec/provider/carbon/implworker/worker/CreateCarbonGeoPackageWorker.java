/*
 * Builds an XML document for a work job and hands it on as a string. createRequest stores a
 * caller's Document in a static field and packs three strings, read from settingBind, into the
 * request's input Data. doWork later prefers that stored document, reshaping it through pathTree,
 * and otherwise builds a small document from its input Data. A reflected method turns the chosen
 * Document into a string, which is returned under carbon_xml_data. Reflected methods are cached in
 * ReflectionCache.methodCache by integer key, and the static counters stateA to stateD are shared
 * by all methods and instances.
 */
package com.velvetec.provider.carbon.implworker.worker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.DecodeState;
import com.velvetec.internal.XmlPathNode;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Apart from pathTree, all state this worker uses is static and so is shared across instances.
 */
public class CreateCarbonGeoPackageWorker extends Worker {

    /**
     * Counters kept modulo 128 and updated as methods run; transformXml branches on a value
     * derived from stateB, so the order of earlier calls affects its outcome.
     */
    private static int stateA = 1;
    private static int stateB;
    private static int stateC = 1;
    private static int stateD;
    /**
     * Set by createRequest and read at run time by doWork; being static, it is shared by every
     * worker in the process and replaced by each new request.
     */
    private static Document xmlDocument;

    /**
     * Mixed with a fixed long in decodeString; only the low 32 bits of the XOR reach the
     * subtraction.
     */
    private static int cipherKey = 1706978025;
    /**
     * Path tree rooted at /data that transformXml passes to extract; two entries carry children of
     * their own, operator_app/permissions and custom_fields/custom_field.
     */
    private final XmlPathNode pathTree = new XmlPathNode("/data", Arrays.asList(new XmlPathNode("/data/initial_req", null),
            new XmlPathNode("/data/akey", null), new XmlPathNode("/data/token", null), new XmlPathNode("/data/session_id", null),
            new XmlPathNode("/data/os", null),
            new XmlPathNode("/data/operator_app", Arrays.asList(new XmlPathNode("/data/operator_app/permissions", null))),
            new XmlPathNode("/data/geolocation_timeout", null), new XmlPathNode("/data/uname", null),
            new XmlPathNode("/data/reason", null), new XmlPathNode("/data/cell_ip", null), new XmlPathNode("/data/sdk", null),
            new XmlPathNode("/data/custom_fields", Arrays.asList(new XmlPathNode("/data/custom_fields/custom_field", null))),
            new XmlPathNode("/data/device_connection_type", null), new XmlPathNode("/data/wifi", null), new XmlPathNode("/data/gps", null),
            new XmlPathNode("", null)));

    public CreateCarbonGeoPackageWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Creates a document with one root element holding an attribute and two text children, all
     * three values read from data under keys produced by decodeString.
     */
    private static Document buildXmlDocument(Data data) {
        try {
            stateA = (stateB + 95) % 128;
            DocumentBuilder builder;
            try {
                Map cache = ReflectionCache.methodCache;
                // Key 555909000 is shared with transformXml, so whichever method runs first fills
                // the cache entry for both.
                Object method = cache.get(555909000);
                if (method == null) {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    method = ((Class) ReflectionCache.loadClass(TextUtils.getTrimmedLength("") + 51,
                            (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 41774),
                            6873 - View.MeasureSpec.getSize(0))).getMethod("bindIsolatedService", null);
                    cache.put(555909000, method);
                }
                // A static no-arg call whose result is cast and used as the DocumentBuilder.
                builder = (DocumentBuilder) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Document document = builder.newDocument();
            Object[] jobIdKey = new Object[1];
            // Each key is produced by decodeString into a one-element array and interned before
            // use.
            decodeString(MotionEvent.axisFromString("") + 5, true, AndroidCharacter.getMirror('0') + 230, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1, "", jobIdKey);
            String jobId = data.getString(((String) jobIdKey[0]).intern());
            Object[] endpointKey = new Object[1];
            decodeString(5 - ExpandableListView.getPackedPositionGroup(0L), false, (android.os.Process.myTid() >> 22) + 281, (android.os.Process.myTid() >> 22) + 3, "", endpointKey);
            String endpoint = data.getString(((String) endpointKey[0]).intern());
            Object[] xmlnsEndpointKey = new Object[1];
            decodeString(10 - android.os.Process.getGidForName(""), true, TextUtils.indexOf("", "", 0, 0) + 278, 6 - TextUtils.indexOf("", '0'), "", xmlnsEndpointKey);
            String xmlnsEndpoint = data.getString(((String) xmlnsEndpointKey[0]).intern());
            Object[] rootName = new Object[1];
            decodeString(4 - View.MeasureSpec.getMode(0), false, 273 - ImageFormat.getBitsPerPixel(0), View.MeasureSpec.getSize(0) + 2, "", rootName);
            // The root element name comes from decodeString in the same way as the keys.
            Element rootElement = document.createElement(((String) rootName[0]).intern());
            Object[] attributeName = new Object[1];
            decodeString(10 - TextUtils.lastIndexOf("", '0'), true, View.MeasureSpec.getMode(0) + 278, 7 - TextUtils.getCapsMode("", 0, 0), "", attributeName);
            rootElement.setAttribute(((String) attributeName[0]).intern(), xmlnsEndpoint);
            Object[] reqDataName = new Object[1];
            decodeString(4 - KeyEvent.keyCodeFromString(""), true, 278 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "", reqDataName);
            Node reqData = document.createElement(((String) reqDataName[0]).intern());
            // The first child holds the value read as jobId and the second the value read as
            // endpoint; both are appended before the root is attached to the document.
            reqData.setTextContent(jobId);
            rootElement.appendChild(reqData);
            Object[] dataElementName = new Object[1];
            decodeString(TextUtils.indexOf("", '0', 0, 0) + 6, false, 281 - (KeyEvent.getMaxKeyCode() >> 16), (android.os.Process.myPid() >> 22) + 3, "", dataElementName);
            Node dataElement = document.createElement(((String) dataElementName[0]).intern());
            dataElement.setTextContent(endpoint);
            rootElement.appendChild(dataElement);
            document.appendChild(rootElement);
            stateB = (stateA + 23) % 128;
            return document;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decodeString(int length, boolean reverse, int offset, int rotation, String encoded, Object[] out) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        DecodeState state = new DecodeState();
        char[] result = new char[length];
        state.index = 0;
        while (true) {
            int index = state.index;
            if (!(index < length)) {
                break;
            }
            // stateC is read once per char, and only stateD changes inside the loop.
            int counter = stateC;
            stateD = (counter + 43) % 128;
            // currentChar keeps the last source char read.
            result[index] = (char) ((state.currentChar = source[index]) + offset);
            // The subtracted amount depends only on cipherKey, so every char is shifted by the
            // same value.
            result[index] = (char) (result[index] - (int) (cipherKey ^ 0xf0bf3d1565be6a45L));
            state.index = index + 1;
            stateD = (counter + 119) % 128;
        }
        // Skipped when rotation is zero or negative; shift must not exceed length, or arraycopy
        // throws IndexOutOfBoundsException.
        if (!(rotation <= 0)) {
            stateC = (stateD + 51) % 128;
            state.shift = rotation;
            char[] rotated = new char[length];
            System.arraycopy(result, 0, rotated, 0, length);
            // Example: length 5 and shift 2 turn abcde into cdeab, since the first two chars move
            // to the end and the rest move to the front.
            System.arraycopy(rotated, 0, result, length - state.shift, state.shift);
            System.arraycopy(rotated, state.shift, result, 0, length - state.shift);
        }
        // This test holds exactly when reverse is true.
        if (!false == reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (true) {
                if (!(state.index < length)) {
                    break;
                }
                // Mirrors positions, so index 0 takes the last char and index length-1 the first.
                reversed[state.index] = result[(length - state.index) - 1];
                state.index++;
            }
            result = reversed;
        }
        out[0] = new String(result);
    }

    /**
     * Stores document for doWork, then builds input Data from three no-arg methods called on
     * settingBind, each result cast to String and put under a decoded key. initialDelay is taken
     * in milliseconds.
     */
    public static OneTimeWorkRequest createRequest(Document document, Object settingBind, long initialDelay) {
        try {
            xmlDocument = document;
            Data.Builder inputBuilder = new Data.Builder();
            Object[] firstKeyOut = new Object[1];
            decodeString(TextUtils.getTrimmedLength("") + 4, true, -16776938 - Color.rgb(0, 0, 0), 1 - (android.os.Process.myPid() >> 22), "", firstKeyOut);
            String firstKey = ((String) firstKeyOut[0]).intern();
            Map cache;
            String firstValue;
            try {
                // cache is assigned here and reused by the next two lookups.
                cache = ReflectionCache.methodCache;
                Object method = cache.get(2091754626);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(47 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (char) (ExpandableListView.getPackedPositionChild(0L) + 232),
                            View.combineMeasuredStates(0, 0) + 1303)).getMethod("setNavigationOnClickListener", null);
                    cache.put(2091754626, method);
                }
                // Invoked on settingBind, so these are instance methods of its class; a result
                // that is not a String fails the cast.
                firstValue = (String) ((Method) method).invoke(settingBind, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            inputBuilder.putString(firstKey, firstValue);
            Object[] secondKeyOut = new Object[1];
            decodeString(5 - View.resolveSizeAndState(0, 0, 0), false, 281 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 3, "", secondKeyOut);
            String secondKey = ((String) secondKeyOut[0]).intern();
            String secondValue;
            try {
                Object method = cache.get(-1693239134);
                if (method == null) {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    method = ((Class) ReflectionCache.loadClass(47 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (char) (231 - Color.red(0)), 1302 - TextUtils.indexOf("", '0', 0, 0)))
                            .getMethod("isMyIpServiceRunning", null);
                    cache.put(-1693239134, method);
                }
                secondValue = (String) ((Method) method).invoke(settingBind, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            inputBuilder.putString(secondKey, secondValue);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] thirdKeyOut = new Object[1];
            decodeString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11, true, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 278, 7 - (ViewConfiguration.getEdgeSlop() >> 16), "", thirdKeyOut);
            String thirdKey = ((String) thirdKeyOut[0]).intern();
            String thirdValue;
            try {
                Object method = cache.get(-1963043119);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(46 - TextUtils.lastIndexOf("", '0', 0, 0),
                            (char) (231 - KeyEvent.getDeadChar(0, 0)), 1302 - TextUtils.indexOf("", '0', 0, 0)))
                            .getMethod("isNeedRetry", null);
                    cache.put(-1963043119, method);
                }
                thirdValue = (String) ((Method) method).invoke(settingBind, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            inputBuilder.putString(thirdKey, thirdValue);
            // The request carries the three strings as input, a fixed tag and the delay.
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CreateCarbonGeoPackageWorker.class)
                    .addTag("CreateCarbonGeoPackageWorker")
                    .setInputData(inputBuilder.build())
                    .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                    .build();
            stateB = (stateA + 63) % 128;
            return request;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Copies into a fresh document the node that pathTree.extract returns for sourceDocument,
     * using a new XPath. importNode with deep true copies the whole subtree, because DOM does not
     * allow appending a node owned by another document.
     */
    private Document transformXml(Document sourceDocument) {
        try {
            stateB = (stateA + 125) % 128;
            XPath xpath = XPathFactory.newInstance().newXPath();
            DocumentBuilder docBuilder;
            try {
                Map cache = ReflectionCache.methodCache;
                Object method = cache.get(555909000);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(51 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                            (char) ((android.os.Process.myTid() >> 22) + 41775),
                            6873 - (ViewConfiguration.getTouchSlop() >> 8))).getMethod("bindIsolatedService", null);
                    cache.put(555909000, method);
                }
                docBuilder = (DocumentBuilder) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Document destinationDocument = docBuilder.newDocument();
            destinationDocument.appendChild(destinationDocument.importNode(pathTree.extract(sourceDocument, xpath), true));
            // Example: if stateA is 8 on entry, stateB becomes 5, the counter becomes 102 and
            // stateA becomes 102, and the even counter takes the branch below.
            int counter = stateB + 97;
            stateA = counter % 128;
            // Throws a NullPointerException when the counter is even.
            if (counter % 2 == 0) {
                throw null;
            }
            return destinationDocument;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns success whenever it returns at all; the output always holds carbon_xml_data, which
     * stays empty unless a non-empty string is produced.
     */
    @Override
    public Result doWork() {
        try {
            Map cache;
            try {
                // Passed as the single argument to the static method cached under key 767688186.
                Object[] args = {"CreateGeoPackageWorker doWork"};
                cache = ReflectionCache.methodCache;
                Object method = cache.get(767688186);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(42 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            (char) (TextUtils.indexOf("", "", 0) + 2610), 6291 - TextUtils.lastIndexOf("", '0', 0)))
                            .getMethod("bindIsolatedService", String.class);
                    cache.put(767688186, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            Data inputData = getInputData();

            Data.Builder outputDataBuilder = new Data.Builder();
            // Preset to an empty string so the key exists even when no XML is produced or an
            // exception is caught below.
            outputDataBuilder.putString("carbon_xml_data", "");

            try {
                Document xmlDoc;
                // A stored document with children wins over the input Data; with neither, xmlDoc
                // is the stored document, which may be null or have no children.
                if (xmlDocument != null && xmlDocument.hasChildNodes()) {
                    xmlDoc = transformXml(xmlDocument);
                    stateA = (stateB + 69) % 128;
                } else if (inputData != null) {
                    xmlDoc = buildXmlDocument(inputData);
                } else {
                    xmlDoc = xmlDocument;
                }

                // A null document skips conversion and leaves the empty default.
                if (xmlDoc != null) {
                    String xmlString;
                    try {
                        Object[] args = {xmlDoc};
                        // This lookup reuses the map read at the start of doWork.
                        Object method = cache.get(1826634740);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            method = ((Class) ReflectionCache.loadClass(51 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    (char) (41775 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                    6872 - ExpandableListView.getPackedPositionChild(0L)))
                                    .getMethod("bindIsolatedService", Document.class);
                            cache.put(1826634740, method);
                        }
                        // A static call taking the Document; its String result becomes the output
                        // value.
                        xmlString = (String) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // A null or empty string keeps the empty default.
                    if (!TextUtils.isEmpty(xmlString)) {
                        stateB = (stateA + 87) % 128;
                        outputDataBuilder.putString("carbon_xml_data", xmlString);
                        stateB = (stateA + 33) % 128;
                    }
                }

            } catch (Exception e) {
                // Only Exception is handled here: the reflected method receives the exception, a
                // message template and the exception's message as its single detail, and the run
                // still ends in success.
                Object[] details = {e.getMessage()};
                try {
                    Object[] args = {e, "Can not close the writer when transform the XML data for engine request. Details: {0}", details};
                    Map logCache = ReflectionCache.methodCache;
                    Object method = logCache.get(-79310196);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(42 - TextUtils.getTrimmedLength(""),
                                (char) (2609 - TextUtils.lastIndexOf("", '0', 0)), TextUtils.indexOf("", "", 0) + 6292))
                                .getMethod("setY", Throwable.class, String.class, Object[].class);
                        logCache.put(-79310196, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    // A failure inside this handler leaves doWork through the outer rethrow
                    // instead of returning a result.
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
            }

            // Reached both after normal processing and after a handled exception.
            return Result.success(outputDataBuilder.build());
        } catch (Throwable thrown) {
            // Throwables pass on as they are, not wrapped, because rethrow throws them after an
            // unchecked cast to its type parameter.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
