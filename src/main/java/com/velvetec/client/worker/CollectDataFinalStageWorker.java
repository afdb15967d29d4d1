package com.velvetec.client.worker;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.Handler;
import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.velvetec.client.ReflectionCache;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

/**
 * Steps run in a fixed order. It logs, forwards each long input to the handler, sends message 116,
 * and then calls ICoreLogger on the analyzer.
 */
public class CollectDataFinalStageWorker extends Worker {

  /**
   * The framework builds this worker from context and parameters only. These statics are therefore
   * the only route for the objects, and buildRequest must run first.
   */
  private static Handler handler;
  private static Object permittedUseAnalyzer;

  @Override
  public @NonNull
  Result doWork() {
    try {
      // Read once into locals so one run uses a single pair, even if buildRequest runs again
      // meanwhile.
      Handler handler = CollectDataFinalStageWorker.handler;
      Object permittedUseAnalyzer = CollectDataFinalStageWorker.permittedUseAnalyzer;
      try {
        Map methodCache = ReflectionCache.methodCache;
        Object method = methodCache.get(767688186);
        if (method == null) {
          method = ((Class<?>) ReflectionCache.loadClass((ViewConfiguration.getKeyRepeatDelay() >> 16) + 42,
              (char) (2658 - AndroidCharacter.getMirror('0')),
              6292 - ExpandableListView.getPackedPositionType(0L)))
              .getMethod("bindIsolatedService", String.class);
          methodCache.put(767688186, method);
        }
        ((Method) method).invoke(null, "Collect device info successfully");
      } catch (Throwable t) {
        // Unwraps the reflection wrapper so the target's own throwable propagates.
        Throwable cause = t.getCause();
        if (cause != null) {
          throw cause;
        }
        throw t;
      }

      Data inputData = getInputData();
      Set<String> key_set = inputData.getKeyValueMap().keySet();
      for (String key : key_set) {
        // -99 marks absence. A stored value of exactly -99 cannot be told apart from a missing one
        // and is skipped.
        long val = inputData.getLong(key, -99L);
        if (val != -99L) {
          try {
            Map methodCache = ReflectionCache.methodCache;
            Object method = methodCache.get(1312241584);
            if (method == null) {
              method = ((Class<?>) ReflectionCache.loadClass(ImageFormat.getBitsPerPixel(0) + 53,
                  (char) ((byte) KeyEvent.getModifierMetaStateMask() + 31215),
                  KeyEvent.keyCodeFromString("") + 6821))
                  .getMethod("ResultCallback", Handler.class, String.class, long.class);
              methodCache.put(1312241584, method);
            }
            ((Method) method).invoke(null, handler, key, val);
          } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
              throw cause;
            }
            throw t;
          }
        }
      }

      // Requires a handler set by buildRequest; a null handler throws NullPointerException here.
      handler.sendEmptyMessage(116);
      try {
        Map methodCache = ReflectionCache.methodCache;
        Object method = methodCache.get(-534647081);
        if (method == null) {
          int classIndex = 44 - View.MeasureSpec.makeMeasureSpec(0, 0);
          char classKey = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 47497);
          float length = PointF.length(0.0F, 0.0F);
          method = ((Class<?>) ReflectionCache.loadClass(classIndex, classKey,
              (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 922))
              .getMethod("ICoreLogger");
          methodCache.put(-534647081, method);
        }
        ((Method) method).invoke(permittedUseAnalyzer);
      } catch (Throwable t) {
        Throwable cause = t.getCause();
        if (cause != null) {
          throw cause;
        }
        throw t;
      }
      // Any throwable above propagates through sneakyThrow; this method never returns failure or
      // retry.
      return Result.success();
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Overwrites statics shared by all instances. Work still pending sees only the values from the
   * most recent call.
   */
  public static OneTimeWorkRequest buildRequest(@NonNull Handler handler, @NonNull Object permittedUseAnalyzer) {
    CollectDataFinalStageWorker.handler = handler;
    CollectDataFinalStageWorker.permittedUseAnalyzer = permittedUseAnalyzer;

    return new OneTimeWorkRequest.Builder(CollectDataFinalStageWorker.class)
        .addTag(CollectDataFinalStageWorker.class.getSimpleName())
        .build();
  }

  public CollectDataFinalStageWorker(@NonNull Context context, @NonNull WorkerParameters params) {
    super(context, params);
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
