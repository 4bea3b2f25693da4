/*
 * Turns a chat room message that contains inline markup tags into display text. parseRoomMessage
 * runs three passes in order. First, user mention tags become "@nick". Next, tags whose name is
 * not link, smile or user are deleted. Last, link tags are replaced by their url attribute plus a
 * space. Each pass matches against an unedited string and edits a StringBuilder copy of it. A
 * running shift maps match positions in the string to positions in the edited copy.
 */
package sk.evlenex.sellevia.android.core.util

import java.util.regex.Pattern

const val linkTag = "<\\s*#link(.*?)\\s*>"

const val nickTag = "<#user id=\"(\\d+)\" nick=\"([^\"]*)\"/>"

const val parseLinkRex = "\\s(\\b\\w+\\b)\\s*=\"\\s*(.*?)\""

const val tagFilter = "<#(.*?) (.*?)>"

val linkPattern: Pattern = Pattern.compile(linkTag)

val linkParsePattern: Pattern = Pattern.compile(parseLinkRex)

val validTagParsePattern: Pattern = Pattern.compile(tagFilter)

val nickPattern: Pattern = Pattern.compile(nickTag)

@JvmName("parseRoomMessage")
fun parseRoomMessage(message: String): StringBuilder {
	val invalid = removeInvalidsTag(parseRoomMessageMentions(message).toString())
	val urls = parseUrlMessage(invalid.toString())
	return StringBuilder(urls.toString())
}

fun parseRoomMessageMentions(message: String): StringBuilder {
	val mentioned = StringBuilder(message)
	val nicks = nickPattern.matcher(message)
	// difference between the lengths of the builder and the original message
	var shift = 0

	while (nicks.find()) {
		val mention = "@" + nicks.group(2)
		mentioned.replace(nicks.start(0) + shift, nicks.end(0) + shift, mention)
		// Example: the 26-character tag <#user id="7" nick="Ann"/> becomes "@Ann", so shift drops
		// by 22 and later matches land 22 characters earlier in the builder.
		shift += mention.length - (nicks.end(0) - nicks.start(0))
	}
	return mentioned
}

@JvmName("parseUrlMessage")
fun parseUrlMessage(message: String): StringBuilder {
	val tagsPattern = linkPattern.matcher(message)
	val messageWithLinks = StringBuilder(message)
	// difference between the lengths of the builder and the original message
	var shift = 0

	while (tagsPattern.find()) {
		val begin = tagsPattern.start()
		val end = tagsPattern.end()
		val tag = tagsPattern.group(0)
		val preview = previewUrl(tag) + " "

		messageWithLinks.replace(begin + shift, end + shift, preview)
		shift += preview.length - (end - begin)
	}

	return messageWithLinks
}

@JvmName("previewUrl")
fun previewUrl(link: String): String {
	val linkParameters = linkParsePattern.matcher(link)
	while (linkParameters.find()) {
		when (linkParameters.group(1)) {
			"url" -> return linkParameters.group(2)
		}
	}
	// With no url attribute the result is empty, so the whole link tag shrinks to the single space
	// that parseUrlMessage appends.
	return ""
}

@JvmName("removeInvalidsTag")
fun removeInvalidsTag(message: String): StringBuilder {
	val invalidTags = validTagParsePattern.matcher(message)
	val result = StringBuilder(message)
	// number of characters already deleted before the current match
	var shift = 0
	while (invalidTags.find()) {
		when (invalidTags.group(1)) {
			"link", "smile", "user" -> Unit
			else                    -> {
				// Deletions only shorten the builder, so the characters already removed are
				// subtracted from the positions of each later match.
				result.delete(invalidTags.start() - shift, invalidTags.end() - shift)
				shift += invalidTags.group(0).length
			}
		}
	}
	return result
}
