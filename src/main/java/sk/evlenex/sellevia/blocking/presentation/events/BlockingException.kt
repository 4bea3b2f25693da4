/*
 * A BlockedEvent, not a Throwable, that carries a BlockingMessage for display.
 */
package sk.evlenex.sellevia.blocking.presentation.events

import sk.evlenex.sellevia.blocking.presentation.model.internal.BlockingMessage

class BlockingException(val message: BlockingMessage) : BlockedEvent
