package com.velvetec.location;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.internal.ShiftDecodeState;

public final class LocationEntry {
    private int accuracy;
    private static int counterA = 0;
    private double latitude;
    private double longitude;
    private static int counterB = 1;
    private String name;
    private static int xorKey = 1706977846;
    private static int counterC = 0;
    private static int counterD = 1;

    // Decodes an encoded string constant: shifts each char, then optionally rotates and reverses it; the result goes to out[0].
    private static void decodeString(int n, boolean reverse, int op, int mod, String input, Object[] out) {
        Object chars = input;
        int step = counterD + 35;
        counterC = step % 128;
        int i2 = step % 2;
        if (input != null) {
            step = counterC + 59;
            counterD = step % 128;
            if (step % 2 == 0) {
                input.toCharArray();
                throw null;
            }
            chars = input.toCharArray();
        }
        char[] source = (char[]) chars;
        ShiftDecodeState holder = new ShiftDecodeState();
        char[] result = new char[n];
        holder.index = 0;
        while (holder.index < n) {
            int i = holder.index;
            holder.current = source[i];
            result[i] = (char) (holder.current + op);
            long j = xorKey ^ 0xf0bf3d1565be6a45L;
            result[i] = (char) (result[i] - ((int) j));
            holder.index = i + 1;
        }
        if (mod > 0) {
            holder.shift = mod;
            char[] bufArray = new char[n];
            System.arraycopy(result, 0, bufArray, 0, n);
            System.arraycopy(bufArray, 0, result, n - holder.shift, holder.shift);
            System.arraycopy(bufArray, holder.shift, result, 0, n - holder.shift);
        }
        if (reverse) {
            char[] bufArray2 = new char[n];
            holder.index = 0;
            while (holder.index < n) {
                int i = holder.index;
                counterD = (counterC + 7) % 128;
                int i4 = (counterC + 7) % 2;
                bufArray2[i] = result[(n - i) - 1];
                holder.index = i + 1;
            }
            result = bufArray2;
        }
        out[0] = new String(result);
    }

    public final void setName(String name2) {
        boolean z;
        counterB = (counterA + 91) % 128;
        if (counterB % 2 == 0) {
            z = true;
        } else {
            z = false;
        }
        this.name = name2;
        if (z) {
            throw null;
        }
        int z4 = counterB + 25;
        counterA = z4 % 128;
        if (z4 % 2 != 0) {
            throw null;
        }
    }

    public final String getName() {
        counterA = (counterB + 11) % 128;
        String r1 = this.name;
        if (counterA % 2 != 0) {
            int i = 22 / 0;
        }
        return r1;
    }

    public final void setLatitude(double latitude2) {
        counterB = (counterA + 23) % 128;
        boolean z = counterB % 2 == 0;
        this.latitude = latitude2;
        if (z) {
            int i3 = 14 / 0;
        }
        counterA = (counterB + 55) % 128;
        int i = (counterB + 55) % 2;
    }

    public final double getLatitude() {
        counterB = (counterA + 85) % 128;
        if (counterB % 2 == 0) {
            throw null;
        }
        return this.latitude;
    }

    public final void setLongitude(double longitude2) {
        boolean intgr;
        counterB = (counterA + 27) % 128;
        if (counterB % 2 == 0) {
            intgr = true;
        } else {
            intgr = false;
        }
        this.longitude = longitude2;
        if (intgr) {
            int i2 = 59 / 0;
        }
    }

    public final double getLongitude() {
        counterA = (counterB + 71) % 128;
        double longitude2 = this.longitude;
        counterB = (counterA + 99) % 128;
        if (counterB % 2 == 0) {
            throw null;
        }
        return longitude2;
    }

    public final void setAccuracy(int accuracy2) {
        int i = counterA;
        counterB = (i + 91) % 128;
        int i1 = (i + 91) % 2;
        this.accuracy = accuracy2;
        counterB = (i + 55) % 128;
        int i2 = (i + 55) % 2;
    }

    public final int getAccuracy() {
        int g = counterB;
        counterA = (g + 113) % 128;
        int accuracy2 = this.accuracy;
        counterA = (g + 41) % 128;
        if (counterA % 2 != 0) {
            throw null;
        }
        return accuracy2;
    }

    public static LocationEntry parse(String input) {
        try {
            int length = TextUtils.getOffsetBefore("", 0) + 1;
            int op = (ViewConfiguration.getLongPressTimeout() >> 16) + 159;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] obj = new Object[1];
            decodeString(length, true, op, elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1, "", obj);
            String[] parts = input.split(((String) obj[0]).intern());
            LocationEntry geoEventPayloadB = new LocationEntry();
            if (parts.length == 4) {
                counterB = (counterA + 91) % 128;
                boolean z = counterB % 2 != 0;
                geoEventPayloadB.setName(parts[0]);
                geoEventPayloadB.setLatitude(Double.parseDouble(parts[1]));
                geoEventPayloadB.setLongitude(Double.parseDouble(parts[2]));
                geoEventPayloadB.setAccuracy(Integer.parseInt(parts[3]));
                counterB = (counterA + 41) % 128;
                int i = (counterA + 41) % 2;
                counterA = (counterB + 3) % 128;
                if ((counterB + 3) % 2 != 0) {
                    throw null;
                }
                return geoEventPayloadB;
            }
            StringBuilder sb = new StringBuilder();
            Object[] obj2 = new Object[1];
            decodeString(23 - View.combineMeasuredStates(0, 0), false, 207 - TextUtils.lastIndexOf("", '0', 0), 17 - View.MeasureSpec.getSize(0), "", obj2);
            throw new Exception(sb.append(((String) obj2[0]).intern()).append(input).toString());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append(this.name);
        Object[] obj = new Object[1];
        decodeString((ViewConfiguration.getFadingEdgeLength() >> 16) + 1, true, (ViewConfiguration.getEdgeSlop() >> 16) + 155, (android.os.Process.myPid() >> 22) + 1, "", obj);
        StringBuilder append2 = append.append(((String) obj[0]).intern()).append(this.latitude);
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] obj2 = new Object[1];
        decodeString(maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1, true, 159 - View.resolveSizeAndState(0, 0, 0), 1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), "", obj2);
        StringBuilder append3 = append2.append(((String) obj2[0]).intern()).append(this.longitude);
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] obj3 = new Object[1];
        decodeString(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1, true, View.MeasureSpec.getMode(0) + 159, 1 - (KeyEvent.getMaxKeyCode() >> 16), "", obj3);
        String result = append3.append(((String) obj3[0]).intern()).append(this.accuracy).append(')').toString();
        int i = counterB + 97;
        counterA = i % 128;
        if (i % 2 == 0) {
            return result;
        }
        int i10 = 83 / 0;
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equals = other instanceof LocationEntry;
        if (!equals) {
            counterA = (counterB + 11) % 128;
            return false;
        }
        boolean z = this.name.equals(((LocationEntry) other).getName());
        counterA = (counterB + 17) % 128;
        if (counterA % 2 != 0) {
            throw null;
        }
        return z;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable blankFinal) throws T {
        throw (T) blankFinal;
    }
}
