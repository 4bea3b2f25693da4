/*
 * Defines the fixed set of home-page tiles, each a singleton carrying its view type and its column
 * span.
 */
package sk.evlenex.sellevia.homepage.module.adapter

/**
 * On the adapter's two-column grid, a span of 2 fills a whole row and a span of 1 takes half a
 * row. Friends and Email are the only half-width tiles, so placed side by side they share one row.
 */
sealed class AdapterItem(
    val itemType: ItemType,
    val span: Int = 2
) {

    object Users: AdapterItem(ItemType.USERS, 2)

    object Friends: AdapterItem(ItemType.FRIENDS, 1)

    object Email: AdapterItem(ItemType.EMAIL, 1)

    object Visitors: AdapterItem(ItemType.VISITORS, 2)

    object Magazines: AdapterItem(ItemType.MAGAZINES, 2)

    object Rooms: AdapterItem(ItemType.ROOMS, 2)

    object Welcome: AdapterItem(ItemType.WELCOME, 2)

    object Meeting: AdapterItem(ItemType.MEETING, 2)

    object SelleviaGroup: AdapterItem(ItemType.SELLEVIA_GROUP, 2)

    object AdsBig: AdapterItem(ItemType.ADS_BIG, 2)

    object Banner: AdapterItem(ItemType.BANNER, 2)

    /**
     * HomePageAdapter uses typeId as both the view type and the item id, so the values must stay
     * unique. EMPTY has no matching tile and serves as the fallback view type.
     */
    enum class ItemType(val typeId: Int) {
        USERS(1),
        FRIENDS(2),
        EMAIL(3),
        VISITORS(4),
        MAGAZINES(5),
        ROOMS(6),
        WELCOME(7),
        MEETING(8),
        SELLEVIA_GROUP(13),
        ADS_BIG(14),
        BANNER(15),
        EMPTY(16)
    }
}
