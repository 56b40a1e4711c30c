// Stand-in for Firebase's DataSnapshot over a node of the JSON file: children in the file's
// order, and getValue(Class) that hands each key of an object to the class's setter.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<DataSnapshot>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                children.add(new DataSnapshot(((JSONObject) value).opt(keys.next())));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                children.add(new DataSnapshot(((JSONArray) value).opt(i)));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> type) {
        // Any node that is not a JSON object gives null, even for String.class, which Firebase
        // would convert.
        if (!(value instanceof JSONObject)) return null;
        JSONObject object = (JSONObject) value;
        try {
            T result = type.newInstance();
            for (Method method : type.getMethods()) {
                String name = method.getName();
                if (name.startsWith("set") && method.getParameterTypes().length == 1) {
                    String key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                    // Setters receive Strings only, so a setter taking a number or boolean throws
                    // here, where Firebase converts the value.
                    if (object.has(key)) method.invoke(result, String.valueOf(object.get(key)));
                }
            }
            return result;
        } catch (Exception e) {
            throw new RuntimeException("cannot map " + value + " to " + type.getName(), e);
        }
    }
}
