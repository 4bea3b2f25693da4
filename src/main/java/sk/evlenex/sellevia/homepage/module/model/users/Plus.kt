/*
 * A Plus status flag with its activeTo value held as a String.
 */
package sk.evlenex.sellevia.homepage.module.model.users

data class Plus(
        val active: Boolean,
        val activeTo: String
)
