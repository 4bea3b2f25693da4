/*
 * Ungrouped payload listing users. It inherits isInGroup false and groupId -1.
 */
package sk.evlenex.sellevia.homepage.module.model

import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser

data class MeetingData(
    val items: List<HomePageUser>
) : ItemData()
