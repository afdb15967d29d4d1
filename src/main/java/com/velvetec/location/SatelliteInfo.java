/*
 * Holds one satellite's signal values (id, PRN, SNR, azimuth, elevation, fix flags, DOP and fix
 * type), filled either from explicit arguments or from an android.location.GpsSatellite. The
 * accessors read one field each and also update the shared static counters, so calls on any
 * instance or thread change the same state. getName turns the fix type into one of several
 * strings: each case builds a key from a constant plus a platform call, and decodeString runs
 * decode with it and interns the result. A failing bindIsolatedService check returns its own
 * string before the fix type is read.
 */
package com.velvetec.location;

import android.graphics.drawable.Drawable;
import android.location.GpsSatellite;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.CipherState;

/**
 *  GPS satellite signal data.
 *
 */
public final class SatelliteInfo
{
    // Counters driving the obfuscated control flow
    private static int counterA = 0;
    private static int counterB = 1;
    private static int counterC = 0;
    private static int counterD = 1;
    private int satelliteId;
    private int prn;
    private float snr;
    private float azimuth;
    private float elevation;
    private boolean usedInFix;
    private boolean hasAlmanac;
    private boolean hasEphemeris;

    private float dop;
    private int fixType;

    /**
     * prn and snr are not parameters here, so they keep the -1 markers set just below.
     */
    public SatelliteInfo(int satelliteId,
                              float azimuth,
                              float elevation,
                              boolean usedInFix,
                              boolean hasAlmanac,
                              boolean hasEphemeris,
                              float dop,
                              int fixType)
    {
        prn = -1;
        snr = -1;

        this.satelliteId = satelliteId;
        this.azimuth = azimuth;
        this.elevation = elevation;
        this.usedInFix = usedInFix;
        this.hasAlmanac = hasAlmanac;
        this.hasEphemeris = hasEphemeris;

        this.dop = dop;
        this.fixType = fixType;
    }

    /**
     * Every field is set to a default first, then the values GpsSatellite supplies overwrite them;
     * satelliteId, dop and fixType have no source here and stay -1.
     */
    public SatelliteInfo(GpsSatellite gpsSatellite)
    {
        satelliteId = -1;
        prn = -1;
        snr = -1;
        
        dop = -1;
        fixType = -1;
        snr = -1;
        azimuth = -1;
        elevation = -1;
        usedInFix = false;
        hasAlmanac = false;
        hasEphemeris = false;

        prn = gpsSatellite.getPrn();
        snr = gpsSatellite.getSnr();
        azimuth = gpsSatellite.getAzimuth();
        elevation = gpsSatellite.getElevation();
        usedInFix = gpsSatellite.usedInFix();
        hasAlmanac = gpsSatellite.hasAlmanac();
        hasEphemeris = gpsSatellite.hasEphemeris();
    }

    /**
     * The returned value is satelliteId on the branch that completes; the counter updates depend
     * only on counterB.
     */
    public final int getSatelliteId()
    {
        int start = counterB;
        int i = start + 47;
        counterA = i % 128;
        int offset;
        if (i % 2 == 0) {
            offset = satelliteId;
        } else {
            offset = satelliteId;
            int trap = 62 / 0;
        }

        start += 45;
        counterA = start % 128;
        return offset;
    }

    public final int getPrn() {
        int c = counterB + 121;
        counterA = c % 128;
        if (c % 2 != 0) {
            throw null;
        }
        return prn;
    }

	public final float getSnr()
    {
        int i = counterB + 13;
        counterA = i % 128;
        int next = counterA + 3;
        counterB = next % 128;
        if (next % 2 == 0) {
            int trap = 85 / 0;
        }
        return snr;
    }

    public final float getElevation() {
        int i = counterA + 59;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        } else {
            return elevation;
        }
    }

	public final float getAzimuth() {
        counterB = (counterA + 5) % 128;
        int i = counterA + 115;
        int c = (i % 128);
        counterB = c;
        return azimuth;
    }

    public final float getDop() {
        counterB = (counterA + 89) % 128;
        int d = counterB + 5;
        counterA = d % 128;
        if (d % 2 != 0) {
            int a2 = 28 / 0;
        }
        return this.dop;
    }

	public final boolean usedInFix()
    {
        boolean d;
        int i = counterB + 93;
        counterA = i % 128;

        if (i % 2 != 0) {
            d = (this.usedInFix);
            int trap = 95 / 0;
        } else {
            d = (this.usedInFix);
        }
        return d;
    }

	public final boolean hasAlmanac()
    {
        int i = counterB + 51;
        counterA = i % 128;
        boolean d = this.hasAlmanac;
        if (i % 2 != 0) {
            int a2 = 90 / 0;
        }
        return d;
    }

	public final boolean hasEphemeris() {
        counterA = (counterB + 7) % 128;
        int d = counterB + 11;
        counterA = d % 128;

        return this.hasEphemeris;
    }

    /**
     * Used only by getName's switch; it reads fixType and shifts both counters.
     */
    private int getFixType()
    {
        int l = counterA + 79;
        counterB = l % 128;
        int fixType = this.fixType;
        l = counterB + 49;
        counterA = (l % 128);
        return fixType;
    }

	public final String getName()
    {
        // When this check fails, a separate string is returned and fixType is never read.
        if (!com.velvetec.util.DependenciesNotFoundException.bindIsolatedService())
        {
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            // The packed position is collapsed to its sign (-1, 0 or 1), so only the sign shifts
            // the base key.
            int offset = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 30632;
            String value = decodeString("", offset);
            counterB = (counterA + 69) % 128;
            return value;
        }

        // Fix types 1 to 6 each pick a separate base key; any other value, including the -1 left
        // by the GpsSatellite constructor, falls through to the default key after the switch.
        switch (getFixType())
        {
            case 1:
            {
                int offset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 63629;
                return decodeString("", offset);
            }
            case 2:
            {
                int offset = 63029 - View.MeasureSpec.getMode(0);
                return decodeString("", offset);
            }
            case 3:
            {
                int offset = 3863 - View.getDefaultSize(0, 0);
                return decodeString("", offset);
            }
            case 4:
            {
                int offset = Drawable.resolveOpacity(0, 0) + 52609;
                return decodeString("", offset);
            }
            case 5:
            {
                // Shifting right by 22 means only thread-id bits above bit 21 change the key.
                int offset = (android.os.Process.myTid() >> 22) + 21661;
                String value = decodeString("", offset);
                int c = counterA + 83;
                counterB = c % 128;
                if (c % 2 == 0) {
                    throw null;
                }
                return value;
            }
            case 6:
            {
                int offset = 17350 - MotionEvent.axisFromString("");
                return decodeString("", offset);
            }
        }

        int offset = 3709 - View.resolveSizeAndState(0, 0, 0);
        return decodeString("", offset);
    }

    /**
     * XORed with a fixed 64-bit constant in decode; the result is the same for every character.
     */
    private static long decryptKey = -7950003735163604820L;

    // Decodes an obfuscated string with the given key into out[0]
    private static void decode(String s, int i, Object[] out) {
        // A null s leaves source null, so the cast and chars.length below throw
        // NullPointerException.
        Object source = s;
        if (s != null) {
            source = s.toCharArray();
            int d = counterD + 61;
            counterC = (d % 128);
        }
        char[] chars = (char[]) source;

        CipherState inst = new CipherState();
        inst.key = i;
        int length = chars.length;
        long[] longs = new long[length];

        inst.index = 0;

        while (inst.index < chars.length) {
            int q = inst.index;
            // Each char is XORed with its index times the key and with the fixed mask; at index 0
            // the index term is zero, so only the mask applies.
            longs[q] = chars[q] ^ (long) q * inst.key ^ (decryptKey ^ 0x7beacaade94e30a7L);
            inst.index = q + 1;
        }

        char[] chars2 = new char[length];
        inst.index = 0;

        while (inst.index < chars.length) {
            int q = inst.index;
            // Narrowing to char keeps only the low 16 bits of each long, so the upper bits of the
            // mask have no effect on the output.
            chars2[q] = (char) (int) longs[q];
            inst.index = q + 1;

            int d1 = counterD + 29;
            counterC = d1 % 128;
        }

        String s2 = new String(chars2);
        out[0] = s2;
    }

    /**
     * Turns decode's out-parameter into a return value and interns it, so equal decoded strings
     * share one instance.
     */
    private static String decodeString(String s, int i)
    {
        Object[] os = new Object[1];
        SatelliteInfo.decode(s, i, os);
        s = (String)os[0];

        s = s.intern();
        return s;
    }
}
