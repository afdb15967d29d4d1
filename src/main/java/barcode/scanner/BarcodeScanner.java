/*
 * Declares a barcode scanner that turns an input image into an asynchronous task yielding the
 * detected barcodes, and that is closed automatically when an observed lifecycle reaches its
 * destroy event.
 */
package barcode.scanner;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.io.Closeable;
import java.util.List;

import image.InputImage;

public interface BarcodeScanner extends Closeable, LifecycleObserver, OptionalModuleApi {

    Task<List<Barcode>> process(InputImage inputImage);

    /**
     * Overrides Closeable.close without a checked exception and is bound to ON_DESTROY, so
     * registering the scanner as a lifecycle observer releases it when the owner is destroyed.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();

}
