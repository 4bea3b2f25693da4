package sk.evlenex.sellevia.registration.api.model;

import java.util.List;

/**
 * The answer to a nick check: result false means the nick is taken, and nicks are free ones like
 * it.
 */
public class ValidationUserNameResult {
    private boolean result;
    private List<String> nicks;

    public boolean isResult() {
        return result;
    }

    public List<String> getNicks() {
        return nicks;
    }
}
