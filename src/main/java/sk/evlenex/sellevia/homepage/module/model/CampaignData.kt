/*
 * Campaign item data extending SelleviaGroupItemData; dates stay unparsed strings, and the
 * constructor takes bannerHeight before bannerWidth, unlike BannerData's order.
 */
package sk.evlenex.sellevia.homepage.module.model

data class CampaignData(
        val campaignName: String,
        val dateFrom: String,
        val dateTo: String,
        val url: String,
        val banner: String,
        val bannerHeight: Int,
        val bannerWidth: Int
) : SelleviaGroupItemData()
