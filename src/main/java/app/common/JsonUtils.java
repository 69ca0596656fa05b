/*
 * Thin wrappers over the shared JsonConverter instance: one parses into a class, the other into a
 * reflective Type. Only the Type version returns null early, for a null json or type.
 */
package app.common;

import java.lang.reflect.Type;

import json.JsonConverter;

/**
 * JSON 工具
 */
public final class JsonUtils {

    /**
     * 泛型版本：json -> Java 对象
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonConverter.getInstance().fromJson(json, clazz);
    }

    /**
     * Type 版本
     */
    public static <T> T fromJsonWithType(String json, Type type) {
        if (json == null || type == null) {
            return null;
        }
        return JsonConverter.getInstance().fromJsonType(json, type);
    }
}
