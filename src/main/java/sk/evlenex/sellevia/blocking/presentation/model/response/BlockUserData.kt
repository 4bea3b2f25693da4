/*
 * Models a block-user reply: a result flag and an error string under modules.enemy.
 */
package sk.evlenex.sellevia.blocking.presentation.model.response

data class BlockUserData(
        val modules: BlockUserModule) {

    data class BlockUserModule(
            val enemy: BlockResult)

    data class BlockResult(
            val result: Boolean,
            val error: String)

}
