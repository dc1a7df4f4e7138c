package im.getsocial.sdk.core.operation;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.resource.TestResource;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueueTest {

    static final List<String> runs = new CopyOnWriteArrayList<String>();

    /** Queues itself until the session has a user, as the first commit's operations do. */
    public static class Note extends QueueableOperation {
        String text;

        public Note() {
        }

        @Override
        public int getOperationType() {
            return 100;
        }

        @Override
        public String serialize() {
            return text;
        }

        @Override
        public void deserialize(String data) {
            text = data;
        }

        @Override
        public void execute() {
            if (session == null || !session.has(Session.Entity.Type.USER)) {
                queue();
                return;
            }
            runs.add(text);
        }
    }

    @Test
    public void failedOperationOutlivesTheQueueAndRunsAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Session.getNewInstance(context).clear();
        // A queue opened by an earlier test keeps that test's files: run this one on its own queue.
        Field opened = Queue.class.getDeclaredField("instance");
        opened.setAccessible(true);
        Object earlier = opened.get(null);
        opened.set(null, null);
        try {
            Queue.getInstance(context);
            Note note = new Note();
            note.text = "kept";
            OperationHandler.getInstance().execute(note);
            Thread.sleep(300);

            new Queue(context);
            Session session = Session.getNewInstance(context);
            JsonObject user = new JsonObject();
            user.addProperty("uri", "users/1");
            user.add("data", new JsonObject());
            session.put(Session.Entity.Type.USER, "1", "secret", TestResource.of(user));

            for (int i = 0; i < 50 && runs.size() < 2; i++) {
                TimeUnit.MILLISECONDS.sleep(100);
            }
            // Both the live queue and the one rebuilt from disk run it once.
            assertEquals(List.of("kept", "kept"), runs);
        } finally {
            Session.getInstance().clear();
            opened.set(null, earlier);
        }
    }
}
