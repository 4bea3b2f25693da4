package sk.evlenex.sellevia.roomcore.util;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Reads a date either as milliseconds since the epoch or in the text form a plain Gson writes, as
 * the stored entry pop-up approvals have it.
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    private static final Gson plainGson = new Gson();

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            return new Date(json.getAsLong());
        }
        return plainGson.fromJson(json, Date.class);
    }
}
