/*
 * Gson deserializer that turns a JSON primitive into an Instant.
 */
package io.nordanix.alm.update.testreport;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.time.Instant;

public class InstantDeserializer implements JsonDeserializer<Instant> {

    @Override
    public Instant deserialize(JsonElement json, Type typeOfT,
                               JsonDeserializationContext context) throws JsonParseException {
        // A null element, JSON null, or any object or array yields null. A primitive's string is
        // given to Instant.parse, which expects ISO-8601 instant text and throws
        // DateTimeParseException otherwise.
        return json == null || json.isJsonNull() || !json.isJsonPrimitive() ? null :
                Instant.parse(json.getAsString());
    }
}
