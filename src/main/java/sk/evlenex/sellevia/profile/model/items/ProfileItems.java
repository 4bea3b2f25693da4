package sk.evlenex.sellevia.profile.model.items;

import java.util.List;

/**
 * The answer to saving the characteristics: result, or the errors that refused them.
 */
public class ProfileItems {
    private boolean result;
    private List<ErrorMessage> errors;

    public boolean isResult() {
        return result;
    }

    public List<ErrorMessage> getErrors() {
        return errors;
    }
}
