/*
 * Holds one block result from BlockUserData for passing between layers.
 */
package sk.evlenex.sellevia.blocking.presentation.model.internal

import sk.evlenex.sellevia.blocking.presentation.model.response.BlockUserData

data class BlockResultWrapper(val blockData: BlockUserData.BlockResult)
