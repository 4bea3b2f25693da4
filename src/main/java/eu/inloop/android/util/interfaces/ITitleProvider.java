package eu.inloop.android.util.interfaces;

public interface ITitleProvider {
    String TITLE_EXTRA_BUNDLE_KEY = "titleResourceId";

    /**
     * Returns String resource ID of this Activity or Fragment
     *
     * @return String resource id
     */
    int getTitle();
}
