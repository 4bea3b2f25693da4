/*
 * Shows room icon choices in a RecyclerView and lets one tap pick an icon. A tap moves the chosen
 * entry to index 0 of the list, asks the LoadableIcon fragment to load the icon and hide the
 * picker, and then locks out further taps through offClick until setOffClick(false) unlocks them.
 * The list is the caller's own List and is changed in place.
 */
package sk.evlenex.sellevia.roomcore.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.fragments.LoadableIcon;
import sk.evlenex.sellevia.roomcore.util.IconHelper;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder>
{
    private List<IconModel> urlList;
    private LoadableIcon fragment;
    private IconAdapter adapter;
    /**
     * Tap lock: the first accepted tap sets it to true, and every later tap returns early until it
     * is reset.
     */
    private boolean offClick = false;
    private Context context;

    public IconAdapter(List<IconModel> urls, LoadableIcon fragment, Context context) {
        // The list is kept by reference, so the reordering done on a tap also shows in the
        // caller's list.
        this.urlList = urls;
        this.fragment = fragment;
        adapter = this;
        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_room_icon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final IconModel iconModel = this.urlList.get(position);
        Log.d("IconAdapter", "url " + iconModel.getUrl() + " size list " + urlList.size());
        IconHelper.setIconRoomWithoutHolder(iconModel.getUrl(), holder.itemImageHolder, context);

        holder.itemImageHolderWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the first tap after an unlock goes on; while offClick is already true, the
                // handler touches neither the list nor the fragment.
                if(offClick == false) {
                    offClick = true;
                } else {
                    return;
                }

                // move the picked icon to the front of the list
                if(urlList.size() > 0) {
                    // With the list [A, B, C] and a tap on position 2, C is removed and reinserted
                    // at 0, giving [C, A, B]. The position used is the one captured when this row
                    // was bound.
                    IconModel img = urlList.get(position);
                    urlList.remove(position);
                    urlList.add(0, img);

                    fragment.loadIcon();
                    adapter.notifyDataSetChanged();
                }

                // Runs even when the list is empty, so every accepted tap closes the picker.
                fragment.hideItemPicker(0, 0);


            }
        });

    }


    /**
     * Asks the fragment to load an icon without reordering the list.
     */
    public void loadFirstIcon() {
        fragment.loadIcon();
    }

    public void setOffClick(boolean offClick) {
        this.offClick = offClick;
    }

    @Override
    public int getItemCount() {
        return urlList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView itemImageHolder;
        private View itemImageHolderWrapper;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImageHolder = itemView.findViewById(R.id.icon_picker_holder);
            itemImageHolderWrapper = itemView.findViewById(R.id.icon_picker_holder_wrapper);
        }
    }
}
