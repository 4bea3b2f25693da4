/*
 * Declares access to app settings: checking, reading and saving a user agent, plus two boolean
 * flags with getters and setters.
 */
package sk.evlenex.sellevia.android.core.config;

public interface AppConfigProvider {
    boolean checkUserAgent();

    UserAgent getUserAgent();

    void saveUserAgent();

    boolean getCheckexRoom();

    void setCheckSexRoom(boolean checked);

    boolean isUserFilterGpsOn();

    void setUserFilterGpsOn(boolean on);
}
