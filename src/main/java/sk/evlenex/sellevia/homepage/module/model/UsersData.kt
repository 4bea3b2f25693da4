/*
 * Ungrouped user list. Because items defaults to empty, calling UsersData() with no arguments is
 * valid.
 */
package sk.evlenex.sellevia.homepage.module.model

import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser

data class UsersData(
    val items: List<HomePageUser> = emptyList()
) : ItemData()
