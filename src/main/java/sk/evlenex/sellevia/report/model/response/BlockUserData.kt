/*
 * Response shape for a block request: a module holding an enemy result with a success flag and
 * error text.
 */
package sk.evlenex.sellevia.report.model.response

import sk.evlenex.sellevia.report.model.result.BaseReportRpResult

data class BlockUserData(val modules: BlockUserModule) {

    data class BlockUserModule(val enemy: BlockResult) : BaseReportRpResult

    data class BlockResult(val result: Boolean, val error: String)
}
