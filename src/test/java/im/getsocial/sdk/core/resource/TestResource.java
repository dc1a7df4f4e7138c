package im.getsocial.sdk.core.resource;

import com.google.gson.JsonObject;

/** The smallest Resource, built the way the SDK builds resources: through ResourceFactory. */
public class TestResource extends Resource {

    public static TestResource of(JsonObject json) {
        return new ResourceFactory<TestResource>(TestResource.class, json).get(0);
    }

    @Override
    protected void parse(JsonObject json) {
    }
}
