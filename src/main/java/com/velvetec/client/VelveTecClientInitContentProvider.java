package com.velvetec.client;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * The provider exists for its onCreate hook. Every data method is inert and returns null or zero.
 */
public class VelveTecClientInitContentProvider extends ContentProvider {

  @Override
  public boolean onCreate() {
    try {
      try {
        Context context = getContext();
        Map methodCache;
        boolean permitted;
        try {
          methodCache = ReflectionCache.methodCache;
          // Resolve the reflective method once and cache it
          Object method = methodCache.get(-1150243099);
          if (method == null) {
            int classIndex = 39 - (android.os.Process.myPid() >> 22);
            char classKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            // All three loadClass arguments are computed from runtime calls. Changing any of these
            // expressions loads a different class, or none.
            method = ((Class<?>) ReflectionCache.loadClass(classIndex, classKey,
                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 6081))
                .getMethod("checkPermission", Context.class);
            methodCache.put(-1150243099, method);
          }
          // Static call with the context. A false result skips initialization, and onCreate still
          // returns true.
          permitted = (Boolean) ((Method) method).invoke(null, context);
        } catch (Throwable t) {
          // Reflection wraps errors thrown by the target, so the cause is rethrown to surface the
          // original error.
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        if (permitted) {
          // Initialization needs an Application. With any other context nothing more happens, but
          // creation still reports success.
          if (getContext() instanceof Application) {
            VelveTecClient.initialize((Application) getContext());
            try {
              Object method = methodCache.get(767688186);
              if (method == null) {
                int classIndex = 42 - View.getDefaultSize(0, 0);
                float maxVolume = AudioTrack.getMaxVolume();
                method = ((Class<?>) ReflectionCache.loadClass(classIndex,
                    (char) (2611 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                    6292 - TextUtils.indexOf("", "", 0, 0)))
                    .getMethod("bindIsolatedService", String.class);
                methodCache.put(767688186, method);
              }
              ((Method) method).invoke(null, "GCInit - VelveTecClient initialized");
            } catch (Throwable t) {
              Throwable cause = t.getCause();
              if (cause != null) {
                throw cause;
              }
              throw t;
            }
          }
        }
      } catch (Exception e) {
        // Exceptions end creation with false. Errors and other Throwables go to the outer handler.
        return false;
      }

      return true;
    } catch (Throwable undeclared) {
      // Rethrows non-Exception throwables unchecked, because onCreate declares none.
      throw sneakyThrow(undeclared);
    }
  }

  @Nullable
  @Override
  public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
    return null;
  }

  @Nullable
  @Override
  public String getType( @NonNull Uri uri) {
    return null;
  }

  @Nullable
  @Override
  public Uri insert( @NonNull Uri uri, @Nullable ContentValues values) {
    return null;
  }

  @Override
  public int delete( @NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update( @NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
    return 0;
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
