/*
 * Remote configuration contract: initialize, fetch and activate values, read strings by key.
 */
package sk.evlenex.sellevia.android.core.config

interface SelleviaRemoteConfig {

    fun init()

    fun getString(showWriteDevKey: String): String

    fun fetchAndActive()
}
