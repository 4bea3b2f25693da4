package sk.evlenex.sellevia.profile.model.profile;

import java.util.List;

import sk.evlenex.sellevia.profile.model.items.ErrorMessage;

/**
 * The answer to choosing a profile skin: result, or the errors that refused it.
 */
public class ThemeResult {
    private boolean result;
    private List<ErrorMessage> errors;

    public boolean isResult() {
        return result;
    }

    public List<ErrorMessage> getErrors() {
        return errors;
    }
}
