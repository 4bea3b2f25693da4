/*
 * Pages a fixed list of promo slides in a ViewPager. Each page is inflated on demand from
 * promo_users_item and filled with that slide's background, image, title, text and icon resources.
 * The inflated layout itself is returned as the page key, so removing a page and matching views to
 * keys both work by that identity.
 */
package sellevia.azet.sk.plusinfo.module.pluspromo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import sellevia.azet.sk.plusinfo.module.R;

public class PromoItemAdapter extends PagerAdapter {

    private List<PromoItemModel> items;

    public PromoItemAdapter(List<PromoItemModel> items) {
        // Copies the given list, so later changes to the caller's list don't change the page
        // count; a null list would throw here.
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(container.getContext())
                .inflate(R.layout.promo_users_item, container, false);

        layout.setBackgroundResource(items.get(position).getBackgroundId());
        ((ImageView) layout.findViewById(R.id.promo_background_image)).setImageResource(items.get(position).getImageId());
        ((TextView) layout.findViewById(R.id.promo_title)).setText(items.get(position).getTitleResid());
            ((TextView) layout.findViewById(R.id.promo_text)).setText(items.get(position).getTextResid());
        ((ImageView) layout.findViewById(R.id.promo_icon)).setImageResource(items.get(position).getIconResid());

        // The pager does not attach pages itself, so the page must be added to the container here.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ViewGroup) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
