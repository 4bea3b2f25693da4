package sk.evlenex.sellevia.freeapi;

/**
 * Login status interface
 */
public interface StatusInterface {
    /**
     * SelleviaLoginApiManager checks for OK by comparing this code.
     */
    int getCode();

    /**
     * AccessFreeManager.handleError switches on this value, so it must not be null.
     */
    String getStatus();
}
