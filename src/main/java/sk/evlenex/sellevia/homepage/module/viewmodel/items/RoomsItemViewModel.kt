/*
 * Backs the rooms module. Tapping a room sends an EnterRoom event with its chat, topic and name.
 * Module taps and retries send analytics labeled with analyticsData.sexString() and go through the
 * mediator, either to open the rooms list or to emit the rooms module again.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import sk.evlenex.sellevia.homepage.module.events.EnterRoom
import sk.evlenex.sellevia.homepage.module.events.OpenRooms
import sk.evlenex.sellevia.homepage.module.model.RoomsData
import sk.evlenex.sellevia.homepage.module.model.rooms.RoomModel
import sk.evlenex.sellevia.homepage.module.model.socket.EmitModule
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class RoomsItemViewModel(viewModel: BaseItemViewModel.MediatorHomePageViewModel) :
        BaseItemViewModel<RoomsData>(viewModel) {

    fun onRoomClicked(data: RoomModel) {
        // The room name is also sent as the analytics label.
        homePageViewModel.onSendItemEvent(EnterRoom(idChat = data.idChat,
                idTopic = data.idTopic,
                roomName = data.name))
        sendGaAction("miestnosti", "click-miestnost-popularna", data.name)
    }

    /**
     * DEFAULT maps to null, so a plain module tap sends no analytics but still opens the rooms
     * list. TITLE and SHOW_MORE each send their own action.
     */
    override fun onModuleClicked(target: ClickTarget) {
        when (target) {
            ClickTarget.DEFAULT -> null
            ClickTarget.TITLE -> "click-title"
            ClickTarget.SHOW_MORE -> "click-zobrazit-viac"
        }?.let {
            sendGaAction("miestnosti", it, analyticsData.sexString())
        }
        homePageViewModel.onSendItemEvent(OpenRooms)
    }

    override fun getSourceData(repository: HomePageRepository) = repository.roomsData

    override fun refresh() {
        sendGaAction("miestnosti", "click-skusit-znova", analyticsData.sexString())
        homePageViewModel.emitModule(EmitModule.Rooms())
    }

}
