/*
 * Covariant wrapper, so a HomePageItem<UsersData> can be passed where HomePageItem<ItemData> is
 * expected. Status defaults to 0.
 */
package sk.evlenex.sellevia.homepage.module.model

data class HomePageItem<out T> (
    val status: Int = 0,
    val type: String,
    val error: HomePageError? = null,
    val data: T
)
