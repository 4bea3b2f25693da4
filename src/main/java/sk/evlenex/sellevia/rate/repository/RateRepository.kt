/*
 * Declares how a support message is sent. Callers get LiveData of StatefulData wrapping
 * SimpleResult and observe the request's state rather than a direct reply.
 */
package sk.evlenex.sellevia.rate.repository

import androidx.lifecycle.LiveData

import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.android.core.repository.Repository
import sk.evlenex.sellevia.rate.model.request.ContactSupportRequest
import sk.evlenex.sellevia.rate.model.response.SimpleResult

interface RateRepository : Repository {
    fun sendMessage(email: String, message: String, type: Int, clientInfoData: ContactSupportRequest.ClientInfoData): LiveData<StatefulData<SimpleResult>>
}
