/*
 * Gson deserializer that chooses a concrete report item class from the string in the object's
 * itemType field. It then passes the same JSON object back to the Gson context to build that
 * class. A null element or an unknown type yields null, so the resulting list can hold null
 * entries.
 */
package sk.evlenex.sellevia.report

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

import sk.evlenex.sellevia.report.model.result.item.AslAlbumItem
import sk.evlenex.sellevia.report.model.result.item.AslPhotoItem
import sk.evlenex.sellevia.report.model.result.item.AslProfileItem
import sk.evlenex.sellevia.report.model.result.item.AslRpConversationItem
import sk.evlenex.sellevia.report.model.result.item.BaseReportItem
import sk.evlenex.sellevia.report.model.result.item.ChoicesGroupItem
import sk.evlenex.sellevia.report.model.result.item.MessageItem
import sk.evlenex.sellevia.report.model.result.item.TitleItem
import sk.evlenex.sellevia.report.model.result.item.UserInfoItem

class ReportItemParser : JsonDeserializer<BaseReportItem> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BaseReportItem? {
        // A null json falls through to the final return null, but a JSON array or primitive makes
        // asJsonObject throw instead.
        json?.asJsonObject?.let { jsonObject: JsonObject ->
            when (jsonObject["itemType"].asString) {
                "message" -> return context!!.deserialize(jsonObject, MessageItem::class.java)
                "choices" -> return context!!.deserialize(jsonObject, ChoicesGroupItem::class.java)
                "title" -> return context!!.deserialize(jsonObject, TitleItem::class.java)
                "photo" -> return context!!.deserialize(jsonObject, AslPhotoItem::class.java)
                "album" -> return context!!.deserialize(jsonObject, AslAlbumItem::class.java)
                "rp" -> return context!!.deserialize(jsonObject, AslRpConversationItem::class.java)
                "userInfo" -> return context!!.deserialize(jsonObject, UserInfoItem::class.java)
                "profile" -> return context!!.deserialize(jsonObject, AslProfileItem::class.java)
                else -> return null
            }
        }
        return null
    }
}
