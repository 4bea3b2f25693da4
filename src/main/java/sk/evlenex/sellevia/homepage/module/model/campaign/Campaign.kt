/*
 * Value holder for a campaign's name, its start and end dates kept as strings, a link and a
 * banner.
 */
package sk.evlenex.sellevia.homepage.module.model.campaign

data class Campaign(
    val campaignName: String,
    val dateFrom: String,
    val dateTo: String,
    val url: String,
    val banner: String
)
