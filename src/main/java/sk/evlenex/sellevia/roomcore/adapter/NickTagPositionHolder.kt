/*
 * Data class holding a start Int, an end Int and a nick string; equality compares all three.
 */
package sk.evlenex.sellevia.roomcore.adapter

data class NickTagPositionHolder(val start: Int, val end: Int, val nick: String)
