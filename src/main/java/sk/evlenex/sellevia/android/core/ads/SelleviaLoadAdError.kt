/*
 * Empty marker interface; implementing it adds no members to a type.
 */
package sk.evlenex.sellevia.android.core.ads

interface SelleviaLoadAdError
