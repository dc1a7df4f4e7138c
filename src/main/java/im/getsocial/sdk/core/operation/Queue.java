package im.getsocial.sdk.core.operation;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.observers.EntityChangedObserver;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the queueable operations that could not be done, in memory with their observers and on
 * disk under the app's files as {"entries": [{type, class, data}]}. They run again through
 * OperationHandler when the session gets its app or user, as it does after each authentication.
 */
public class Queue {

    private static final String TAG = "Queue";
    private static final String FILE_NAME = "getsocial_operation_queue.json";

    private static Queue instance;

    private final File file;
    private final List<QueueableOperation> operations = new ArrayList<QueueableOperation>();

    private final EntityChangedObserver sessionObserver = new EntityChangedObserver(false) {
        @Override
        public void onEntityChanged(Session.Entity.Type type, Session.Entity oldEntity, Session.Entity newEntity) {
            if (newEntity != null && type != Session.Entity.Type.DEVELOPER) {
                flush();
            }
        }
    };

    public static synchronized Queue getInstance(Context context) {
        if (instance == null) {
            instance = new Queue(context);
        }
        return instance;
    }

    /**
     * The queue opened by getInstance(Context) during init.
     */
    public static synchronized Queue getInstance() {
        return instance;
    }

    Queue(Context context) {
        file = new File(context.getFilesDir(), FILE_NAME);
        load();
        Session.addEntityChangedObserver(sessionObserver);
    }

    synchronized void add(QueueableOperation operation) {
        if (!operations.contains(operation)) {
            operations.add(operation);
            save();
        }
    }

    /**
     * Hands every kept operation to OperationHandler; each queues itself again if it fails.
     */
    void flush() {
        List<QueueableOperation> due;
        synchronized (this) {
            due = new ArrayList<QueueableOperation>(operations);
            operations.clear();
            save();
        }
        for (QueueableOperation operation : due) {
            OperationHandler.getInstance().execute(operation);
        }
    }

    private void save() {
        JsonArray entries = new JsonArray();
        for (QueueableOperation operation : operations) {
            JsonObject entry = new JsonObject();
            entry.addProperty("type", operation.getOperationType());
            entry.addProperty("class", operation.getClass().getName());
            entry.addProperty("data", operation.serialize());
            entries.add(entry);
        }
        JsonObject stored = new JsonObject();
        stored.add("entries", entries);
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(stored.toString());
        } catch (IOException e) {
            Log.e(TAG, e, "Could not write the operation queue");
        }
    }

    private void load() {
        JsonObject stored;
        try {
            stored = GsonHelper.parseInputStreamToJsonObject(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            return;
        }
        if (stored == null) {
            return;
        }
        for (JsonElement element : stored.getAsJsonArray("entries")) {
            JsonObject entry = element.getAsJsonObject();
            try {
                // TrackEvent has no no-argument constructor; its all-null form is the empty event
                // that deserialize fills.
                Constructor<?> constructor = Class.forName(entry.get("class").getAsString()).getConstructors()[0];
                QueueableOperation operation = (QueueableOperation) constructor.newInstance(new Object[constructor.getParameterTypes().length]);
                if (operation.getOperationType() == entry.get("type").getAsInt()) {
                    operation.deserialize(entry.get("data").getAsString());
                    operations.add(operation);
                }
            } catch (Exception e) {
                Log.e(TAG, e, "Dropped a queued operation that could not be restored: %s", entry);
            }
        }
    }
}
