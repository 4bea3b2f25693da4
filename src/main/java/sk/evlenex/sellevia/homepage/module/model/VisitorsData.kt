/*
 * Immutable ItemData variant carrying total and new visitor counts, a boolean flag and the listed
 * users.
 */
package sk.evlenex.sellevia.homepage.module.model

import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser

data class VisitorsData(
    val plus: Boolean,
    val allCount: Int,
    val newCount: Int,
    val items: List<HomePageUser>
) : ItemData()
