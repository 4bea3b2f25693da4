/*
 * Home page event carrying the URL of a clicked campaign.
 */
package sk.evlenex.sellevia.homepage.module.events

class CampaignClicked(
        val campaignUrl: String
) : sk.evlenex.sellevia.homepage.module.events.HomePageEvent()
