/*
 * Builds and keeps an ordered list of Resource instances of one class from JSON. A static map,
 * keyed by uri and holding weak references, is shared by every factory. So the same uri gives back
 * the same object while that object is still reachable. The constructor takes a single object, or
 * an envelope whose "data" is an array. Each element goes through instance, which reuses or
 * creates a resource and then calls update. Failures while instancing are logged and wrapped in
 * ParsingException. The list methods change only this factory's own list, never the shared map.
 */
package im.getsocial.sdk.core.resource;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ResourceFactory<X extends Resource> implements Iterable<X> {

    private static final String TAG = ResourceFactory.class.getSimpleName();

    /**
     * Shared across all factories and types; an entry whose referent was collected stays until the
     * same uri is looked up and replaced.
     */
    private static HashMap<String, WeakReference<Resource>> resources = new HashMap<String, WeakReference<Resource>>();
    private ArrayList<X> myResources = new ArrayList<X>();
    private Class<X> type = null;

    /**
     * Returns null when the uri was never instanced or its resource has been collected.
     */
    public static Class<? extends Resource> getType(String uri) {
        WeakReference<Resource> wr = null;
        if ((wr = resources.get(uri)) != null) {
            Resource resource = wr.get();
            if (resource != null)
                return resource.getClass();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public ResourceFactory(Class<X> clazz) {
        type = clazz;
    }

    @SuppressWarnings("unchecked")
    public ResourceFactory(Class<X> clazz, JsonObject input) throws ParsingException {
        JsonObject json = input;
        try {
            type = clazz;
            JsonArray dataArray = null;
            // Only an array under "data" is split into elements; anything else, including a null
            // input, is treated as one resource.
            if (input != null && input.get("data") != null && input.get("data").isJsonArray()) {
                dataArray = input.getAsJsonArray("data");
            }
            try {
                if (dataArray == null)
                    instance(input);
                else {
                    for (int i = 0, dataSize = dataArray.size(); i < dataSize; i++) {
                        // json tracks the current element so the log below shows the one that
                        // failed.
                        json = dataArray.get(i).getAsJsonObject();
                        instance(json);
                    }
                }
            } catch (Exception e) {
                // A ParsingException from update or parse is rethrown as is, rather than wrapped
                // twice.
                if (e instanceof ParsingException)
                    throw (ParsingException) e;

                /** Display "Failures" */
                try {
                    Log.e(TAG, "ResourceFactory encountered an exception during instancing for the following data");
                    if (json != null) {
                        Log.e(TAG, String.valueOf(json.get("uri")));
                        Log.e(TAG, json.toString());
                    }
                    Log.e(TAG, e, e.getMessage());
                } catch (Exception e2) {
                    Log.e(TAG, e2);
                }

                throw new ParsingException(e);
            }
        } catch (ParsingException e) {
            /** Pass ParsingException up the stack */
            throw e;
        } catch (RuntimeException e) {
            /** But pass other errors on as well */
            throw e;
        }
    }

    @SuppressWarnings("unchecked")
    private X instance(JsonObject json) {
        X resource = null;

        // A null object adds a null entry, which size counts and get returns.
        if (json == null) {
            myResources.add(resource);
            return resource;
        }

        WeakReference<Resource> wr = null;

        // Every element needs a "uri"; a missing one throws, which the constructor wraps but
        // add(JsonObject) lets propagate.
        String uri = json.get("uri").getAsString();

        if ((wr = resources.get(uri)) != null)
            resource = (X) wr.get();

        if (resource == null) {
            try {
                // Needs an accessible no-argument constructor; a failure becomes a
                // RuntimeException, which the constructor then wraps in ParsingException.
                resource = type.newInstance();
                resources.put(uri, new WeakReference<Resource>(resource));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // Runs for reused instances too, so a shared resource is refreshed and its observers fire
        // if its data changed.
        resource.update(json);

        // The same uri appearing twice adds the same object twice.
        myResources.add(resource);

        return resource;
    }

    public int size() {
        return myResources.size();
    }

    public X get(int n) {
        // An index past the end yields null instead of throwing.
        if (n > myResources.size() - 1)
            return null;
        return myResources.get(n);
    }

    public boolean has(X resource) {
        // indexOf matches with equals.
        if (myResources.indexOf(resource) != -1)
            return true;
        return false;
    }

    /**
     * Goes through the shared map like the constructor, so the added resource may be an existing
     * instance.
     */
    public void add(JsonObject json) {
        instance(json);
    }

    /**
     * Bypasses the shared map; the object is listed here but not registered by uri.
     */
    public boolean add(X resource) {
        return myResources.add(resource);
    }

    public boolean addAll(int index, ResourceFactory<? extends X> resourceFactory) {
        // The other factory's elements are shared, not copied; index must lie between 0 and size.
        return myResources.addAll(index, resourceFactory.myResources);
    }

    public boolean prepend(ResourceFactory<? extends X> resourceFactory) {
        return myResources.addAll(0, resourceFactory.myResources);
    }

    public boolean append(ResourceFactory<? extends X> resourceFactory) {
        return myResources.addAll(resourceFactory.myResources);
    }

    public boolean remove(X resource) {
        return myResources.remove(resource);
    }

    public boolean removeAll(Collection<? extends X> collection) {
        return myResources.removeAll(collection);
    }

    public void clear() {
        myResources.clear();
    }

    public void reverse() {
        // Reverses this factory's order in place.
        Collections.reverse(myResources);
    }

    @Override
    public Iterator<X> iterator() {
        return myResources.iterator();
    }

    public List<X> copy() {
        // The new list is independent of this factory, but the resources in it are the same
        // objects.
        return new ArrayList<X>(myResources);
    }

}
