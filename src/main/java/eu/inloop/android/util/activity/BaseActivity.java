package eu.inloop.android.util.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Base of the inloop activities that show their content in fragments.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract Fragment getCurrentFragment();

    public abstract void removeCurrentFragment();

    /**
     * The intent's extras, and its data URI under "_uri", as fragment arguments.
     */
    public static Bundle intentToFragmentArguments(Intent intent) {
        Bundle arguments = new Bundle();
        if (intent == null) {
            return arguments;
        }
        if (intent.getData() != null) {
            arguments.putParcelable("_uri", intent.getData());
        }
        if (intent.getExtras() != null) {
            arguments.putAll(intent.getExtras());
        }
        return arguments;
    }

    /**
     * The back-stack title for a fragment; the activity title unless a subclass knows better.
     */
    protected CharSequence getFragmentBreadCrumbTitle(Fragment fragment, Bundle arguments) {
        return getTitle();
    }
}
