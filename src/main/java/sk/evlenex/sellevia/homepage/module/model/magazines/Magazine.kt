/*
 * Immutable holder of eight strings describing a magazine entry, which as a data class is compared
 * and copied field by field.
 */
package sk.evlenex.sellevia.homepage.module.model.magazines

data class Magazine(
    val title: String,
    val perex: String,
    val url: String,
    val image: String,
    val project: String,
    val projectName: String,
    val category: String,
    val author: String
)
