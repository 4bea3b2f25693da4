/*
 * Enumerates two directions, Next and Back, with no data or behavior.
 */
package sk.evlenex.sellevia.report.viewmodel

enum class AnimationDirection {
    Next,
    Back
}
