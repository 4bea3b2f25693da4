/*
 * Request body for fetching user prompts, built on the shared RequestData with its authentication
 * data.
 */
package sk.evlenex.sellevia.newpokec.userprompts.api.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class PromptsRequestData extends RequestData {

    static class PromptsModules {
        /**
         * Holds org.json's JSONObject.NULL sentinel rather than a Java null.
         */
        Object userPrompts = JSONObject.NULL;
    }

    public PromptsRequestData(@Nullable AuthData authData) {
        super(authData);
        // Replaces the inherited modules with one that names only the userPrompts module.
        modules = new PromptsModules();
    }
}
