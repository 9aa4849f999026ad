/*
 * Serializes with one shared Gson and records the class name and a list flag beside the JSON, so
 * unwrap can rebuild the right type without being told it.
 */
package parcel;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries an entity (or a list of entities) through a Bundle or an Intent as JSON: wrap gives a
 * Bundle holding its class and its JSON, unwrap gives the entity back (null for null).
 */
public final class EntityJsonHelper {
    private static final Gson GSON = new Gson();

    private EntityJsonHelper() {
    }

    public static Parcelable wrap(Object entity) {
        Bundle bundle = new Bundle();
        // An empty Bundle has no json key, so unwrap turns it back into null.
        if (entity == null) return bundle;
        // A list is typed by its first element, so every element comes back as that class. An
        // empty list records its own class and comes back from "[]" as an empty list.
        Object first = entity instanceof List && !((List<?>) entity).isEmpty() ? ((List<?>) entity).get(0) : entity;
        bundle.putBoolean("list", entity instanceof List);
        bundle.putString("class", first.getClass().getName());
        bundle.putString("json", GSON.toJson(entity));
        return bundle;
    }

    public static Object unwrap(Parcelable parcelable) {
        if (!(parcelable instanceof Bundle) || !((Bundle) parcelable).containsKey("json")) return null;
        Bundle bundle = (Bundle) parcelable;
        try {
            Class<?> type = Class.forName(bundle.getString("class"));
            return GSON.fromJson(bundle.getString("json"), bundle.getBoolean("list") ? TypeToken.getParameterized(List.class, type).getType() : type);
        } catch (ClassNotFoundException e) {
            // A class that can't be loaded throws instead of returning null.
            throw new IllegalArgumentException(e);
        }
    }
}
