/*
 * Declares one private constant, which is visible only inside this file.
 */
package sk.evlenex.sellevia.homepage.module.adapter

private const val ADS_BIG_POSITION = 7
