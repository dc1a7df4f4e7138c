/*
 * Debug-only tracker of live object counts per name, kept in a lazily created singleton and off
 * until setReferenceCounterEnabled turns it on. addReference stores weak references, so tracking
 * does not keep objects alive. printReferenceCounts logs how many objects are still reachable for
 * each name, and both methods work under one lock.
 */
package im.getsocial.sdk.core.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class InstanceCounter {

  private static final String TAG = "InstanceCounter";
  /**
   * volatile makes the double-checked creation in getInstance publish a fully built instance.
   */
  private static volatile InstanceCounter singleton;
  private HashMap<String, ArrayList<WeakReference>> references;
  private Object lock;
  private boolean enabled;

  public InstanceCounter() {
    references = new HashMap<String, ArrayList<WeakReference>>();
    lock = new Object();
    enabled = false;
  }

  private static InstanceCounter getInstance() {
    if (singleton == null) {
      synchronized (InstanceCounter.class) {
        if (singleton == null) {
          singleton = new InstanceCounter();
        }
      }
    }
    return singleton;
  }

  public static void addReference(String name, Object reference) {
    // Returns before taking the lock when tracking is disabled, so nothing is recorded then.
    if (!getInstance().enabled) return;
    synchronized (getInstance().lock) {
      if (!getInstance().references.containsKey(name)) {
        getInstance().references.put(name, new ArrayList<WeakReference>());
      }

      ArrayList<WeakReference> refs = getInstance().references.get(name);
      // Drops cleared references and any earlier entry for the same object before appending, so
      // one object added twice under a name is counted once.
      for (Iterator<WeakReference> iterator = refs.iterator(); iterator.hasNext(); ) {
        WeakReference weakReference = iterator.next();
        if (weakReference.get() == null) {
          iterator.remove();
        } else if (weakReference.get() == reference) {
          iterator.remove();
        }
      }
      refs.add(new WeakReference(reference));
    }
  }

  public static void printReferenceCounts() {
    synchronized (getInstance().lock) {

      Iterator it = getInstance().references.entrySet().iterator();
      Log.d(TAG, "---------------- Reference counts");
      while (it.hasNext()) {
        Map.Entry<String, ArrayList<WeakReference>> weakReferenceEntry =
            (Map.Entry<String, ArrayList<WeakReference>>) it.next();
        ArrayList<WeakReference> refs = weakReferenceEntry.getValue();

        // Cleared references are pruned before counting, so the logged size is the number of
        // objects still reachable.
        for (Iterator<WeakReference> iterator = refs.iterator(); iterator.hasNext(); ) {
          WeakReference weakReference = iterator.next();
          if (weakReference.get() == null) {
            iterator.remove();
          }
        }

        Log.d(TAG, weakReferenceEntry.getKey() + " : " + refs.size());
      }
      Log.d(TAG, "---------------- ");
    }
  }

  static void setReferenceCounterEnabled(boolean enable) {
    getInstance().enabled = enable;
  }
}
