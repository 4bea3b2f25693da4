/*
 * Unwraps a user-prompts API response down to its UserPrompts model. The code, status and data are
 * first copied into a RawPromptsResponseData.
 */
package sk.evlenex.sellevia.newpokec.userprompts.api.model;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;
import sk.evlenex.sellevia.common.module.model.UserPrompts;

public class UserPromptsResponseMapper {

    public static UserPrompts mapResponse(ResponseData<PromptsResponseData> responseData) {
        RawPromptsResponseData rawPromptsResponseData = new RawPromptsResponseData();
        rawPromptsResponseData.code = responseData.code;
        rawPromptsResponseData.status = responseData.status;
        rawPromptsResponseData.data = responseData.data;
        // Requires non-null data and modules; a null userPrompts module is returned as null.
        return rawPromptsResponseData.data.modules.userPrompts;
    }
}
