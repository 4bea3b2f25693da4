/*
 * Shows one of three rating prompts, chosen by the type argument, and records the user's answer in
 * a preference counter. The like screen is a fork: each of its buttons opens a new instance of
 * this dialog with the happy or the help type and dismisses the current one. The happy and help
 * screens end the flow: rating or sending a suggestion sets the counter to 4, while declining,
 * choosing later or cancelling adds one to it.
 */
package sk.evlenex.sellevia.fragments.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.avast.android.dialogs.core.BaseDialogFragment;

import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.ContactMessageFragment;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.sellevia.R;

/**
 *
 * Rate application dialog window
 */
public class RateAppDialogFragment extends BaseDialogFragment {
    public static final String TAG = "rateapp_dialog";

    public static final int TYPE_HELP = 0;
    public static final int TYPE_LIKE = 1;
    public static final int TYPE_HAPPY = 2;
    public static final int MAX_SHOW_COUNT = 3;
    /**
     * Both values are computed in int arithmetic and then widened to long. 14 days is
     * 1,209,600,000 ms and 7 days is 604,800,000 ms, both below the int limit.
     */
    public static final long FIRST_TIME_DIFF = 1000 * 60 * 60 * 24 * 14; //2 weeks
    public static final long NEXT_TIME_DIFF = 1000 * 60 * 60 * 24 * 7; //1 weeks

    /**
     * Limits the int passed to newInstance and DialogLikeClickListener to the three type constants
     * for lint checks.
     */
    @IntDef({TYPE_HELP, TYPE_LIKE, TYPE_HAPPY})
    public @interface RateType {
    }

    /**
     * Shared by the decline and later buttons and by onCancel, which passes a null view; the view
     * argument is not used.
     */
    private final View.OnClickListener mCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Prefs.setRateDialogCounter(getActivity(), Prefs.getRateDialogCounter(getActivity()) + 1);
            dismiss();
        }
    };

    private final View.OnClickListener mRateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() == null) return;
            // 4 is one above MAX_SHOW_COUNT, unlike the plus-one that a decline writes.
            Prefs.setRateDialogCounter(getActivity(), 4);
            Util.openGooglePlayLink(getActivity());
            dismiss();
        }
    };

    private final View.OnClickListener mSuggestClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() == null) return;
            Prefs.setRateDialogCounter(getActivity(), 4);
            Fragment f = new ContactMessageFragment();
            f.setArguments(ContactMessageFragment.newArgs(2));
            Util.switchToFragment(getActivity().getSupportFragmentManager(), f);
            dismiss();
        }
    };

    /**
     * Read from the arguments in onCreate, which runs before build, where it selects the dialog's
     * content.
     */
    private int mType;


    public static RateAppDialogFragment newInstance(@RateType int type) {
        RateAppDialogFragment f = new RateAppDialogFragment();

        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt("type");
    }

    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        // Cancellable by Back and by touching outside; both reach onCancel and count as a decline.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        View v = getActivity().getLayoutInflater().inflate(R.layout.rate_app, null);
        ImageView mImage = (ImageView) v.findViewById(android.R.id.icon);
        TextView mTitle = (TextView) v.findViewById(android.R.id.text1);
        TextView mMessage = (TextView) v.findViewById(android.R.id.text2);
        TextView mBtnLeft = (TextView) v.findViewById(android.R.id.button1);
        TextView mBtnRight = (TextView) v.findViewById(android.R.id.button2);

        // Any value other than the three constants leaves the layout as inflated, with no click
        // listeners set.
        switch (mType) {
            case TYPE_HELP:
                mImage.setImageResource(R.drawable.img_emo_disappointed);
                mTitle.setText(R.string.rate_title_help);
                mMessage.setText(R.string.rate_help_text);
                mBtnLeft.setText(R.string.rate_help_btn_suggest);
                mBtnLeft.setOnClickListener(mSuggestClickListener);
                mBtnRight.setText(R.string.rate_help_btn_no);
                mBtnRight.setOnClickListener(mCancelClickListener);
                break;

            case TYPE_LIKE:
                mImage.setImageResource(R.drawable.img_emo_smile);
                mTitle.setText(R.string.rate_title_like);
                mMessage.setText(R.string.rate_like_text);
                mBtnLeft.setText(R.string.rate_like_btn_yes);
                // Both like buttons replace this dialog with a new one and leave the counter
                // unchanged.
                mBtnLeft.setOnClickListener(new DialogLikeClickListener(TYPE_HAPPY));
                mBtnRight.setText(R.string.rate_like_btn_no);
                mBtnRight.setOnClickListener(new DialogLikeClickListener(TYPE_HELP));
                break;

            case TYPE_HAPPY:
                mImage.setImageResource(R.drawable.img_emo_grin);
                mTitle.setText(R.string.rate_title_happy);
                mMessage.setText(R.string.rate_happy_text);
                mBtnLeft.setText(R.string.rate_happy_rate);
                mBtnLeft.setOnClickListener(mRateClickListener);
                mBtnRight.setText(R.string.rate_happy_later);
                mBtnRight.setOnClickListener(mCancelClickListener);
                break;
        }

        builder.setView(v);
        return builder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling counts the same as pressing the decline button.
        mCancelClickListener.onClick(null);
    }

    /**
     * Non-static, so it can dismiss the dialog that owns the button.
     */
    private final class DialogLikeClickListener implements View.OnClickListener {

        private int mTypeToOpen;

        public DialogLikeClickListener(@RateType int typeToOpen) {
            this.mTypeToOpen = typeToOpen;
        }

        @Override
        public void onClick(View v) {
            if (getActivity() == null) return;
            // The new dialog is shown under the same TAG before this one is dismissed.
            RateAppDialogFragment f = RateAppDialogFragment.newInstance(mTypeToOpen);
            f.show(getActivity().getSupportFragmentManager(), TAG);
            dismiss();
        }
    }
}
