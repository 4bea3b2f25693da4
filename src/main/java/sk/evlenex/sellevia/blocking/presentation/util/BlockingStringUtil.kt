/*
 * Builds Slovak confirmation messages shown after unblocking or blocking a user, picking the verb
 * ending from user.sex.
 */
package sk.evlenex.sellevia.blocking.presentation.util

import sk.evlenex.sellevia.android.core.model.UserSimpleLite

class BlockingStringUtil {
    companion object {
        fun getUnlockedSuccessMsg(user: UserSimpleLite): String {
            // Only sex == 1 gets the "bol …ý" form; every other value falls to "bola …á".
            return if (user.sex != 1) {
                "${user.nick} bola odblokovaná"
            } else {
                "${user.nick} bol odblokovaný"
            }
        }

        fun getBlockedSuccessMsg(user: UserSimpleLite): String {
            return if (user.sex != 1) {
                "${user.nick} bola zablokovaná"
            } else {
                "${user.nick} bol zablokovaný"
            }
        }
    }
}
