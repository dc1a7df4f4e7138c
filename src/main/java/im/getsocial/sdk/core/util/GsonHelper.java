package im.getsocial.sdk.core.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import im.getsocial.sdk.core.resource.ParsingException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

public class GsonHelper {

    /**
     * Default settings on purpose: untyped numbers are read back as Double.
     */
    private static final Gson gson = new Gson();

    /**
     * This is one shared instance. Gson is thread-safe, so callers may use it from any thread.
     */
    public static Gson getGson() {
        return gson;
    }

    /**
     * Gson's parse errors are wrapped into ParsingException.
     */
    public static JsonElement parse(String json) throws ParsingException {
        try {
            // Only JsonParseException is caught. A null string fails before parsing, and that
            // exception reaches the caller unwrapped.
            return JsonParser.parseString(json);
        } catch (JsonParseException e) {
            throw new ParsingException(e);
        }
    }

    /**
     * Valid JSON that is not an object throws IllegalStateException.
     */
    public static JsonObject parseToJsonObject(String json) throws ParsingException {
        return parse(json).getAsJsonObject();
    }

    /**
     * Reads the stream as UTF-8 and always closes it. Returns null if the content cannot be read
     * or is not a JSON object.
     */
    public static JsonObject parseInputStreamToJsonObject(InputStream inputStream) {
        // Closing the reader also closes the stream, on success and on failure alike.
        try (Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            JsonElement element = JsonParser.parseReader(reader);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns def unless the element is a JSON primitive.
     */
    public static String asString(JsonElement element, String def) {
        if (element == null || !element.isJsonPrimitive()) {
            return def;
        }
        // A number or boolean comes back as its text: 42 gives "42" and true gives "true".
        return element.getAsString();
    }

    public static JsonObject asJsonObject(JsonElement element, JsonObject def) {
        if (element == null || !element.isJsonObject()) {
            return def;
        }
        return element.getAsJsonObject();
    }

    public static boolean isNull(JsonElement element) {
        // Covers both a missing key (Java null) and an explicit JSON null.
        return element == null || element.isJsonNull();
    }

    public static boolean isTextual(JsonElement element) {
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isString();
    }

    /**
     * Returns def if the key is missing or its value cannot be read as an int.
     */
    public static int optInt(JsonObject object, String key, int def) {
        JsonElement element = object.get(key);
        if (element == null || !element.isJsonPrimitive()) {
            return def;
        }
        try {
            // A string value is parsed: "12" gives 12, while "abc" or a boolean gives def. A
            // fractional number is truncated: 3.7 gives 3.
            return element.getAsInt();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean isJsonObject(Object object) {
        return object instanceof JsonObject;
    }

    /**
     * Adds the property only when the value is not null.
     */
    public static void putOptProperty(JsonObject object, String key, String value) {
        if (value != null) {
            object.addProperty(key, value);
        }
    }

    /**
     * Values may be strings, numbers, booleans, JsonElements or nested maps and lists. Null values
     * are left out.
     */
    public static JsonObject createJsonObjectFromGenericMap(Map<String, ?> map) {
        return gson.toJsonTree(map).getAsJsonObject();
    }

    public static JsonArray createJsonArrayFromCollection(Collection<String> collection) {
        JsonArray array = new JsonArray();
        for (String value : collection) {
            // A null element is added as JSON null rather than skipped.
            array.add(value);
        }
        return array;
    }
}
