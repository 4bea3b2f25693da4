/*
 * Each public method turns a request object into a map of up to two string entries, "appData" and
 * "userData", ready for a Retrofit query or form map. Every value is serialized to JSON with Gson
 * and then URL-encoded as UTF-8. appData goes through a Gson that keeps only fields marked with
 * @Expose, while userData goes through a plain Gson that keeps all of its fields. The methods
 * share no state, and each call builds its own Gson instances.
 */
package sk.evlenex.sellevia.registration.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.registration.api.model.RegistrationContent;
import sk.evlenex.sellevia.registration.api.model.ValidateASLContent;
import sk.evlenex.sellevia.registration.api.model.ValidatePasswordContent;
import sk.evlenex.sellevia.registration.api.model.ValidatePhoneContent;
import sk.evlenex.sellevia.registration.api.model.ValidateUserNameContent;
import sk.evlenex.sellevia.registration.api.model.VersionContent;

/**
 * File description:
 *
 * Provide correct format of request params for @Get or @Post request. Encode json to be sent in request URL or form body.
 */

public class MapperRegistration {
    /**
     * Takes the request's AppData and UserData parts. If getUserData returns null, plain Gson
     * writes the text "null", so the "userData" entry still exists.
     */
    public static Map< String, String > getValidationUserName( ValidateUserNameContent request ) {
        Map< String, String > options = new HashMap< String, String >();

        // Only AppData fields annotated with @Expose reach the JSON. Any field without the
        // annotation is silently dropped.
        Gson gson = new GsonBuilder( ).excludeFieldsWithoutExposeAnnotation( ).create( );
        // Plain Gson ignores @Expose and serializes every non-transient field of userData. Gson
        // leaves out fields whose value is null.
        Gson noGson = new Gson();

        AppData appData = request.getAppData( );
        ValidateUserNameContent.UserData userData = request.getUserData( );

        try {
            // Worked example: JSON {"x":"a b"} is encoded as %7B%22x%22%3A%22a+b%22%7D. Braces,
            // quotes and colons become percent escapes, and a space becomes "+".
            options.put( "appData" , URLEncoder.encode( gson.toJson( appData ), "UTF-8" ) );
            options.put( "userData" , URLEncoder.encode( noGson.toJson( userData ), "UTF-8" ) );
        } catch ( UnsupportedEncodingException e) {
            // UTF-8 is always supported on Java platforms, so this path is not expected to run. If
            // it did, only the keys put before the failure would be in the map.
            e.printStackTrace();
        }
        // The map holds two entries, or fewer only if encoding failed.
        return options;
    }

    /**
     * Builds the same two entries as getValidationUserName, this time from the ASL request parts.
     */
    public static Map< String, String > getValidationAsl( ValidateASLContent request ) {
        Map< String, String > options = new HashMap< String, String >();

        Gson gson = new GsonBuilder( ).excludeFieldsWithoutExposeAnnotation( ).create( );
        Gson noGson = new Gson();

        AppData appData = request.getAppData( );
        ValidateASLContent.UserData userData = request.getUserData( );

        try {
            options.put( "appData" , URLEncoder.encode( gson.toJson( appData ), "UTF-8" ) );
            options.put( "userData" , URLEncoder.encode( noGson.toJson( userData ), "UTF-8" ) );
        } catch ( UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return options;
    }

    /**
     * Uses the same two keys and encoding as getValidationUserName. The userData JSON goes as a form
     * field in the body of a POST request.
     */
    public static Map< String, String > getValidationPassword( ValidatePasswordContent request ) {
        Map< String, String > options = new HashMap< String, String >();

        Gson gson = new GsonBuilder( ).excludeFieldsWithoutExposeAnnotation( ).create( );
        Gson noGson = new Gson();

        AppData appData = request.getAppData( );
        ValidatePasswordContent.UserData userData = request.getUserData( );

        try {
            options.put( "appData" , URLEncoder.encode( gson.toJson( appData ), "UTF-8" ) );
            options.put( "userData" , URLEncoder.encode( noGson.toJson( userData ), "UTF-8" ) );
        } catch ( UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return options;
    }

    /**
     * Builds the same two entries from the phone validation request.
     */
    public static Map< String, String > getValidationPhone( ValidatePhoneContent request ) {
        Map< String, String > options = new HashMap< String, String >();

        Gson gson = new GsonBuilder( ).excludeFieldsWithoutExposeAnnotation( ).create( );
        Gson noGson = new Gson();

        AppData appData = request.getAppData( );
        ValidatePhoneContent.UserData userData = request.getUserData( );

        try {
            options.put( "appData" , URLEncoder.encode( gson.toJson( appData ), "UTF-8" ) );
            options.put( "userData" , URLEncoder.encode( noGson.toJson( userData ), "UTF-8" ) );
        } catch ( UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return options;
    }

    /**
     * Version requests carry only appData, so the returned map has a single key. noGson is created
     * here but never used.
     */
    public static Map< String, String > getVersion( VersionContent request ) {
        Map< String, String > options = new HashMap< String, String >();

        Gson gson = new GsonBuilder( ).excludeFieldsWithoutExposeAnnotation( ).create( );
        Gson noGson = new Gson();

        AppData appData = request.getAppData( );

        try {
            options.put( "appData" , URLEncoder.encode( gson.toJson( appData ), "UTF-8" ) );
        } catch ( UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return options;
    }

    /**
     * Builds the same two entries from the full registration request, including every field of its
     * UserData.
     */
    public static Map< String, String > postRegistration( RegistrationContent request ) {
        Map< String, String > options = new HashMap< String, String >();

        Gson gson = new GsonBuilder( ).excludeFieldsWithoutExposeAnnotation( ).create( );
        Gson noGson = new Gson();

        AppData appData = request.getAppData( );
        RegistrationContent.UserData userData = request.getUserData( );

        try {
            options.put( "appData" , URLEncoder.encode( gson.toJson( appData ), "UTF-8" ) );
            options.put( "userData" , URLEncoder.encode( noGson.toJson( userData ), "UTF-8" ) );
        } catch ( UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return options;
    }
}
