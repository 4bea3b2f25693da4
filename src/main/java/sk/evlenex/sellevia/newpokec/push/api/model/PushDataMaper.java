/*
 * Turns a push message's string map into a PushData object by writing it to JSON with Gson,
 * logging that JSON and parsing it back.
 */
package sk.evlenex.sellevia.newpokec.push.api.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class PushDataMaper {

    private Gson gson = new Gson();

    public PushData map(Map<String, String> data) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        String json = gson.toJson(data, type);
        Log.d("PushDataMaper", json);
        return gson.fromJson(json, PushData.class);
    }
}
