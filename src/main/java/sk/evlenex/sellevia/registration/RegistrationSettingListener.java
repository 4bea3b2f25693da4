/*
 * Step navigation calls that registration screens make on their host; RegistrationActivity carries
 * out each one by swapping or popping the content fragment.
 */
package sk.evlenex.sellevia.registration;

public interface RegistrationSettingListener {
    void closeRegistration();

    void goToLocationWhisper();

    void goToPassword();

    void goToPhone();

    void goToVopCheck();

    void goToWebView(String str);

    void goToWhoIs(String str);

    void goToWhoIsFromLocation(String str);

    void onBackPressed();
}
