/*
 * Binds one room either to a grid tile or to a list row. Both paths set the title, icon and lock
 * visibility, and route taps to RoomCompAccess.runCurrentRoom, which the context is cast to. The
 * list row's info text is a spannable that joins a user-count phrase with an optional highlighted
 * top-room label. The grid tile shows a bare count or the private label, and a room with id -1
 * becomes a placeholder.
 */
package sk.evlenex.sellevia.roomcore.adapter.rooms;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Annotation;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import sk.evlenex.sellevia.pokecui.view.text.RoundedBgTextView;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.fragments.RoomCompAccess;
import sk.evlenex.sellevia.roomcore.model.Room;
import sk.evlenex.sellevia.roomcore.util.IconHelper;

public class RoomViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public TextView titleRoom;
    public RoundedBgTextView infoRoom;
    public ImageView roomIcon;
    public ImageView lockIcon;
    public Group aslRoomGroup;
    public View background;
    public ImageView userIcon;
    private Drawable defaultBackground;

    public RoomViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        roomIcon = (ImageView) itemView.findViewById(R.id.iconRoom);
        titleRoom = (TextView) itemView.findViewById(R.id.titleRoom);
        infoRoom = (RoundedBgTextView) itemView.findViewById(R.id.infoRoom);
        lockIcon = (ImageView) itemView.findViewById(R.id.iconPrivate);
        aslRoomGroup = (Group) itemView.findViewById(R.id.aslRoomGroup);
        background = itemView.findViewById(R.id.agroupWrapper);
        // The background from the layout is kept so that a tile reused after showing a placeholder
        // can be restored to it.
        defaultBackground = background.getBackground();
        userIcon = (ImageView) itemView.findViewById(R.id.icon_room_user);
    }

    public void setGridRoomHolder(Room room, Context context){
        // id -1 marks a placeholder slot
        if (room.getId() != -1) {
            aslRoomGroup.setVisibility(View.VISIBLE);
            // Restores the normal background, which a placeholder bind may have replaced.
            background.setBackground(defaultBackground);
            titleRoom.setText(room.getName());
            // Private rooms show a smaller private label and hide the user icon; public rooms show
            // the raw user count at size 12.
            if (room.isPrivateRoom()) {
                infoRoom.setText(context.getResources().getString(R.string.private_room));
                infoRoom.setTextSize(9);
                userIcon.setVisibility(View.GONE);
            } else {
                infoRoom.setText(room.getUsersCount() + "");
                infoRoom.setTextSize(12);
                userIcon.setVisibility(View.VISIBLE);
            }
            // The tag holds the displayed title text.
            itemView.setTag(titleRoom.getText());
            IconHelper.setIconRoom(room.getIconUrl(), roomIcon, context);

            // INVISIBLE rather than GONE keeps the lock's space in the layout.
            if (room.isPrivateRoom()) {
                lockIcon.setVisibility(View.VISIBLE);
            } else {
                lockIcon.setVisibility(View.INVISIBLE);
            }

            // Set on every bind so that a recycled tile opens the room it now shows, not an older
            // one.
            itemView.setOnClickListener(v -> {
                RoomCompAccess roomCompAccess = (RoomCompAccess) context;
                roomCompAccess.runCurrentRoom(room);
            });
        }else {
            // A placeholder tile hides the info group and the lock, and shows only the placeholder
            // background. Any earlier click listener is cleared.
            itemView.setOnClickListener(null);
            aslRoomGroup.setVisibility(View.GONE);
            lockIcon.setVisibility(View.INVISIBLE);
            background.setBackground(context.getResources().getDrawable(R.drawable.ic_favourite_room_placeholder));
        }
    }

    public void setLinearRoomHolder(Room room, Context context){
        titleRoom.setText(room.getName());
        // The info text may carry spans for the top-room label; see buildInfoRoomText.
        infoRoom.setText(buildInfoRoomText(room, context));
        itemView.setTag(titleRoom.getText());

        IconHelper.setIconRoom(room.getIconUrl(), roomIcon, context);

        if (room.isPrivateRoom()) {
            lockIcon.setVisibility(View.VISIBLE);
        } else {
            lockIcon.setVisibility(View.INVISIBLE);
        }

        itemView.setOnClickListener(v -> {
            RoomCompAccess roomCompAccess = (RoomCompAccess) context;
            roomCompAccess.runCurrentRoom(room);
        });
    }

    private SpannableStringBuilder buildInfoRoomText(Room room, Context context) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(getInfoRoomText(room.getUsersCount(), room.isPrivateRoom(), context));
        addTopRoomText(room, context, span);

        return span;
    }

    /**
     * For a top room, five spaces and then the top_room string are appended. The label range gets
     * an Annotation whose value is rounded, plus white text and bold style. Example: with a
     * 10-character info text and a 3-character label, the spans cover offsets 15 to 18.
     */
    private void addTopRoomText(Room room, Context context, SpannableStringBuilder span) {
        if (room.isTopRoom()) {
            span.append("     ");
            String text = context.getString(R.string.top_room);
            span.append(text);
            span.setSpan(new Annotation("", "rounded"), span.length() - text.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.WHITE), span.length() - text.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), span.length() - text.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Picks the phrase from the count. A private room ignores the count; 0 and 1 have their own
     * strings; 2 to 5 and 6 or more put the number before different strings, so 3 gives "3 " plus
     * twoFiveInRoom. Only a negative count reaches the error string.
     */
    private String getInfoRoomText(int usersCount, boolean privateRoom, Context context){
        if (privateRoom){
            return context.getResources().getString(R.string.private_room);
        } else if (usersCount == 0){
            return context.getResources().getString(R.string.nobodyInRoom);
        } else if (usersCount == 1){
            return context.getResources().getString(R.string.oneInRoom);
        } else if (usersCount >= 2 && usersCount <= 5){
            return usersCount+" "+context.getResources().getString(R.string.twoFiveInRoom);
        } else  if (usersCount >= 6){
            return usersCount+" "+context.getResources().getString(R.string.sixInRoom);
        }else {
            return context.getResources().getString(R.string.errorLoadingRoom);
        }
    }

}
