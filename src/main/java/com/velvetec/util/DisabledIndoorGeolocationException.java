/*
 * Performs one SNTP exchange over UDP port 123 and records the result in a reusable
 * NtpOffsetResult. queryOffset first resets that state. It then sends a 48-byte request carrying
 * the local transmit time and reads the reply into the same buffer. From the server's timestamps
 * and a monotonic measure of the round trip, it stores the corrected current time, the delay and
 * the arrival time. Callers read the outcome through getState after queryOffset returns.
 */
package com.velvetec.util;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class DisabledIndoorGeolocationException {
    private NtpOffsetResult state = new NtpOffsetResult();

    DisabledIndoorGeolocationException() {}

    // Converts a 64-bit NTP timestamp (seconds since 1900 + fraction) to Unix milliseconds
    private static long readNtpTimestamp(byte[] d, int offset) {
        // Seconds since 1900 are shifted to the Unix epoch and the 32-bit fraction is scaled to
        // milliseconds. For example, a seconds field of 2208988801 gives 1000 ms, and a fraction
        // of 0x80000000 adds 500 ms.
        return ((readNtpInt32(d, offset) - 2208988800L) * 1000L) + ((readNtpInt32(d, offset + 4) * 1000) / 4294967296L);
    }

    private static long readNtpInt32(byte[] d, int offset) {
        int value = d[offset];
        // Each byte is read as unsigned: (value & 127) + 128 equals value & 0xFF for negative
        // bytes, so -1 becomes 255. The four bytes are combined big-endian.
        long result = (long) ((value & 128) == 128 ? (value & 127) + 128 : value) << 24;
        value = d[offset + 1];
        result += (long) ((value & 128) == 128 ? (value & 127) + 128 : value) << 16;
        value = d[offset + 2];
        result += (long) ((value & 128) == 128 ? (value & 127) + 128 : value) << 8;
        value = d[offset + 3];
        return result + ((value & 128) == 128 ? (value & 127) + 128 : value);
    }

    public final boolean queryOffset(String host, int timeout) {
        int port = 123;
        this.state.reset();

        DatagramSocket datagramSocket = null;
        Exception exp;
        try {
            datagramSocket = new DatagramSocket();
            datagramSocket.setSoTimeout(timeout);
            InetAddress ipAddress = InetAddress.getByName(host);

            byte[] data = new byte[48];
            DatagramPacket request = new DatagramPacket(data, data.length, ipAddress, port);
            // NTP version 3, client mode
            data[0] = (byte) 0x1b;
            long sendingTimeMillis = System.currentTimeMillis();
            // The time is split into whole seconds and leftover milliseconds, so 1234567 ms
            // becomes 1234 s and 567 ms.
            long sendingTimestamp = (sendingTimeMillis - (sendingTimeMillis % 1000L)) / 1000L;
            long sendingMillis = sendingTimeMillis - (sendingTimestamp * 1000L);
            // seconds between 1900 and 1970
            sendingTimestamp += 2208988800L;
            // elapsedRealtime is monotonic, so the measured round trip is unaffected by changes to
            // the wall clock during the exchange.
            long startElapsed = SystemClock.elapsedRealtime();
            data[40] = (byte) (sendingTimestamp >> 24);
            data[41] = (byte) (sendingTimestamp >> 16);
            data[42] = (byte) (sendingTimestamp >> 8);
            data[43] = (byte) sendingTimestamp;
            // Milliseconds are scaled to a 32-bit binary fraction: 500 ms becomes 500 * 2^32 /
            // 1000 = 2^31. Bytes 44 to 46 carry its top three bytes, and byte 47 is random.
            long secondsFraction = (sendingMillis << 32) / 1000L;
            data[44] = (byte) (secondsFraction >> 24);
            data[45] = (byte) (secondsFraction >> 16);
            data[46] = (byte) (secondsFraction >> 8);
            data[47] = (byte) (Math.random() * 255);
            datagramSocket.send(request);
            // The reply overwrites the request buffer. Offset 24 then holds the echoed originate
            // time, 32 the server's receive time and 40 its transmit time.
            DatagramPacket response = new DatagramPacket(data, data.length);
            datagramSocket.receive(response);
            long stopElapsed = SystemClock.elapsedRealtime();
            long elapsedTime = stopElapsed - startElapsed;
            long nowMillis = sendingTimeMillis + elapsedTime;
            long originateTime = readNtpTimestamp(data, 24);
            long receiveTime = readNtpTimestamp(data, 32);
            long transmitTime = readNtpTimestamp(data, 40);
            // The offset is ((T2 - T1) + (T3 - T4)) / 2. For example, T1=1000, T2=1600, T3=1610
            // and T4=1020 give (600 + 590) / 2 = 595. The stored offset is nowMillis plus this
            // value, which is an estimate of the current true time, not the raw offset.
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - nowMillis)) / 2L;
            this.state.setOffset(nowMillis + clockOffset);
            this.state.setReceiveTime(stopElapsed);
            // The delay is the round trip minus the server's hold time: with the numbers above, 20
            // - 10 = 10 ms.
            this.state.setDelay(elapsedTime - (transmitTime - receiveTime));
            return true;
        } catch (Exception e) {
            exp = e;
            state.setError(exp);
            return false;
        } finally {
            if (datagramSocket != null) {
                datagramSocket.close();
            }
        }
    }

    public final NtpOffsetResult getState() {
        return this.state;
    }

    /**
     * After reset every field is zero or null. receiveTime is the elapsedRealtime of the reply's
     * arrival, so the stored offset time ages from that moment.
     */
    public static final class NtpOffsetResult {
        private long offset;
        private long receiveTime;
        private long delay;
        private Exception error;

        public final void reset() {
            this.offset = 0L;
            this.receiveTime = 0L;
            this.delay = 0L;
            this.error = null;
        }

        public final Exception getError() {
            return this.error;
        }

        public final void setError(Exception error) {
            this.error = error;
        }

        public final void setOffset(long offset) {
            this.offset = offset;
        }

        public final long getDelay() {
            return this.delay;
        }

        public final void setDelay(long delay) {
            this.delay = delay;
        }

        public final void setReceiveTime(long receiveTime) {
            this.receiveTime = receiveTime;
        }

        public final long getOffset() {
            return this.offset;
        }

        public final long getReceiveTime() {
            return this.receiveTime;
        }
    }
}
