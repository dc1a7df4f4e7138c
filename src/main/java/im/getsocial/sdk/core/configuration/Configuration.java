/*
 * Holds the UI look settings (sizes, colours, images, text styles, insets) as a key-to-value store
 * and scales design-unit sizes to the current screen. Values are staged with set inside a
 * beginTransaction/endTransaction pair, and endTransaction merges them into the live store after
 * stamping sizes and styles with the base design. A remote URL is fetched and parsed
 * asynchronously, while a local file or the bundled defaults are parsed at once. Reads lazily load
 * the defaults when nothing is loaded yet, and bitmaps are kept in a memory-bounded LRU cache that
 * is emptied whenever the configuration is cleared. The nested Scaler holds the activity's decor
 * view and density, which every scaling call reads.
 */
package im.getsocial.sdk.core.configuration;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetExternalResource;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.UiUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Configuration {

  /**
   * Storage key for the folder that image and font paths are resolved against.
   */
  private static final String ASSETS_BASE_PATH = "assets-base-path";
  /**
   * Storage key for the BaseDesign that endTransaction stamps onto sizes, text styles and insets.
   */
  private static final String BASE_DESIGN = "base-design";

  /**
   * Live merged settings; null means nothing is loaded yet, which isInitialized reports and get
   * answers by loading defaults.
   */
  private Map<String, Object> storage;
  /**
   * Pending writes; non-null exactly while a transaction is open.
   */
  private Map<String, Object> transactionStorage;

  private boolean inputTextSuggestionsEnabled = true;
  /**
   * Decoded bitmaps keyed by configuration key, sized in kilobytes.
   */
  private LruCache<String, Bitmap> memoryCache;

  /**
   * Marks a value as an Android resource id, so getBitmap decodes it from the activity's resources
   * instead of reading a file.
   */
  class ResourceId {
    private int resourceId;

    private ResourceId(int resourceId) {
      this.resourceId = resourceId;
    }
  }

  /**
   * Reference screen that design units are measured against.
   */
  public class BaseDesign {
    private int width;
    private int height;
    private int ppi;
    private String scaleMode;

    public BaseDesign(int width, int height, int dpi, String scaleMode) {
      this.width = width;
      this.height = height;
      // Converts the given dpi into the stored ppi, e.g. dpi 144 gives 144 / 72 * 160 = 320.
      this.ppi = Math.round(dpi / 72f * 160f);
      this.scaleMode = scaleMode;

    }
  }

  /**
   * A size in design units; its base design stays null until endTransaction fills it in.
   */
  public class Dimension {
    private BaseDesign baseDesign;
    private float value;

    /**
     * Used by setDimension; endTransaction sets the base design later.
     */
    public Dimension(float value) {
      this.value = value;
    }

    /**
     * Used for insets that are scaled on the fly and already know their base design.
     */
    public Dimension(float value, BaseDesign baseDesign) {
      this.value = value;
      this.baseDesign = baseDesign;
    }
  }

  /**
   * Four edge sizes in design units; isPadding picks which scale factor getInsets applies.
   */
  public class Insets {
    private BaseDesign baseDesign;
    private Rect value;
    private boolean isPadding;

    public Insets(Rect value) {
      this.value = value;
    }

    /**
     * Used where the base design and padding flag are already known; endTransaction sets both for
     * staged insets.
     */
    public Insets(Rect value, BaseDesign baseDesign, boolean isPadding) {
      this.value = value;
      this.baseDesign = baseDesign;
      this.isPadding = isPadding;
    }
  }

  /**
   * The cache exists from construction, so clearConfiguration can evict it before any
   * configuration is loaded.
   */
  public Configuration() {
    initCache();
  }

  /**
   * Replaces the whole configuration from a URL or a local file; the old settings are cleared only
   * once the new JSON has parsed into an object.
   */
  public void setConfiguration(final String configurationFileLocation) {

    // A valid URL is fetched in the background, so this call returns before the new settings
    // apply.
    if (URLUtil.isValidUrl(configurationFileLocation)) {

      final String url = configurationFileLocation;
      GetExternalResource operation = new GetExternalResource(Communication.Method.GET, url, null);
      operation.setObserver(new OperationObserver(true) {
        @Override
        protected void onSuccess(OperationBase operation) {

          // Runs after the download; it needs a current activity from the controller to show the
          // toast.
          final Activity activity = GetSocial.getController().getActivity();
          UiUtil.toast(activity, "UI configuration loaded", Toast.LENGTH_SHORT);
          Log.d("Configuration successfully loaded from " + url);

          // The body is turned into a String with the platform default charset.
          byte[] configurationJson = ((GetExternalResource)operation).getResponseBody();
          try {
            JsonObject json = GsonHelper.parse(new String(configurationJson)).getAsJsonObject();
            // Clearing happens after the text parsed as JSON, so a malformed download leaves the
            // previous settings in place.
            clearConfiguration();
            JsonConfigurationParser.parse(json);
            Log.d("Configuration successfully parsed");
          } catch (ParsingException e) {
            UiUtil.toast(activity, "Failed to parse UI configuration", Toast.LENGTH_SHORT);
            Log.w("Failed to parse UI configuration, file = %s", url);
          }
        }

        // On a failed download nothing is cleared, so the previous settings stay in use.
        @Override
        protected void onFailure(OperationBase operation) {
          UiUtil.toast(GetSocial.getController().getActivity(), "Failed to load UI configuration", Toast.LENGTH_SHORT);
          Log.w("Failed to load UI configuration, file = %s", url);
        }
      });

      OperationHandler.getInstance().sendOperation(operation);
    } else {

      // Any other string is treated as a file path with an empty base path, read on the calling
      // thread.
      InputStream configurationFileInputStream = Utilities.getFileInputStream(configurationFileLocation, "");
      if (configurationFileInputStream != null) {
        JsonObject json = GsonHelper.parseInputStreamToJsonObject(configurationFileInputStream);
        // Unlike the URL path, failures here throw RuntimeException so the caller sees them at
        // once.
        if (json != null) {
          clearConfiguration();
          JsonConfigurationParser.parse(json);
        } else {
          throw new RuntimeException(String.format("loading configuration file failed, file = %s", configurationFileLocation));
        }
      } else {
        throw new RuntimeException(String.format("loading configuration file failed, file = %s", configurationFileLocation));
      }

    }
  }

  /**
   * Drops all settings and the bitmap cache, then parses the bundled defaults again.
   */
  public void clear() {
    clearConfiguration();

    applyDefaultConfiguration();
  }

  private void applyDefaultConfiguration() {
    // A missing default.json is skipped silently, but one that does not parse into a JSON object
    // throws.
    InputStream defaultConfigurationFileInputStream = Utilities.getFileInputStream("default.json", null);
    if (defaultConfigurationFileInputStream != null) {
      JsonObject json = GsonHelper.parseInputStreamToJsonObject(defaultConfigurationFileInputStream);
      if (json != null) {
        JsonConfigurationParser.parse(json);
      } else {
        throw new RuntimeException("Failed to load default GetSocial UI configuration");
      }
    }
  }

  /**
   * Only one transaction may be open at a time; nesting throws.
   */
  public void beginTransaction() {
    if (transactionStorage != null) {
      throw new IllegalStateException("beginTransaction() was called while in a transaction");
    } else {
      transactionStorage = new HashMap<String, Object>();
    }
  }

  /**
   * Merges staged values into the live store, so a reader sees either all of a transaction's
   * values or none of them.
   */
  public void endTransaction() {
    if (transactionStorage == null) {
      throw new IllegalStateException("endTransaction() was called while not in a transaction");
    } else {

      // On the first commit the defaults are loaded first, so staged values are laid over them and
      // override any shared keys.
      if (storage == null) {
        // first time initialization
        storage = new HashMap<String, Object>();
        // The pending map is set aside and the field nulled, so a beginTransaction made while the
        // defaults are parsed does not hit the in-transaction error.
        Map<String, Object> savedTransactionStorage = transactionStorage;
        transactionStorage = null;
        // Storage is already non-null here, so an endTransaction reached while the defaults are
        // parsed does not enter this branch again.
        applyDefaultConfiguration();
        transactionStorage = savedTransactionStorage;
      }

      // Set base design
      BaseDesign baseDesign;
      // A base design staged in this transaction wins over the stored one; if neither exists the
      // commit fails before anything is merged.
      if ((baseDesign = (BaseDesign) transactionStorage.get(BASE_DESIGN)) == null && (baseDesign = (BaseDesign) storage.get(BASE_DESIGN)) == null) {
        throw new IllegalStateException("endTransaction() was called without a prior call to setBaseDesign");
      }

      // The staged objects are mutated in place and then stored, so they carry their base design
      // into every later read.
      for (String key : transactionStorage.keySet()) {
        Object value = transactionStorage.get(key);
        if (value instanceof Dimension) {
          Dimension dimension = (Dimension) value;
          dimension.baseDesign = baseDesign;
          // For window sizes, a value from 0 to 1 inclusive is a fraction of the base design, e.g.
          // window.width 0.5 on a 320-wide design becomes 160; a value of exactly 1 means the full
          // width, not one unit.
          if ((key.equals("window.width") || key.equals("window.height")) && dimension.value >= 0 && dimension.value <= 1) {
            dimension.value *= key.equals("window.width") ? baseDesign.width : baseDesign.height;
          }
        } else if (value instanceof TextStyle) {
          // Set base design
          TextStyle textStyle = (TextStyle) value;
          textStyle.setBaseDesign(baseDesign);
        } else if (value instanceof Insets) {
          Insets insets = (Insets) value;
          insets.baseDesign = baseDesign;
          // The padding flag comes from the key suffix, so only text-insets keys scale like
          // dimensions in getInsets.
          insets.isPadding = isPaddings(key);
        }
        // Values of every other type are copied over unchanged, replacing any existing value under
        // the same key.
        storage.put(key, value);
      }
      // Closing the transaction here means later set calls throw until beginTransaction is called
      // again.
      transactionStorage = null;
    }
  }

  /**
   * Leaves the store empty, so the next get reloads the defaults through clear.
   */
  private void clearConfiguration() {
    storage = null;
    transactionStorage = null;

    // Evicting the cache makes images load again from the new paths rather than the old settings.
    memoryCache.evictAll();
    System.gc();
  }

  public boolean isInitialized() {
    return storage != null;
  }

  /**
   * Returns the part after the single dot, e.g. "button.height" gives "height"; keys with no dot
   * or more than one dot give "", which matches none of the type checks below.
   */
  protected String getElementSuffix(String key) {
    // The dot is quoted because split takes a regular expression, in which a bare dot matches any
    // character.
    String[] components = key.split(Pattern.quote("."));
    return components.length == 2 ? components[1] : "";
  }

  /**
   * Type checks below classify keys by suffix only, so the same suffix means the same value type
   * for every element.
   */
  protected boolean isDimension(String key) {
    String suffix = getElementSuffix(key);
    return suffix.equals("height") ||
            suffix.equals("width") ||
            suffix.equals("margin-top") ||
            suffix.equals("margin-bottom") ||
            suffix.equals("margin-left") ||
            suffix.equals("margin-right") ||
            suffix.equals("padding-top") ||
            suffix.equals("padding-bottom") ||
            suffix.equals("text-y-offset-normal") ||
            suffix.equals("text-y-offset-pressed") ||
            suffix.equals("radius") ||
            suffix.equals("border-radius") ||
            suffix.equals("border-size");
  }

  protected boolean isColor(String key) {
    String suffix = getElementSuffix(key);
    return suffix.equals("bg-color") ||
            suffix.equals("tint-color") ||
            suffix.equals("bar-color") ||
            suffix.equals("hint-color") ||
            suffix.equals("border-color") ||
            suffix.equals("bg-color-normal") ||
            suffix.equals("bg-color-pressed") ||
            suffix.equals("bg-color-selected") ||
            suffix.equals("bg-color-even") ||
            suffix.equals("bg-color-odd") ||
            suffix.equals("bg-color-read") ||
            suffix.equals("bg-color-unread");
  }

  protected boolean isDrawable(String key) {
    String suffix = getElementSuffix(key);
    return suffix.equals("bg-image") ||
            suffix.equals("bg-image-normal") ||
            suffix.equals("bg-image-selected") ||
            suffix.equals("bg-image-pressed") ||
            suffix.equals("default-image") ||
            suffix.equals("overlay-image");
  }

  protected boolean isAnimationStyle(String key) {
    String suffix = getElementSuffix(key);
    return suffix.equals("animation-style");
  }

  protected boolean isTextStyle(String key) {
    String suffix = getElementSuffix(key);
    return suffix.equals("text-style") ||
            suffix.equals("text-style-normal") ||
            suffix.equals("text-style-selected");
  }

  protected boolean isAspectRatio(String key) {
    String suffix = getElementSuffix(key);
    return suffix.equals("aspect-ratio");
  }

  /**
   * Insets cover both image stretch insets and text padding; isPaddings separates the two.
   */
  protected boolean isInsets(String key) {
    String suffix = getElementSuffix(key);
    return suffix.equals("bg-image-insets") ||
            suffix.equals("bg-image-normal-insets") ||
            suffix.equals("bg-image-pressed-insets") ||
            suffix.equals("text-insets");
  }

  protected boolean isPaddings(String key) {
    String suffix = getElementSuffix(key);
    return suffix.equals("text-insets");
  }

  /**
   * All writes go through here, so none reach the live store without a commit.
   */
  public void set(String key, Object value) {
    if (transactionStorage != null) {
      transactionStorage.put(key, value);
    } else {
      throw new IllegalStateException("Can not modify configuration outside of a transaction, call beginTransaction() first");
    }
  }

  /**
   * Reading when nothing is loaded triggers clear, which parses the bundled defaults before the
   * lookup.
   */
  public Object get(String key) {
    if (storage == null) {
      clear();
    }
    return storage.get(key);
  }

  /**
   * Stages the base design; endTransaction uses it for every size, text style and inset committed
   * with or after it.
   */
  public void setBaseDesign(int width, int height, int dpi, String scaleMode) {
    set(BASE_DESIGN, new BaseDesign(width, height, dpi, scaleMode));
  }

  /**
   * Goes through get, so it may load the defaults first; the getters below read fields of its
   * result directly.
   */
  private BaseDesign getBaseDesign() {
    return (BaseDesign) get(BASE_DESIGN);
  }

  public int getBaseDesignWidth() {
    return getBaseDesign().width;
  }

  public int getBaseDesignHeight() {
    return getBaseDesign().height;
  }

  public int getBaseDesignPPI() {
    return getBaseDesign().ppi;
  }

  public String getBaseDesignScaleMode() {
    return getBaseDesign().scaleMode;
  }

  public void setAnimationStyle(String key, int animationStyle) {
    set(key, animationStyle);
  }

  /**
   * Missing keys give style 1.
   */
  public int getAnimationStyle(String key) {
    Object result = get(key);
    if (result == null) {
      return 1;
    }
    return ((Integer) result).intValue();
  }

  public void setDimension(String key, float dimension) {
    set(key, new Dimension(dimension));
  }

  /**
   * Missing keys give 0; otherwise the value is scaled to pixels with its own base design.
   */
  public int getDimension(String key) {
    Dimension result = (Dimension) get(key);
    if (result == null) {
      return 0;
    }
    return Scaler.scale(result);
  }

  /**
   * Trims the path and adds a trailing slash unless it is empty, e.g. " assets" becomes "assets/"
   * while "" stays "".
   */
  public void setBasePath(String path) {
    String trimmedPath = path.trim();
    if (!trimmedPath.isEmpty() && !trimmedPath.endsWith("/")) {
      trimmedPath += "/";
    }
    set(ASSETS_BASE_PATH, trimmedPath);
  }

  public void setColor(String key, int color) {
    set(key, color);
  }

  public void setImagePath(String key, String imagePath) {
    set(key, imagePath);
  }

  /**
   * Anything that is not an Integer, including a missing key, gives 0.
   */
  public int getColor(String key) {
    Object result = get(key);
    if (!(result instanceof Integer)) {
      return 0;
    }
    return ((Integer) result).intValue();
  }

  public Drawable getDrawable(String key) {
    return getDrawable(key, -1, -1);
  }

  /**
   * A colour stored under the key gives a plain colour drawable; otherwise the key is resolved as
   * an image.
   */
  public Drawable getDrawable(String key, int outWidth, int outHeight) {
    Object object = get(key);
    if (object instanceof Integer) {
      return new ColorDrawable((Integer) object);
    }
    // getBitmap falls back to a 1x1 transparent bitmap when nothing loads.
    Bitmap image = getBitmap(key, outWidth, outHeight);
    if (image != null) {
      return new BitmapDrawable(GetSocial.getApplicationContext().getResources(), image);
    }
    return new ColorDrawable(Color.TRANSPARENT);
  }

  /**
   * Sizes the bitmap cache from the VM's heap limit.
   */
  private void initCache() {

    // Heap limit in kilobytes, e.g. a 256 MB limit gives 262144.
    final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

    // One eighth of the heap, e.g. 262144 KB gives a 32768 KB cache.
    final int cacheSize = maxMemory / 8;

    memoryCache =  new LruCache<String, Bitmap>(cacheSize) {
      @Override
      protected int sizeOf(String key, Bitmap bitmap) {
        // Entries are measured in kilobytes to match the cache size unit.
        return Utilities.getBitmapSize(bitmap) / 1024;
      }
    };
  }

  public Bitmap getBitmap(String key) {
    return getBitmap(key, -1, -1);
  }

  /**
   * The cache is keyed by configuration key alone, so a bitmap decoded for the first requested
   * size is returned for later requests of any size.
   */
  public Bitmap getBitmap(String key, int outWidth, int outHeight) {
    Bitmap bitmap = memoryCache.get(key);
    if (bitmap == null) {
      Object object = get(key);

      // A resource id is decoded at full size with the current activity's resources; the requested
      // size applies only to file images.
      if (object instanceof ResourceId) {
        int resId = ((ResourceId)object).resourceId;
        Activity activity = GetSocial.getController().getActivity();
        bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
      } else if (object instanceof String) {
        String imagePath = (String) object;
        // String values are file paths resolved against the configured assets base path.
        String basePath = (String)get(ASSETS_BASE_PATH);
        InputStream inputStream = Utilities.getFileInputStream(imagePath, basePath);
        if (inputStream != null) {
          bitmap = Utilities.getBitmapFromStream(inputStream, outWidth, outHeight);
        }
      } else {
        // With no usable value, an image named after the key itself plus ".png" is tried, e.g.
        // "button.bg-image.png".
        String imagePath = key + ".png";
        InputStream inputStream = Utilities.getFileInputStream(imagePath, null);
        if (inputStream != null) {
          bitmap = Utilities.getBitmapFromStream(inputStream, outWidth, outHeight);
        }
      }

      // Only real loads are cached; the placeholder below is not, so the next call retries the
      // load.
      if (bitmap != null) {
        memoryCache.put(key, bitmap);
      }
    }

    // Callers always get a bitmap back, never null.
    if (bitmap == null) {
      // transparent 1x1 placeholder
      bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
      bitmap.setPixel(0, 0, Color.TRANSPARENT);
    }

    return bitmap;
  }


  /**
   * Shorter forms pass zero stroke values, i.e. no outline.
   */
  public void setTextStyle(String key, Typeface typeface, float textSize, int textColor) {
    setTextStyle(key, typeface, textSize, textColor, 0, 0, 0, 0.f);
  }

  public void setTextStyle(String key, Typeface typeface, float textSize, int textColor,
                           int strokeColor, float strokeSize, float strokeXOffset, float strokeYOffset) {
    set(key, new TextStyle(typeface, textSize, textColor, strokeColor, strokeSize, strokeXOffset, strokeYOffset));
  }

  public void setTextStyle(String key, String assetName, float textSize, int textColor) {
    setTextStyle(key, assetName, textSize, textColor, 0, 0, 0, 0.f);
  }

  public void setTextStyle(String key, String assetName, float textSize, int textColor,
                           int strokeColor, float strokeSize, float strokeXOffset, float strokeYOffset) {
    set(key, new TextStyle(assetName, textSize, textColor, strokeColor, strokeSize, strokeXOffset, strokeYOffset));
  }

  public TextStyle getTextStyle(String key) {
    return (TextStyle) get(key);
  }

  /**
   * Loads a font from a path under the assets base path; returns null when the file cannot be
   * opened.
   */
  protected Typeface getTypeface(String typefacePath) {
    Typeface tf = null;
    String basePath = (String)get(ASSETS_BASE_PATH);
    InputStream inputStream;

    inputStream = Utilities.getFileInputStream(typefacePath, basePath);
    if (inputStream != null) {
      tf = Utilities.getTypefaceFromStream(inputStream);
    }
    return tf;
  }

  public void setAspectRatio(String key, float ratio) {
    set(key, ratio);
  }
  /**
   * Missing keys give 1.
   */
  public float getAspectRatio(String key) {
    Object result = get(key);
    if (result == null) {
      return 1;
    }
    return ((Float) result).floatValue();
  }

  /**
   * Arguments come in top, right, bottom, left order but Rect takes left, top, right, bottom, so
   * they are reordered here.
   */
  public void setInsets(String key, int top, int right, int bottom, int left) {
    set(key, new Insets(new Rect(left, top, right, bottom)));
  }

  /**
   * Scales stored insets to pixels; a missing key gives an all-zero Rect.
   */
  public Rect getInsets(String key) {
    Insets insets =  (Insets) get(key);
    if (insets != null) {
      // Text padding scales like any dimension of its base design.
      if (insets.isPadding) {

        int left = Scaler.scale(new Dimension(insets.value.left, insets.baseDesign));
        int top = Scaler.scale(new Dimension(insets.value.top, insets.baseDesign));
        int right = Scaler.scale(new Dimension(insets.value.right, insets.baseDesign));
        int bottom = Scaler.scale(new Dimension(insets.value.bottom, insets.baseDesign));

        return new Rect(left, top, right, bottom);
      } else {

        // Image stretch insets ignore the configured base design and use the fixed large-screen
        // factor, e.g. 40 becomes 29 on the portrait screen traced at
        // getResizableImageScaleFactorPortrait.
        int left = Scaler.scaleResizableImageHardcodedValue(insets.value.left);
        int top = Scaler.scaleResizableImageHardcodedValue(insets.value.top);
        int right = Scaler.scaleResizableImageHardcodedValue(insets.value.right);
        int bottom = Scaler.scaleResizableImageHardcodedValue(insets.value.bottom);

        return new Rect(left, top, right, bottom);
      }
    } else {
      return new Rect(0, 0, 0, 0);
    }
  }



  /**
   * Converts design units to pixels from the decor view size and display density captured by
   * adjustToActivity, which must run before any scaling.
   */
  static class Scaler {

    /**
     * The largest supported screen is 4 times a 320 by 640 design, i.e. 1280 by 2560.
     */
    private static final int LARGEST_SUPPORTED_SCREEN_MULTIPLIER = 4;
    private static final int LARGEST_SUPPORTED_WIDTH = 320 * LARGEST_SUPPORTED_SCREEN_MULTIPLIER;
    private static final int LARGEST_SUPPORTED_HEIGHT = 640 * LARGEST_SUPPORTED_SCREEN_MULTIPLIER;
    private static final int LARGEST_SUPPORTED_PPI = 640;
    private static final int DEFAULT_CONFIGURATION_BASE_WIDTH_PORTRAIT = 320;
    private static final int DEFAULT_CONFIGURATION_BASE_HEIGHT_PORTRAIT = 640;
    private static final int DEFAULT_CONFIGURATION_BASE_WIDTH_LANDSCAPE = 640;
    private static final int DEFAULT_CONFIGURATION_BASE_HEIGHT_LANDSCAPE = 480;
    private static final int DEFAULT_CONFIGURATION_BASE_PPI = 160;

    /**
     * Read by every size lookup; it stays null until adjustToActivity runs, so scaling fails
     * before then.
     */
    private static View decorView;
    /**
     * Device density read from the activity's display metrics.
     */
    private static int availablePPI;

    private Scaler() {
    }

    /**
     * Call again when the activity changes, since both static fields belong to one activity.
     */
    private static void adjustToActivity(final Activity activity) {

      DisplayMetrics metrics = activity.getResources().getDisplayMetrics();


      decorView = activity.getWindow().getDecorView();
      availablePPI = metrics.densityDpi;
    }

    /**
     * Rounds up, so any positive value yields at least one pixel, e.g. 0.2 with factor 2 gives 1.
     */
    private static int scale(Dimension dimension) {
      float scaleFactor = getScaleFactor(dimension.baseDesign.scaleMode, dimension.baseDesign.width, dimension.baseDesign.height, dimension.baseDesign.ppi);
      return (int) Math.ceil(dimension.value * scaleFactor);
    }

    private static int scaleHardcodedValue(float value) {
      return (int) Math.ceil(value * (isCurrentBaseDesignPortrait() ? getDefaultConfigurationScaleFactorPortrait() : getDefaultConfigurationScaleFactorLandscape()));
    }

    /**
     * Portrait or landscape is taken from the configured base design, not from the device
     * orientation.
     */
    private static int scaleResizableImageHardcodedValue(float value) {
      return (int) Math.ceil(value * (isCurrentBaseDesignPortrait() ? getResizableImageScaleFactorPortrait() : getResizableImageScaleFactorLandscape()));
    }

    /**
     * Combines the layout factor with ppi / availablePPI; in ppi mode the two cancel, e.g. 480/320
     * times 320/480 is 1, so the text keeps its stated size.
     */
    private static float scaleTextSize(Dimension dimension) {
      float scaleFactor = getScaleFactor(dimension.baseDesign.scaleMode, dimension.baseDesign.width, dimension.baseDesign.height, dimension.baseDesign.ppi);
      float fontScaleFactor = getFontScaleFactor(dimension.baseDesign.ppi);
      return dimension.value * scaleFactor * fontScaleFactor;
    }

    private static float getDefaultConfigurationScaleFactorPortrait() {
      return getScaleFactor("scale-with-screen-size", DEFAULT_CONFIGURATION_BASE_WIDTH_PORTRAIT, DEFAULT_CONFIGURATION_BASE_HEIGHT_PORTRAIT, DEFAULT_CONFIGURATION_BASE_PPI);
    }

    private static float getDefaultConfigurationScaleFactorLandscape() {
      return getScaleFactor("scale-with-screen-size", DEFAULT_CONFIGURATION_BASE_WIDTH_LANDSCAPE, DEFAULT_CONFIGURATION_BASE_HEIGHT_LANDSCAPE, DEFAULT_CONFIGURATION_BASE_PPI);
    }

    /**
     * Example: a 1080 by 1848 area against 1280 by 2560 gives min(0.84375, 0.721875) = 0.721875.
     */
    private static float getResizableImageScaleFactorPortrait() {
      return getScaleFactor("scale-with-screen-size", LARGEST_SUPPORTED_WIDTH, LARGEST_SUPPORTED_HEIGHT, LARGEST_SUPPORTED_PPI);
    }

    /**
     * Width and height are swapped to give the landscape version of the largest screen.
     */
    private static float getResizableImageScaleFactorLandscape() {
      return getScaleFactor("scale-with-screen-size", LARGEST_SUPPORTED_HEIGHT, LARGEST_SUPPORTED_WIDTH, LARGEST_SUPPORTED_PPI);
    }

    /**
     * In scale-with-screen-size mode the smaller of the width and height ratios is used, so the
     * design fits both ways, e.g. 1080 by 1848 against 320 by 640 gives min(3.375, 2.8875) =
     * 2.8875; any other mode uses device density over design ppi.
     */
    private static float getScaleFactor(String scaleMode, int designWidth, int designHeight, float ppi) {

      // Checked first so neither ratio divides by zero.
      if (designWidth <= 0 || designHeight <= 0 || ppi <= 0)
        throw new IllegalArgumentException("Design width, design height or ppi values cannot be less than or equal to 0");

      float resultFactor;
      float decorViewHeight = getEffectiveDecorViewHeight();
      float decorViewWidth = getEffectiveDecorViewWidth();

      if (scaleMode.equals("scale-with-screen-size")) {
        float resultFactorWidth = decorViewWidth / designWidth;
        float resultFactorHeight = decorViewHeight / designHeight;
        resultFactor = Math.min(resultFactorWidth, resultFactorHeight);
      } else {
        // availablePPI is an int but ppi is a float, so this is float division, e.g. 480 / 320 =
        // 1.5.
        resultFactor = availablePPI / ppi;
      }

      return resultFactor;
    }

    /**
     * Design ppi over device density, e.g. 320 / 480 gives about 0.667.
     */
    private static float getFontScaleFactor(float ppi) {
      if (ppi <= 0) {
        throw new IllegalArgumentException("PPI cannot be smaller or equal to 0");
      }

      return ppi / availablePPI;
    }

    /**
     * Square designs count as landscape since height must exceed width; without a base design
     * portrait is assumed.
     */
    private static boolean isCurrentBaseDesignPortrait() {

      BaseDesign baseDesign = GetSocial.getConfiguration().getBaseDesign();

      if (baseDesign != null) {
        return baseDesign.height > baseDesign.width;
      } else {
        // This fallback applies only when get returns no base design, even after the defaults are
        // loaded.
        return true;
      }
    }

    @SuppressLint("NewApi")
    private static float getEffectiveDecorViewWidth() {

      Resources resources = decorView.getContext().getResources();
      android.content.res.Configuration configuration = resources.getConfiguration();
      // In landscape on API 14 and up the display width is used; otherwise the decor view's own
      // laid-out width.
      if (configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) decorView.getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        return metrics.widthPixels;
      } else {
        return decorView.getWidth();
      }
    }

    @SuppressLint("NewApi")
    private static float getEffectiveDecorViewHeight() {

      Context context = decorView.getContext();
      int statusBarHeight = 0;
      Resources resources = context.getResources();
      // A status bar size that is not found gives id 0, so nothing is subtracted.
      int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
      if (resourceId > 0) {
        statusBarHeight = resources.getDimensionPixelSize(resourceId);
      }

      // On API 14 and up the display height is used, minus the status bar; below that, the decor
      // view height minus the status bar.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) decorView.getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        return metrics.heightPixels - statusBarHeight;
      } else {
        return decorView.getHeight() - statusBarHeight;
      }

    }

  }

  /**
   * Thin instance wrappers exposing Scaler, which has only static members and a private
   * constructor.
   */
  protected float scaleTextSize(Dimension dimension) {
    return Scaler.scaleTextSize(dimension);
  }

  protected int scaleDimension(Dimension dimension) {
    return Scaler.scale(dimension);
  }

  public int scaleHardcodedValue(float value) {
    return Scaler.scaleHardcodedValue(value);
  }

  public int scaleResizableImageHardcodedValue(float value) {
    return Scaler.scaleResizableImageHardcodedValue(value);
  }

  /**
   * Must be called with the current activity before any scaling method, since Scaler reads the
   * decor view stored here.
   */
  public void adjustToActivity(Activity activity) {
    Scaler.adjustToActivity(activity);
  }

  /**
   * Only stored and returned here; the class itself never reads this flag.
   */
  public void setInputTextSuggestionsEnabled(boolean inputTextSuggestionsEnabled) {
    this.inputTextSuggestionsEnabled = inputTextSuggestionsEnabled;
  }

  public boolean getInputTextSuggestionsEnabled() {
    return inputTextSuggestionsEnabled;
  }
}
