/*
 * Gson deserializer that maps the string form of a JSON value to a JBehaveOutcome.
 */
package io.nordanix.alm.update.testreport;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ValueDeserializer implements JsonDeserializer<JBehaveOutcome> {

    @Override
    public JBehaveOutcome deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The mapping rule itself lives in JBehaveOutcome.fromString; getAsString throws for JSON
        // objects, arrays and JSON null.
        return JBehaveOutcome.fromString(json.getAsString());
    }
}
