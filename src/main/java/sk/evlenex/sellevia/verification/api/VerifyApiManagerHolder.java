/*
 * Single-method interface for anything that can supply a VerificationApiManager.
 */
package sk.evlenex.sellevia.verification.api;

public interface VerifyApiManagerHolder {
    VerificationApiManager provideApiManager();
}
