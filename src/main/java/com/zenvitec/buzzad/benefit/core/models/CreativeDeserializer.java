/*
 * Picks the Java class for a creative from its "type" string and hands the actual reading back to
 * Gson's context. getClass() of a result never equals Creative.class, because non-video types come
 * back as PlainCreative.
 */
package com.zenvitec.buzzad.benefit.core.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a creative as the subclass its "type" names, so video creatives keep their own fields.
 * Registered on the SDK's Gson for Creative only; the subclasses are read field by field.
 */
public class CreativeDeserializer implements JsonDeserializer<Creative> {
    @Override
    public Creative deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            // A JSON null gives a null creative; any other non-object value makes getAsJsonObject
            // throw.
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        // A missing or null type reads as "" and falls to the default case.
        String type = object.has("type") && !object.get("type").isJsonNull() ? object.get("type").getAsString() : "";
        Class<? extends Creative> target;
        switch (type) {
            case "VIDEO_SDK_COVI":
                target = CreativeVideoSdkCovi.class;
                break;
            case "VAST":
                target = CreativeVastVideo.class;
                break;
            case "VIDEO":
                target = CreativeDirectVideo.class;
                break;
            // IMAGE, NATIVE and any unknown type end here.
            default:
                target = Creative.class;
        }
        // Example: an object with type "VAST" and a vast_tag becomes a CreativeVastVideo whose
        // getType is VAST.
        return context.deserialize(json, target == Creative.class ? PlainCreative.class : target);
    }

    /** A distinct type for plain creatives, so reading one does not come back to this deserializer. */
    static class PlainCreative extends Creative {
    }
}
