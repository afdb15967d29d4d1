/*
 * Contract for a component that turns a Bitmap frame, with an optional FaceFeature, into a
 * nullable TryResult. It also exposes the quality, result text, last frame and score it holds,
 * and, by extending StoppableCoroutineScope, it is a coroutine scope that can be stopped.
 */
package com.jallelor.sdk.events;

import android.graphics.Bitmap;

import com.jallelor.sdk.face.model.FaceFeature;
import com.jallelor.sdk.errors.FrameException;
import com.jallelor.sdk.analysis.TryResult;
import com.jallelor.sdk.utils.StoppableCoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FrameAnalyzer extends StoppableCoroutineScope {
    float getQuality();
    @Nullable String getResultText();

    @Nullable Bitmap getLastFrame();

    @Nullable Double getScoreValue();

    /**
     * Can fail with the checked FrameException; callers must handle both that exception and a null
     * result.
     */
    @Nullable
    TryResult analyzeFrame(@NotNull Bitmap frameBitmap, @Nullable FaceFeature faceFeature) throws FrameException;
}
