package im.getsocial.sdk.core.communication;

import android.content.Context;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Disk cache of raw response bodies under the app's cache directory, one file per url and request
 * body (named by their SHA-1).
 */
public class Cache {

    private static final String TAG = Cache.class.getSimpleName();

    private static Cache instance;

    private final File directory;

    private Cache(Context context) {
        directory = new File(context.getCacheDir(), "getsocial");
        directory.mkdirs();
    }

    public static synchronized Cache getInstance(Context context) {
        if (instance == null) {
            instance = new Cache(context);
        }
        return instance;
    }

    /**
     * Null until getInstance(Context) has run.
     */
    public static synchronized Cache getInstance() {
        return instance;
    }

    /**
     * The stored bytes, or null on a miss.
     */
    public byte[] retrieve(String url, String body) {
        File file = file(url, body);
        if (!file.exists()) {
            return null;
        }
        try {
            return Communication.readFully(new FileInputStream(file));
        } catch (IOException e) {
            Log.e(TAG, e, "Could not read the cache for %s", url);
            return null;
        }
    }

    public void cache(String url, String body, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(file(url, body))) {
            out.write(data);
        } catch (IOException e) {
            Log.e(TAG, e, "Could not cache %s", url);
        }
    }

    private File file(String url, String body) {
        return new File(directory, Utilities.sha1(url + "\n" + (body == null ? "" : body)));
    }
}
