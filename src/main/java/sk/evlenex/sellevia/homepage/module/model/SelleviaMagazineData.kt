/*
 * Grouped magazine list. MagazinesData carries the same list type but stays ungrouped.
 */
package sk.evlenex.sellevia.homepage.module.model

import sk.evlenex.sellevia.homepage.module.model.magazines.Magazine

data class SelleviaMagazineData(
    val items: List<Magazine>
) : SelleviaGroupItemData()
