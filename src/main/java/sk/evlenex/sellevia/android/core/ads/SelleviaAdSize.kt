package sk.evlenex.sellevia.android.core.ads

/**
 * Passed to SelleviaPublisherAdView.setAdSizes, one value per call.
 */
enum class SelleviaAdSize {
	RP_TOP,
	USERS_OLD,
	PROFILE_TOP,
	PROFILE_BOTTOM,
	LARGE_BANNER,
	MEDIUM_RECTANGLE,
	MEDIUM_SQUARE,
	SMALL_BANNER,
	DYNAMIC_SIZE
}
