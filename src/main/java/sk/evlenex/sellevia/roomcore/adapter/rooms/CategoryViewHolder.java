/*
 * Shows a category header row with its name, and opens that category's rooms when the row is
 * tapped.
 */
package sk.evlenex.sellevia.roomcore.adapter.rooms;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.fragments.RoomCompAccess;
import sk.evlenex.sellevia.roomcore.model.Category;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public TextView titleCategory;
    public ImageView background;


    public CategoryViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        titleCategory = (TextView) itemView.findViewById(R.id.titleCategory);
    }

    /**
     * Each bind replaces the click listener, so a recycled holder opens the category it was last
     * bound to. The context must implement RoomCompAccess, or the click fails on the cast.
     */
    public void setHolder(Category category, Context context){
        titleCategory.setText(category.getName());

        itemView.setOnClickListener(v -> {
            RoomCompAccess roomCompAccess = (RoomCompAccess) context;
            roomCompAccess.runRooms(category);
        });


    }
}
