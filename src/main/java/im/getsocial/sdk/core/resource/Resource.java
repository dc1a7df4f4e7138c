/*
 * Base for objects built from a JSON envelope holding "uri" and "data". update stores the uri and
 * hashes the data with SHA-1. It reparses and notifies observers only when that hash differs from
 * the last one. Observers are held through weak references, and ones already collected are dropped
 * while notifying. update, notification, add and remove all synchronize on the resource itself.
 */
package im.getsocial.sdk.core.resource;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.observers.ResourceChangedObserver;
import im.getsocial.sdk.core.util.GsonHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("unused")
public abstract class Resource {

    private String uri;

    public String getUri() {
        return uri;
    }

    private String hash;

    /**
     * A missing uri becomes the empty string. Feeding the same data twice gives an equal hash, so
     * the second call skips both parse and notification.
     */
    synchronized void update(JsonObject json) {
        uri = GsonHelper.asString(json.get("uri"), "");
        JsonObject data = GsonHelper.asJsonObject(json.get("data"), null);
        if (data != null) {
            String newHash = Utilities.sha1(data.toString());
            if (hash == null || !hash.equalsIgnoreCase(newHash)) {
                parse(data);
                hash = newHash;
                callOnResourceChanged();
            }
        } else {
            // Clearing the hash makes the next non-null data always reparse; parse gets null here
            // and observers are not notified.
            hash = null;
            parse(null);
        }
    }

    protected abstract void parse(JsonObject json);

    /**
     * Uses a manual index so entries can be removed mid-loop; the shrinking count keeps i within
     * the list.
     */
    protected synchronized void callOnResourceChanged() {
        int i = 0;
        int observerCount = observers.size();
        while (i < observerCount) {
            ResourceChangedObserver observer = observers.get(i).get();
            if (observer != null) {
                observer.callOnResourceChanged();
                i++;
            } else {
                // Drop the collected observer; the next one shifts into slot i
                observers.remove(i);
                observerCount--;
            }
        }
    }

    private ArrayList<WeakReference<ResourceChangedObserver>> observers =
            new ArrayList<WeakReference<ResourceChangedObserver>>();

    /**
     * No duplicate check, so an observer added twice is notified twice per change.
     */
    public synchronized void addResourceChangedObserver(ResourceChangedObserver observer) {
        observers.add(new WeakReference<ResourceChangedObserver>(observer));
    }

    /**
     * Removes every entry for this observer; entries whose referent is already gone are left for
     * callOnResourceChanged to prune.
     */
    public synchronized void removeResourceChangedObserver(ResourceChangedObserver observer) {
        for (Iterator<WeakReference<ResourceChangedObserver>> i = observers.iterator(); i.hasNext(); ) {
            WeakReference<ResourceChangedObserver> wr = i.next();
            if (wr.get() != null) {
                if (wr.get() == observer)
                    i.remove();
            }
        }
    }

}
