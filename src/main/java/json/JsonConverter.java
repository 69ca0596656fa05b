/*
 * Wraps one shared Gson so every parse goes through fromJsonType, which turns parse failures into
 * null.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * The app's one Gson instance. Malformed JSON, or JSON that does not fit the target type, gives
 * null instead of an exception, because callers test the result for null.
 */
public final class JsonConverter {
    private static final JsonConverter INSTANCE = new JsonConverter();

    private final Gson gson = new Gson();

    private JsonConverter() {
    }

    public static JsonConverter getInstance() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        // A Class is itself a Type, so both entry points share the same catch.
        return fromJsonType(json, clazz);
    }

    /**
     * Parses into a type that may be generic, e.g. DataResponse&lt;UploadBean&gt;.
     */
    public <T> T fromJsonType(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
