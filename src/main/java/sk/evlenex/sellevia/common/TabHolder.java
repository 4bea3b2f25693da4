/*
 * Holds the views that make up one tab, namely its label, badge wrapper, notification text and
 * light image, together with the labelGAnalytics string. All fields are final and are set once in
 * the constructor.
 */
package sk.evlenex.sellevia.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TabHolder {
	public final View tab;
	public final TextView text;
	public final View badgeWrapper;
	public final TextView notificationText;
	public final ImageView notificationImageLight;
	public final String labelGAnalytics;

	public TabHolder(View tab, TextView text, View badgeWrapper, TextView notificationText,
			ImageView notificationImageLight, String labelGAnalytics) {
		this.tab = tab;
		this.text = text;
		this.badgeWrapper = badgeWrapper;
		this.notificationText = notificationText;
		this.notificationImageLight = notificationImageLight;
		this.labelGAnalytics = labelGAnalytics;
	}
}
