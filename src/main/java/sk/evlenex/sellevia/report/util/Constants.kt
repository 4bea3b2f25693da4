/*
 * Two string constants, each equal to its own name.
 */
package sk.evlenex.sellevia.report.util

const val PARAM_REPORT_ARGS = "PARAM_REPORT_ARGS"
const val PARAM_REPORT_RESULT_ARGS = "PARAM_REPORT_RESULT_ARGS"
