/*
 * Deserializes enums through Gson so that a JSON null or an unrecognised name becomes the enum's
 * last declared constant instead of null. create passes each enum type to an EnumAdapter, which
 * builds two lookup maps once in its constructor. The keys are the constants' names, or their
 * SerializedName values where present. read and write then only consult those maps.
 */
package com.zallabex.stock.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NullToDefaultEnumTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null for non-enum types lets Gson fall through to the next registered factory.
        Class<? super T> rawType = type.getRawType();
        if (!rawType.isEnum()) {
            return null;
        }
        return (TypeAdapter<T>) new EnumAdapter(rawType);
    }

    static final class EnumAdapter<T extends Enum<T>> extends TypeAdapter<T> {
        private final Map<String, T> nameToConstant = new HashMap<String, T>();
        private final Map<T, String> constantToName = new HashMap<T, String>();
        /**
         * Fallback for JSON null and unknown keys; the loop leaves it on the last constant in
         * declaration order, e.g. C for an enum A, B, C.
         */
        T nullValue;

        public EnumAdapter(Class<T> classOfT) {
            try {
                for (T constant : classOfT.getEnumConstants()) {
                    String name = constant.name();
                    // getField looks up the public field behind the constant, so a SerializedName
                    // value replaces the plain name as the JSON key in both maps.
                    SerializedName annotation = classOfT.getField(name).getAnnotation(SerializedName.class);
                    if (annotation != null) {
                        name = annotation.value();
                    }
                    nameToConstant.put(name, constant);
                    constantToName.put(constant, name);
                    //choose last enum member as null value mapping
                    nullValue = constant;
                }
            } catch (NoSuchFieldException e) {
                throw new AssertionError();
            }
        }

        public T read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return nullValue;
            }
            String key = reader.nextString();
            // An unknown key falls back to nullValue rather than to null.
            return nameToConstant.containsKey(key) ? nameToConstant.get(key) : nullValue;
        }

        public void write(JsonWriter out, T value) throws IOException {
            // A null constant is written as JSON null; any other is written as its annotated name
            // or plain name.
            out.value(value == null ? null : constantToName.get(value));
        }
    }
}
