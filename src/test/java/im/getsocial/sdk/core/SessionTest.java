package im.getsocial.sdk.core;

import static org.junit.Assert.assertEquals;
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
        JsonObject developer = new JsonObject();
        developer.addProperty("uri", "developers/7");
        developer.add("data", new JsonObject());
        Session.getNewInstance(context).put(Session.Entity.Type.DEVELOPER, "7", "secret", TestResource.of(developer));

        Session restored = Session.getNewInstance(context);
        assertEquals("7", restored.get(Session.Entity.Type.DEVELOPER).getGuid());
        assertEquals("secret", restored.get(Session.Entity.Type.DEVELOPER).getSecret());
        // Restored from preferences alone, an entity has no resource.
        assertNull(restored.get(Session.Entity.Type.DEVELOPER).getResource());

        restored.clear();
        assertNull(restored.get(Session.Entity.Type.DEVELOPER));
        assertNull(Session.getNewInstance(context).get(Session.Entity.Type.DEVELOPER));
    }
}
