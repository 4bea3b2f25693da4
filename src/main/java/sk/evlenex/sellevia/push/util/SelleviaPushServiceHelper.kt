/*
 * Manages this app's Firebase push state. It clears stored token data and local push data, cancels
 * notifications, and sends a fresh FCM token to the backend through FCMPushRegisterUseCase when
 * one is due. It also turns Firebase auto-init on or off depending on whether a signed-in user
 * exists.
 */
package sk.evlenex.sellevia.push.util

import android.app.NotificationManager
import android.content.Context
import android.util.Log

import androidx.core.app.NotificationManagerCompat

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging

import sk.evlenex.sellevia.CrashlyticsTracker
import sk.evlenex.sellevia.SignedSelleviaUser
import sk.evlenex.sellevia.newpokec.push.api.observer.PushRegistrationObserver
import sk.evlenex.sellevia.newpokec.push.api.usecase.FCMPushRegisterUseCase
import sk.evlenex.sellevia.newpokec.push.io.db.dao.PushDatabase
import sk.evlenex.sellevia.newpokec.push.io.prefs.FirebasePrefs

object SelleviaPushServiceHelper {

    @JvmStatic
    fun deleteToken(context: Context?) {
        // Stored prefs are cleared on the calling thread; the installation delete then runs on a
        // new thread and is not awaited.
        FirebasePrefs.getInstance(context).clearData()
        object : Thread() {
            override fun run() {
                FirebaseInstallations.getInstance().delete()
            }
        }.start()
    }

    @JvmStatic
    fun clearAll(context: Context) {
        FirebasePrefs.getInstance(context).clearData()
        object : Thread() {
            override fun run() {
                // Table clearing runs on its own thread so the caller does not wait for the
                // database work.
                PushDatabase.getAppDatabase(context).clearAllTables()
            }
        }.start()
        // Notifications are cancelled through both the framework manager and the compat wrapper.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
        val notificationManager2 = NotificationManagerCompat.from(context.applicationContext)
        notificationManager2.cancelAll()
    }

    fun sendToken(registerTokenUseCase: FCMPushRegisterUseCase, context: Context?) {
        val timeDiff = System.currentTimeMillis() - FirebasePrefs.getInstance(context).lastTokenUpdate
        val signedSelleviaUser = SignedSelleviaUser.get(context)
        // Sends only for a signed-in user, and only when the last token update is over 5 minutes
        // old (300000 ms), the user is not set, or no token is stored. Example: an update 2
        // minutes ago, with the user set and a token stored, skips the send.
        if (signedSelleviaUser != null && (timeDiff > 5 * 60 * 1000 || !signedSelleviaUser.isUserSet || FirebasePrefs.getInstance(context).actualToken == null)) {
            // The token arrives asynchronously. On failure it is logged and recorded, then the
            // listener returns without registering.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            Log.w("FirebaseMessaging", "getInstanceId failed", task.exception)
                            CrashlyticsTracker.recordException(task.exception)
                            return@addOnCompleteListener
                        }
                        // Throws if a successful task holds a null result.
                        val token = task.result!!
                        registerTokenUseCase.execute(PushRegistrationObserver(token), FCMPushRegisterUseCase.Params(token))

                    }
        }
    }

    @JvmStatic
    fun initAutoEnableService(context: Context?) {
        // Auto-init is enabled only when a signed-in user exists.
        FirebaseMessaging.getInstance().isAutoInitEnabled = SignedSelleviaUser.get(context) != null
    }

    @JvmStatic
    fun autoEnableService(context: Context) {
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
    }
}
