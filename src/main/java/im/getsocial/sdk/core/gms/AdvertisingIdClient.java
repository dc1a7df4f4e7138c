/*
 * Fetches the Google Play advertising id and limit-ad-tracking flag once, in the background, and
 * hands the result to waiting listeners. getReady starts the lookup. callWhenReady either queues a
 * listener until the lookup finishes or, if it has already finished, calls the listener at once.
 * All shared state is static, and the ready flag doubles as the lock that keeps queuing and
 * completion from racing.
 */
package im.getsocial.sdk.core.gms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import im.getsocial.sdk.core.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdvertisingIdClient {
  /**
   * Serves both as the completion flag and as the monitor guarding onReadyListeners.
   */
  private static final AtomicBoolean ready = new AtomicBoolean(false);
  private static final ArrayList<OnReadyListener> onReadyListeners = new ArrayList<>();
  /**
   * Stays null until the background lookup in getReady assigns it.
   */
  private static Info info;

  public static class Info {
    /**
     * The defaults are what callers receive when the lookup fails: an empty id and tracking not
     * limited.
     */
    String id = "";
    boolean isLAT = false;

    Info() {
    }

    public String getId() {
      return id;
    }

    public boolean isLimitAdTrackingEnabled() {
      return isLAT;
    }

    @Override
    public String toString() {
      return "{id: \"" + id + "\", isLAT: " + isLAT + "}";
    }
  }

  public interface OnReadyListener {
    void onReady(Info info);
  }

  /**
   * Each call starts a new thread. Queued listeners are run on the main looper, not on that
   * thread.
   */
  public static void getReady(final Context context) {
    new Thread() {
      @Override
      public void run() {
        info = getAdvertisingIdInfo(context);
        List<OnReadyListener> copy;
        // Marking ready and copying the queue under the lock means a concurrent callWhenReady
        // either lands in the copy or sees ready as true. No listener is lost in between.
        synchronized (ready) {
          ready.set(true);
          copy = new ArrayList<>(onReadyListeners);
        }
        for (final OnReadyListener onReadyListener : copy) {
          runOnMain(new Runnable() {
            @Override
            public void run() {
              onReadyListener.onReady(info);
            }
          });
        }
      }
    }.start();
  }

  public static void callWhenReady(OnReadyListener onReadyListener) {
    synchronized (ready) {
      if (!ready.get()) {
        onReadyListeners.add(onReadyListener);
      } else {
        // Once ready, the listener runs immediately on the caller's thread while the lock is held,
        // not on the main looper.
        onReadyListener.onReady(info);
      }
    }
  }

  /**
   * Returns null if called before the lookup has finished.
   */
  public static Info getAdvertisingIdInfo() {
    return info;
  }

  /**
   * Reflection lets the code run without Play services on the classpath. A missing class or method
   * is logged, and the default Info is returned.
   */
  private static Info getAdvertisingIdInfo(Context context) {
    Info result = new Info();
    try {
      Class<?> gmsAdvertisingClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
      Method getAdvertisingIdInfo = gmsAdvertisingClass.getMethod("getAdvertisingIdInfo", Context.class);
      Object gmsAdvertisingInfo = getAdvertisingIdInfo.invoke(null, context.getApplicationContext());
      result.id = (String)gmsAdvertisingInfo.getClass().getMethod("getId").invoke(gmsAdvertisingInfo);
      result.isLAT = (Boolean)gmsAdvertisingInfo.getClass().getMethod("isLimitAdTrackingEnabled").invoke(gmsAdvertisingInfo);
    } catch (InvocationTargetException e) {
      Log.e("AdvertisingIdClient", e, "");
    } catch (IllegalAccessException e) {
      Log.e("AdvertisingIdClient", e, "");
    } catch (ClassNotFoundException e) {
      Log.e("AdvertisingIdClient", e, "");
    } catch (NoSuchMethodException e) {
      Log.e("AdvertisingIdClient", e, "");
    }
    return result;
  }

  private static void runOnMain(final Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }

}
