/*
 * Contract for a status: its code, status name, message and TypeResult category.
 */
package sk.evlenex.sellevia.location.handler;

public interface Statusable {

    TypeResult getTypeResult();
    int getCode();
    String getStatus();
    String getMessage();
}
