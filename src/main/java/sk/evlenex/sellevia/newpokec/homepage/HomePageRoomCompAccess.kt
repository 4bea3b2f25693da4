/*
 * Routes room navigation requests to the rooms tab fragment that the bottom navigation adapter
 * holds. Lock and registration always report false, and both setters ignore their input.
 */
package sk.evlenex.sellevia.newpokec.homepage

import sk.evlenex.sellevia.newpokec.tabbar.BottomNavigationFragmentAdapter
import sk.evlenex.sellevia.roomcore.fragments.RoomCompAccess
import sk.evlenex.sellevia.roomcore.model.Category
import sk.evlenex.sellevia.roomcore.model.Room

class HomePageRoomCompAccess(
    private val bottomNavigationAdapter: BottomNavigationFragmentAdapter,
) : RoomCompAccess {
    override fun isLock(): Boolean {
        return false
    }

    override fun runCurrentRoom(room: Room?) {
        // When the adapter has no rooms fragment, the safe call turns this request into a no-op.
        bottomNavigationAdapter.roomsFragment?.openChatRoom(room)
    }

    override fun runRooms(category: Category?) {
        bottomNavigationAdapter.roomsFragment?.openRooms(category)
    }

    override fun setInitSocket(value: Boolean) {
    }

    override fun getRegistred(): Boolean {
        return false
    }

    override fun setRegistred(value: Boolean) {
    }
}
