/*
 * Home page item data holding three email counters: count, recent and unread.
 */
package sk.evlenex.sellevia.homepage.module.model

data class EmailData(
        val count: Int,
        val recent: Int,
        val unread: Int
) : ItemData()
