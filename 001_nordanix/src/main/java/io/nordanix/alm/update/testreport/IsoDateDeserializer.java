package io.nordanix.alm.update.testreport;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public class IsoDateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull() || !json.isJsonPrimitive()) {
            return null; // Return null if the date is null or not a primitive
        }
        
        String dateString = json.getAsString();
        
        // Parse the string into the Date object using ISO_DATE_TIME
        ZonedDateTime zdt = ZonedDateTime.parse(dateString, DateTimeFormatter.ISO_DATE_TIME);
        
        // Convert ZonedDateTime to java.util.Date
        return Date.from(zdt.toInstant());
    }
}
