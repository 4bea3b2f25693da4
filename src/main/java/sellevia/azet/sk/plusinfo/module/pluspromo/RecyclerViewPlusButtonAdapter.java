/*
 * Shows purchase options as price buttons in a RecyclerView, each about a third of the list's
 * width. Callers fill the list with addDataItem or addDataList and can mark the second entry with
 * findTop. None of these methods notify the RecyclerView, so the caller has to. A marked entry
 * gets its own layout at full list height, while the others are 10% shorter. Taps pass the tapped
 * PlusButton to the ItemClickListener.
 */
package sellevia.azet.sk.plusinfo.module.pluspromo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sellevia.azet.sk.plusinfo.module.R;
import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;

public class RecyclerViewPlusButtonAdapter extends RecyclerView.Adapter<RecyclerViewPlusButtonAdapter.PlusButtonViewHolder> {

    private List<PlusButton> plusButtonsData = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Gap between buttons, 8 in dp; the constructor converts it to pixels by screen density, e.g.
     * 8 × 2.0 = 16 px.
     */
    float itemMargin = 8f;
    private Context context;

    public RecyclerViewPlusButtonAdapter(Context context, ItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;
        itemMargin = itemMargin * context.getResources().getDisplayMetrics().density;
        this.context = context;
    }

    // inflates the cell layout from xml when needed
    @Override
    public PlusButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Size is read from the parent, so it only means something once the RecyclerView has been
        // laid out; before that, width and height are 0.
        int height = parent.getHeight();
        // Type 1 is what getItemViewType returns for an entry marked as top.
        if(viewType == 1){
            view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_button_best_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_button_item, parent, false);
            // Regular buttons lose 10% of the height, e.g. 400 px becomes 400 − 40 = 360 px, so
            // the marked button stands taller.
            height -= (int)(0.1 * height);
        }
        // parent.getWidth() / 3 is integer division done before subtracting the margin, e.g. width
        // 1000 and margin 16 give 333 − 16 = 317 px.
        float itemWidth = parent.getWidth() / 3 - itemMargin;

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams((int) itemWidth, height);
        // Half the gap goes on each side, so two neighbours are one full margin apart; the margin
        // is cast to int before halving, e.g. 16 / 2 = 8.
        layoutParams.setMargins((int)itemMargin/2, 0, (int)itemMargin/2, 0);
        view.setLayoutParams(layoutParams);
        return new PlusButtonViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return plusButtonsData.get(position).isTop() ? 1 : 0;
    }

    // binds the data to the TextView in each cell
    @Override
    public void onBindViewHolder(PlusButtonViewHolder holder, int position) {
        PlusButton data = plusButtonsData.get(position);

        // Two fixed decimals, with the dot then swapped for a comma, e.g. 4.5 becomes "4.50" and
        // then "4,50".
        NumberFormat formatter = new DecimalFormat("#0.00");
        String price = context.getString(R.string.plus_period, data.getPeriod());

        String priceDate = context.getString(R.string.plus_price, formatter.format(data.getPrice()).replace(".", ","));
        holder.titleText.setText(price);
        // The prefix and a space are put before the price only when the prefix is neither null nor
        // empty.
        if (data.getPricePrefix() != null && !Objects.equals(data.getPricePrefix(), "")) {
            holder.priceText.setText(data.getPricePrefix() + " " + priceDate);
        } else {
            holder.priceText.setText(priceDate);
        }

        // The listener is set again on each bind, so a recycled holder reports the PlusButton it
        // currently shows.
        holder.root.setOnClickListener(view -> {
            itemClickListener.promoButtonClicked(data);
        });
    }

    public void addDataItem(PlusButton plusButton) {
        plusButtonsData.add(plusButton);
    }

    public void addDataList(List<PlusButton> plusButtons) {
        plusButtonsData.addAll(plusButtons);
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return plusButtonsData.size();
    }

    public void clear(){
        plusButtonsData.clear();
    }

    //Method for finding the middle item to highlight on
    public void findTop(){
        // Marks index 1, the second button; with zero or one button nothing is marked, and flags
        // already set on other entries are left as they are.
        if (plusButtonsData.size() > 1) {
            plusButtonsData.get(1).setTop(true);
        }
    }


    // stores and recycles views as they are scrolled off screen
    public class PlusButtonViewHolder extends RecyclerView.ViewHolder  {
        private View root;
        private TextView titleText;
        private TextView priceText;
        private TextView topLabel;

        public PlusButtonViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.promo_button_content_layout);
            titleText = itemView.findViewById(R.id.title_days);
            priceText = itemView.findViewById(R.id.promo_plus_price);
        }


    }

    public interface ItemClickListener {
        void promoButtonClicked(PlusButton plusButton);
    }

    public final void destroy() {
        // Releases the Context; onBindViewHolder reads strings through it, so no row may be bound
        // after this call.
        context = null;
    }


}
