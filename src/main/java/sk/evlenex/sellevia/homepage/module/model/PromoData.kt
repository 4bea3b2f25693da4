package sk.evlenex.sellevia.homepage.module.model

import sk.evlenex.sellevia.homepage.module.model.promo.Promo

/**
 * Grouped item, so it shares groupId 1 with the other Sellevia items.
 */
data class PromoData(
    val items: List<Promo>
) : SelleviaGroupItemData()
