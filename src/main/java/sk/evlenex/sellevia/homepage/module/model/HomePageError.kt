/*
 * Error detail with an integer reason and a nullable message that defaults to empty.
 */
package sk.evlenex.sellevia.homepage.module.model

data class HomePageError(val reason: Int, val message: String? = "")
