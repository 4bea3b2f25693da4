/*
 * Navigation entry point taking a Bundle payload and non-null NavArgs that describe the
 * destination.
 */
package sk.evlenex.sellevia.android.core.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface AppNavigator {

    void navigateTo(Bundle payload, @NonNull NavArgs pathArgs);
}
