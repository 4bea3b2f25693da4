/*
 * Declares an empty internal class with no members or behavior.
 */
package sk.evlenex.sellevia.report.util

internal class AnimationHolder
