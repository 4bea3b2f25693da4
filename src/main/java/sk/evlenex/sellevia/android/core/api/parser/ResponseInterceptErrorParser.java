/*
 * Parses a JSON string into ResponseData with a fresh Gson adapter. If reading fails with an
 * IOException, it prints the stack trace and returns null.
 */
package sk.evlenex.sellevia.android.core.api.parser;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;

public class ResponseInterceptErrorParser {

    public static ResponseData getFromString(String string){
        Gson gson = new Gson();
        TypeAdapter<ResponseData> adapter = gson.getAdapter(ResponseData.class);

        try {
            return adapter.fromJson(string);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
