/*
 * Friends item data holding a user list plus three counts that are stored independently of the
 * list's size.
 */
package sk.evlenex.sellevia.homepage.module.model

import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser

data class FriendsData(
        val items: List<HomePageUser>,
        val allFriendsCount: Int,
        val onlineFriendsCount: Int,
        val newOnlineFriendsCount: Int
) : ItemData()
