/*
 * Holds numeric error codes that message replies are compared against.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

public class MessagesErrorCode {
    public static final int VerificationPhoneError = 427;

    public static final int ModerationError = 440;
}
