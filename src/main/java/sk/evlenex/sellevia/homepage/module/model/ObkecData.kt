package sk.evlenex.sellevia.homepage.module.model

import sk.evlenex.sellevia.homepage.module.model.obkec.Obkec

/**
 * Inherits isInGroup true and groupId 1 from SelleviaGroupItemData.
 */
data class ObkecData(
    val items: List<Obkec>
) : SelleviaGroupItemData()
