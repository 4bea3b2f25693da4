/*
 * Shows the Plus activation screen: a tabbed pager describing each Plus feature, two SMS price
 * buttons, and the pricing conditions loaded from the service. newArgs supplies the arguments that
 * onCreate reads, and onCreateView binds the views, attaches the pager and jumps to the page for
 * the activation type. Each onResume requests the pricing and each onPause drops that request.
 * PlusPricingConditionsListener fills the texts with bold markup from parseRegexPricingText and
 * stores sms13 and sms30, which the price buttons later use to open the SMS editor. A failed load
 * shows an error view whose button repeats the request.
 */
package sk.evlenex.sellevia.fragments;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import eu.inloop.azetlogin.retrofit.RestObserver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.android.core.theme.ThemeRefresher;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.modules.meeting.activity.MeetingActivity;
import sk.evlenex.sellevia.rest.PlusPricingRequest;
import sk.evlenex.sellevia.view.SlidingTabStrip;
import sk.sellevia.R;

/**
 * Expects arguments built by newArgs, because onCreate dereferences getArguments() without a null
 * check.
 */
public class ActivatePlusFragment extends BaseFragment {
    /**
     * The two SMS keys save and restore the pricing SMS data across recreation; the other three
     * keys hold the creation arguments.
     */
    private final static String BUNDLE_SMS13 = "BUNDLE_SMS13";
    private final static String BUNDLE_SMS30 = "BUNDLE_SMS30";
    private final static String BUNDLE_ROOT = "root";
    private final static String BUNDLE_HOME_UP = "home_up";
    private final static String BUNDLE_ACTIVATION_TYPE = "activation_type";

    /**
     * mRootFragment decides whether onResume sets the action bar title at all, and mHomeUp whether
     * the title gets an up arrow and whether the home item pops the back stack.
     */
    private boolean mRootFragment;
    private boolean mHomeUp;
    private ActivationType mActivationType;
    private ViewPager mPager;
    private SimplePagerAdapter mPagerAdapter;
    /**
     * Created eagerly so onResume can add to it on the first resume; onPause clears it but keeps
     * it usable for the next request.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private TextView mainTitle;
    private TextView textActivatePlus13;
    private TextView textActivatePlus30;
    private TextView conditionsText;
    private TextView conditionsTitle;
    @SuppressWarnings("FieldCanBeLocal")
    private View errorView;
    private View loadingLayer;
    @SuppressWarnings("FieldCanBeLocal")
    private View btnActivate30;
    @SuppressWarnings("FieldCanBeLocal")
    private View btnActivate13;

    /**
     * Both stay null until a pricing response arrives or saved state is restored, and until then
     * openSmsEditor ignores price button taps.
     */
    PlusPricingRequest.PricingSms sms13;
    PlusPricingRequest.PricingSms sms30;
	private View link;

    /**
     * The constant count also sets the pager's page count, so each constant needs a matching case
     * in instantiateItem; Home maps to the intro page 0.
     */
    public enum ActivationType {
        Interested,
        Archive,
        NoAds,
        Home,
        Meeting
    }

	/**
	 * The type is stored as a Serializable, which onCreate casts back to ActivationType.
	 */
	public static Bundle newArgs(boolean isRootFragment, boolean homeUp, ActivationType type) {
		Bundle args = new Bundle();
		args.putBoolean(BUNDLE_ROOT, isRootFragment);
		args.putBoolean(BUNDLE_HOME_UP, homeUp);
		args.putSerializable(BUNDLE_ACTIVATION_TYPE, type);
		return args;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRootFragment = getArguments().getBoolean(BUNDLE_ROOT);
		mHomeUp = getArguments().getBoolean(BUNDLE_HOME_UP);
		mActivationType = (ActivationType) getArguments().getSerializable(BUNDLE_ACTIVATION_TYPE);
		// The adapter exists before any view does, and onCreateView attaches it to the pager.
		mPagerAdapter = new SimplePagerAdapter(getActivity());

        if(getActivity() != null && getActivity().getClass().getName().equals(ProfilActivity.class.getName())){
        }
	}

    /**
     * Maps a type to a pager position: Interested 1, Archive 2, NoAds 3, Meeting 4, and anything
     * else, in practice Home, to the intro page 0.
     */
    public void setPageByType(final ActivationType type, final boolean smoothScroll) {
        switch (type) {
            case Interested:
                mPager.setCurrentItem(1, smoothScroll);
                break;
            case Archive:
                mPager.setCurrentItem(2, smoothScroll);
                break;
            case NoAds:
                mPager.setCurrentItem(3, smoothScroll);
                break;
            case Meeting:
                mPager.setCurrentItem(4, smoothScroll);
                break;
            default:
                mPager.setCurrentItem(0, smoothScroll);
                break;
        }
    }

	@Override
	public void onStart() {
		super.onStart();
		// Only Interested, Archive, NoAds and Home record a screen; Meeting has no case, so it
		// tracks nothing here.
		switch (mActivationType) {
            case Interested:
                AnalyticsTracker.trackScreen(R.string.analytics_interested_nonplus);
                break;
            case Archive:
                AnalyticsTracker.trackScreen(R.string.analytics_tab_archiv_nonplus);
                break;
            case NoAds:
            case Home:
                AnalyticsTracker.trackScreen(R.string.analytics_plus_nonplus);
                break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.plus, container, false);

        View ll = v.findViewById(R.id.activate_plus_main_layout);
        if(ll != null){
            // Adds a top margin sized for the toolbar; the class name passed in tells the helper
            // which host activity's toolbar applies.
            Util.setTopToolbarSizeMarginToLayout(getActivity(), ll, ProfilActivity.class.getName());
        }

        initViews(v);

        btnActivate30 = v.findViewById(R.id.plus_30);
        btnActivate13 = v.findViewById(R.id.plus_13);

        // One shared listener serves both price buttons and the error retry button and dispatches
        // on the view id.
        btnActivate30.setOnClickListener(mOnBtnClickListener);
        btnActivate13.setOnClickListener(mOnBtnClickListener);

		mPager = (ViewPager) v.findViewById(R.id.pager);
        mPager.setAdapter(mPagerAdapter);
		SlidingTabStrip tabs = (SlidingTabStrip) v.findViewById(R.id.tab_strip);
		tabs.setViewPager(mPager);
		// Jumps without animation so the screen opens directly on the page matching the activation
		// type, for example Archive opens on position 2.
		setPageByType(mActivationType, false);

		link = v.findViewById(R.id.plus_conditions_link);


		// Recolours the support action bar only when getNameCurrentClass reports ProfilActivity as
		// the current class.
		if("sk.evlenex.sellevia.activity.ProfilActivity".equals(getNameCurrentClass())){
            ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.primary)));
        }

		return v;
	}

    /**
     * Looks up the views that the pricing listener and setErrorVisibility later fill in or toggle.
     */
    private void initViews(View v) {

        loadingLayer = v.findViewById(R.id.plus_condition_loading_layer);

        mainTitle = (TextView) v.findViewById(R.id.plus_activate__main_title);
        textActivatePlus13 = (TextView) v.findViewById(R.id.plus_13_text);
        textActivatePlus30 = (TextView) v.findViewById(R.id.plus_30_text);

        conditionsTitle = (TextView) v.findViewById(R.id.plus_conditions_title);
        conditionsText = (TextView) v.findViewById(R.id.plus_conditions);

        errorView = v.findViewById(R.id.request_error_layout_wrapper);
    }

    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.activate_plus_content_layout);
		super.onViewCreated(view, savedInstanceState);
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the last received SMS data so the price buttons keep working after recreation,
        // even before a fresh response arrives.
        super.onSaveInstanceState(outState);

        if(outState != null){
            outState.putSerializable(BUNDLE_SMS13, sms13);
            outState.putSerializable(BUNDLE_SMS30, sms30);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if(savedInstanceState != null){
            sms13 = (PlusPricingRequest.PricingSms) savedInstanceState.getSerializable(BUNDLE_SMS13);
            sms30 = (PlusPricingRequest.PricingSms) savedInstanceState.getSerializable(BUNDLE_SMS30);
        }

    }

    private void openSmsEditor(PlusPricingRequest.PricingSms smsObj, String trackTextGA){

        // A tap before pricing has loaded does nothing, and it is not tracked either.
        if(smsObj != null) {
            Util.openSmsEditor(getActivity(), smsObj.number, smsObj.code);
            trackGAPlusClick(trackTextGA);
        }
    }

    private void trackGAPlusClick(String text){

        // Labels the tracked action with the page the screen was opened for, not the page
        // currently shown in the pager.
        switch (mActivationType) {
            case Interested:
                AnalyticsTracker.trackAction(R.string.analytics_plus_pages,"Kto sa o\u00a0mna zaujimal", text);
                break;
            case Archive:
                AnalyticsTracker.trackAction(R.string.analytics_plus_pages,"Archiv", text);
                break;
            case NoAds:
                AnalyticsTracker.trackAction(R.string.analytics_plus_pages,"Sellevia bez reklam", text);
                break;
            case Meeting:
                AnalyticsTracker.trackAction(R.string.analytics_plus_pages,"Stretko", text);
                break;
            case Home:
                AnalyticsTracker.trackAction(R.string.analytics_plus_pages,"Homepage", text);
                break;
        }
    }


    @Override
	public void onResume() {
        super.onResume();
        // Inside ProfilActivity the host is cast to ThemeRefresher, so that activity has to
        // implement it.
        if (getActivity() instanceof ProfilActivity) {
            ((ThemeRefresher) getActivity()).setDefaultTheme();
        }


		// Only a root fragment owns the action bar title; otherwise the title is left untouched.
		if (mRootFragment) {
			Spanned title = Html.fromHtml(getString(R.string.ab_title_plus));
			if (mHomeUp) {
				Util.homeUp(((AppCompatActivity) getActivity()).getSupportActionBar(), (AppCompatActivity) getActivity(), title);
			} else {
				Util.setAbSection(((AppCompatActivity) getActivity()).getSupportActionBar(), (AppCompatActivity) getActivity(), title);
			}
		}
        // A new request is made on every resume, so coming back to the screen reloads prices and
        // conditions.
        mCompositeSubscription.add(App.getSelleviaService(getActivity()).getPlusPricingConditions(new PlusPricingConditionsListener()));
	}

    @Override
    public void onPause() {
        super.onPause();
        // Pending pricing requests are dropped here and reissued on the next resume.
        mCompositeSubscription.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item is consumed even when mHomeUp is false, but the back stack is only
            // popped when it is true.
            case android.R.id.home:
                if(mHomeUp)
                    getActivity().getSupportFragmentManager().popBackStack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected boolean rpMenuItemEnabled() {
        // The menu item is disabled only for the Archive type.
        return mActivationType != ActivationType.Archive;
    }

    private void setErrorVisibility(int visibility){
        // The error state and the loader are exclusive: showing the error hides the spinner and
        // arms the retry button, and hiding it shows the spinner and unhooks the button.
        if(visibility == View.VISIBLE){
            errorView.findViewById(R.id.error_text_button).setOnClickListener(mOnBtnClickListener);
            loadingLayer.findViewById(R.id.loader).setVisibility(View.GONE);
        }else{
            loadingLayer.findViewById(R.id.loader).setVisibility(View.VISIBLE);
            errorView.findViewById(R.id.error_text_button).setOnClickListener(null);
        }

        errorView.setVisibility(visibility);
    }

    /**
     * Replaces each **text** part with bold (and optionally coloured) HTML markup.
     */
    private String parseRegexPricingText(String string, String color){
        // Each **text** pair found in the original string is swapped for the first remaining pair
        // in parsedString; earlier pairs are already replaced, so the two stay in step. For
        // example "Get **30 days** now" with colour #fff becomes "Get <font color='#fff'><b>30
        // days</b></font> now".
        String parsedString = string;

        try{
            Pattern pattern = Pattern.compile("(\\*\\*[^*]+\\*\\*)");
            Matcher matcher = pattern.matcher(string);

            while (matcher.find()){
                String group = matcher.group();

                // Strips every asterisk, leaving only the inner text of the pair.
                group = group.replaceAll("\\**", "");

                // quoteReplacement keeps any $ or backslash inside the text literal instead of
                // being read as a group reference.
                parsedString = parsedString.replaceFirst("(\\*\\*[^*]+\\*\\*)", Matcher.quoteReplacement(color == null ? ("<b>" + group + "</b>") : ("<font color='" + color  +"'><b>" + group + "</b></font>")));

                Log.d("text_p", parsedString + "");
            }
        }catch(Exception e){
            // On failure the string is returned with whatever pairs had already been replaced.
            e.printStackTrace();
            return parsedString;
        }
        return parsedString;
    }

    /**
     * Builds each page's view directly: position 0 is the intro with four shortcut items, and
     * positions 1 to 4 share one layout filled with a feature icon, title and description.
     */
    private final class SimplePagerAdapter extends PagerAdapter {
        private final LayoutInflater mInflater;
        private final Context mContext;

        private SimplePagerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            mContext = context;
        }

        @Override
        public int getCount() {
            // Five constants give five pages, positions 0 to 4.
            return ActivationType.values().length;
        }

        @Override
        public boolean isViewFromObject(final View view, final Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final View v = mInflater.inflate(getLayoutIdByPosition(position), container, false);
            // A page position without a case below reaches the IllegalArgumentException.
            if (position > 0) {
                ImageView icon = (ImageView) v.findViewById(R.id.plus_icon);
                TextView title = (TextView) v.findViewById(R.id.plus_title);
                TextView text = (TextView) v.findViewById(R.id.plus_text);
                int iconId, titleId, textId;
                switch (position) {
                    case 1:
                        iconId = R.drawable.plus_interested;
                        titleId = R.string.plus_interested_title;
                        textId = R.string.plus_interested_description;
                        break;
                    case 2:
                        iconId = R.drawable.plus_archiv;
                        titleId = R.string.plus_archive_title;
                        textId = R.string.plus_archive_description;
                        break;
                    case 3:
                        iconId = R.drawable.ic_plus_reklama;
                        titleId = sk.evlenex.sellevia.profile.R.string.ads_place_holder_title_text;
                        textId = sk.evlenex.sellevia.profile.R.string.activate_plus_ads_sec_text;
                        break;
                    case 4:
                        iconId = R.drawable.plusico_stretko;
                        titleId = R.string.plus_meet_title;
                        textId = R.string.plus_meet_description;
                        break;
                    default:
                        throw new IllegalArgumentException("position");
                }
                PicassoUtils.with(mContext).load(iconId).into(icon);
                title.setText(titleId);
                text.setText(textId);
            } else {
                // The intro items only move the pager to the matching feature page with a smooth
                // scroll.
                v.findViewById(R.id.plus_interested_item).setOnClickListener(mIntroClickListener);
                v.findViewById(R.id.plus_archive_item).setOnClickListener(mIntroClickListener);
                v.findViewById(R.id.plus_noads_item).setOnClickListener(mIntroClickListener);
                v.findViewById(R.id.plus_meeting_item).setOnClickListener(mIntroClickListener);
            }
            // The view itself is the page key, which isViewFromObject compares and destroyItem
            // removes.
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position,
                                final Object object) {
            container.removeView((View) object);
        }

        private final View.OnClickListener mIntroClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids not listed are ignored.
                int id = v.getId();
                if (id == R.id.plus_interested_item) {
                    setPageByType(ActivationType.Interested, true);
                } else if (id == R.id.plus_archive_item) {
                    setPageByType(ActivationType.Archive, true);
                } else if (id == R.id.plus_noads_item) {
                    setPageByType(ActivationType.NoAds, true);
                } else if (id == R.id.plus_meeting_item) {
                    setPageByType(ActivationType.Meeting, true);
                }
            }
        };

        private int getLayoutIdByPosition(int position) {
            if (position == 0) {
                return R.layout.plus_pager_intro;
            } else {
                return R.layout.plus_pager_page;
            }
        }
    }

    private final View.OnClickListener mOnBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The 30-day button uses sms30 and the 13-day button uses sms13, each tracked with its
            // own label.
            if (id == R.id.plus_30) {
                openSmsEditor(sms30, "30 dni");
            } else if (id == R.id.plus_13) {
                openSmsEditor(sms13, "13 dni");
            } else if (id == R.id.error_text_button) {

                // Recreates the container if it is null before retrying.
                if(mCompositeSubscription == null)
                    mCompositeSubscription = new CompositeSubscription();

                // The retry is skipped when the fragment is detached, because the service lookup
                // needs the activity.
                if(getActivity() != null)
                    mCompositeSubscription.add(App.getSelleviaService(getActivity()).getPlusPricingConditions(new PlusPricingConditionsListener()));
            }
        }
    };

    private final class PlusPricingConditionsListener extends RestObserver<PlusPricingRequest.Result> {

        @Override
        public void onError(Throwable e) {

            // A response that arrives after the view is gone is dropped, since the error UI no
            // longer exists.
            if(getView() == null)
                return;

            LogManager.e("Failed to get plus pricing conditions", e);
            Util.showNetworkError((AppCompatActivity) getActivity(), e);
            setErrorVisibility(View.VISIBLE);
        }

        @Override
        public void onNext(final PlusPricingRequest.Result result) {

            // A null result shows the error only while the fragment is visible.
            if(result == null){
                if(isVisible())
                    setErrorVisibility(View.VISIBLE);

                return;
            }

            // The UI is filled only when Util.logOfIfNeeded returns false and a base activity is
            // still present; a result that fails Util.isResultOk shows the error instead.
            if (!Util.logOfIfNeeded(result, getBaseActivity()) && getBaseActivity() != null) {
                if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false)){
                    setErrorVisibility(View.VISIBLE);
                    return;
                }
                setErrorVisibility(View.GONE);

                mainTitle.setText(result.data.modules.pricing.title);

                // The first pricing entry feeds the 13-day button and the second the 30-day
                // button, so the response needs at least two entries.
                PlusPricingRequest.PricingData pricing13 = result.data.modules.pricing.pricings[0];
                PlusPricingRequest.PricingData pricing30 = result.data.modules.pricing.pricings[1];
                String text13 = pricing13.text;
                String text30 = pricing30.text;


                // Each price text uses its own colour from the response; a null colour gives plain
                // bold markup.
                text13 = parseRegexPricingText(text13, pricing13.color);
                text30 = parseRegexPricingText(text30, pricing30.color);

                textActivatePlus13.setText(Html.fromHtml(text13));
                textActivatePlus30.setText(Html.fromHtml(text30));

                // Stored for the button taps and for saving state; a later response replaces them.
                sms13 = pricing13.sms;
                sms30 = pricing30.sms;

                conditionsTitle.setText(result.data.modules.pricing.conditions.title);
                String [] conditionsText = result.data.modules.pricing.conditions.text;

                // Cleared first so a repeated load, after a retry or a resume, does not add the
                // conditions a second time.
                ActivatePlusFragment.this.conditionsText.setText("");

                // Each condition line gets the fixed blue bold markup and is followed by a blank
                // line.
                for (int i = 0; i < conditionsText.length; i++) {
                    String text = conditionsText[i];

                    text = parseRegexPricingText(text, "#73A0D2");

                    ActivatePlusFragment.this.conditionsText.append(Html.fromHtml(text));
                    ActivatePlusFragment.this.conditionsText.append("\n");
                    ActivatePlusFragment.this.conditionsText.append("\n");

                }
                // The listener is set again on each successful response and uses that response's
                // conditions link.
                link.setOnClickListener(v -> {
                    // Inside MeetingActivity the link is passed on as the uri parameter of a
                    // sellevia URI handed to the main activity; otherwise a PlusConditionsFragment
                    // is opened in the current fragment manager.
                    if (getActivity() instanceof MeetingActivity) {
                        ((MeetingActivity) getActivity()).startMainActivityWithAction(
                                "sellevia://sellevia/plus/conditions/?uri=" + result.data.modules.pricing.conditions.button.link
                        );
                    } else {
                        final PlusConditionsFragment fragment = new PlusConditionsFragment();
                        fragment.setArguments(
                                PlusConditionsFragment.newArgs(result.data.modules.pricing.conditions.button.link)
                        );
                        Util.switchToFragment(getActivity().getSupportFragmentManager(), fragment);
                    }
                    AnalyticsTracker.trackClick("PLUS", "Podmienky aktivacie");
                });
                // The loading layer is hidden only after a successful fill; on error it stays up
                // with the error view on top.
                loadingLayer.setVisibility(View.GONE);

            }
        }
    }

}
