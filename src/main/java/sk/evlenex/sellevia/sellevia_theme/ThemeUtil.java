/*
 * Static helpers that recolor Android widgets to a single theme color. The plain helpers build
 * ColorStateLists that map every listed state to one color, and tintView swaps a view's background
 * for a tinted copy. The reflection helpers reach RecyclerView and TextView internals by field
 * name to replace edge glows, cursor drawables and selection handles. When a named field is absent
 * on the running platform, that part is left as it was. setEditTextTheme chains the EditText
 * helpers into one call.
 */
package sk.evlenex.sellevia.sellevia_theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

public class ThemeUtil {

    /*
     * Replaces the RecyclerView's top and bottom edge glows with ones tinted in the given color.
     */
    public static void setEdgeEffectL(RecyclerView recyclerView, int colorControlNormal, Context context) {
        // Each name is looked up separately, so a glow field missing from the class chain leaves
        // only that edge unchanged.
        String[] fieldsName = new String[]{"mTopGlow", "mBottomGlow"};
        for (String aFieldsName : fieldsName) {

            // Walks from the runtime class up through its superclasses, because getDeclaredField
            // only sees fields declared on that exact class. The loop ends on the first successful
            // set, or once getSuperclass returns null past Object.
            Class clazz = recyclerView.getClass();

            while (clazz != null) {
                try {
                    // A fresh EdgeEffect is built on every attempt, before the lookup, so one is
                    // discarded each time a class lacks the field. Its size is 0 by 0 if the view
                    // has not been measured yet.
                    EdgeEffect mEdgeGlow = new EdgeEffect(context);
                    mEdgeGlow.setColor(colorControlNormal);
                    mEdgeGlow.setSize(recyclerView.getMeasuredWidth(), recyclerView.getMeasuredHeight());

                    Field field = clazz.getDeclaredField(aFieldsName);
                    field.setAccessible(true);
                    field.set(recyclerView, mEdgeGlow);
                    break;

                } catch (Exception e) {
                    // Any exception, not only a missing field, moves the search on to the
                    // superclass.
                    clazz = clazz.getSuperclass();
                }
            }
        }
    }

    /**
     * Checked and unchecked both map to bgColor, so the box shows one color whatever its checked
     * state.
     */
    public static ColorStateList getCheckBoxColorStateList(int bgColor) {
        return new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}  // checked
                },
                new int[]{
                        bgColor,
                        bgColor
                }
        );
    }

    public static ColorStateList getRadionBtnColorStateList(int tint) {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // off
                new int[]{android.R.attr.state_checked}  // on
        };

        int[] colors = new int[]{
                tint,
                tint
        };

        return new ColorStateList(states, colors);
    }

    public static ColorStateList getRadionBgBtnColorStateList(int tint) {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.colorControlHighlight},
                new int[]{android.R.attr.colorControlNormal}
        };

        int[] colors = new int[]{
                tint,
                tint
        };

        return new ColorStateList(states, colors);
    }

    /**
     * All five entries carry bgColor, so their order cannot change which color a matching state
     * gets.
     */
    public static ColorStateList getEditTextColorStateList(int bgColor) {
        return new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_selected}, // unselected
                        new int[]{android.R.attr.state_active}, // active
                        new int[]{-android.R.attr.state_focused}, // unfocused
                        new int[]{-android.R.attr.enabled}, // disabled
                        new int[]{-android.R.attr.state_pressed} // unpressed
                },
                new int[]{
                        bgColor,
                        bgColor,
                        bgColor,
                        bgColor,
                        bgColor
                }
        );
    }

    /**
     * Expects a background with a non-null constant state. SRC_IN keeps the background's shape and
     * replaces its color, and the tinted drawable built from that state becomes the new
     * background.
     */
    public static void tintView(View view, int color) {
        Drawable drawable = view.getBackground().getConstantState().newDrawable();
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        view.setBackground(drawable);
    }

    // Tints the cursor drawables through reflection on the TextView's editor.
    public static void setCursorDrawableColor(EditText editText, int color) {
        try {
            Field fCursorDrawableRes =
                    TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            // The cursor resource id lives on TextView, while the cursor drawables live on its
            // editor object, so both are read.
            int mCursorDrawableRes = fCursorDrawableRes.getInt(editText);
            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(editText);
            Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            // The value is set as a two-element Drawable array; if the editor's field has another
            // type, set throws and the catch leaves the cursor untouched.
            Drawable[] drawables = new Drawable[2];
            Resources res = editText.getContext().getResources();
            drawables[0] = res.getDrawable(mCursorDrawableRes);
            drawables[1] = res.getDrawable(mCursorDrawableRes);
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            fCursorDrawable.set(editor, drawables);
        } catch (Throwable ignored) {
        }
    }

    // Tints the text selection handles through reflection on the TextView's editor.
    public static void colorTextHandles(TextView textView, int color) {
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            if (!editorField.isAccessible()) {
                editorField.setAccessible(true);
            }

            Object editor = editorField.get(textView);
            Class editorClass = editor.getClass();

            String[] handleNames = {"mSelectHandleLeft", "mSelectHandleRight", "mSelectHandleCenter"};
            String[] resNames = {"mTextSelectHandleLeftRes", "mTextSelectHandleRightRes", "mTextSelectHandleRes"};

            // handleNames and resNames are paired by index, so handle i falls back to the resource
            // id named in resNames[i].
            for (int i = 0; i < handleNames.length; i++) {
                Field handleField = editorClass.getDeclaredField(handleNames[i]);
                if (!handleField.isAccessible()) {
                    handleField.setAccessible(true);
                }

                Drawable handleDrawable = (Drawable) handleField.get(editor);

                // A null handle has not been created yet, so the drawable is loaded from the
                // TextView's resource id instead.
                if (handleDrawable == null) {

                    Field resField = TextView.class.getDeclaredField(resNames[i]);
                    if (!resField.isAccessible()) {
                        resField.setAccessible(true);
                    }

                    int resId = resField.getInt(textView);
                    handleDrawable = textView.getResources().getDrawable(resId);
                }

                if (handleDrawable != null) {
                    // mutate gives this drawable its own state, so the color filter does not
                    // spread to other drawables loaded from the same resource.
                    Drawable drawable = handleDrawable.mutate();
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    handleField.set(editor, drawable);
                }
            }

        } catch (Exception e) {
            // An exception ends the loop, so handles before the failing one stay tinted and the
            // later ones do not.
            e.printStackTrace();
        }
    }

    /**
     * The two reflection helpers catch their own errors, but tintView does not, so an exception
     * there stops the cursor and handle steps.
     */
    public static void setEditTextTheme(EditText editText, int color) {
        editText.setHighlightColor(color);
        tintView(editText, color);
        setCursorDrawableColor(editText, color);
        colorTextHandles(editText, color);
    }
}
