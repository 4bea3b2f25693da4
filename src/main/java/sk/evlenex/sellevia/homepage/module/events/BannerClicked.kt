/*
 * Home page event carrying the campaign URL of a clicked banner.
 */
package sk.evlenex.sellevia.homepage.module.events

class BannerClicked(
        val campaignUrl: String
) : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
