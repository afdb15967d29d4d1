/*
 * Runs a one-shot background job that starts a Wi-Fi access point scan, waits a bounded time for
 * the platform's scan-results broadcast, and reports start, end or timeout events as Bundles to a
 * shared callback Handler. createRequest or createDelayedRequest stores that Handler in a static
 * field and puts the caller's tag into the request's input data. The constructor reads the tag
 * back and prepares a one-count latch and a broadcast receiver. doWork loads a configuration
 * object, checks its enable flags, the timeout and the time since the last scan, then calls
 * scheduleWatchdog, startScan and awaitResult in that order. The receiver, on a scan result, or
 * the watchdog, on timeout, counts the latch down so the wait can end early. Logging, event
 * delivery, the clock and the configuration are all reached through static methods looked up by
 * reflection and memoized in ReflectionCache.methods under integer keys.
 */
package com.velvetec.client.worker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.DependenciesNotFoundException;
import com.velvetec.internal.ProcessManager$ProcessInfo$1;
import com.velvetec.util.ClientDeviceConfigListenerNotFoundException;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Logging and callbacks are resolved by reflection and cached in ReflectionCache.methods.
public class PreScanWifiAPsWorker extends Worker {
   /**
    * Static counters shared by every instance and by the static factory methods. Nearly every
    * method adds a fixed step to one of them and stores the result modulo 128 in the other, so
    * from their non-negative starting values they stay in 0..127. Their parity chooses between
    * branches.
    */
   private static int seed = 1;
   private static int state;
   /**
    * Counter pair used only inside decodeString, where its parity picks how each slot of the
    * reversed array is filled.
    */
   private static int reverseState;
   private static int reverseSeed = 1;
   /**
    * Inside decodeString this value is XORed with a long constant and narrowed to int, and the
    * result is subtracted from each character.
    */
   private static int decodeKey = 1706977807;
   /**
    * Shared by all workers. Both factory methods overwrite it. The receiver, the watchdog task and
    * startScan read it each time they deliver an event, so the Handler set by the most recent
    * factory call receives events from every worker still running.
    */
   static Handler callbackHandler;
   /**
    * Label read from input data in the constructor. Every log line in this class starts with it,
    * and it is stored in the start and end Bundles but not in the timeout Bundle.
    */
   final String tag;
   /**
    * Created with a count of one. awaitResult blocks on it and releaseLatch counts it down. The
    * first release ends the wait, and later countDown calls have no effect, because a latch at
    * zero stays at zero.
    */
   private CountDownLatch doneLatch;
   /**
    * Set by doWork from the reflective configuration lookup and null before that. The receiver
    * checks it for null before reading its bindIsolatedService flag.
    */
   DependenciesNotFoundException config;
   /**
    * Receives the scan-results broadcast. startScan registers it; it is unregistered by itself on
    * delivery or by unregisterScanReceiver.
    */
   private BroadcastReceiver scanReceiver;
   /**
    * Runnable posted by scheduleWatchdog. cancelWatchdog removes it and then sets this field back
    * to null, so a later cancel skips the removal.
    */
   private Runnable timeoutTask;
   /**
    * Main-looper Handler created in scheduleWatchdog. It stays null when doWork returns before
    * scheduling, and cancelWatchdog then only logs.
    */
   private Handler timeoutHandler;

   /**
    * Reads the tag from input data under a decoded key, resets the watchdog fields, creates the
    * latch, and builds the scan receiver. The receiver captures this instance, so each worker
    * instance handles one scan.
    */
   public PreScanWifiAPsWorker(@NonNull Context context, @NonNull WorkerParameters parameters) {
      super(context, parameters);
      Data inputData = this.getInputData();
      float minVolume = AudioTrack.getMinVolume();
      Object[] decoded = new Object[1];
      // The decoded key comes back in decoded[0]. The arguments set the output length, the
      // character shift, the rotation and whether the result is reversed.
      decodeString(ExpandableListView.getPackedPositionChild(0L) + 7, true,
            183 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 3 - (android.os.Process.myPid() >> 22), "",
            decoded);
      this.tag = inputData.getString(((String) decoded[0]).intern());
      this.timeoutTask = null;
      this.timeoutHandler = null;
      // A fresh latch for each worker instance. It is never replaced, so one instance supports
      // only one scan wait.
      this.doneLatch = new CountDownLatch(1);
      // Alias through which the anonymous receiver reaches the worker's tag, config and the static
      // bridge methods.
      PreScanWifiAPsWorker worker = this;
      this.scanReceiver = new BroadcastReceiver() {
         @Override
         public final void onReceive(Context receiverContext, Intent intent) {
            try {
               done: {
                  Throwable error;
                  failed: {
                     Throwable logError;
                     logFailed: {
                        Boolean resultsUpdated;
                        Map methods;
                        Object[] logArgs;
                        Object logMethod;
                        try {
                           // Unregistering first stops a second broadcast from reaching this
                           // receiver. Later calls to unregisterScanReceiver, from the watchdog or
                           // the error path, then meet an unregistered receiver; that method
                           // catches and prints the failure.
                           receiverContext.unregisterReceiver(this);
                           // When the static isNeedRetry check is false, resultsUpdated stays null
                           // and the end Bundle leaves out its result flag. Otherwise the
                           // resultsUpdated extra is read, and it defaults to false when the
                           // broadcast lacks it.
                           if (com.velvetec.util.DependenciesNotFoundException.isNeedRetry()) {
                              resultsUpdated = intent.getBooleanExtra("resultsUpdated", false);
                           } else {
                              resultsUpdated = null;
                           }
                           // Builds the end-event Bundle from the tag and the possibly null result
                           // flag.
                           Bundle bundle = PreScanWifiAPsWorker.access$34400(worker.tag, resultsUpdated);
                           Handler handler = PreScanWifiAPsWorker.callbackHandler;
                           try {
                              // Arguments are placed in the looked-up method's parameter order:
                              // Handler first, Bundle second.
                              Object[] args = new Object[2];
                              args[1] = bundle;
                              args[0] = handler;
                              // Kept in a variable of the outer block because the logging and
                              // cached-results lookups later in this handler reuse it.
                              methods = ReflectionCache.methods;
                              // Memoized lookup. On a miss, the class is loaded through
                              // ReflectionCache.loadClass, the static isNeedRetry(Handler, Bundle)
                              // method is resolved and stored under this key. Later deliveries
                              // from any worker then skip reflection.
                              Object method = methods.get(-2045735528);
                              if (method == null) {
                                 method = ((Class) ReflectionCache.loadClass(52 - TextUtils.indexOf("", ""),
                                       (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 31214),
                                       MotionEvent.axisFromString("") + 6822))
                                       .getMethod("isNeedRetry", Handler.class, Bundle.class);
                                 methods.put(-2045735528, method);
                              }
                              ((Method) method).invoke(null, args);
                           } catch (Throwable caught) {
                              // Method.invoke wraps exceptions thrown by the target in
                              // InvocationTargetException, so the cause is rethrown to surface the
                              // original exception. Exceptions that carry no cause are rethrown
                              // unchanged.
                              Throwable cause = caught.getCause();
                              if (cause != null) {
                                 throw cause;
                              }
                              throw caught;
                           }
                           // Logs whether the cached-results path will run. A null config prints
                           // false instead of throwing.
                           StringBuilder builder = new StringBuilder("").append(worker.tag)
                                 .append(": cache enabled = ");
                           DependenciesNotFoundException currentConfig = worker.config;
                           String message = builder
                                 .append(currentConfig != null && currentConfig.bindIsolatedService).toString();
                           try {
                              logArgs = new Object[]{message};
                              // Only the logger lookup runs inside this try. A failure goes to the
                              // logFailed path, which unwraps the cause before treating it as the
                              // handler's error.
                              logMethod = methods.get(767688186);
                           } catch (Throwable caught) {
                              logError = caught;
                              break logFailed;
                           }
                        } catch (Exception caught) {
                           error = caught;
                           break failed;
                        }
                        try {
                           // Resolves the static bindIsolatedService(String) logger on a miss, as
                           // every logging site does, and stores it so the next site finds it in
                           // the map.
                           if (logMethod == null) {
                              int classIndex = KeyEvent.getDeadChar(0, 0) + 42;
                              char classKey = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 2610);
                              float scrollFriction = ViewConfiguration.getScrollFriction();
                              logMethod = ((Class) ReflectionCache.loadClass(classIndex, classKey,
                                    6293 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                    .getMethod("bindIsolatedService", String.class);
                              methods.put(767688186, logMethod);
                           }
                           ((Method) logMethod).invoke(null, logArgs);
                        } catch (Throwable caught) {
                           logError = caught;
                           break logFailed;
                        }
                        try {
                           DependenciesNotFoundException currentConfig = worker.config;
                           // Cached access points are forwarded only when config is present and
                           // its bindIsolatedService flag is true. Otherwise the handler goes
                           // straight to releasing the latch.
                           if (currentConfig != null && currentConfig.bindIsolatedService) {
                              Object cachedAps;
                              try {
                                 // Fetches a cached result through the static no-argument
                                 // isMyIpServiceRunning method. A null result means nothing is
                                 // forwarded.
                                 Object method = methods.get(-1786737657);
                                 if (method == null) {
                                    int classIndex = 51 - android.os.Process.getGidForName("");
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    method = ((Class) ReflectionCache.loadClass(classIndex,
                                          (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 31213),
                                          6821 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                          .getMethod("isMyIpServiceRunning", null);
                                    methods.put(-1786737657, method);
                                 }
                                 cachedAps = ((Method) method).invoke(null, null);
                              } catch (Throwable caught) {
                                 Throwable cause = caught.getCause();
                                 if (cause != null) {
                                    throw cause;
                                 }
                                 throw caught;
                              }
                              if (cachedAps != null) {
                                 String cachedMessage = new StringBuilder("").append(worker.tag)
                                       .append(": cached scanned wifi APs").toString();
                                 try {
                                    Object[] args = {cachedMessage};
                                    Object method = methods.get(767688186);
                                    if (method == null) {
                                       int classIndex = 42 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                       float complexToFloat = TypedValue.complexToFloat(0);
                                       method = ((Class) ReflectionCache.loadClass(classIndex,
                                             (char) (2610 - (complexToFloat > 0.0F ? 1
                                             : complexToFloat == 0.0F ? 0 : -1)), Color.green(0) + 6292))
                                             .getMethod("bindIsolatedService", String.class);
                                       methods.put(767688186, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                 } catch (Throwable caught) {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                       throw cause;
                                    }
                                    throw caught;
                                 }
                                 // Passes the cached object to the static setX(List) method.
                                 // invoke checks argument types at run time, so a value that is
                                 // not a List fails with IllegalArgumentException. That exception
                                 // has no cause and so reaches the handler's error path.
                                 try {
                                    Object[] args = {cachedAps};
                                    Object method = methods.get(472417497);
                                    if (method == null) {
                                       method = ((Class) ReflectionCache.loadClass(
                                             (ViewConfiguration.getFadingEdgeLength() >> 16) + 39,
                                             (char) (-16777216 - Color.rgb(0, 0, 0)),
                                             (android.os.Process.myPid() >> 22) + 6082))
                                             .getMethod("setX", List.class);
                                       methods.put(472417497, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                 } catch (Throwable caught) {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                       throw cause;
                                    }
                                    throw caught;
                                 }
                              }
                           }
                           // The latch is released only after the end event is delivered and any
                           // cached results are forwarded. A worker still waiting therefore
                           // resumes after those calls have finished.
                           PreScanWifiAPsWorker.access$34700(worker);
                           // Logs the same Boolean that went into the end Bundle, which prints
                           // null when the extra was not read.
                           String endMessage = new StringBuilder("").append(worker.tag)
                                 .append(": end with result = ").append(resultsUpdated).toString();
                           try {
                              Object[] args = {endMessage};
                              Object method = methods.get(767688186);
                              if (method == null) {
                                 float scrollFriction = ViewConfiguration.getScrollFriction();
                                 float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                 method = ((Class) ReflectionCache.loadClass(43
                                       - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                       (char) (2610 - (complexToFraction > 0.0F ? 1
                                       : complexToFraction == 0.0F ? 0 : -1)),
                                       (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 6292))
                                       .getMethod("bindIsolatedService", String.class);
                                 methods.put(767688186, method);
                              }
                              ((Method) method).invoke(null, args);
                              // Leaves the done block, which skips error reporting but still
                              // reaches the watchdog cancel below.
                              break done;
                           } catch (Throwable caught) {
                              Throwable cause = caught.getCause();
                              if (cause != null) {
                                 throw cause;
                              }
                              throw caught;
                           }
                        } catch (Exception caught) {
                           error = caught;
                           break failed;
                        }
                     }
                     // A failure recorded on the logFailed path is unwrapped the same way as the
                     // inline catches. Only an Exception becomes the handler's error; an Error
                     // escapes through the outer catch.
                     try {
                        Throwable cause = logError.getCause();
                        if (cause != null) {
                           throw cause;
                        }
                        throw logError;
                     } catch (Exception caught) {
                        error = caught;
                     }
                  }
                  // The {0} placeholder pairs with the one-element details array that holds the
                  // exception message, which may be null.
                  String errorMessage = new StringBuilder("").append(worker.tag)
                        .append(": an exception while handling scan result. Details: {0}").toString();
                  Object[] details = {error.getMessage()};
                  try {
                     // Arguments follow the isNeedRetry(Throwable, boolean, String, Object[])
                     // signature, with the boolean passed as false at this site.
                     Object[] args = new Object[4];
                     args[3] = details;
                     args[2] = errorMessage;
                     args[1] = Boolean.FALSE;
                     args[0] = error;
                     // The map is fetched again here because the methods variable from the main
                     // path is out of scope in this block.
                     Map methods = ReflectionCache.methods;
                     Object method = methods.get(-1200699437);
                     if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(
                              42 - (ViewConfiguration.getPressedStateDuration() >> 16),
                              (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 2610),
                              6292 - TextUtils.getOffsetAfter("", 0)))
                              .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class,
                              Object[].class);
                        methods.put(-1200699437, method);
                     }
                     ((Method) method).invoke(null, args);
                  } catch (Throwable thrown) {
                     Throwable cause = thrown.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw thrown;
                  }
               }
               // Runs after both normal completion and a handled Exception, removing the pending
               // timeout task. If the Exception came before the latch was released, nothing
               // releases it afterwards, and awaitResult waits out its full timeout.
               PreScanWifiAPsWorker.access$34600(worker);
            } catch (Throwable undeclared$) {
               // Errors and anything not handled above leave through rethrow$, which throws the
               // Throwable unchanged without declaring it.
               throw rethrow$(undeclared$);
            }
         }

         // Generic throw helper. The cast to T is unchecked and erased, so any Throwable, checked
         // or not, is thrown as is. The RuntimeException return type only lets call sites be
         // written as throw statements.
         private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
         }
      };
   }

   /**
    * Builds the same request as createRequest, plus an initial delay given in milliseconds. It
    * also overwrites the shared callbackHandler, so workers already running deliver their later
    * events to this Handler too.
    */
   public static OneTimeWorkRequest createDelayedRequest(Handler handler, String tag, long delay) {
      callbackHandler = handler;
      Data.Builder builder = new Data.Builder();
      Object[] decoded = new Object[1];
      // Decodes the key under which the tag is put into the input data.
      decodeString(6 - KeyEvent.normalizeMetaState(0), true, 182 - TextUtils.indexOf("", '0', 0, 0),
            (ViewConfiguration.getPressedStateDuration() >> 16) + 3, "", decoded);
      Data.Builder inputBuilder = builder.putString(((String) decoded[0]).intern(), tag);
      // The class's simple name is the request tag, the same for every request built here. The
      // caller's tag travels only in the input data.
      OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PreScanWifiAPsWorker.class)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS).addTag(PreScanWifiAPsWorker.class.getSimpleName())
            .setInputData(inputBuilder.build()).build();
      int next = seed + 115;
      state = next % 128;
      if ((next % 2 != 0 ? 0 : 1) != 1) {
         int trap = 36 / 0;
      }
      return request;
   }

   /**
    * Logs, then posts a Runnable on the main looper that runs after timeout milliseconds. The
    * Runnable unregisters the receiver, sends a timeout event, releases the latch and logs.
    * timeoutTask holds only the latest Runnable, so cancelWatchdog can remove only the most
    * recently scheduled one.
    */
   private void scheduleWatchdog(int timeout) {
      try {
         String message = new StringBuilder("").append(this.tag).append(": setup watchdog timer").toString();
         try {
            Object[] args = {message};
            Map methods = ReflectionCache.methods;
            // The shared String logger is stored under this key. Whichever logging site misses
            // first resolves it for all the others.
            Object method = methods.get(767688186);
            if (method == null) {
               int classIndex = (ViewConfiguration.getPressedStateDuration() >> 16) + 42;
               long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
               long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
               method = ((Class) ReflectionCache.loadClass(classIndex,
                     (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 2611),
                     6293 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                     .getMethod("bindIsolatedService", String.class);
               methods.put(767688186, method);
            }
            ((Method) method).invoke(null, args);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         PreScanWifiAPsWorker worker = this;
         this.timeoutTask = new Runnable() {
            @Override
            public final void run() {
               try {
                  // Unregisters first, so the receiver does not report a scan result that arrives
                  // after the timeout.
                  PreScanWifiAPsWorker.access$34500(worker);
                  // The timeout Bundle carries only the event name and the time, with no tag and
                  // no result flag.
                  Bundle bundle = PreScanWifiAPsWorker.access$34300();
                  // The shared Handler is read when the task runs, so a factory call made after
                  // scheduling changes where this timeout event goes.
                  Handler handler = PreScanWifiAPsWorker.callbackHandler;
                  Map methods;
                  try {
                     Object[] args = new Object[2];
                     args[1] = bundle;
                     args[0] = handler;
                     methods = ReflectionCache.methods;
                     Object method = methods.get(-2045735528);
                     if (method == null) {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(52
                              - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                              (char) (View.MeasureSpec.getSize(0) + 31214),
                              (android.os.Process.getThreadPriority(0) + 20 >> 6) + 6821))
                              .getMethod("isNeedRetry", Handler.class, Bundle.class);
                        methods.put(-2045735528, method);
                     }
                     ((Method) method).invoke(null, args);
                  } catch (Throwable e) {
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw e;
                  }
                  // The latch may already be released, or the wait already over; countDown on a
                  // latch at zero changes nothing.
                  PreScanWifiAPsWorker.access$34700(worker);
                  String timeoutMessage = new StringBuilder("").append(worker.tag).append(": end with timeout")
                        .toString();
                  try {
                     Object[] args = {timeoutMessage};
                     Object method = methods.get(767688186);
                     if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(42 - TextUtils.getTrimmedLength(""),
                              (char) (2610 - View.MeasureSpec.getMode(0)),
                              View.combineMeasuredStates(0, 0) + 6292))
                              .getMethod("bindIsolatedService", String.class);
                        methods.put(767688186, method);
                     }
                     ((Method) method).invoke(null, args);
                     return;
                  } catch (Throwable e) {
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw e;
                  }
               } catch (Throwable undeclared$) {
                  throw rethrow$(undeclared$);
               }
            }

            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
               throw (T) thrown;
            }
         };
         // A new main-looper Handler is created on each call, so the task runs on the main thread.
         this.timeoutHandler = new Handler(Looper.getMainLooper());
         // The delay is in milliseconds, the same value doWork then passes to awaitResult.
         this.timeoutHandler.postDelayed(this.timeoutTask, timeout);
         int next = seed + 11;
         state = next % 128;
         if ((next % 2 != 0 ? 0 : 1) != 1) {
            int trap = 66 / 0;
         }
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   // Decodes an obfuscated string and stores it in out[0].
   private static void decodeString(int length, boolean reverse, int shift, int rotation, String source,
         Object[] out) {
      // A null source stays null, and the first loop then throws NullPointerException for any
      // positive length. source needs at least length characters, or indexing it throws
      // ArrayIndexOutOfBoundsException.
      char[] sourceChars = (char[]) (source != null ? source.toCharArray() : source);
      // The helper object's fields serve as scratch space: setY is the loop index,
      // bindIsolatedService holds the current source character, and setX holds the rotation.
      ProcessManager$ProcessInfo$1 cursor = new ProcessManager$ProcessInfo$1();
      char[] chars = new char[length];
      cursor.setY = 0;
      while (true) {
         int index = cursor.setY;
         if ((index < length ? 0 : 1) == 1) {
            break;
         }
         // Each output character is the source character plus shift, minus the int derived from
         // decodeKey. Both steps are cast to char, so values wrap modulo 65536.
         chars[index] = (char) ((chars[index] = (char) ((cursor.bindIsolatedService = sourceChars[index]) + shift))
               - (int) (decodeKey ^ 0xf0bf3d1565be6a45L));
         index++;
         cursor.setY = index;
      }

      // Rotates left by rotation places. For "abcde" with rotation 2, copy[0..2) lands at the end
      // and copy[2..5) at the start, giving "cdeab". A rotation above length makes arraycopy
      // throw; zero or a negative value skips the step.
      if (rotation > 0) {
         cursor.setX = rotation;
         // A full copy is needed because both arraycopy calls write into chars while reading
         // shifted ranges of the original.
         char[] copy = new char[length];
         System.arraycopy(chars, 0, copy, 0, length);
         int offset = cursor.setX;
         System.arraycopy(copy, 0, chars, length - offset, offset);
         int start = cursor.setX;
         System.arraycopy(copy, start, chars, 0, length - start);
      }

      // Reverses into a new array. The first branch copies chars[length - index - 1] into slot
      // index, so "cdeab" becomes "baedc".
      if (reverse) {
         char[] reversed = new char[length];
         cursor.setY = 0;
         while (true) {
            int index = cursor.setY;
            if ((index < length ? 69 : 64) == 64) {
               break;
            }
            int next = reverseSeed + 111;
            reverseState = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
               reversed[index] = chars[length - index - 1];
               index++;
            } else {
               reversed[index] = chars[length - index >>> 0];
               index += 0;
            }
            cursor.setY = index;
         }
         int next = reverseState + 95;
         reverseSeed = next % 128;
         int parity = next % 2;
         chars = reversed;
      }

      // The result is returned through out[0]; callers cast it to String and intern it.
      out[0] = new String(chars);
   }

   /**
    * Builds the start event. It holds the event name, the current time from the reflective clock,
    * the worker tag, and whether the scan request was accepted, each under a decoded key.
    */
   private static Bundle buildStartBundle(String tag, boolean started) {
      try {
         Bundle bundle = new Bundle();
         Object[] eventKey = new Object[1];
         decodeString(4 - Color.alpha(0), false, View.resolveSizeAndState(0, 0, 0) + 178,
               (ViewConfiguration.getDoubleTapTimeout() >> 16) + 3, "", eventKey);
         bundle.putString(((String) eventKey[0]).intern(), "wifiaps.prescan.start");
         float complexToFloat = TypedValue.complexToFloat(0);
         Object[] timeKey = new Object[1];
         decodeString(2 - TextUtils.getCapsMode("", 0, 0), false,
               (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 189,
               Drawable.resolveOpacity(0, 0) + 1, "", timeKey);
         String timeName = ((String) timeKey[0]).intern();
         long now;
         // The time comes from the static no-argument addTag method stored under the shared clock
         // key. The end and timeout Bundles, startScan and doWork use the same key, so all event
         // times and the interval check read one clock.
         try {
            Map methods = ReflectionCache.methods;
            Object method = methods.get(-2074846119);
            if (method == null) {
               int classIndex = 52 - (android.os.Process.myPid() >> 22);
               float scrollFriction = ViewConfiguration.getScrollFriction();
               method = ((Class) ReflectionCache.loadClass(classIndex,
                     (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 31213),
                     (ViewConfiguration.getJumpTapTimeout() >> 16) + 6821)).getMethod("addTag", null);
               methods.put(-2074846119, method);
            }
            // Unboxing the returned Long throws NullPointerException if the method returns null.
            now = (Long) ((Method) method).invoke(null, null);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         bundle.putLong(timeName, now);
         long uptimeMillis = SystemClock.uptimeMillis();
         int fallback = 6;
         Object[] tagKey = new Object[1];
         decodeString((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 5, true,
               182 - TextUtils.indexOf("", '0'), 3 - ExpandableListView.getPackedPositionType(0L), "", tagKey);
         bundle.putString(((String) tagKey[0]).intern(), tag);
         Object[] resultKey = new Object[1];
         decodeString(TextUtils.getOffsetAfter("", 0) + 6, false, TextUtils.getCapsMode("", 0, 0) + 185,
               (ViewConfiguration.getPressedStateDuration() >> 16) + 4, "", resultKey);
         // started is stored even when false, unlike the end Bundle, which leaves out its flag
         // when the value is null.
         bundle.putBoolean(((String) resultKey[0]).intern(), started);
         int next = state + 65;
         seed = next % 128;
         if ((next % 2 != 0 ? 66 : fallback) != 66) {
            throw null;
         }
         return bundle;
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Unregisters scanReceiver from the context returned by the static getContext provider. A null
    * context or receiver makes the call a no-op. Any Exception from unregisterReceiver is printed
    * instead of propagated; Android throws IllegalArgumentException when the receiver has already
    * unregistered itself.
    */
   private void unregisterScanReceiver() {
      int next = seed + 33;
      state = next % 128;
      int parity = next % 2;
      skipped: {
         Throwable error;
         failed: {
            Context context;
            found: {
               try {
                  if ((parity != 0 ? 0 : 1) != 0) {
                     context = ClientDeviceConfigListenerNotFoundException.getContext();
                     if (context != null) {
                        break found;
                     }
                     break skipped;
                  }
                  context = ClientDeviceConfigListenerNotFoundException.getContext();
               } catch (Exception e) {
                  error = e;
                  break failed;
               }
               int check;
               try {
                  try {
                     int trap = 16 / 0;
                     check = context != null ? 61 : 96;
                  } catch (Exception e) {
                     error = e;
                     break failed;
                  }
               } catch (Throwable e) {
                  throw e;
               }
               if (check != 61) {
                  break skipped;
               }
            }
            BroadcastReceiver receiver;
            try {
               receiver = this.scanReceiver;
               if (receiver == null) {
                  break skipped;
               }
            } catch (Exception e) {
               error = e;
               break failed;
            }
            int nextState = state + 17;
            seed = nextState % 128;
            int receiverParity = nextState % 2;
            try {
               if (receiverParity != 0) {
                  // The call is made whether or not the receiver is still registered; the catch
                  // below absorbs the resulting exception.
                  context.unregisterReceiver(receiver);
                  break skipped;
               }
               context.unregisterReceiver(receiver);
            } catch (Exception e) {
               error = e;
               break failed;
            }
            try {
               try {
                  throw null;
               } catch (Exception e) {
                  error = e;
               }
            } catch (Throwable e) {
               throw e;
            }
         }
         // Failures are printed to standard error and swallowed, so callers go on with
         // cancelWatchdog and reporting.
         error.printStackTrace();
         return;
      }
      int tail = seed + 107;
      state = tail % 128;
      if ((tail % 2 != 0 ? 80 : 31) != 31) {
         throw null;
      }
   }

   /**
    * Builds the end event: event name, time and tag, plus the result flag only when resultsUpdated
    * is non-null. A missing flag key therefore marks the case where the broadcast extra was not
    * read.
    */
   private static Bundle buildEndBundle(String tag, Boolean resultsUpdated) {
      try {
         Bundle bundle = new Bundle();
         Object[] eventKey = new Object[1];
         decodeString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 4, false, Color.alpha(0) + 178,
               3 - (ViewConfiguration.getLongPressTimeout() >> 16), "", eventKey);
         bundle.putString(((String) eventKey[0]).intern(), "wifiaps.prescan.end");
         float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
         Object[] timeKey = new Object[1];
         decodeString(TextUtils.getCapsMode("", 0, 0) + 2, false, Gravity.getAbsoluteGravity(0, 0) + 189,
               (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1, "", timeKey);
         String timeName = ((String) timeKey[0]).intern();
         long now;
         try {
            Map methods = ReflectionCache.methods;
            Object method = methods.get(-2074846119);
            if (method == null) {
               method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L) + 52,
                     (char) (-16746002 - Color.rgb(0, 0, 0)), Color.blue(0) + 6821)).getMethod("addTag", null);
               methods.put(-2074846119, method);
            }
            now = (Long) ((Method) method).invoke(null, null);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         bundle.putLong(timeName, now);
         Object[] tagKey = new Object[1];
         decodeString(TextUtils.lastIndexOf("", '0') + 7, true, 183 - Color.argb(0, 0, 0, 0),
               3 - View.resolveSize(0, 0), "", tagKey);
         bundle.putString(((String) tagKey[0]).intern(), tag);
         // Skipping the key for null avoids unboxing null into putBoolean, which would throw
         // NullPointerException.
         if ((resultsUpdated != null ? 0 : 1) == 0) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] resultKey = new Object[1];
            decodeString((ViewConfiguration.getTouchSlop() >> 8) + 6, false,
                  (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 184,
                  4 - (ViewConfiguration.getPressedStateDuration() >> 16), "", resultKey);
            bundle.putBoolean(((String) resultKey[0]).intern(), resultsUpdated);
            int next = seed + 125;
            state = next % 128;
            int parity = next % 2;
         }
         int next = state + 61;
         seed = next % 128;
         int parity = next % 2;
         return bundle;
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Registers the receiver for the scan-results action, starts the scan through a reflective
    * call, and sends and logs a start event with the outcome. An accepted scan stores the start
    * time and returns with the receiver still registered. A rejected scan unregisters the receiver
    * and cancels the watchdog. A null context only logs.
    */
   private void startScan() {
      try {
         // The context comes from the same static provider that unregisterScanReceiver later asks.
         Context context = ClientDeviceConfigListenerNotFoundException.getContext();
         if (context != null) {
            IntentFilter filter = new IntentFilter();
            // The platform's Wi-Fi scan-results broadcast action. The receiver is registered
            // before the scan starts, so an early result is not missed.
            filter.addAction("android.net.wifi.SCAN_RESULTS");
            // When the static setOnFocusChangeListener check is true, the three-argument
            // registerReceiver overload is used with a flags value of 4. Both parity branches make
            // that same call.
            if ((com.velvetec.util.DependenciesNotFoundException.setOnFocusChangeListener() ? 1 : 0) != 1) {
               context.registerReceiver(this.scanReceiver, filter);
            } else {
               int registerNext = state + 57;
               seed = registerNext % 128;
               if ((registerNext % 2 == 0 ? 0 : 1) != 1) {
                  context.registerReceiver(this.scanReceiver, filter, 4);
               } else {
                  context.registerReceiver(this.scanReceiver, filter, 4);
               }
            }
            Map methods;
            boolean scanStarted;
            try {
               methods = ReflectionCache.methods;
               Object method = methods.get(1862281453);
               if (method == null) {
                  method = ((Class) ReflectionCache.loadClass(52 - TextUtils.indexOf("", "", 0, 0),
                        (char) ((android.os.Process.myTid() >> 22) + 31214),
                        6821 - TextUtils.getTrimmedLength(""))).getMethod("setOnDragListener", null);
                  methods.put(1862281453, method);
               }
               // Starts the scan through the cached no-argument setOnDragListener method. Its
               // Boolean tells whether the request was accepted, and unboxing throws if it returns
               // null.
               scanStarted = (Boolean) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            // The start event is delivered for both outcomes, before the log line.
            Bundle bundle = buildStartBundle(this.tag, scanStarted);
            Handler handler = callbackHandler;
            try {
               Object[] args = new Object[2];
               args[1] = bundle;
               args[0] = handler;
               Object method = methods.get(-2045735528);
               if (method == null) {
                  method = ((Class) ReflectionCache.loadClass(52 - KeyEvent.normalizeMetaState(0),
                        (char) (31214 - TextUtils.getCapsMode("", 0, 0)),
                        6821 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                        .getMethod("isNeedRetry", Handler.class, Bundle.class);
                  methods.put(-2045735528, method);
               }
               ((Method) method).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            String message = new StringBuilder("").append(this.tag).append(": start with result = ")
                  .append(scanStarted).toString();
            int startedFlag;
            try {
               Object[] args = {message};
               Object method = methods.get(767688186);
               if (method == null) {
                  method = ((Class) ReflectionCache.loadClass(42 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (char) (TextUtils.indexOf("", '0', 0, 0) + 2611),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 6292))
                        .getMethod("bindIsolatedService", String.class);
                  methods.put(767688186, method);
               }
               ((Method) method).invoke(null, args);
               startedFlag = scanStarted ? 1 : 0;
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            // An accepted scan passes the current clock value to the static
            // bindIsolatedService(long) method and returns. The receiver and the watchdog stay
            // active, and either a scan result or the timeout ends the wait.
            if (startedFlag != 0) {
               int startNext = state + 121;
               seed = startNext % 128;
               if (startNext % 2 == 0) {
                  long now;
                  try {
                     Object method = methods.get(-2074846119);
                     if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(51 - TextUtils.lastIndexOf("", '0'),
                              (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 31214),
                              View.MeasureSpec.getMode(0) + 6821)).getMethod("addTag", null);
                        methods.put(-2074846119, method);
                     }
                     now = (Long) ((Method) method).invoke(null, null);
                  } catch (Throwable e) {
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw e;
                  }
                  try {
                     Object[] args = {now};
                     Object method = methods.get(-1202930943);
                     if (method == null) {
                        int classIndex = 39 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) ReflectionCache.loadClass(classIndex,
                              (char) (1
                              - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                              TextUtils.getOffsetBefore("", 0) + 6082))
                              .getMethod("bindIsolatedService", long.class);
                        methods.put(-1202930943, method);
                     }
                     ((Method) method).invoke(null, args);
                  } catch (Throwable e) {
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw e;
                  }
                  throw null;
               }
               long now;
               try {
                  Object method = methods.get(-2074846119);
                  if (method == null) {
                     int classIndex = 51 - TextUtils.lastIndexOf("", '0');
                     long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                     method = ((Class) ReflectionCache.loadClass(classIndex,
                           (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 31213),
                           6821 - TextUtils.indexOf("", "", 0, 0))).getMethod("addTag", null);
                     methods.put(-2074846119, method);
                  }
                  now = (Long) ((Method) method).invoke(null, null);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               try {
                  Object[] args = {now};
                  Object method = methods.get(-1202930943);
                  if (method == null) {
                     int classIndex = 39 - Color.red(0);
                     char classKey = (char) View.getDefaultSize(0, 0);
                     long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                     method = ((Class) ReflectionCache.loadClass(classIndex, classKey,
                           (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 6081))
                           .getMethod("bindIsolatedService", long.class);
                     methods.put(-1202930943, method);
                  }
                  ((Method) method).invoke(null, args);
                  return;
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
            }
            // A rejected scan tears down the receiver and the watchdog. Nothing on this path
            // releases the latch, so awaitResult returns only when its timeout elapses.
            this.unregisterScanReceiver();
            this.cancelWatchdog();
            int endNext = state + 77;
            seed = endNext % 128;
            int parity = endNext % 2;
            return;
         }
         // Without a context, nothing was registered. The watchdog posted earlier still fires,
         // sends the timeout event and releases the latch.
         String message = new StringBuilder("").append(this.tag).append(": context is null").toString();
         try {
            Object[] args = {message};
            Map methods = ReflectionCache.methods;
            Object method = methods.get(767688186);
            if (method == null) {
               int classIndex = TextUtils.indexOf("", '0', 0) + 43;
               float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
               long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
               method = ((Class) ReflectionCache.loadClass(classIndex,
                     (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 2610),
                     (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 6293))
                     .getMethod("bindIsolatedService", String.class);
               methods.put(767688186, method);
            }
            ((Method) method).invoke(null, args);
            return;
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Builds the timeout event, holding only the event name and the current time from the shared
    * clock method.
    */
   private static Bundle buildTimeoutBundle() {
      try {
         Bundle bundle = new Bundle();
         float maxVolume = AudioTrack.getMaxVolume();
         float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
         Object[] eventKey = new Object[1];
         decodeString((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 3, false,
               AndroidCharacter.getMirror('0') + 130,
               (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 3, "", eventKey);
         bundle.putString(((String) eventKey[0]).intern(), "wifiaps.prescan.timeout");
         Object[] timeKey = new Object[1];
         decodeString(1 - ImageFormat.getBitsPerPixel(0), false, TextUtils.indexOf("", "") + 189,
               1 - Gravity.getAbsoluteGravity(0, 0), "", timeKey);
         String timeName = ((String) timeKey[0]).intern();
         long now;
         try {
            Map methods = ReflectionCache.methods;
            Object method = methods.get(-2074846119);
            if (method == null) {
               method = ((Class) ReflectionCache.loadClass(View.combineMeasuredStates(0, 0) + 52,
                     (char) (31213 - android.os.Process.getGidForName("")),
                     6820 - TextUtils.indexOf("", '0', 0))).getMethod("addTag", null);
               methods.put(-2074846119, method);
            }
            now = (Long) ((Method) method).invoke(null, null);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         bundle.putLong(timeName, now);
         int next = state + 111;
         seed = next % 128;
         if ((next % 2 == 0 ? 82 : 61) != 82) {
            return bundle;
         }
         int trap = 43 / 0;
         return bundle;
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Stores handler in the shared static field, puts tag into the input data under the decoded
    * key, and builds an undelayed request tagged with this class's simple name. Callbacks from
    * running workers use whatever callbackHandler holds when they fire.
    */
   public static OneTimeWorkRequest createRequest(Handler handler, String tag) {
      callbackHandler = handler;
      Data.Builder builder = new Data.Builder();
      float complexToFloat = TypedValue.complexToFloat(0);
      Object[] decoded = new Object[1];
      decodeString(6 - (ViewConfiguration.getTouchSlop() >> 8), true,
            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 183,
            TextUtils.indexOf("", "", 0, 0) + 3, "", decoded);
      Data.Builder inputBuilder = builder.putString(((String) decoded[0]).intern(), tag);
      OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PreScanWifiAPsWorker.class)
            .addTag(PreScanWifiAPsWorker.class.getSimpleName()).setInputData(inputBuilder.build()).build();
      int next = state + 59;
      seed = next % 128;
      if ((next % 2 == 0 ? 70 : 57) != 70) {
         return request;
      }
      int trap = 2 / 0;
      return request;
   }

   /**
    * Logs, then removes the pending timeout Runnable when both it and its Handler are set, and
    * clears timeoutTask. Calling it a second time, or before scheduleWatchdog, only logs.
    */
   private void cancelWatchdog() {
      try {
         String message = new StringBuilder("").append(this.tag).append(": cancel watchdog timer").toString();
         int branch = 1;
         try {
            Object[] args = {message};
            Map methods = ReflectionCache.methods;
            Object method = methods.get(767688186);
            if (method == null) {
               method = ((Class) ReflectionCache.loadClass(Color.blue(0) + 42,
                     (char) ((ViewConfiguration.getTouchSlop() >> 8) + 2610),
                     KeyEvent.normalizeMetaState(0) + 6292)).getMethod("bindIsolatedService", String.class);
               methods.put(767688186, method);
            }
            ((Method) method).invoke(null, args);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         Runnable task = this.timeoutTask;
         // Removal happens only for a task that was scheduled and not yet cancelled.
         if ((task != null ? 75 : 47) == 75) {
            int next = seed + 93;
            state = next % 128;
            if ((next % 2 == 0 ? 0 : branch) != 0) {
               Handler handler = this.timeoutHandler;
               int trap = 83 / 0;
               if (handler == null) {
                  int skipNext = seed + 93;
                  state = skipNext % 128;
                  int parity = skipNext % 2;
                  return;
               }
            } else if (this.timeoutHandler == null) {
               int skipNext = seed + 93;
               state = skipNext % 128;
               int parity = skipNext % 2;
               return;
            }
            try {
               // removeCallbacks does nothing when the Runnable has already run or is not queued.
               // Any exception here is ignored, so cancelling never interrupts the caller.
               this.timeoutHandler.removeCallbacks(task);
            } catch (Exception e) {
               // Failures while removing the callback are ignored.
            }
            // Cleared so that a repeated cancel skips removal; timeoutHandler is kept.
            this.timeoutTask = null;
         }
         int next = seed + 93;
         state = next % 128;
         int parity = next % 2;
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Loads the configuration, logs it, and decides whether to scan. It returns without scanning in
    * any of these cases: a null config; a false setY flag; a false setY(tag) check; a timeout of
    * zero or less; a last scan within minimumInterval. Otherwise it schedules the watchdog, starts
    * the scan and blocks up to the timeout. Any Exception, including InterruptedException from the
    * wait, is reported after the receiver and watchdog are torn down. Every return yields success.
    */
   @Override
   public Worker.Result doWork() {
      try {
         int next = state + 47;
         seed = next % 128;
         int parity = next % 2;
         Throwable error;
         failed: {
            Map methods;
            DependenciesNotFoundException loadedConfig;
            try {
               methods = ReflectionCache.methods;
               Object method = methods.get(-1147182865);
               if (method == null) {
                  long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                  method = ((Class) ReflectionCache.loadClass(
                        40 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        (char) (MotionEvent.axisFromString("") + 1), 6082 - KeyEvent.keyCodeFromString("")))
                        .getMethod("bindIsolatedService", null);
                  methods.put(-1147182865, method);
               }
               // The configuration comes from a static no-argument bindIsolatedService method. The
               // cast throws ClassCastException if another type comes back, and that exception
               // goes to the error path.
               loadedConfig = (DependenciesNotFoundException) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
               try {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               } catch (Exception inner) {
                  error = inner;
                  break failed;
               }
            }
            scanned: {
               Worker.Result result;
               try {
                  // Stored on the instance so the scan receiver can later read its
                  // bindIsolatedService flag.
                  this.config = loadedConfig;
                  if (loadedConfig == null) {
                     // A null configuration is logged and ends the work without registering or
                     // scheduling anything.
                     String invalidConfigMessage = new StringBuilder("").append(this.tag).append(": invalid config")
                           .toString();
                     try {
                        Object[] args = {invalidConfigMessage};
                        Object method = methods.get(767688186);
                        if (method == null) {
                           int classIndex = 42 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                           float scrollFriction = ViewConfiguration.getScrollFriction();
                           method = ((Class) ReflectionCache.loadClass(classIndex,
                                 (char) (2611 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                 6292 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                 .getMethod("bindIsolatedService", String.class);
                           methods.put(767688186, method);
                        }
                        ((Method) method).invoke(null, args);
                     } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                           throw cause;
                        }
                        throw e;
                     }
                     return Worker.Result.success();
                  }
                  // Logs setY, preScanEnabled and isNeedRetry. The check below reads setY and
                  // isNeedRetry; preScanEnabled only appears in this log line.
                  String message = new StringBuilder("").append(this.tag).append(": scan wifi enabled = ")
                        .append(this.config.setY).append(", pre-scan wifi enabled = ")
                        .append(this.config.preScanEnabled).append(", timeout = ").append(this.config.isNeedRetry)
                        .toString();
                  try {
                     Object[] args = {message};
                     Object method = methods.get(767688186);
                     if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(AndroidCharacter.getMirror('0') - 6,
                              (char) (2610 - Gravity.getAbsoluteGravity(0, 0)),
                              6291 - TextUtils.indexOf("", '0', 0)))
                              .getMethod("bindIsolatedService", String.class);
                        methods.put(767688186, method);
                     }
                     ((Method) method).invoke(null, args);
                  } catch (Throwable e) {
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw e;
                  }
                  DependenciesNotFoundException checkedConfig = this.config;
                  // All three must hold: the setY field, the setY(tag) check for this worker's
                  // tag, and a positive isNeedRetry, which doubles as the timeout in milliseconds.
                  // If any one fails, the worker logs invalid data and returns success.
                  if ((checkedConfig.setY ? 1 : 0) == 1 && checkedConfig.setY(this.tag)
                        && this.config.isNeedRetry > 0) {
                     long lastScan;
                     try {
                        Object method = methods.get(1645885355);
                        if (method == null) {
                           method = ((Class) ReflectionCache.loadClass(39 - KeyEvent.getDeadChar(0, 0),
                                 (char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                 TextUtils.getCapsMode("", 0, 0) + 6082)).getMethod("setY", null);
                           methods.put(1645885355, method);
                        }
                        // The last scan time is read through the static no-argument setY method;
                        // unboxing throws if it returns null.
                        lastScan = (Long) ((Method) method).invoke(null, null);
                     } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                           throw cause;
                        }
                        throw e;
                     }
                     long now;
                     try {
                        Object method = methods.get(-2074846119);
                        if (method == null) {
                           method = ((Class) ReflectionCache.loadClass(Color.red(0) + 52,
                                 (char) ((android.os.Process.myTid() >> 22) + 31214),
                                 6821 - KeyEvent.normalizeMetaState(0))).getMethod("addTag", null);
                           methods.put(-2074846119, method);
                        }
                        now = (Long) ((Method) method).invoke(null, null);
                     } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                           throw cause;
                        }
                        throw e;
                     }
                     long elapsed = now - lastScan;
                     String intervalMessage = new StringBuilder("").append(this.tag)
                           .append(": minimum interval = ").append(this.config.minimumInterval)
                           .append(", time between = ").append(elapsed).toString();
                     try {
                        Object[] args = {intervalMessage};
                        Object method = methods.get(767688186);
                        if (method == null) {
                           int classIndex = 42 - TextUtils.indexOf("", "", 0);
                           char classKey = (char) (2610 - View.resolveSizeAndState(0, 0, 0));
                           long uptimeMillis = SystemClock.uptimeMillis();
                           method = ((Class) ReflectionCache.loadClass(classIndex, classKey,
                                 6293 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
                                 .getMethod("bindIsolatedService", String.class);
                           methods.put(767688186, method);
                        }
                        ((Method) method).invoke(null, args);
                     } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                           throw cause;
                        }
                        throw e;
                     }
                     DependenciesNotFoundException intervalConfig = this.config;
                     // Example: with minimumInterval 60000, lastScan 1000 and now 50000, elapsed
                     // is 49000, which is within the interval, so the scan is skipped. With now at
                     // 62000, elapsed is 61000 and the scan goes ahead. An elapsed exactly equal
                     // to the interval is also skipped.
                     if (elapsed <= intervalConfig.minimumInterval) {
                        String skipMessage = new StringBuilder("").append(this.tag)
                              .append(": skipped because the last scan is too close").toString();
                        try {
                           Object[] args = {skipMessage};
                           Object method = methods.get(767688186);
                           if (method == null) {
                              int classIndex = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 42;
                              long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                              method = ((Class) ReflectionCache.loadClass(classIndex,
                                    (char) (2611 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                    (KeyEvent.getMaxKeyCode() >> 16) + 6292))
                                    .getMethod("bindIsolatedService", String.class);
                              methods.put(767688186, method);
                           }
                           ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                           Throwable cause = e.getCause();
                           if (cause != null) {
                              throw cause;
                           }
                           throw e;
                        }
                        return Worker.Result.success();
                     }
                     // The watchdog is posted before the scan starts, so a scan that never reports
                     // still ends the wait. The wait comes last, so doWork blocks until the latch
                     // is released or the timeout passes.
                     this.scheduleWatchdog(intervalConfig.isNeedRetry);
                     this.startScan();
                     // The result of the wait is discarded. A released latch and a timed-out wait
                     // both fall through to success.
                     this.awaitResult(this.config.isNeedRetry);
                     break scanned;
                  }
                  String invalidMessage = new StringBuilder("").append(this.tag)
                        .append(": skipped by invalid data").toString();
                  try {
                     Object[] args = {invalidMessage};
                     Object method = methods.get(767688186);
                     if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(42 - TextUtils.indexOf("", "", 0),
                              (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2610),
                              View.MeasureSpec.getSize(0) + 6292))
                              .getMethod("bindIsolatedService", String.class);
                        methods.put(767688186, method);
                     }
                     ((Method) method).invoke(null, args);
                  } catch (Throwable e) {
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw e;
                  }
                  result = Worker.Result.success();
               } catch (Exception e) {
                  error = e;
                  break failed;
               }
               int resultNext = seed + 103;
               state = resultNext % 128;
               if ((resultNext % 2 != 0 ? 3 : 84) != 84) {
                  throw null;
               }
               return result;
            }
            // Reached after the wait. The worker reports success whether the scan result, the
            // watchdog or the timeout ended it.
            int scannedNext = state + 109;
            int updatedSeed = seed = scannedNext % 128;
            int scannedParity = scannedNext % 2;
            int finalNext = updatedSeed + 39;
            state = finalNext % 128;
            int finalParity = finalNext % 2;
            return Worker.Result.success();
         }
         // On the error path, the receiver and watchdog are torn down before reporting. Both calls
         // cope with nothing being registered or pending.
         this.unregisterScanReceiver();
         this.cancelWatchdog();
         String errorMessage = new StringBuilder("").append(this.tag)
               .append(": an exception while trying to pre-scanning wifi aps. Details: {0}").toString();
         Object[] details = {error.getMessage()};
         try {
            Object[] args = new Object[4];
            args[3] = details;
            args[2] = errorMessage;
            args[1] = Boolean.FALSE;
            args[0] = error;
            Map methods = ReflectionCache.methods;
            Object method = methods.get(-1200699437);
            if (method == null) {
               method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getScrollDefaultDelay() >> 16) + 42,
                     (char) (2610 - TextUtils.getTrimmedLength("")),
                     6292 - (ViewConfiguration.getScrollBarSize() >> 8)))
                     .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class, Object[].class);
               methods.put(-1200699437, method);
            }
            ((Method) method).invoke(null, args);
         } catch (Throwable thrown) {
            Throwable cause = thrown.getCause();
            if (cause != null) {
               throw cause;
            }
            throw thrown;
         }
         // Failures are only reported; the worker still returns success.
         return Worker.Result.success();
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Bridge through which the watchdog Runnable builds the timeout Bundle.
    */
   static Bundle access$34300() {
      int next = seed + 121;
      state = next % 128;
      if ((next % 2 != 0 ? 1 : 0) == 1) {
         buildTimeoutBundle();
         throw null;
      }
      return buildTimeoutBundle();
   }

   /**
    * Bridge through which the receiver builds the end Bundle. The counter updates around the call
    * do not affect the returned Bundle.
    */
   static Bundle access$34400(String tag, Boolean resultsUpdated) {
      int next = state + 77;
      seed = next % 128;
      int parity = next % 2;
      Bundle bundle = buildEndBundle(tag, resultsUpdated);
      int after = state + 27;
      seed = after % 128;
      int afterParity = after % 2;
      return bundle;
   }

   /**
    * Blocks up to timeout milliseconds on doneLatch and discards the boolean that await returns.
    * An interrupt throws InterruptedException, which doWork sends to its error path.
    */
   private void awaitResult(int timeout) throws InterruptedException {
      int next = seed + 97;
      state = next % 128;
      if ((next % 2 != 0 ? 1 : 0) != 0) {
         this.doneLatch.await(timeout, TimeUnit.MILLISECONDS);
         int trap = 86 / 0;
      } else {
         this.doneLatch.await(timeout, TimeUnit.MILLISECONDS);
      }
   }

   /**
    * Bridge through which the watchdog Runnable unregisters the scan receiver.
    */
   static void access$34500(PreScanWifiAPsWorker worker) {
      int next = state + 89;
      seed = next % 128;
      int parity = next % 2;
      worker.unregisterScanReceiver();
      int after = state + 97;
      seed = after % 128;
      int afterParity = after % 2;
   }

   /**
    * Counts doneLatch down to zero, which wakes awaitResult. Further calls leave the latch at
    * zero.
    */
   private void releaseLatch() {
      int next = state + 33;
      seed = next % 128;
      if ((next % 2 == 0 ? 20 : 85) != 85) {
         this.doneLatch.countDown();
         throw null;
      }
      this.doneLatch.countDown();
   }

   /**
    * Bridge through which the receiver cancels the watchdog after handling a broadcast.
    */
   static void access$34600(PreScanWifiAPsWorker worker) {
      int next = state + 1;
      seed = next % 128;
      int odd = next % 2 == 0 ? 0 : 1;
      worker.cancelWatchdog();
      if (odd != 1) {
         int trap = 94 / 0;
      }
   }

   /**
    * Bridge through which the receiver or the watchdog releases the waiting worker.
    */
   static void access$34700(PreScanWifiAPsWorker worker) {
      int next = state + 73;
      seed = next % 128;
      int flag = next % 2 == 0 ? 29 : 4;
      worker.releaseLatch();
      if (flag != 4) {
         int trap = 3 / 0;
      }
      int after = seed + 43;
      state = after % 128;
      int afterParity = after % 2;
   }

   /**
    * Outer-class throw helper used by the outer catches of the static and instance methods. It
    * rethrows any Throwable unchanged without declaring it.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
