/*
 * Fetches deferred app link data from the Facebook SDK through reflection, so there is no
 * compile-time link to the SDK, and reduces the result to a referral token.
 * fetchDeferredAppLinkData builds a dynamic proxy for the SDK's callback interface. When the SDK
 * calls that proxy, parseBundleToken reads the link's JSON arguments and the token is handed to
 * the caller's CompletionHandler. Any reflection failure is logged and no callback is made.
 */
package im.getsocial.sdk.core.util;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLinkData {
  private final static String TAG = "Facebook AppLinkData";

  public static void fetchDeferredAppLinkData(final Context context,
      final CompletionHandler completionHandler) {
    // Calls the Facebook SDK through reflection; the provided CompletionHandler
    // is invoked once the deferred app link data is fetched
    try {
      InvocationHandler appLinksInvocationHandler = new InvocationHandler() {
        // Stands in for the SDK's CompletionHandler; the handler is called only when exactly one
        // non-null argument arrives, so a null app link or an unparsable link yields no callback.
        @Override public Object invoke(Object obj, Method method, Object[] args) {
          if (completionHandler != null) {
            if (args.length == 1) {
              Object appLinkData = args[0];
              if (appLinkData != null) {
                String token = parseBundleToken(appLinkData);
                completionHandler.onDeferredAppLinkDataFetched(token);
              }
            }
          }
          return null;
        }
      };
      // The nested interface is loaded by its binary name, with '$', so the proxy can implement
      // it; if the SDK is absent this throws ClassNotFoundException and only a warning is logged.
      Class completionHandlerClass = Class.forName("com.facebook.applinks.AppLinkData$CompletionHandler");
      Object appLinkHandlerProxy = Proxy.newProxyInstance(completionHandlerClass.getClassLoader(),
          new Class[] { completionHandlerClass }, appLinksInvocationHandler);

      // The static fetch method is looked up by its exact parameter types, so a different
      // signature ends in NoSuchMethodException.
      Class appLinkClass = Class.forName("com.facebook.applinks.AppLinkData");
      Method appLinksMethod = appLinkClass.getMethod("fetchDeferredAppLinkData", new Class[] {
          Context.class, completionHandlerClass
      });

      // The target is null because the method is static; exceptions thrown inside the SDK arrive
      // wrapped in InvocationTargetException.
      appLinksMethod.invoke(null, context.getApplicationContext(), appLinkHandlerProxy);
    } catch (InvocationTargetException e) {
      Log.e(TAG, e, "");
    } catch (IllegalAccessException e) {
      Log.e(TAG, e, "");
    } catch (ClassNotFoundException e) {
      Log.w(TAG, "Failed to find class com.facebook.applinks.AppLinkData, make sure you're using "
          + "Facebook SDK 4.x");
    } catch (NoSuchMethodException e) {
      Log.e(TAG, e, "");
    }
  }

  private static String parseBundleToken(Object appLinkData) {
    try {
      Class appLinkClass = Class.forName("com.facebook.applinks.AppLinkData");
      Field argumentField = appLinkClass.getDeclaredField("arguments");
      argumentField.setAccessible(true);
      JSONObject bundle = (JSONObject) argumentField.get(appLinkData);

      String applinkUrl = bundle.getString("com.facebook.platform.APPLINK_NATIVE_URL");
      // indexOf returns -1 when there is no '=', so subStringIndex is 0 exactly in that case.
      int subStringIndex = applinkUrl.indexOf("=") + 1;
      int endIndex = applinkUrl.indexOf("&", subStringIndex);

      // extract referral token: the value of the first query parameter, or none without one
      return subStringIndex == 0 ? null : applinkUrl.substring(subStringIndex, endIndex < 0 ? applinkUrl.length() : endIndex);
    } catch (ClassNotFoundException e) {
      Log.e(TAG, e);
    } catch (JSONException e) {
      Log.e(TAG, e);
    } catch (IllegalAccessException e) {
      Log.e(TAG, e);
    } catch (NoSuchFieldException e) {
      Log.e(TAG, e);
    }
    return null;
  }

  /**
   * Receives the parsed token; it is null when the URL holds no '='.
   */
  public interface CompletionHandler {
    public void onDeferredAppLinkDataFetched(String referrerToken);
  }
}
