/*
 * Wraps one gender toggle button made of a background view, a label and an icon. It switches them
 * between a selected look (filter drawable, white text and icon) and a plain look (no background,
 * black). Its click listener reports the sexType fixed at construction, so the caller can tell
 * which button was pressed.
 */
package sk.evlenex.sellevia.modules.meeting.dialog;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import sk.evlenex.sellevia.pokecui.R;

public class GenderButtonViewHolder {

    private View background;
    private TextView text;
    private ImageView icon;
    private int colorWhite;
    private int colorBlack;
    private final int sexType;
    private int colorTransparent;
    private Drawable selectedBackground;

    public static GenderButtonViewHolder create(View background, TextView text, ImageView icon, int sexType){
        return new GenderButtonViewHolder(background, text, icon, sexType);
    }

    private GenderButtonViewHolder(View background, TextView text, ImageView icon, int sexType){
        this.background = background;
        this.text = text;
        this.icon = icon;
        this.sexType = sexType;

        // The drawable and colors are resolved once here from the background view's resources, so
        // select and deselect only apply cached values.
        selectedBackground = background.getResources().getDrawable(R.drawable.btn_filter_on);
        colorWhite = background.getResources().getColor(R.color.white);
        colorBlack = background.getResources().getColor(R.color.black);
    }


    public void select(){
        background.setBackground(selectedBackground);
        text.setTextColor(colorWhite);
        // SRC_IN keeps the icon's shape and paints its pixels in the given color.
        icon.setColorFilter(colorWhite, PorterDuff.Mode.SRC_IN);
    }

    public void deselect(){
        background.setBackground(null);
        text.setTextColor(colorBlack);
        icon.setColorFilter(colorBlack, PorterDuff.Mode.SRC_IN);
    }

    public void setOnClickListener(SelectListener selectListener){
        background.setOnClickListener(v -> selectListener.onSelected(this, sexType));
    }

    interface SelectListener{
        void onSelected(GenderButtonViewHolder holder, int sexType);
    }
}
