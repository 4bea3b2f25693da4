/*
 * Builds and shows a Material Snackbar from settings gathered by the nested Builder: message text,
 * duration, an optional action button with a click listener, and background, message and
 * action-text colors chosen from an enum. showSnackBar creates the Snackbar and attaches the
 * action when both its label and listener are set. It then applies colors through setColor,
 * setTextColor and setTextActionColor, and finally shows and returns the Snackbar. Every color
 * setting defaults to NONE, which keeps the Snackbar's own styling.
 */
package sk.evlenex.sellevia.android.snackbarreply;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

public class SnackBarReply {

    public enum ColorSnackBarReply {WARNING, OK, SAVE, LOAD, NONE, ALERT, ERROR, NEWMESSAGE, WHITE, BLACK, INFO_BLACK, SELLEVIA_BLUE, SELLEVIA_BLUE_DARK}
    public enum ActionsSnackBarReply {RECONNECT, CONNECT, DISCONNECT, SAVE, LOAD, NONE, SCROOLBOTTOMNEWMESSAGE}

    private Activity activity;
    private String text;
    private ColorSnackBarReply color;
    private ActionsSnackBarReply action;
    private View view;
    private View.OnClickListener clickListener;
    private String textAction;
    /**
     * Snackbar duration constant: LENGTH_SHORT unless the builder chose long or indefinite.
     */
    private int lenght;
    private ColorSnackBarReply colorText;
    private ColorSnackBarReply colorActionText;


    /**
     * Copies every builder setting, and the builder's colorTextAction becomes colorActionText
     * here.
     */
    private SnackBarReply(Builder builder){
        activity = builder.activity;
        text  = builder.text;
        color  = builder.color;
        action = builder.action;
        view = builder.view;
        clickListener = builder.clickListener;
        textAction = builder.textAction;
        lenght = builder.lenght;
        colorText = builder.colorText;
        colorActionText = builder.colorTextAction;


    }

    /**
     * Typical use:
     * newSnackBarReply().activity(a).text(t).color(ColorSnackBarReply.OK).build().showSnackBar().
     */
    public static Builder newSnackBarReply() {
        return new Builder();
    }

    public SnackBarReply() {
    }

    /**
     * Anchors on the activity window's root view, so the activity must be set before calling this
     * overload.
     */
    public Snackbar showSnackBar()
    {

        Snackbar snackbar =Snackbar.make(activity.getWindow().getDecorView().getRootView(), text, lenght);
        View sbView = snackbar.getView();

        // A label without a listener, or a listener without a label, shows no action button.
        if (clickListener !=null&& textAction!=null){
            snackbar.setAction(textAction, clickListener);
        }

        setAction(snackbar);
        setColor(sbView);
        setTextColor(sbView);
        setTextActionColor(sbView);
        snackbar.show();
        return snackbar;
    }

    /**
     * Anchors on the given view instead of the activity window and limits the message to two
     * lines; the activity is still read whenever a color other than NONE is set.
     */
    public Snackbar showSnackBar(View viewcont)
    {


        Snackbar snackbar =Snackbar.make(viewcont, text, lenght);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setMaxLines(2);

        if (clickListener !=null && textAction!=null){
            snackbar.setAction(textAction, clickListener);
        }


        setAction(snackbar);
        setColor(sbView);
        setTextColor(sbView);
        setTextActionColor(sbView);
        snackbar.show();
        return snackbar;

    }

    /**
     * Maps the background enum to a color resource, with SAVE, OK and LOAD sharing the success
     * color; NONE leaves the background untouched.
     */
    public void setColor(View sbView ){
        int color=0;
        if (this.color!=ColorSnackBarReply.NONE){
            switch (this.color){
                case SAVE:
                    color = activity.getResources().getColor(R.color.snackBarSucces);
                    break;
                case OK:
                    color = activity.getResources().getColor(R.color.snackBarSucces);
                    break;
                case LOAD:
                    color = activity.getResources().getColor(R.color.snackBarSucces);
                    break;
                case ALERT:
                    color = activity.getResources().getColor(R.color.snackBarAlert);
                    break;
                case ERROR:
                    color = activity.getResources().getColor(R.color.snackBarError);
                    break;
                case NEWMESSAGE:
                    color = activity.getResources().getColor(R.color.snackBarNewMessage);
                    break;
                case INFO_BLACK:
                    color = activity.getResources().getColor(R.color.snackBarBlack);
                    break;
                case SELLEVIA_BLUE:
                    color = activity.getResources().getColor(R.color.sellevia_blue);
                    break;
                case SELLEVIA_BLUE_DARK:
                    color = activity.getResources().getColor(R.color.sellevia_blue_dark);
                    break;
                // WARNING, WHITE and BLACK end up here, leaving color at 0, which
                // setBackgroundColor applies as a fully transparent background.
                default:
                    break;
            }
            sbView.setBackgroundColor(color);
        }
    }

    public void setTextColor(View sbView){


        // Only SELLEVIA_BLUE, SELLEVIA_BLUE_DARK, WHITE and BLACK change the message color. NONE and any
        // other value keep the default.
        if (colorText!=ColorSnackBarReply.NONE){
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            switch (colorText) {
                case SELLEVIA_BLUE:
                    textView.setTextColor(activity.getResources().getColor(R.color.sellevia_blue));
                    break;
                case SELLEVIA_BLUE_DARK:
                    textView.setTextColor(activity.getResources().getColor(R.color.sellevia_blue_dark));
                    break;
                case WHITE:
                    textView.setTextColor(activity.getResources().getColor(R.color.snackBarWhite));
                    break;
                case BLACK:
                    textView.setTextColor(activity.getResources().getColor(R.color.snackBarBlack));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only WHITE and BLACK recolor the action button text; the action view is looked up even when
     * the setting is NONE.
     */
    public void setTextActionColor(View sbView){


        TextView textAction = (TextView) sbView.findViewById(R.id.snackbar_action);
        if (colorActionText!=ColorSnackBarReply.NONE) {
            switch (colorActionText) {
                case WHITE:
                    textAction.setTextColor(activity.getResources().getColor(R.color.snackBarWhite));
                    break;
                case BLACK:
                    textAction.setTextColor(activity.getResources().getColor(R.color.snackBarBlack));
                    break;
                default:
                    break;
            }
        }
    }

    public void setAction(Snackbar snackbar){

        if (action!=ActionsSnackBarReply.NONE){
            switch (action){
                case RECONNECT:

                    break;
                case CONNECT:

                    break;
                case DISCONNECT:

                    break;
                case SAVE:

                    break;
                case LOAD:

                    break;
                case SCROOLBOTTOMNEWMESSAGE:

                    break;
                default:
                    break;
            }
        }



    }


    /**
     * Collects the Snackbar settings, with defaults of NONE for every color and the action, and
     * LENGTH_SHORT for the duration; text and activity stay null until set.
     */
    public static final class Builder {
        private Activity activity;
        private String text;
        private ColorSnackBarReply color= ColorSnackBarReply.NONE;
        private ColorSnackBarReply colorText= ColorSnackBarReply.NONE;
        private ColorSnackBarReply colorTextAction= ColorSnackBarReply.NONE;
        private ActionsSnackBarReply action= ActionsSnackBarReply.NONE;
        private int lenght= Snackbar.LENGTH_SHORT;
        private View view;
        private View.OnClickListener clickListener;
        private String textAction;


        private Builder() {
        }

        /**
         * The new instance copies the current values, so later builder calls do not affect it.
         */
        public SnackBarReply build() {
            return new SnackBarReply(this);
        }

        public Builder activity(Activity val) {
            activity = val;
            return this;
        }

        public Builder text(String val) {
            text = val;
            return this;
        }

        /**
         * LongTime and indefiniteTime overwrite the same field, so whichever is called last
         * decides the duration.
         */
        public Builder LongTime() {
            lenght = Snackbar.LENGTH_LONG;
            return this;
        }

        public Builder indefiniteTime() {
            lenght = Snackbar.LENGTH_INDEFINITE;
            return this;
        }

        public Builder color(ColorSnackBarReply val) {
            color = val;
            return this;
        }

        public Builder action(ActionsSnackBarReply val) {
            action = val;
            return this;
        }

        public Builder view(View val) {
            view = val;
            return this;
        }

        /**
         * The action button appears only when textAction is also set.
         */
        public Builder clickListener(View.OnClickListener val) {
            clickListener = val;
            return this;
        }
                public Builder textAction(String val) {
            textAction = val;
            return this;
        }
                public Builder colorTextAction(ColorSnackBarReply val) {
            colorTextAction = val;
            return this;
        }
                public Builder colorText(ColorSnackBarReply val) {
            colorText = val;
            return this;
        }
    }
}
