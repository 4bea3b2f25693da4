/*
 * Constructing it starts SMS User Consent listening through Play services, passing null as the
 * sender. It holds no state.
 */
package sk.evlenex.sellevia.phone;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;

public class SmsClient {

    public SmsClient(Context context) {
        SmsRetriever.getClient(context);
        SmsRetriever.getClient(context).startSmsUserConsent(null);
    }
}
