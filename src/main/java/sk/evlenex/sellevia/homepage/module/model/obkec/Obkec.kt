/*
 * Immutable record of seven strings, with generated equality, hashing and copy.
 */
package sk.evlenex.sellevia.homepage.module.model.obkec

data class Obkec (
    val title: String,
    val perex: String,
    val url: String,
    val image: String,
    val project: String,
    val category: String,
    val author: String
)
