package sk.evlenex.sellevia.verification.model;

/**
 * The answer to a verification call: whether it succeeded.
 */
public class BaseResult {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
