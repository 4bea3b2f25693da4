/*
 * Binds one filter tag chip in a RecyclerView. The constructor looks up the chip's views once, and
 * initHolder, called on each bind, repaints the label, selected colours, plus badge, optional
 * Lottie animation, padding and horizontal margins from a FilterItem. Taps on the label pass the
 * item's id to the FilterTagModelMapper, so selection is kept outside the holder and shows up on a
 * later rebind.
 */
package sk.evlenex.sellevia.users.viewHolder.filter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import sk.evlenex.sellevia.users.adapter.FilterItem;
import sk.evlenex.sellevia.users.fragment.FilterTagModelMapper;
import sk.evlenex.sellevia.users.presentation.R;

public class FilterTagHolder extends RecyclerView.ViewHolder {

    public ImageView plus_feature;
    public TextView rounded_btn;
    public ImageView btn_bg;
    public View rootView;
    public LottieAnimationView lootAnimationView;

    public FilterTagHolder(View itemView) {
        super(itemView);
        plus_feature = itemView.findViewById(R.id.plus_feature_btn);
        rounded_btn = itemView.findViewById(R.id.rounded_btn);
        rootView = itemView;
        btn_bg = itemView.findViewById(R.id.btn_bg);
        lootAnimationView = itemView.findViewById(R.id.animView);
    }

    /**
     * Every branch below sets both outcomes for its view, because a recycled holder keeps whatever
     * the previous item left behind.
     */
    public void initHolder(FilterItem item,
                           Context context,
                           FilterTagModelMapper filterHandler,
                           int margin_class,
                           int margin_state_one,
                           int margin_state_two_three,
                           int padding_one,
                           int paddding_two,
                           int padding_three){

        rounded_btn.setText(item.getValue());

        if(item.isSelected()){
            btn_bg.setBackground(context.getResources().getDrawable(R.drawable.bg_rounded_filter_btn_on));
            rounded_btn.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            btn_bg.setBackground(context.getResources().getDrawable(R.drawable.bg_rounded_filter_btn_off));
            rounded_btn.setTextColor(context.getResources().getColor(R.color.black));
        }

        if(item.isPlus()){
            plus_feature.setVisibility(View.VISIBLE);
        }else {
            plus_feature.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled holder reports the id of the item
        // it now shows.
        rounded_btn.setOnClickListener((e)->{
            filterHandler.changeValue(item.getId());
        });

        // The animation appears only for a selected item. In that case the left padding becomes
        // padding_three, e.g. 24,8,16,8 instead of 16,8,16,8.
        if(item.isLottieAnimation() && item.isSelected()){
            lootAnimationView.setAnimation(item.getLottieSource());
            rounded_btn.setPadding(padding_three,padding_one,paddding_two,padding_one);
            lootAnimationView.setVisibility(View.VISIBLE);
        }else{
            rounded_btn.setPadding(paddding_two,padding_one,paddding_two,padding_one);
            lootAnimationView.setVisibility(View.GONE);
        }

        //margin
        switch (margin_class){
            // Case 0 puts margin_state_one on the left, case 2 puts it on the right, and case 1
            // uses margin_state_two_three on both sides. Any other value skips setMargin, so the
            // recycled view keeps its old margins.
            case 0:setMargin(margin_state_one,margin_state_two_three);
                break;
            case 1:setMargin(margin_state_two_three,margin_state_two_three);
                break;
            case 2:setMargin(margin_state_two_three,margin_state_one);
                break;
        }

    }

    private void setMargin(int left, int right) {

        // The cast needs the item view to carry RecyclerView.LayoutParams. Setting them back makes
        // the view lay out with the new margins.
        RecyclerView.LayoutParams currentLayoutParams =
                (RecyclerView.LayoutParams) rootView.getLayoutParams();

        currentLayoutParams.leftMargin = left;
        currentLayoutParams.rightMargin = right;
        rootView.setLayoutParams(currentLayoutParams);
    }

}
