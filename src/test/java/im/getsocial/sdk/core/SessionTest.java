package im.getsocial.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.TestResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void entitiesSurviveANewInstanceUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject app = new JsonObject();
        app.addProperty("uri", "games/7");
        app.add("data", new JsonObject());
        Session.getNewInstance(context).put(Session.Entity.Type.APP, "7", "app-secret", TestResource.of(app));

        Session restored = Session.getNewInstance(context);
        assertEquals("7", restored.get(Session.Entity.Type.APP).getGuid());
        assertEquals("app-secret", restored.get(Session.Entity.Type.APP).getSecret());
        // Restored from preferences alone, without its resource, the app is not in session.
        assertFalse(restored.isAppInSession());

        restored.clear();
        assertNull(restored.get(Session.Entity.Type.APP));
        assertNull(Session.getNewInstance(context).get(Session.Entity.Type.APP));
    }
}
