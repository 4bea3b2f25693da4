/*
 * Home page item data holding a banner image URL, campaign URL and pixel size.
 */
package sk.evlenex.sellevia.homepage.module.model

data class BannerData(
        val bannerUrl: String,
        val campaignUrl: String,
        val width: Int,
        val height: Int
) : ItemData()
