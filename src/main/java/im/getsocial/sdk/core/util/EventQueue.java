package im.getsocial.sdk.core.util;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * A blocking queue from which a consumer takes the first event matching a given class; events of
 * other types stay queued in order.
 */
public class EventQueue {
  private LinkedList<Event> events = new LinkedList<Event>();

  public void addEvent(Event event) {
    synchronized (events) {
      events.add(event);
      // Every waiter, timed or not and whatever class it waits for, wakes and rescans the queue.
      events.notifyAll();
    }
  }

  public Event getEvent() {
    return getEvent(Event.class, 0);
  }

  public Event getEvent(int timeout) {
    return getEvent(Event.class, timeout);
  }

  public Event getEvent(Class<? extends Event> clazz) {
    return getEvent(clazz, 0);
  }

  public Event getEvent(Class<? extends Event> clazz, int timeout) {
    final long deadline = System.currentTimeMillis() + timeout;
    synchronized (events) {
      while (true) {
        for (Iterator<Event> iter = events.iterator(); iter.hasNext(); ) {
          final Event event = iter.next();
          if (clazz.isInstance(event)) {
            iter.remove();
            return event;
          }
        }

        try {
          // A timeout of 0 waits with no limit until a matching event arrives; a positive timeout
          // rescans after each added event and returns null once it has run out.
          final long left = deadline - System.currentTimeMillis();
          if (timeout == 0) {
            events.wait();
          } else if (left > 0) {
            events.wait(left);
          } else {
            break;
          }
        } catch (InterruptedException e) {
          // the waiting thread is being cancelled: keep its interrupt status and stop waiting
          Thread.currentThread().interrupt();
          break;
        }
      }
    }
    return null;
  }

  public static class Event {
    public int type;
    public Object[] objects;

    public Event(int type, Object... os) {
      this.type = type;
      this.objects = os;
    }

    @Override public String toString() {
      final StringBuilder sb = new StringBuilder();
      sb.append('[');
      sb.append(getClass().getSimpleName());
      sb.append(", type: ");
      sb.append(type);
      if (objects != null) {
        for (Object o : objects) {
          sb.append(", ");
          sb.append(o);
        }
      }
      sb.append(']');
      return sb.toString();
    }
  }
}
