package sk.evlenex.sellevia.homepage.module.repository

private const val EVENT = "modules"
/**
 * Two separate limits: 200 reconnect attempts overall, and 1 attempt before an error.
 */
private const val MAX_RECONNECT_ATTEMPT = 200
private const val MAX_RECONNECT_ATTEMPT_TILL_ERROR = 1
