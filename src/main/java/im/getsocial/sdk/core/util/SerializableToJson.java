package im.getsocial.sdk.core.util;

import com.google.gson.JsonObject;

/**
 * serialize and deserialize handle the whole object; onSerialize and onDeserialize are the hooks
 * that subclasses override, calling super, to add or read their own properties.
 */
public interface SerializableToJson {

    /**
     * Returns the JSON text of the whole object. deserialize takes an already parsed object
     * instead.
     */
    String serialize();

    void deserialize(JsonObject jsonObject);

    void onSerialize(JsonObject jsonObject);

    void onDeserialize(JsonObject jsonObject);
}
