/*
 * Declares a face-analysis component that takes bitmaps with an optional face feature, reports
 * results, progress, a session id and a bitmap, and accepts camera source, torch and zoom
 * settings.
 */
package com.jallelor.sdk.analysis;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallelor.sdk.cameray.CameraSource;
import com.jallelor.sdk.face.model.FaceFeature;
import com.jallelor.sdk.errors.FrameException;

public interface FaceAnalysisListener {

    /**
     * Both the face feature and the returned result may be null, and a failure on a given frame is
     * signalled by FrameException.
     */
    @Nullable
    TryResult analyzeFace(@NonNull Bitmap bitmap, @Nullable FaceFeature faceFeature) throws FrameException;

    double getProgress();

    String getSessionId();

    @Nullable
    Bitmap getBitmap();

    void setCameraSource(CameraSource cameraSource);

    void setTorchEnabled(boolean enabled);

    void setZoomLevel(float zoomLevel);

    /**
     * Reports only success or failure, with no payload.
     */
    interface Callback {
        void onSuccess();
        void onFailure();
    }
}
