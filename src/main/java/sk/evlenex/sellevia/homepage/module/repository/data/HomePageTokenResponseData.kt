package sk.evlenex.sellevia.homepage.module.repository.data

/**
 * The data of the general/ answer to HomePageRequestData.
 */
data class HomePageTokenResponseData(
    val modules: HomePageTokenModules
)
