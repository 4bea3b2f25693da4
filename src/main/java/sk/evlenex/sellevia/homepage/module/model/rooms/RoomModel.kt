/*
 * Immutable chat-room record holding age bounds, user count, icon, ids, name and flags.
 */
package sk.evlenex.sellevia.homepage.module.model.rooms

/**
 * Nothing checks ageFrom against ageTo, so any Int pair is accepted.
 */
data class RoomModel(
        val ageFrom: Int,
        val ageTo: Int,
        val bold: Boolean,
        val countUsers: Int,
        val iconUrl: String,
        val idChat: Int,
        val idIcon: Int,
        val idTopic: Int,
        val idUser: Int,
        val name: String,
        val permanent: Boolean,
        val `private`: Boolean,
        val sex: Int
)
