/*
 * Registers an observer on the Bus singleton for CONTENT_OPEN and CONTENT_CLOSE, fires three
 * events and checks that only the two subscribed ones arrive, in firing order. It then checks that
 * nothing more arrives after the observer is removed.
 */
package im.getsocial.sdk.core.events;

import static org.junit.Assert.assertEquals;

import im.getsocial.sdk.core.observers.EventObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BusTest {

    private final List<Object> received = new ArrayList<Object>();

    private final EventObserver observer = new EventObserver(false) {
        @Override
        public void onReceive(Event.Type type, Object data) {
            // An event fired without data reaches here with null, which string concatenation
            // renders as "null", as the expected "CONTENT_CLOSE:null" shows.
            received.add(type + ":" + data);
        }
    };

    @Test
    public void eventReachesItsObserversUntilRemoved() {
        Bus.getInstance().addObserverFor(new Event.Type[]{Event.Type.CONTENT_OPEN, Event.Type.CONTENT_CLOSE}, observer);

        Bus.getInstance().fireEvent(Event.Type.CONTENT_OPEN, "feed");
        Bus.getInstance().fireEvent(Event.Type.REFRESH_ACTIVITIES);
        Bus.getInstance().fireEvent(Event.Type.CONTENT_CLOSE);
        assertEquals(List.of("CONTENT_OPEN:feed", "CONTENT_CLOSE:null"), received);

        Bus.getInstance().removeObserver(observer);
        Bus.getInstance().fireEvent(Event.Type.CONTENT_OPEN, "feed");
        assertEquals(2, received.size());
    }
}
