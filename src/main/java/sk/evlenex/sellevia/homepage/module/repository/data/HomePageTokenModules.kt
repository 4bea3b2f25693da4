package sk.evlenex.sellevia.homepage.module.repository.data

/**
 * tokenModule.url is the home page socket's address (wss://host/path?query).
 */
data class HomePageTokenModules(
    val tokenModule: TokenModule
) {
    data class TokenModule(
        val url: String
    )
}
