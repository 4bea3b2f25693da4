/*
 * Asks whether photos should be saved when they are taken, using a plain Dialog rather than a
 * fragment. Each of the two choices marks the question as answered, writes the choice into the app
 * config through a Synchronizator run, reports an analytics click and closes the dialog. The
 * dialog cannot be cancelled, so the user must pick one of the two views.
 */
package sk.evlenex.sellevia.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.newpokec.push.api.repository.PushApiDataRepository;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.evlenex.sellevia.synch.Synchronizator;
import sk.sellevia.R;

public class SavePhotosDialog extends Dialog implements View.OnClickListener {
    View savePhotos;
    View dontSavePhotos;

    public SavePhotosDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_save_taken_photos);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setTitle("Ukladať pri odfotení? ");
        this.savePhotos = findViewById(R.id.rb_save_photos);
        this.dontSavePhotos = findViewById(R.id.rb_dont_save_photos);
        savePhotos.setOnClickListener(this);
        dontSavePhotos.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Without a context the preferences and the config cannot be written, so the dialog just
        // closes.
        if (getContext() == null) {
            dismiss();
            return;
        }
        if (i == R.id.rb_save_photos) {
            // Both branches set the first-run flag to true and differ only in the saved value and
            // the analytics label.
            Prefs.setSavingPhotosFirstRun(getContext(), true);
            saveSettings(true);
            // Analytics is skipped when no resources are available, but the setting has already
            // been saved.
            if (getContext().getResources() != null)
                AnalyticsTracker.trackClick(getContext().getResources().getString(R.string.analytics_dialog), "ukladanie-fotografii-on");
            dismiss();

        } else if (i == R.id.rb_dont_save_photos) {
            Prefs.setSavingPhotosFirstRun(getContext(), true);
            saveSettings(false);
            if (getContext().getResources() != null)
                AnalyticsTracker.trackClick(getContext().getResources().getString(R.string.analytics_dialog), "ukladanie-fotografii-off");
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Builds a new Synchronizator on each call. The config is loaded and synchronization is
     * started before the value changes, and confirmSynchronization(false) is called only after the
     * change.
     */
    private void saveSettings(boolean save) {
        Synchronizator synchronizator = new Synchronizator(new PushApiDataRepository(App.getsInstance().getSelleviaApi()));
        synchronizator.setContext(getContext());
        synchronizator.loadConfig();
        synchronizator.startSynchronization();
        App.getConfigApp().setSavePhotos(save);
        synchronizator.confirmSynchronization(false);
    }
}
