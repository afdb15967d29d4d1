package com.jallelor.sdk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The face-liveness SDK's bitmap statistics, SHA-256 hashing and byte-array utilities. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BitmapAndBytesTest {

    @Test
    public void laplacianVarianceIsZeroOnAFlatImageAndPositiveOnAnEdge() {
        Bitmap flat = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
        flat.eraseColor(Color.rgb(10, 10, 10));
        assertEquals(0.0, new BitmapStats().computeVariance(flat), 0.0);

        Bitmap edge = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
        edge.eraseColor(Color.BLACK);
        for (int y = 0; y < 6; y++) {
            for (int x = 3; x < 6; x++) {
                edge.setPixel(x, y, Color.BLUE);
            }
        }
        // Inner columns 2 and 3 carry Laplacians of +255 and -255: the variance is 255^2 / 2.
        assertEquals(255.0 * 255.0 / 2, new BitmapStats().computeVariance(edge), 1e-6);
    }

    @Test
    public void sha256AndByteUtilities() throws Exception {
        byte[] digest = Sha256Hasher.sha256("abc".getBytes("US-ASCII"));
        assertEquals(32, digest.length);
        assertEquals((byte) 0xba, digest[0]);
        assertEquals((byte) 0xad, digest[31]);

        assertArrayEquals(new byte[] {3, 2, 1}, ByteArrayUtils.copyBytes(new byte[] {1, 2, 3}));
        byte[] joined = ByteArrayUtils.concatBytes(new byte[] {1}, Arrays.asList(new byte[] {2, 3}, new byte[0], new byte[] {4}));
        assertArrayEquals(new byte[] {1, 2, 3, 4}, joined);
        assertTrue(ByteArrayUtils.copyBytes(new byte[0]).length == 0);
    }
}
