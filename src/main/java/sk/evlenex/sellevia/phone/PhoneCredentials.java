/*
 * Gets the device's phone number through the Google Identity phone-number-hint flow. initLauncher
 * must be called first. It registers, on the fragment's activity, a launcher whose callback
 * extracts the number into the shared phoneNumber field. requestHint then asks a SignInClient for
 * the hint PendingIntent and launches it through that launcher. getCredentialID just returns
 * whatever the callback last stored.
 */
package sk.evlenex.sellevia.phone;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.common.api.ApiException;

import sk.evlenex.sellevia.android.core.phone.SelleviaPhoneCredentials;

public class PhoneCredentials implements SelleviaPhoneCredentials{
    /**
     * An empty string means no number; every failure path resets the field to it.
     */
    String phoneNumber = "";
    ActivityResultLauncher<IntentSenderRequest> phoneNumberHintIntentResultLauncher;

    @Override
    public void initLauncher(Fragment fragment, Context context, int hinTEndRequestCode) {
        // AndroidX requires this registration before the activity reaches STARTED, otherwise it
        // throws IllegalStateException.
        phoneNumberHintIntentResultLauncher =
                fragment.requireActivity().registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                        result -> {
                            try {
                                SignInClient signInClient = Identity.getSignInClient(context);
                                // Throws ApiException when the result carries no phone number,
                                // e.g. when the hint flow was dismissed.
                                phoneNumber = signInClient.getPhoneNumberFromIntent(result.getData());
                            } catch (ApiException e) {
                                e.printStackTrace();
                                phoneNumber = "";
                            }
                        });
    }

    @Override
    public void requestHint(Fragment fragment, Context context, int hinTEndRequestCode) {
        GetPhoneNumberHintIntentRequest request = GetPhoneNumberHintIntentRequest.builder().build();
        SignInClient signInClient = Identity.getSignInClient(context);
        // Asynchronous: the number becomes available only after the launched result returns to the
        // callback registered in initLauncher.
        signInClient.getPhoneNumberHintIntent(request)
                .addOnSuccessListener((pendingIntent) -> {
                    try {
                        // If initLauncher was never called, the launcher is null and the resulting
                        // exception is caught here, clearing the number.
                        phoneNumberHintIntentResultLauncher
                                .launch(new IntentSenderRequest.Builder(pendingIntent).build());
                    } catch (Exception e) {
                        phoneNumber = "";
                        Log.e(PhoneCredentials.class.getName(), "Launching the PendingIntent failed", e);
                    }})
                .addOnFailureListener(e -> {
                    phoneNumber = "";
                    Log.e(PhoneCredentials.class.getName(), "Phone Number Hint failed", e);
                });
    }

    @Override
    public String getCredentialID(Intent data) {
        // The Intent argument plays no part: the value is whatever phoneNumber holds now, "" until
        // a hint succeeds.
        return phoneNumber;
    }
}
