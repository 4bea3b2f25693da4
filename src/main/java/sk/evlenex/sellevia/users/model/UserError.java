/*
 * Carries an error message string in a public field.
 */
package sk.evlenex.sellevia.users.model;

public class UserError {
    public String message;

    public UserError(String message) {
        this.message = message;
    }
}
