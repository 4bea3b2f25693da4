/*
 * Runs the screen for starting a new conversation by typing another user's nick, with the list of
 * suspended conversations shown below it. Typing at least three characters runs the inner
 * adapter's filter, which narrows the users already loaded by prefix and starts a remote nick
 * search. When that search answers for the latest text, its users replace the adapter's data. The
 * start button appears only while the typed text matches a loaded user's nick, ignoring case;
 * clicking it opens that user's conversation. Lifecycle callbacks hide the activity's
 * new-conversation and search menu views while this screen is resumed and manage a navigation
 * icon.
 */
package sk.evlenex.sellevia.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.azetlogin.retrofit.RestObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.NotificationActivity;
import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.PhotoUtil;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.rest.rp.RpSearchNickRequest;
import sk.sellevia.R;

public class RpNewFragment extends BaseFragment {

    private AutoCompleteTextView mEdtAutocomplete;
    private Button mBtnNewRpStart;
    /**
     * Holds the remote searches started by the filter; onStart creates a new instance because an
     * RxJava 1 CompositeSubscription stops accepting subscriptions once onStop has unsubscribed
     * it.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private NickAutocompleteAdapter mAdapter;

    /**
     * The fragment reads no arguments, so an empty bundle is enough.
     */
    public static Bundle newArgs() {
        return new Bundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rp_new, container, false);

        mEdtAutocomplete = view.findViewById(R.id.rp_new_nick);
        mBtnNewRpStart = view.findViewById(R.id.rp_new_start);

        // The adapter starts empty; addAll of the empty list adds nothing, and it adds only when a
        // signed-in user exists.
        mAdapter = new NickAutocompleteAdapter();
        ArrayList<UserSimple> list = new ArrayList<>();
        mAdapter.addAll(list);
        // Filtering starts at the third character, so "ab" sends no search and "abc" does.
        mEdtAutocomplete.setThreshold(3);
        mEdtAutocomplete.setAdapter(mAdapter);

        // Child fragment listing suspended conversations inside rp_fragment_layout.
        RpConversations suspended = new RpConversations();
        suspended.setArguments(
                RpConversations.newArgs(RpRootFragment.ConversationType.SuspendList));

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.rp_fragment_layout, suspended)
                .commit();

        // Click listener to "zahajit rozhovor"
        mBtnNewRpStart.setOnClickListener((v -> {
            // Matches only whole nicks, ignoring case, against the adapter's current data, so
            // "Nick" finds "nick" but a prefix finds nothing.
            UserSimple selected = mAdapter.contains(mEdtAutocomplete.getText().toString());
            if (selected != null) {

                // Outside of RpRootFragment, switch using the grandparent's FragmentManager
                FragmentManager manager = getParentFragmentManager();
                // Classes are compared by name; when the parent is some other fragment the
                // grandparent's manager is used, and without a parent the parent manager is kept.
                if (getParentFragment() != null && !getParentFragment().getClass().getName().equals(RpRootFragment.class.getName())) {
                    manager = getParentFragment().getParentFragmentManager();
                }

                Util.hideKeyboard(getActivity(), mEdtAutocomplete);
                Fragment current = new RpCurrentFragment();
                Bundle args = RpCurrentFragment.newArgs(RpRootFragment.ConversationType.Conversations, selected.getIdUser(), null);
                current.setArguments(args);
                Util.switchToFragment(manager, current);
                return;
            }

            // Reached when the typed text matches no loaded user.
            Util.makeCrouton(getActivity(), R.string.msg_error_login_nonexist, Style.ALERT).show();
        }));

        mEdtAutocomplete.addTextChangedListener(mNickChangedListener);
        // Done only hides the keyboard and consumes the action; other actions return false and
        // keep their default handling.
        mEdtAutocomplete.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Util.hideKeyboard(getActivity(), v);
                return true;
            }
            return false;
        });

        // Tapping the clear icon on the right side empties the text
        mEdtAutocomplete.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                final EditText et = (EditText) v;
                // Counts as a tap on the clear icon when x lies past width minus right padding
                // minus twice the drawable padding, e.g. width 600, padding 40, drawable padding
                // 10 gives x > 540. Returning false lets the field still handle the touch
                // normally, and clearing the text fires afterTextChanged, which hides the button
                // and icon.
                if (event.getX() > (v.getWidth() - v.getPaddingRight() - (et.getCompoundDrawablePadding() * 2))) {
                    et.setText("");
                }
            }
            return false;
        });

        // Click listener on "Suspendovane rozhovory"
        view.findViewById(R.id.suspended_conversations_title).setOnClickListener(v -> {
            Util.hideSoftKeyboard(getActivity());
            view.clearFocus();
        });

        // Inside NotificationActivity the navigation icon is hidden; elsewhere it is shown and
        // acts as back.
        if (getActivity() != null && getActivity() instanceof NotificationActivity) {
            toggleNavToolbarIconVisibility(View.GONE);
        } else {
            toggleNavToolbarIconVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Called from onCreateView and onDestroyView; the back listener is attached only when the icon
     * is made visible and removed otherwise.
     */
    private void toggleNavToolbarIconVisibility(int visibility) {
        View v = getActivity().findViewById(R.id.nav_icon_rp_root);
        if (v != null) {
            v.setVisibility(visibility);
            v.setOnClickListener((visibility == View.VISIBLE ? (view) -> getActivity().onBackPressed() : null));
        }
    }

    /**
     * Shows the clear drawable only when there is text, matching the area the touch listener
     * treats as the icon.
     */
    private void toggleClearIcon() {
        if (mEdtAutocomplete.getText().length() > 0) {
            mEdtAutocomplete.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear_text, 0);
        } else {
            mEdtAutocomplete.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Called after each edit and after each adapter data change, since either can create or break
     * a match.
     */
    private void updateSendButton() {
        if (mAdapter.contains(mEdtAutocomplete.getText().toString()) != null) {
            mBtnNewRpStart.setVisibility(View.VISIBLE);
        } else {
            mBtnNewRpStart.setVisibility(View.GONE);
        }
    }

    private final TextWatcher mNickChangedListener = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Runs after every edit, including the programmatic clear from the touch listener.
        public void afterTextChanged(Editable s) {
            updateSendButton();

            toggleClearIcon();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        mCompositeSubscription = new CompositeSubscription();
        AnalyticsTracker.trackScreen(R.string.analytics_new_rp);
    }

    @Override
    public void onResume() {
        super.onResume();
        toggleNewRpMenuItemVisibility(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home pops the activity's back stack, not this fragment's child stack.
                getActivity().getSupportFragmentManager().popBackStack();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Restores the menu views hidden in onResume.
        toggleNewRpMenuItemVisibility(true);

        super.onPause();
    }

    private void toggleNewRpMenuItemVisibility(boolean newIsVisible) {
        if (getActivity() != null) {
            View rpNew = getActivity().findViewById(R.id.menu_rp_new);
            if (rpNew != null) {
                rpNew.setVisibility(newIsVisible ? View.VISIBLE : View.GONE);
            }

            View rpSearch = getActivity().findViewById(R.id.menu_rp_archive_search);
            if (rpSearch != null) {
                rpSearch.setVisibility(newIsVisible ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        // Cancels pending nick searches so their callbacks stop touching the adapter after the
        // fragment stops.
        mCompositeSubscription.unsubscribe();
        Util.hideKeyboard(getActivity(), mEdtAutocomplete);
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        // Hides the icon and drops its back listener along with this view.
        toggleNavToolbarIconVisibility(View.GONE);
        super.onDestroyView();
    }

    /**
     * Adapter for the autocomplete field: data is the list shown, suggestions is scratch space for
     * local prefix filtering, and currentConstraint is the latest filtered text, used to drop
     * out-of-date remote answers.
     */
    private final class NickAutocompleteAdapter extends BaseAdapter implements Filterable {

        private final ArrayList<UserSimple> data = new ArrayList<>();
        private final ArrayList<UserSimple> suggestions = new ArrayList<>();
        private String currentConstraint;

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public UserSimple getItem(int position) {
            return data.get(position);
        }

        /**
         * Linear scan returning the first nick equal to the argument, ignoring case, or null when
         * none matches.
         */
        public UserSimple contains(String nick) {
            for (UserSimple userSimple : data) {
                if (userSimple.getNick().toLowerCase().equals(nick.toLowerCase())) {
                    return userSimple;
                }
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Uses the user id as the row id.
            return data.get(position).getIdUser();
        }

        public void clear() {
            synchronized (data) {
                data.clear();
            }
        }

        /**
         * Removes every entry with the signed-in user's nick from the passed collection itself,
         * through its iterator, before appending the rest. With no signed-in user nothing is
         * added. It does not notify observers; callers do that.
         */
        public void addAll(Collection<? extends UserSimple> data) {
            // Odstrani svoj azet nick
            SignedSelleviaUser user = SignedSelleviaUser.get(getActivity());
            if (user != null) {
                String myNick = user.getAzetLogin().toLowerCase();
                for (Iterator<? extends UserSimple> iter = data.iterator(); iter.hasNext(); ) {
                    UserSimple u = iter.next();
                    if (u.getNick().toLowerCase().equals(myNick)) {
                        iter.remove();
                    }
                }
                synchronized (this.data) {
                    this.data.addAll(data);
                }
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when there is no recycled view, caching its child views in a
            // holder kept as the tag.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_autocomplete_user, null, false);
                holder = new ViewHolder();

                holder.imgPhoto = convertView.findViewById(
                        R.id.autocomplete_avatar);
                holder.txtNick = convertView.findViewById(
                        R.id.autocomplete_nick);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            UserSimple data = getItem(position);
            holder.txtNick.setText(data.getNick());

            String photoUrl = null;
            // Uses the small photo link only when PhotoUtil accepts the photo for that size;
            // otherwise the sex-based default avatar is loaded, and it also serves as the
            // placeholder while a photo downloads.
            if (PhotoUtil.isValid(data.getPhoto(), Photo.Size.Small)) {
                photoUrl = data.getPhoto().getLinks().getS();
            }
            int defaultAvatarId = Util.getDefaultAvatarResource(data.getSex(), 0);
            if (!Util.isEmpty(photoUrl)) {
                PicassoUtils.with(getActivity())
                        .load(photoUrl)
                        .placeholder(defaultAvatarId)
                        .into(holder.imgPhoto);
            } else {
                PicassoUtils.with(getActivity())
                        .load(defaultAvatarId)
                        .into(holder.imgPhoto);
            }

            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {

                @Override
                protected FilterResults performFiltering(final CharSequence constraint) {
                    FilterResults fResults = new FilterResults();
                    if (constraint != null && constraint.length() != 0) {
                        currentConstraint = constraint.toString();
                        // Each non-empty constraint starts a remote search whose listener
                        // remembers the text that triggered it.
                        RpNewFragment.this.mCompositeSubscription.add(App.getSelleviaService(getActivity())
                                .getRpByNick(constraint.toString(), new FilterListener(constraint.toString())));

                        // Simple local search over the current data
                        suggestions.clear();
                        synchronized (data) {
                            for (UserSimple d : data) {
                                if (d.getNick().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                                    suggestions.add(d);
                                }
                            }
                        }

                        fResults.count = suggestions.size();
                        // Publishes a copy so the next run clearing suggestions cannot change
                        // values already handed over.
                        fResults.values = new ArrayList<>(suggestions);
                    }
                    return fResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    if (results != null) {
                        // With no local matches the old data stays visible; a remote answer may
                        // still replace it.
                        if (results.count > 0) {
                            @SuppressWarnings("unchecked")
                            ArrayList<UserSimple> matches = (ArrayList<UserSimple>) results.values;
                            clear();
                            addAll(matches);
                            updateSendButton();
                            notifyDataSetChanged();
                        }
                    }
                }

                // Observer for one remote search; currentData is the constraint it was started
                // for.
                class FilterListener extends RestObserver<RpSearchNickRequest.Result> {

                    private String currentData;

                    public FilterListener(String currentData) {
                        this.currentData = currentData;
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogManager.e("Error getting by nick", e);
                    }

                    @Override
                    public void onNext(RpSearchNickRequest.Result resultData) {
                        // When logOfIfNeeded handles the result, it is ignored here.
                        if (Util.logOfIfNeeded(resultData, getBaseActivity())) {
                            // Intercepted
                            return;
                        }
                        // An answer missing any level down to rpSearchNick is logged and dropped.
                        if (resultData == null ||
                                resultData.data == null ||
                                resultData.data.modules == null ||
                                resultData.data.modules.rpSearchNick == null) {
                            LogManager.e("Prisla neuplna odpoved");
                            return;
                        }

                        // The false argument is passed on to Util.isResultOk; a result it rejects
                        // changes nothing.
                        if (!Util.isResultOk(getBaseActivity(), getActivity(), resultData, false)) {
                            return;
                        }

                        // Only apply results for the latest constraint
                        if (currentConstraint.equals(currentData)) {

                            // Reached only for the newest text: if "abc" answers after the user
                            // has typed "abcd", the answer is ignored. Clearing first means an
                            // answer with no users empties the list.
                            clear();
                            if (resultData.data.modules.rpSearchNick != null && resultData.data.modules.rpSearchNick.users != null && resultData.data.modules.rpSearchNick.users.size() > 0) {

                                NickAutocompleteAdapter.this.addAll(resultData.data.modules.rpSearchNick.users);
                            }

                            // The typed nick may now match a newly loaded user, or no longer match
                            // a removed one.
                            updateSendButton();
                            notifyDataSetChanged();
                        }
                    }
                }
            };
        }

        /**
         * Caches a row's avatar and nick views so getView skips findViewById on recycled rows.
         */
        private class ViewHolder {
            ImageView imgPhoto;
            TextView txtNick;
        }
    }
}
