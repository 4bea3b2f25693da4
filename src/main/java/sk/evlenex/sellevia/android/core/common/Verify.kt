/*
 * Constant keys for putting and reading values in Bundles across verification, account creation,
 * close warning and app update dialogs, plus two integer result codes.
 */
package sk.evlenex.sellevia.android.core.common

object Verify {
    /**
     * Writer and reader must use the same constant; a Bundle keeps one value per key, so two
     * constants with equal text would overwrite each other.
     */
    const val bundleSMSCode = "smsCode"
    const val bundleUrl = "verifyUrl"
    const val bundleUserData = "userData"
    const val bundleAppData = "appData"
    const val bundleAgeVerify = "bundleAgeVerify"
    const val bundleAgreements = "bundleAgreements"

    const val bundleURIVerify: String = "uriVerify"

    const val RESULT_CODE_LOGOUT = 5
    const val RESULT_CODE_AGE_SKIP = 6

    //KEY form RESULT
    const val BUNDLE_BADGUY = "BUNDLE_BADGUY"
    const val BUNDLE_MAIL_VERIFIED = "BUNDLE_MAIL_VERIFIED"
    const val BUNDLE_PHONE_VERIFIED = "BUNDLE_PHONE_VERIFIED"
    const val BUNDLE_IS_SIGNED = "BUNDLE_IS_SIGNED"
    const val BUNDLE_CAN_SKIP = "BUNDLE_CAN_SKIP"


    //dialog create account keys
    const val BUNDLE_NICK = "BUNDLE_NICK"
    const val BUNDLE_PASS = "BUNDLE_PASS"

    //dialog warn on close
    const val BUNDLE_CLOSE_WARN = "BUNDLE_CLOSE_WARN"

    //dialog fro update app
    const val BUNDLE_UPDATE_TYPE = "BUNDLE_UPDATE_TYPE"
    const val BUNDLE_TITLE = "BUNDLE_TITLE"
    const val BUNDLE_DESCRIPTION = "BUNDLE_DESCRIPTION"
    const val BUNDLE_LATEST_APP_VERSION = "BUNDLE_LATEST_APP_VERSION"

}
