/*
 * Declares an empty response type with no fields or behaviour.
 */
package sk.evlenex.sellevia.verification.model.response;

public class PhoneValidationResponse {

}
