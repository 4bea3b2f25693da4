/*
 * Hosts the more screen: onCreate places a new MoreFragment in the content container, and the
 * activity then acts as the provider that fragment and its children reach through the implemented
 * interfaces. Trial data and the location API both come from the application object, which must
 * implement TrialProvider and LocationApi. One profile photo chooser dialog is kept for the
 * activity's lifetime and shown again with new texts on each request.
 */
package sk.evlenex.sellevia.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient

import sk.evlenex.sellevia.activity.base.BaseActivity
import sk.evlenex.sellevia.android.core.trial.TrialComponent
import sk.evlenex.sellevia.android.core.trial.TrialProvider
import sk.evlenex.sellevia.common.SelleviaWebViewClient
import sk.evlenex.sellevia.fragments.dialogs.PhotoChooserDialogFragment
import sk.evlenex.sellevia.fragments.more.MoreFragment
import sk.evlenex.sellevia.location.LocationApiManager
import sk.evlenex.sellevia.location.api.LocationApi
import sk.evlenex.sellevia.users.fragment.RootUsersActionReceiver
import sk.evlenex.sellevia.users.fragment.UserHomeListFragment
import sk.sellevia.R

class MoreActivity : BaseActivity(), TrialProvider, UserHomeListFragment.WebViewClientProvider, RootUsersActionReceiver,
    LocationApiManager {

    private lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.more_activity)
        rootView = findViewById(R.id.more_root)
        // Replace rather than add, so the container holds only the MoreFragment committed here.
        fragmentManager()
            .beginTransaction()
            .replace(R.id.more_activity_content, MoreFragment.newInstance())
            .commit()
    }

    override fun getRootView(): View {
        return rootView
    }

    override val trialComponent: TrialComponent
        get() = (application as TrialProvider).trialComponent

    override fun provideWebViewClient(): WebViewClient {
        return SelleviaWebViewClient(this, this, true)
    }

    private lateinit var profilePhotoChooserDialogFragment: PhotoChooserDialogFragment
    override fun showUploadPhoto(title: String?, content: String?) {
        // The dialog is created once and reused on later calls
        if (!this::profilePhotoChooserDialogFragment.isInitialized) {
            profilePhotoChooserDialogFragment = PhotoChooserDialogFragment.newInstance(
                PhotoChooserDialogFragment.PhotoChooserType.ProfilePhoto,
                null,
                null,
                -1L,
                true
            )
        }
        profilePhotoChooserDialogFragment.setLabelText(title)
        profilePhotoChooserDialogFragment.setContentText(content)
        // Calling showNow on a fragment that is already added throws, so a repeated request while
        // the dialog is open only updates the texts set above.
        if (profilePhotoChooserDialogFragment.isAdded) return
        profilePhotoChooserDialogFragment.showNow(
            supportFragmentManager,
            "TAG_PHOTOCHOOSER_DIALOG"
        )
    }

    override fun getLocationApi(): LocationApi {
        return (application as LocationApi)
    }

    override fun openLinkIntent(uri: Uri?) {}

}
