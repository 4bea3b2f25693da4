/*
 * Ungrouped payload that keeps the top rooms and favorite rooms as two separate lists.
 */
package sk.evlenex.sellevia.homepage.module.model

import sk.evlenex.sellevia.homepage.module.model.rooms.RoomModel

data class RoomsData(
    val topRooms: List<RoomModel>,
    val favoriteRooms: List<RoomModel>
) : ItemData()
