/*
 * Builds CurrentRoomViewModel with constructor arguments, which the framework's default factory
 * cannot pass because it calls no-argument constructors. The six values captured here go unchanged
 * to each view model it creates.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom.model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.joda.time.LocalDate;

import sk.evlenex.sellevia.roomcore.handler.HandlerEmotions;
import sk.evlenex.sellevia.roomcore.model.UserFilter;

public class CurrentRoomViewModelFactory implements ViewModelProvider.Factory {
    private final UserFilter userFilter;
    private final HandlerEmotions handlerEmotions;
    private final LocalDate todayDateTime;
    private final int messageLoadState;
    private final String nick;
    private final int idRoom;

    public CurrentRoomViewModelFactory(UserFilter userFilter,
                                       HandlerEmotions handlerEmotions,
                                       LocalDate todayDateTime,
                                       int messageLoadState,
                                       String nick, int idRoom) {
        this.userFilter = userFilter;
        this.handlerEmotions = handlerEmotions;
        this.todayDateTime = todayDateTime;
        this.messageLoadState = messageLoadState;
        this.nick = nick;
        this.idRoom = idRoom;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Accepts CurrentRoomViewModel or any supertype of it, so the cast to T holds; any other
        // requested class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(CurrentRoomViewModel.class)) {
            return (T) new CurrentRoomViewModel(userFilter, handlerEmotions, todayDateTime, messageLoadState, nick, idRoom);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

}
