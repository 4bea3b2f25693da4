/*
 * BlockedEvent pairing a BlockingMessage with a callback for the receiver to run.
 */
package sk.evlenex.sellevia.blocking.presentation.events

import sk.evlenex.sellevia.blocking.presentation.model.internal.BlockingMessage

class UserUnblocked(val message: BlockingMessage, val action: () -> Unit) : BlockedEvent
