/*
 * Categories that ErrorResultHandler.handleError switches on and returns; it never returns
 * HandledError.
 */
package sk.evlenex.sellevia.location.handler;

public enum TypeResult {
    VisibleForUser,
    RestFatalError,
    LocalError,
    OK,
    HandledError,
    RepeatRequest
}
