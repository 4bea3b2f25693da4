/*
 * Flattens request content objects into the string map that the Retrofit calls send as parameters.
 * Each value is JSON from Gson, then URL-encoded as UTF-8. The registration models are split into
 * an appData entry, which holds only fields marked with Gson's Expose annotation, and a userData
 * entry that is serialized in full. The sellevia models are written whole under a single data key.
 * Methods that share a name are chosen at compile time by the declared type of the content.
 */
package sk.evlenex.sellevia.location.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.location.api.model.sellevia.LocationsContent;
import sk.evlenex.sellevia.location.api.model.registration.CountriesContent;
import sk.evlenex.sellevia.location.api.model.registration.Gps;
import sk.evlenex.sellevia.location.api.model.registration.GpsCityContent;
import sk.evlenex.sellevia.location.api.model.registration.LocationWhisperContent;
import sk.evlenex.sellevia.location.api.model.registration.RegionsContent;

public class MapperLocation {

    /**
     * Produces a map with the single appData key; nothing else from the content is read.
     */
    public static Map<String, String> getListCountries(CountriesContent content) {
        Map<String, String> values = new HashMap<>();
        // we need an Gson object
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        // simple extract the values from the data object
        AppData appData = content.getAppData();

        try {
            values.put("appData", URLEncoder.encode(
                    gson.toJson(appData), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this catch is not reached in practice,
            // and the map is returned either way.
            e.printStackTrace();
        }

        return values;
    }

    public static Map<String, String> getListRegions(RegionsContent content) {
        Map<String, String> values = new HashMap<>();
        // we need an Gson object
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        Gson gsonUserData = new Gson();

        // simple extract the values from the data object
        AppData appData = content.getAppData();
        // The nested UserData is serialized with a plain Gson, so its fields are written whether
        // or not they carry Expose.
        RegionsContent.UserData regionsUserData = content.getUserData();

        try {
            values.put("appData", URLEncoder.encode(
                    gson.toJson(appData), "UTF-8"));
            values.put("userData", URLEncoder.encode(gsonUserData.toJson(regionsUserData), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return values;
    }

    public static Map<String, String> getWhisperLocation(LocationWhisperContent content) {
        Map<String, String> values = new HashMap<>();
        // we need an Gson object
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        Gson gsonUserData = new Gson();

        // simple extract the values from the data object
        AppData appData = content.getAppData();
        LocationWhisperContent.UserData userData = content.getUserData();

        try {
            values.put("appData", URLEncoder.encode(
                    gson.toJson(appData), "UTF-8"));
            values.put("userData", URLEncoder.encode(gsonUserData.toJson(userData), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return values;
    }


    public static Map<String, String> getLocations(LocationsContent content) {
        Map<String, String> values = new HashMap<>();
        // we need an Gson object
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        // HTML escaping is off, so characters such as <, > and & stay literal in the JSON instead
        // of becoming unicode escapes before URL encoding.
        try {
            // The whole content, AppData included, goes into one data value, so the content
            // class's own field layout defines the JSON the server receives.
            values.put("data", URLEncoder.encode(
                    gson.toJson(content), "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return values;
    }

    /**
     * Same shape as getLocations, chosen by the sellevia model type rather than the registration one.
     */
    public static Map<String, String> getWhisperLocation(sk.evlenex.sellevia.location.api.model.sellevia.LocationWhisperContent content) {
        Map<String, String> values = new HashMap<>();
        // we need an Gson object
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        try {
            values.put("data", URLEncoder.encode(
                    gson.toJson(content), "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return values;
    }


    public static Map<String, String> getCityFromGps(GpsCityContent content) {
        Map<String, String> values = new HashMap<>();
        // we need an Gson object
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        Gson gsonUserData = new Gson();

        // simple extract the values from the data object
        AppData appData = content.getAppData();
        // Gps supplies the coordinates that are sent as userData in the registration shape.
        Gps gps = content.getGps();

        try {
            values.put("appData", URLEncoder.encode(
                    gson.toJson(appData), "UTF-8"));
            values.put("userData", URLEncoder.encode(gsonUserData.toJson(gps), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return values;
    }
    public static Map<String, String> getCityFromGps(sk.evlenex.sellevia.location.api.model.sellevia.GpsCityContent content) {
        Map<String, String> values = new HashMap<>();
        // we need an Gson object
        Gson gson = new Gson();

        // This Gson keeps default HTML escaping, unlike the other data-key methods, so characters
        // like < or & in the content are written as unicode escapes.
        try {
            values.put("data", URLEncoder.encode(
                    gson.toJson(content), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return values;
    }

}
