/*
 * Lists selectable themes with a radio button each and keeps the chosen one in the theme field.
 * Tapping the radio or the row of another theme checks it, unchecks the old radio found by tag in
 * baseView, updates the preview image, status bar, action bar and save button, passes the theme to
 * ThemeWrapper and rebinds every row. Rows come only from addList, and setSaveButtonView and
 * setActualThemeImg must be called first because binding the selected theme styles the save button
 * and a selection sets the preview image. The context must be an AppCompatActivity.
 */
package sk.evlenex.sellevia.profile.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.adapters.holders.ThemeHolder;
import sk.evlenex.sellevia.profile.screen.ThemeWrapper;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeHolder> {
    private LayoutInflater inflater;
    List<Theme> themeList = new ArrayList<>();
    Theme theme;
    private Context context;
    private ImageView actualThemeImg;
    private View baseView;
    private RelativeLayout saveBtn;
    /**
     * Position of the last theme selected through setActualTheme.
     */
    private int actualTheme;
    private ThemeWrapper themeWrapper;
    int topMarginCategory;
    int btmMarginCategory;

    public ThemeAdapter(LayoutInflater inflater, List<Theme> themeList, Theme theme, Context context, View baseView, ThemeWrapper themeWrapper){
        this.inflater= inflater;
        this.context = context;
        this.theme = theme;
        this.baseView = baseView;
        this.themeWrapper = themeWrapper;
    }

    public void setActualThemeImg(ImageView actualThemeImg) {
        this.actualThemeImg = actualThemeImg;
    }

    public void setSaveButtonView(RelativeLayout saveBtn){
        this.saveBtn = saveBtn;
    }

    /**
     * Appends to the existing list and rebinds everything.
     */
    public void addList(List<Theme> list){
        for(Theme item: list){
            themeList.add(item);
        }
        notifyDataSetChanged();
    }

    public Theme getActualTheme(){
       return this.theme;
    }

    @Override
    public ThemeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = inflater.inflate(R.layout.edit_theme_item,viewGroup,false);
        ThemeHolder themeHolder = new ThemeHolder(view);
        return themeHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ThemeHolder holder, final int position) {
        final Theme t = themeList.get(position);
        holder.getThemeName().setText(t.getName());
        holder.getThemeImage().setBackground(
                ResourcesCompat.getDrawable(context.getResources(), t.getCircleBackgroundImage(), null)
        );

        // Both states get the current theme's colour, so the radio tint is the same whether or not
        // it is checked.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}  // checked
                },
                new int[]{

                        theme.getComponentColor(),
                        theme.getComponentColor()
                }
        );
        holder.getRadioButton().setButtonTintList(colorStateList);

        // Themes are matched by name; the checked radio is tagged with that name so a later click
        // can find it through findViewWithTag.
        if(theme.getName().equals(t.getName())){
            holder.getRadioButton().setTag(theme.getName());
            holder.getRadioButton().setChecked(true);
            setSaveBtnTheme(t);
        }else{
            holder.getRadioButton().setChecked(false);
        }

        holder.getRadioButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the theme that is already selected does nothing.
                if(!t.getName().equals(theme.getName())){
                    holder.getRadioButton().setTag(t.getName());
                    holder.getRadioButton().setChecked(true);
                    // The lookup uses the old theme's name, so it must run before setActualTheme
                    // replaces theme.
                    RadioButton previous_rbtn = baseView.findViewWithTag(theme.getName());
                    if(previous_rbtn!=null){
                        previous_rbtn.setChecked(false);
                    }
                    setActualTheme(t, position);
                    setThemeForUI(t);
                    themeWrapper.changeTheme(t);
                    // Rebinding reapplies the radio tints in the new theme colour and the checked
                    // state to every row.
                    notifyDataSetChanged();
                }

            }
        });

        holder.getItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!t.getName().equals(theme.getName())){
                    holder.getRadioButton().setTag(t.getName());
                    holder.getRadioButton().setChecked(true);
                    RadioButton previous_rbtn = baseView.findViewWithTag(theme.getName());
                    if(previous_rbtn!=null){
                        previous_rbtn.setChecked(false);
                    }
                    setThemeForUI(t);
                    setActualTheme(t, position);
                    themeWrapper.changeTheme(t);
                    notifyDataSetChanged();
                }
            }
        });
    }


    private void setThemeForUI(Theme t){
        ((AppCompatActivity)context).getWindow().setStatusBarColor(t.getStatusBarColor());
        setSaveBtnTheme(t);
        ((AppCompatActivity)context).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(t.getComponentColor()));
    }

    /**
     * Builds the save button background from a ripple drawable tinted with the component colour,
     * whose ripple uses the status bar colour in the enabled, pressed and focused states.
     */
    private void setSaveBtnTheme(Theme t){
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_enabled }, // enabled
                new int[] { android.R.attr.state_pressed }, // pressed
                new int[] { android.R.attr.state_focused } // focused
        };
        int[] colors = new int[] {
                t.getStatusBarColor(),
                t.getStatusBarColor(),
                t.getStatusBarColor()
        };
        RippleDrawable rdraw = (RippleDrawable) ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.profile_edit_btn_save, null);
        rdraw.setTint(t.getComponentColor());
        rdraw.setColor(new ColorStateList(states, colors));
       saveBtn.setBackground(rdraw);
    }

    /**
     * Updates the preview image, the selected theme and its position; actualThemeImg must be set
     * before this runs.
     */
    public void setActualTheme(Theme theme, int position){
        this.actualThemeImg.setImageResource(theme.getRawBackgroundImage());
        this.theme = theme;
        this.actualTheme = position;
    }

    @Override
    public int getItemCount() {
        return themeList.size();
    }

    /**
     * Returns the index of the first theme whose name matches the selection, or 0 when none
     * matches or the list is empty.
     */
    public int getActualPosition(){
        for(int i=0; i<themeList.size(); i++){
            if(themeList.get(i).getName().equals(this.theme.getName())){
                return i;
            }
        }
        return 0;
    }
}
