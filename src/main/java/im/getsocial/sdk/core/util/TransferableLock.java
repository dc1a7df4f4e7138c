package im.getsocial.sdk.core.util;

import java.util.Deque;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Re-entrant lock for the session: the owning thread may lock again, e.g. get() inside an
 * operation that already holds the lock. Each lock call records its callee label, so toString()
 * shows who holds the lock, which helps to find a lock that was never released.
 */
public class TransferableLock {

    private static final String TAG = "TransferableLock";

    private final ReentrantLock lock = new ReentrantLock();

    /**
     * Only changed by the thread holding the lock; concurrent so toString() can read it from any
     * thread.
     */
    private final Deque<String> callees = new ConcurrentLinkedDeque<>();

    public void lock(String callee) {
        lock.lock();
        // String.valueOf turns a null callee into "null", because ConcurrentLinkedDeque rejects
        // null elements.
        callees.push(String.valueOf(callee));
    }

    /**
     * Must be called by the thread holding the lock, else IllegalMonitorStateException is thrown.
     */
    public void unlock(String callee) {
        // A thread that does not hold the lock must not pop the holder's label before the unlock
        // below throws.
        if (lock.isHeldByCurrentThread()) {
            // The most recent lock() label, since push() adds at the head; a mismatch only warns,
            // and the lock is released anyway.
            String last = callees.pop();
            if (!last.equals(String.valueOf(callee))) {
                Log.w(TAG, "unlock(%s) does not match the last lock(%s)", callee, last);
            }
        }
        // Throws IllegalMonitorStateException for a thread that does not hold the lock; the label
        // check above is skipped in that case.
        lock.unlock();
    }

    @Override
    public String toString() {
        return "TransferableLock" + lock + " callees=" + callees;
    }
}
