/*
 * Holds the data section of a user-prompts response, whose userPrompts module carries the prompts.
 */
package sk.evlenex.sellevia.newpokec.userprompts.api.model;

import sk.evlenex.sellevia.common.module.model.UserPrompts;

public class PromptsResponseData {
    public PromptsModules modules;

    public static class PromptsModules {
        public UserPrompts userPrompts;
    }
}
