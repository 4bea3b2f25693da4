/*
 * Lists the six categories a Statusable reports through getTypeResult.
 */
package sk.evlenex.sellevia.verification.repository;

public enum TypeResult {
    VisibleForUser, RestFatalError, LocalError, OK, HandledError, RepeatRequest
}
