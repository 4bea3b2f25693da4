/*
 * Holds a content block from the server, read through its @Expose fields: a title, a body, an
 * optional image and a list of buttons. setOnView renders the block into a view that has
 * empty_text, empty_subtext, empty_icon and empty_btn_array children. Each child is shown or
 * hidden depending on whether its data is present. One button is inflated per entry, and each
 * click is sent to a handler message, a link intent or an alert crouton. Finally the whole view is
 * made visible. Every text goes through fromHtml, so HTML markup and newlines render.
 */
package sk.evlenex.sellevia.rest.model;

import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.annotations.Expose;

import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.android.util.SL;
import eu.inloop.android.util.services.GlobalHandlerService;

import java.io.Serializable;
import java.util.ArrayList;

import sk.evlenex.sellevia.activity.base.BaseViewActivity;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.common.Util;
import sk.sellevia.R;

public class ContentInfo implements Serializable {

    /**
     * An absent part is set to GONE, so content from an earlier binding of the same view does not
     * stay visible.
     */
    public void setOnView(View view, final BaseViewActivity rootActivity) {
        final TextView contentTextView = (TextView) view.findViewById(R.id.empty_subtext);
        final TextView titleTextView = (TextView) view.findViewById(R.id.empty_text);
        final ImageView titleImageView = (ImageView) view.findViewById(R.id.empty_icon);
        final ViewGroup buttonsLayout = (ViewGroup) view.findViewById(R.id.empty_btn_array);

        if (!Util.isEmpty(body)) {
            contentTextView.setText(fromHtml(body));
            contentTextView.setVisibility(View.VISIBLE);
        } else {
            contentTextView.setVisibility(View.GONE);
        }

        if (!Util.isEmpty(title)) {
            titleTextView.setText(fromHtml(title));
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        // The icon is shown only when an image object exists and its url is non-empty; loading
        // goes through PicassoUtils.
        if (image != null && !Util.isEmpty(image.url)) {
            PicassoUtils.with(view.getContext()).load(image.url).into(titleImageView);
            titleImageView.setVisibility(View.VISIBLE);
        } else {
            titleImageView.setVisibility(View.GONE);
        }

        if (buttons != null && buttons.size() > 0) {
            final LayoutInflater inflater = LayoutInflater.from(view.getContext());

            // Clearing first keeps repeated setOnView calls on the same view from stacking
            // duplicate buttons.
            buttonsLayout.removeAllViews();
            buttonsLayout.setVisibility(View.VISIBLE);

            for (final Button button : buttons) {
                // The button is inflated with attachToRoot false so the parent's layout params
                // apply, then added explicitly.
                final View buttonView = inflater.inflate(R.layout.empty_button, buttonsLayout, false);
                buttonsLayout.addView(buttonView);
                final TextView tv = (TextView) buttonView.findViewById(android.R.id.text1);
                tv.setText(fromHtml(button.title));

                // The listener captures this button's action. Two known app paths post handler
                // messages, any other non-empty action is opened as a link, and an empty one shows
                // an alert crouton.
                tv.setOnClickListener(v -> {
                    if (!Util.isEmpty(button.action)) {
                        if (compareActionScheme(button.action, "/meeting/filter")) {
                            SL.get(GlobalHandlerService.class).sendEmptyMessage(R.id.meet_show_filter);
                        } else if (compareActionScheme(button.action, "/meeting/showAddProfilePhotoModal")) {
                            SL.get(GlobalHandlerService.class).sendEmptyMessage(R.id.meet_add_photo);
                        } else {
                            rootActivity.openLinkIntent(Uri.parse(button.action));
                        }
                    } else {
                        rootActivity.showCrouton("Invalid action: '" + button.action + "'", Style.ALERT);
                    }
                });
            }
        } else {
            buttonsLayout.setVisibility(View.GONE);
        }

        view.setVisibility(View.VISIBLE);
    }

    private boolean compareActionScheme(final String action, final String compareTo) {
        return action.replaceAll("/$", "").equals("sellevia://sellevia" + compareTo);
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(final String body) {
        this.body = body;
    }

    public ContentInfo() {
    }
    private static class Image implements Serializable {
        public String url;
    }

    private static class Button implements Serializable {
        public String title;
        public String action;
    }

    @Expose
    protected Image image;

    @Expose
    protected String body;

    @Expose
    protected String title;

    @Expose
    protected ArrayList<Button> buttons;

    /**
     * Newlines become <br/> because HTML rendering ignores raw line breaks. Empty input yields an
     * empty Spanned instead of reaching Html.fromHtml.
     */
    private Spanned fromHtml(final String s) {
        if (Util.isEmpty(s)) {
            return new SpannedString("");
        }

        return Html.fromHtml(s.replaceAll("\n", "<br/>"));
    }
}
