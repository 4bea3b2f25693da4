/*
 * Builds the request body for a support message. The constructor wraps the type, message, email
 * and client details in a ContactSupportModule and stores it in the inherited modules field, and
 * RequestData receives the auth data.
 */
package sk.evlenex.sellevia.rate.model.request

import sk.evlenex.sellevia.android.core.api.AuthData
import sk.evlenex.sellevia.android.core.api.data.RequestData

class ContactSupportRequest(
    authData: AuthData?,
    type: Int,
    message: String,
    email: String,
    clientInfoData: ClientInfoData
) : RequestData(authData) {
    init {
        modules = ContactSupportModule(type, message, email, clientInfoData)
    }
    /**
     * Only contactSupport is a property. It defaults to a ContactSupport built from the other four
     * arguments, so callers pass just those four.
     */
    class ContactSupportModule(type: Int,
                               message: String,
                               email: String,
                               clientInfoData: ClientInfoData,
                               val contactSupport: ContactSupport = ContactSupport(type, message, email, clientInfoData)
    )

    class ContactSupport(val type: Int,
                         val message: String,
                         val email: String,
                         val clientInfoData: ClientInfoData)

    /**
     * These are device and app details sent with each support message, all as plain strings.
     */
    class ClientInfoData(
        val app: String,
        val system: String,
        val device: String,
        val display: String,
        val processor: String,
        val memory: String
    )

}
