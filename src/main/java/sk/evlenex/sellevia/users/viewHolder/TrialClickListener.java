/*
 * Declares the five trial-card tap callbacks; TrialHolder calls them and TrialClickHandler
 * implements them.
 */
package sk.evlenex.sellevia.users.viewHolder;

public interface TrialClickListener {

    void closeClick();

    void activateClick();

    void phoneCardClick();

    void photoCardClick();

    void profileCardClick();
}
