// Stand-in for ML Kit's barcode scanner (com.google.mlkit:barcode-scanning, an AAR): decodes the
// image's barcodes with ZXing, limited to the formats of the options (0: all).
package com.google.mlkit.vision.barcode.internal;

import android.graphics.Bitmap;

import barcode.scanner.BarcodeScanner;
import barcode.scanner.BarcodeScannerOptions;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import image.InputImage;

class ZxingBarcodeScanner implements BarcodeScanner {
    private static final Object[][] FORMATS = {
            {Barcode.FORMAT_CODE_128, BarcodeFormat.CODE_128}, {Barcode.FORMAT_CODE_39, BarcodeFormat.CODE_39},
            {Barcode.FORMAT_CODE_93, BarcodeFormat.CODE_93}, {Barcode.FORMAT_CODABAR, BarcodeFormat.CODABAR},
            {Barcode.FORMAT_DATA_MATRIX, BarcodeFormat.DATA_MATRIX}, {Barcode.FORMAT_EAN_13, BarcodeFormat.EAN_13},
            {Barcode.FORMAT_EAN_8, BarcodeFormat.EAN_8}, {Barcode.FORMAT_ITF, BarcodeFormat.ITF},
            {Barcode.FORMAT_QR_CODE, BarcodeFormat.QR_CODE}, {Barcode.FORMAT_UPC_A, BarcodeFormat.UPC_A},
            {Barcode.FORMAT_UPC_E, BarcodeFormat.UPC_E}, {Barcode.FORMAT_PDF417, BarcodeFormat.PDF_417},
            {Barcode.FORMAT_AZTEC, BarcodeFormat.AZTEC}};

    private final BarcodeScannerOptions options;
    private boolean closed;

    ZxingBarcodeScanner(BarcodeScannerOptions options) {
        this.options = options;
    }

    @Override
    public Task<List<Barcode>> process(InputImage inputImage) {
        if (closed) {
            return Task.forException(new IllegalStateException("This detector is already closed!"));
        }
        Bitmap bitmap = inputImage.getBitmapInternal();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        for (Object[] format : FORMATS) {
            if (options.getFormat() == 0 || (options.getFormat() & (Integer) format[0]) != 0) {
                formats.add((BarcodeFormat) format[1]);
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        List<Barcode> barcodes = new ArrayList<>();
        try {
            Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            for (Result result : results) {
                barcodes.add(new Barcode(formatOf(result.getBarcodeFormat()), rawBytesOf(result)));
            }
        } catch (NotFoundException e) {
            // no barcode in this image
        }
        return Task.forResult(barcodes);
    }

    private static int formatOf(BarcodeFormat zxingFormat) {
        for (Object[] format : FORMATS) {
            if (format[1] == zxingFormat) {
                return (Integer) format[0];
            }
        }
        return Barcode.FORMAT_UNKNOWN;
    }

    /** The encoded payload: ZXing's byte segments where it kept them, else the text. */
    @SuppressWarnings("unchecked")
    private static byte[] rawBytesOf(Result result) {
        Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
        if (metadata != null && metadata.get(ResultMetadataType.BYTE_SEGMENTS) != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte[] segment : (List<byte[]>) metadata.get(ResultMetadataType.BYTE_SEGMENTS)) {
                out.write(segment, 0, segment.length);
            }
            return out.toByteArray();
        }
        return result.getText() == null ? null : result.getText().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        closed = true;
    }
}
