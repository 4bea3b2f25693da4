package sk.evlenex.sellevia.android.core.navigation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Gives navigation code access to the host activity, its fragment manager, persisted arguments and
 * navigator.
 */
public interface NavigatorActivity {

    AppCompatActivity activity();

    Bundle persistedArguments();

    boolean canPerformNavigtion();

    AppNavigator navigator();

    FragmentManager fragmentManager();
}
