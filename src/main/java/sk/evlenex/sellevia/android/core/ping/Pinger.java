/*
 * Declares the pinger contract: LiveData streams for user, content and version data, a writable
 * force-update flag, an immediate refresh, and injection of the PingerController that supplies
 * threads and parameters.
 */
package sk.evlenex.sellevia.android.core.ping;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sk.evlenex.sellevia.android.core.model.ping.PingContent;
import sk.evlenex.sellevia.android.core.model.ping.PingVersions;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.model.profile.UserSimple;

public interface Pinger {
    LiveData<UserSimple> getUserSimple();
    LiveData<UserFull> getUserFull();
    LiveData<PingContent> getContent();
    LiveData<PingVersions> getVersions();
    /**
     * Returned as MutableLiveData, so callers can set the flag as well as observe it.
     */
    MutableLiveData<Boolean> getForceUpdate();
    void refreshNow();
    void setController(PingerController controller);
}
