/*
 * Shows a completion ratio as a percentage on a progress bar and a sliding text label, both found
 * in a given root view. The constructor loads three tier drawables (red, orange, green) and sets
 * the label to the 0% low-tier text. Each change() call converts the ratio to a percent, picks the
 * tier's drawable and string, animates the bar from its current progress, and swaps the label. The
 * label's tag holds the last string id, which decides whether the text slides or is replaced in
 * place.
 */
package sk.evlenex.sellevia.pokecui.view.completion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.pokecui.view.completion.animation.ProgressBarAnimation;

public class CompletionViewHandler {

    private ProgressBar globalCompletionBar;
    private TextView completionText;
    private TextSwitcher completionTextSwitcher;
    /**
     * Indexed by tier: 0 low, 1 medium, 2 high and full.
     */
    private Drawable[] completionDrawables = new Drawable[3];

    private Context context;

    public CompletionViewHandler(Context context, View rootView) {

        // Prepare our drawables
        completionDrawables[0] = context.getResources().getDrawable(R.drawable.progressbar_completion_red);
        completionDrawables[1] = context.getResources().getDrawable(R.drawable.progressbar_completion_orange);
        completionDrawables[2] = context.getResources().getDrawable(R.drawable.progressbar_completion_green);

        this.context = context;
        completionTextSwitcher = (TextSwitcher) rootView.findViewById(R.id.completion_text_switcher);
        completionTextSwitcher.setInAnimation(context, android.R.anim.slide_in_left);
        completionTextSwitcher.setOutAnimation(context, android.R.anim.slide_out_right);
        globalCompletionBar = (ProgressBar) rootView.findViewById(R.id.completion_bar);
        // No tag is set here, so the first change() that moves the bar always slides the text.
        completionTextSwitcher.setCurrentText(context.getResources().getString(R.string.global_completion_low, 0));

    }

    /**
     * Changed completion
     *
     * @param currentCompletion Current completion value
     * @param maxCompletion     Maximum completion value
     */
    public void change(int currentCompletion, int maxCompletion) {
        // Example: 3 of 8 gives 0.375 * 100 = 37.5, rounded to 38. With maxCompletion 0 the float
        // division gives NaN (rounds to 0) or infinity (rounds to Integer.MAX_VALUE) instead of
        // throwing.
        int completionPercent = Math.round(((float) currentCompletion / maxCompletion) * 100);
        int oldProgress = globalCompletionBar.getProgress();
        // An unchanged percent skips the drawable, animation and text updates.
        if (oldProgress == completionPercent) {
            globalCompletionBar.setProgress(completionPercent);
            return;
        }

        int textId = R.string.global_completion_full;

        context.getResources().getColor(R.color.completion_green);

        // Green and the full string remain only above 99; lower percents pick a tier below.
        globalCompletionBar.setProgressDrawable(completionDrawables[2]);
        if (completionPercent <= 25) {
            textId = R.string.global_completion_low;

            globalCompletionBar.setProgressDrawable(completionDrawables[0]);
        } else if (completionPercent <= 75) {
            textId = R.string.global_completion_medium;
            globalCompletionBar.setProgressDrawable(completionDrawables[1]);
        } else if (completionPercent <= 99) {
            textId = R.string.global_completion_high;
            globalCompletionBar.setProgressDrawable(completionDrawables[2]);
        }

        // Cancelling first means only the new animation moves the bar.
        if (globalCompletionBar.getAnimation() != null) {
            globalCompletionBar.getAnimation().cancel();
        }
        ProgressBarAnimation animation = new ProgressBarAnimation(globalCompletionBar, oldProgress, completionPercent);
        // 20 ms per percent point: from 10 to 38 takes 28 * 20 = 560 ms.
        animation.setDuration(Math.abs(completionPercent - oldProgress) * 20);
        globalCompletionBar.startAnimation(animation);

        String text = context.getResources().getString(textId, completionPercent);
        // Same string id as last time means the same tier, so only the number changes, without a
        // slide.
        if (completionTextSwitcher.getTag() != null && completionTextSwitcher.getTag().equals(textId)) {
            completionTextSwitcher.setCurrentText(text);
        } else {
            if (oldProgress > completionPercent) { // We went down, slide in from right
                completionTextSwitcher.setInAnimation(context, R.anim.slide_in_from_right);
                completionTextSwitcher.setOutAnimation(context, R.anim.slide_out_to_left);
            } else {
                completionTextSwitcher.setInAnimation(context, R.anim.slide_in_from_left);
                completionTextSwitcher.setOutAnimation(context, R.anim.slide_out_to_right);
            }
            completionTextSwitcher.setTag(textId);
            completionTextSwitcher.setText(text);
        }
    }

}
