/*
 * BlockedEvent that carries the UserSimpleLite whose profile should be opened.
 */
package sk.evlenex.sellevia.blocking.presentation.events

import sk.evlenex.sellevia.android.core.model.UserSimpleLite

class OpenProfile(val userData: UserSimpleLite) : BlockedEvent
