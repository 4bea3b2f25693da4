package sk.evlenex.sellevia.homepage.module.model

import sk.evlenex.sellevia.homepage.module.model.magazines.Magazine

/**
 * Ungrouped item; same item type as SelleviaMagazineData, but isInGroup stays false.
 */
data class MagazinesData(
    val items: List<Magazine>
) : ItemData()
