/*
 * Home page event carrying a user to open; isSignedUser defaults to false when the caller omits
 * it.
 */
package sk.evlenex.sellevia.homepage.module.events

import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser

class OpenProfile(
        val user: HomePageUser,
        val isSignedUser: Boolean = false
) : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
