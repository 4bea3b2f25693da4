/*
 * Contract for results that expose status text, a numeric code, a message and a TypeResult
 * category.
 */
package sk.evlenex.sellevia.verification.repository;

public interface Statusable {
    String getStatus();

    int getCode();

    String getMessage();

    TypeResult getTypeResult();
}
