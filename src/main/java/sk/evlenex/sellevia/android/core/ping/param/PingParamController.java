package sk.evlenex.sellevia.android.core.ping.param;

/**
 * Getters never fail on an empty queue: each falls back to a fixed default (OTHER, 0, false). A
 * supplier only loses its turn when it is removed or moved behind others.
 */
public interface PingParamController {
    /**
     * Add PingParamSupplier pingParamSupplier to queue of Suppliers for given type.
     * The supplier at the head of the queue is used. If there is no supplier of the given type,
     * a default value is used for the request params
     * @param pingParamSupplier
     * @param pingParamType
     */
    void addPingParam(PingParamSupplier pingParamSupplier, @PingParamSupplier.PingParamType int pingParamType);

    /**
     * Remove the PingParamSupplier pingParamSupplier from the collection of Suppliers for given type.
     * @param pingParamSupplier
     * @param pingParamType
     */
    void removePingParam(PingParamSupplier pingParamSupplier, @PingParamSupplier.PingParamType int pingParamType);

    /**
     * @return parameter value for section name or default value (PingConstants.Sections.OTHER) if there is no param supplier
     */
    String getSection();

    /**
     * @return parameter value for opponent id or default value (0) if there is no param supplier
     */

    int getOpponentId();

    /**
     * @return parameter value for user simple or default value (false) if there is no param supplier
     */
    boolean addUserSimple();
}
