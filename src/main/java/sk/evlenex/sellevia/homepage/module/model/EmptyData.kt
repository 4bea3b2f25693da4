/*
 * Placeholder item data whose info field defaults to the string "empty_data".
 */
package sk.evlenex.sellevia.homepage.module.model

data class EmptyData(
        val info: String = "empty_data"
) : ItemData()
