/*
 * Builds the request objects that the verification repository sends, with one static factory per
 * call and no shared state. Signed requests start from the AuthData the repository gets from the
 * general API manager. Unsigned requests start from the VerifyAppData supplied by the verification
 * API manager. Each factory copies the matching fields out of a use case's Params into a request
 * model's constructor. Three factories also flatten their model through RequestDataMapper into a
 * String map, which the repository hands to the map-based unsigned and versioning endpoints.
 */
package sk.evlenex.sellevia.verification.model.request.util;

import java.util.Map;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.verification.RequestDataMapper;
import sk.evlenex.sellevia.verification.model.request.common.VerifyAppData;
import sk.evlenex.sellevia.verification.model.request.common.VersionRequestData;
import sk.evlenex.sellevia.verification.model.request.signed.AgeVeriySignedData;
import sk.evlenex.sellevia.verification.model.request.signed.DeleteAccountSignedData;
import sk.evlenex.sellevia.verification.model.request.signed.GetEmailCodeData;
import sk.evlenex.sellevia.verification.model.request.signed.GetPhoneCodeData;
import sk.evlenex.sellevia.verification.model.request.signed.PostEmailCodeData;
import sk.evlenex.sellevia.verification.model.request.signed.PostPhoneCodeData;
import sk.evlenex.sellevia.verification.model.request.signed.UserAgreementsSignedData;
import sk.evlenex.sellevia.verification.model.request.signed.VerifyMailSignedData;
import sk.evlenex.sellevia.verification.model.request.signed.VerifyPhoneSignedData;
import sk.evlenex.sellevia.verification.model.request.unsigned.AgeVerifyData;
import sk.evlenex.sellevia.verification.model.request.unsigned.CanVerifyRequestData;
import sk.evlenex.sellevia.verification.model.request.unsigned.ConfirmSmsVerificationData;
import sk.evlenex.sellevia.verification.model.request.unsigned.DeleteAccountData;
import sk.evlenex.sellevia.verification.model.request.unsigned.InvokeSmsVerificationData;
import sk.evlenex.sellevia.verification.usecase.signed.ConfirmAgreementsSignedUseCase;
import sk.evlenex.sellevia.verification.usecase.signed.GetEmailCodeUseCase;
import sk.evlenex.sellevia.verification.usecase.signed.GetSmsCodeUseCase;
import sk.evlenex.sellevia.verification.usecase.signed.VerifyAgeSignedUseCase;
import sk.evlenex.sellevia.verification.usecase.signed.VerifyMailCodeUseCase;
import sk.evlenex.sellevia.verification.usecase.signed.VerifyMailUseCase;
import sk.evlenex.sellevia.verification.usecase.signed.VerifyPhoneCodeUseCase;
import sk.evlenex.sellevia.verification.usecase.signed.VerifyPhoneUseCase;
import sk.evlenex.sellevia.verification.usecase.unsigned.CheckCanVerifyUseCase;
import sk.evlenex.sellevia.verification.usecase.unsigned.DeleteAccountUnsignedUseCase;
import sk.evlenex.sellevia.verification.usecase.unsigned.GetUnsignedSmsCodeUseCase;
import sk.evlenex.sellevia.verification.usecase.unsigned.VerifyAgeUnsignedUseCase;
import sk.evlenex.sellevia.verification.usecase.unsigned.VerifyUnsignedSmsCodeUseCase;

/**
 * Parameter order is not uniform: some factories take Params first and others take the app data
 * first, so check the signature when adding a call.
 */
public class RequestModelBuilder {

    /**
     * The repository builds this inside the supplier it passes to authenticatedApi, so the
     * AuthData given here is whatever getAuthData returns when that supplier runs.
     */
    public static Object createAgreementsData(ConfirmAgreementsSignedUseCase.Params params, AuthData authData) {
        return new UserAgreementsSignedData(authData);
    }

    /**
     * Passes the date parts in day, month, year order, the same order the unsigned age factory
     * uses; Params with day 7 and month 4 become (authData, 7, 4, year).
     */
    public static AgeVeriySignedData createSignedAgeData(VerifyAgeSignedUseCase.Params params, AuthData authData) {
        return new AgeVeriySignedData(authData, params.getDay(), params.getMonth(), params.getYear());
    }

    /**
     * Signed deletion needs only the auth data; the overload below is picked by its different
     * parameter list and builds the unsigned variant.
     */
    public static DeleteAccountSignedData createDeleteAccData(AuthData authData) {
        return new DeleteAccountSignedData(authData);
    }

    /**
     * With no AuthData on this path, the username and password travel in the body next to the app
     * data.
     */
    public static Object createDeleteAccData(DeleteAccountUnsignedUseCase.Params params,
                                             VerifyAppData verifyAppData) {
        return new DeleteAccountData(verifyAppData, params.getUsername(), params.getPassword());
    }

    /**
     * Combines the credentials with the day, month and year parts, in the same order as the signed
     * age factory.
     */
    public static AgeVerifyData createVerifyAgeData(VerifyAgeUnsignedUseCase.Params params, VerifyAppData verifyAppData) {
        return new AgeVerifyData(verifyAppData, params.getUsername(), params.getPassword(), params.getDay(), params.getMonth(), params.getYear());
    }

    /**
     * Body for requesting an SMS code without auth: app data, credentials and the phone number.
     */
    public static Object createInvokeSmsData(VerifyAppData verifyAppData, GetUnsignedSmsCodeUseCase.Params params) {
        return new InvokeSmsVerificationData(verifyAppData, params.getUsername(), params.getPassword(),
                params.getPhone());
    }

    /**
     * Returns a flat String map rather than a model because the repository passes it to the
     * unsigned getCanVerify call, which takes a map. CanVerifyRequestData is built only to be fed
     * to RequestDataMapper.
     */
    public static Map<String, String> createCanVerifyData(VerifyAppData verifyAppData, CheckCanVerifyUseCase.Params params) {
        return RequestDataMapper.toCanVerifyMap(new CanVerifyRequestData(verifyAppData, params.getUsername(), params.getPassword()));
    }

    /**
     * Same map route as above, adding the phone and the received code to the credentials.
     */
    public static Map<String, String> createConfirmSmsData(VerifyAppData verifyAppData, VerifyUnsignedSmsCodeUseCase.Params params) {
        return RequestDataMapper.toConfirmSmsMap(new ConfirmSmsVerificationData(verifyAppData, params.getUsername(),
                params.getPassword(), params.getPhone(), params.getCode()));
    }

    /**
     * Needs only the app data; the repository uses it for the versioning call, whose result can
     * bring the unsigned API into use.
     */
    public static Map<String, String> createVersionData(VerifyAppData verifyAppData) {
        return RequestDataMapper.toVersionMap(new VersionRequestData(verifyAppData));
    }

    public static Object createVerifyPhoneData(VerifyPhoneUseCase.Params params, AuthData authData) {
        return new VerifyPhoneSignedData(authData, params.getPhone());
    }

    public static Object createVerifyMailData(VerifyMailUseCase.Params params, AuthData authData) {
        return new VerifyMailSignedData(authData, params.getEmail());
    }

    /**
     * Carries the params' source next to the phone; the email code factories have no source.
     */
    public static Object createPhoneCodeSignedData(GetSmsCodeUseCase.Params params, AuthData authData) {
        return new GetPhoneCodeData(authData, params.getPhone(), params.getSource());
    }

    /**
     * Sends the phone, the code and the source, as in the request step.
     */
    public static Object createPostPhoneCodeSignedData(VerifyPhoneCodeUseCase.Params params, AuthData authData) {
        return new PostPhoneCodeData(authData, params.getPhone(), params.getCode(), params.getSource());
    }

    public static Object createEmailCodeSignedData(GetEmailCodeUseCase.Params params, AuthData authData) {
        return new GetEmailCodeData(authData, params.getEmail());
    }

    public static Object createPostEmailCodeSignedData(VerifyMailCodeUseCase.Params params, AuthData authData) {
        return new PostEmailCodeData(authData, params.getEmail(), params.getCode());
    }
}
