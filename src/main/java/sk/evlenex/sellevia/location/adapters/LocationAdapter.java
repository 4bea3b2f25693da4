/*
 * Shows a list of LocationItem rows in a RecyclerView and forwards taps to the owning
 * LocationDialogFragment. getItemViewType picks one of three layouts for each row from its id and
 * the id of the row after it. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the title and attaches a click handler. Rows with id 0 or -1 end the
 * selection through saveLocation, while any other row asks the fragment for the next step with
 * checkNextStep.
 */
package sk.evlenex.sellevia.location.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sk.evlenex.sellevia.common.module.location.adapter.LocationItem;
import sk.evlenex.sellevia.location.R;
import sk.evlenex.sellevia.location.fragments.LocationDialogFragment;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

    /**
     * Read by position on every bind and type lookup. Replacing it through the setter only swaps
     * the reference, so RecyclerView shows the new rows once the adapter is notified of the
     * change.
     */
    List<LocationItem> locationItemList;
    private LocationDialogFragment fragment;

    public LocationAdapter(List<LocationItem> locationItemList, LocationDialogFragment fragment) {
        this.locationItemList = locationItemList;
        this.fragment = fragment;
    }

    public List<LocationItem> getLocationItemList() {
        return locationItemList;
    }

    public void setLocationItemList(List<LocationItem> locationItemList) {
        this.locationItemList = locationItemList;
    }

    @Override
    public LocationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 and any unknown type share the child layout. Types 1 and 2 both use parent
        // layouts, and 2 is the variant with a divider.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_child_item, parent, false);
                return new LocationAdapter.ViewHolder(view);

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_parent_item, parent, false);
                return new LocationAdapter.ViewHolder(view);

            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_parent_item_with_divider, parent, false);
                return new LocationAdapter.ViewHolder(view);

            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_child_item, parent, false);
                return new LocationAdapter.ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final LocationAdapter.ViewHolder holder, final int position) {
        final LocationItem locationItem = locationItemList.get(position);
        holder.locationText.setText(locationItem.getName());
        // ids 0 and -1 mark final entries that are saved directly
        if (locationItem.getId() == 0 || locationItem.getId() == -1) {
            holder.baseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.saveLocation(locationItem.getName());
                }
            });
        } else {
            holder.baseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.checkNextStep(locationItem.getId());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        LocationItem locationItem = locationItemList.get(position);
        // Example for ids [5, 7, 0]: position 0 sees id 7 next and gets 1, position 1 sees id 0
        // next and gets 2, and position 2 is a final entry and gets 0. A parent row in the last
        // position also gets 2.
        if (locationItem.getId() == 0 || locationItem.getId() == -1) {
            return 0;
        } else if (existNextParentItem(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Returns true only when a following row exists and its id is neither 0 nor -1. The size check
     * keeps the last position from reading past the end of the list.
     */
    public boolean existNextParentItem(int position) {
        if (locationItemList.size() > (position + 1)) {
            LocationItem locationItem = locationItemList.get(position + 1);
            if (locationItem.getId() != 0 && locationItem.getId() != -1) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getItemCount() {
        return locationItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView locationText;
        private View baseView;

        public ViewHolder(View itemView) {
            super(itemView);
            baseView = itemView;
            // All three inflated layouts must contain a location_title view, since every holder
            // looks up its title by that id.
            locationText = (TextView) itemView.findViewById(R.id.location_title);
        }
    }
}
