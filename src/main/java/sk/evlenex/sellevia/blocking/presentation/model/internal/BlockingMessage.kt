/*
 * Describes a blocked, unblocked or exception outcome for a user, with an optional message.
 */
package sk.evlenex.sellevia.blocking.presentation.model.internal

import sk.evlenex.sellevia.android.core.model.UserSimpleLite

data class BlockingMessage(val type: Type, val user: UserSimpleLite, val message: String? = null) {

    enum class Type {
        BLOCKED,
        UNBLOCKED,
        EXCEPTION
    }

}
