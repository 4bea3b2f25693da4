package sk.evlenex.sellevia.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS the user consent API (started by SmsClient) found, and asks the user to share
 * it: the consent screen's answer comes back to the fragment as request code 2, with the message
 * that it parses the code from.
 */
public class CodeReciever extends BroadcastReceiver {
    public static final int REQUEST_CONSENT = 2;

    private final Fragment fragment;

    public CodeReciever(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || !fragment.isAdded()) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            Intent consent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
            if (consent != null) {
                fragment.startActivityForResult(consent, REQUEST_CONSENT);
            }
        }
    }
}
