/*
 * Immutable ItemData variant holding greeting text, a birthday flag, one user's data and a list of
 * LookingForItem entries.
 */
package sk.evlenex.sellevia.homepage.module.model

import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser
import sk.evlenex.sellevia.homepage.module.model.welcome.LookingForItem

data class WelcomeData(
    val text: String,
    val isBirthday: Boolean,
    val userData: HomePageUser,
    val lookingFor: List<LookingForItem>
) : ItemData()
