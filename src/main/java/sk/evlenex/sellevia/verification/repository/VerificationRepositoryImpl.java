/*
 * Implements the verification calls over three API handles: a versioning handle built once, a
 * signed handle from the general API manager, and an unsigned handle from the verification
 * manager's versioned factory. Each method builds its request through RequestModelBuilder and
 * sends it; the signed calls also unwrap their payload from the response envelope.
 * updateRepository replaces the handles, and getVerificationVersion triggers it after pushing the
 * fetched version into the verification manager. The unsigned handle is assigned only when that
 * manager reports an updated version, so the unsigned methods depend on the manager having reached
 * that state first.
 */
package sk.evlenex.sellevia.verification.repository;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.verification.api.VerificationApi;
import sk.evlenex.sellevia.verification.api.VerificationApiManager;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.model.CanVerify;
import sk.evlenex.sellevia.verification.model.VerificationVersion;
import sk.evlenex.sellevia.verification.model.request.util.RequestModelBuilder;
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

public class VerificationRepositoryImpl implements VerificationRepository {

    private static final String TAG = VerificationRepositoryImpl.class.getCanonicalName();
    /**
     * Assigned once in the constructor and never replaced; it stays null when no verification
     * manager is given.
     */
    private VerificationApi.Versioning versioningApi;
    private SelleviaApi selleviaApiManager;
    private VerificationApiManager verificationApiManager;
    /**
     * Replaced on every updateRepository call. The authenticated methods read it inside their
     * supplier, so they use whichever handle is current when the supplier runs.
     */
    private VerificationApi.Signed signedVerificationApi;
    /**
     * Null until updateRepository sees isVersionUpdated return true; later updates rebuild it from
     * the versioned factory.
     */
    private VerificationApi.Unsigned unsignedVerificationApi;

    public VerificationRepositoryImpl(VerificationApiManager verificationApiManagerArg, SelleviaApi selleviaApiManager) {
        this.selleviaApiManager = selleviaApiManager;
        this.verificationApiManager = verificationApiManagerArg;
        if (verificationApiManagerArg != null) {
            this.versioningApi = verificationApiManagerArg.createApi(VerificationApi.Versioning.class);
        }
        // Runs the shared refresh, so the signed handle exists before any call, and so does the
        // unsigned one if the version is already updated.
        updateRepository();
    }

    @Override
    public void updateRepository() {
        if (selleviaApiManager != null) {
            this.signedVerificationApi = selleviaApiManager.createApi(VerificationApi.Signed.class);
        }
        // The null check short-circuits before isVersionUpdated is called. Without an updated
        // version, the previous unsigned handle, or null, is kept.
        if (verificationApiManager != null && verificationApiManager.isVersionUpdated()) {
            this.unsignedVerificationApi = verificationApiManager.createVersionedApi(VerificationApi.Unsigned.class);
        }
    }

    @Override
    public Observable<BaseResult> verifyAgeSigned(VerifyAgeSignedUseCase.Params params) {
        // authenticatedApi receives a supplier, so the request body and its getAuthData() call are
        // built when the supplier runs rather than here; the result is the envelope's data field.
        return selleviaApiManager.authenticatedApi(() -> signedVerificationApi.putAgeToVerify(RequestModelBuilder.createSignedAgeData(params, selleviaApiManager.getAuthData()))).map(responseData -> responseData.data);
    }

    @Override
    public Observable<BaseResult> deleteAccountSigned() {
        // Same supplier pattern as verifyAgeSigned, with a body built from the auth data alone.
        return selleviaApiManager.authenticatedApi(() -> signedVerificationApi.deleteAccount(RequestModelBuilder.createDeleteAccData(selleviaApiManager.getAuthData()))).map(responseData -> responseData.data);
    }

    @Override
    public Observable<BaseResult> confirmUserAgreements(ConfirmAgreementsSignedUseCase.Params params) {
        return selleviaApiManager.authenticatedApi(() -> signedVerificationApi.postUserAgreements(RequestModelBuilder.createAgreementsData(params, selleviaApiManager.getAuthData()))).map(responseData -> responseData.data);
    }

    @Override
    public Observable<CanVerify> getCanVerify(CheckCanVerifyUseCase.Params params) {
        // Unsigned calls return the API's Observable without any mapping; the map-shaped request
        // comes from createCanVerifyData.
        return unsignedVerificationApi.getCanVerify(RequestModelBuilder.createCanVerifyData(verificationApiManager.getAppData(), params));
    }

    @Override
    public Observable<BaseResult> invokeSmsCodeVerify(GetUnsignedSmsCodeUseCase.Params params) {
        return unsignedVerificationApi.postVerifyBySms(RequestModelBuilder.createInvokeSmsData(verificationApiManager.getAppData(), params));
    }

    @Override
    public Observable<BaseResult> confirmSmsCodeVerify(VerifyUnsignedSmsCodeUseCase.Params params) {
        return unsignedVerificationApi.getVerifyBySms(RequestModelBuilder.createConfirmSmsData(verificationApiManager.getAppData(), params));
    }

    @Override
    public Observable<VerificationVersion> getVerificationVersion() {
        // Uses the versioning handle, which does not depend on the version state.
        return versioningApi.getVersion(RequestModelBuilder.createVersionData(verificationApiManager.getAppData()))
                .doOnNext(version -> {
                    verificationApiManager.updateApiVersion(
                            version.getRtmUrl(),
                            version.getLastAppVersion(),
                            version.getUpdateType());
                    // Rebuilds the handles; a new unsigned handle appears only if the manager now
                    // reports an updated version.
                    updateRepository();
                });
    }

    @Override
    public Observable<BaseResult> verifyAge(VerifyAgeUnsignedUseCase.Params params) {
        return unsignedVerificationApi.postVerifyAge(RequestModelBuilder.createVerifyAgeData(params, verificationApiManager.getAppData()));
    }

    @Override
    public Observable<BaseResult> deleteAccount(DeleteAccountUnsignedUseCase.Params params) {
        // Calls the two-argument createDeleteAccData overload, which builds the unsigned body;
        // deleteAccountSigned uses the one-argument overload.
        return unsignedVerificationApi.postDeleteAccount(RequestModelBuilder.createDeleteAccData(params, verificationApiManager.getAppData()));
    }

    @Override
    public Observable<BaseResult> verifyPhone(VerifyPhoneUseCase.Params params) {
        // Unlike the three methods above, this signed call is not wrapped in authenticatedApi, so
        // getAuthData() runs as soon as verifyPhone is called; the result is
        // data.modules.phoneValidation.
        return signedVerificationApi.postValidatePhone(RequestModelBuilder.createVerifyPhoneData(params, selleviaApiManager.getAuthData()))
                .map(phoneValidationDataResponseData -> phoneValidationDataResponseData.data.modules.phoneValidation);
    }

    @Override
    public Observable<BaseResult> verifyMail(VerifyMailUseCase.Params params) {
        // Same direct pattern, unwrapping data.modules.emailValidation.
        return signedVerificationApi.postValidateEmail(RequestModelBuilder.createVerifyMailData(params, selleviaApiManager.getAuthData()))
                .map(mailValidationDataResponseData -> mailValidationDataResponseData.data.modules.emailValidation);
    }

    @Override
    public Observable<BaseResult> getPhoneCodeSigned(GetSmsCodeUseCase.Params params) {
        // Unwraps data.modules.phoneCode, the same field postPhoneCodeSigned reads.
        return signedVerificationApi.getCodeForPhone(RequestModelBuilder.createPhoneCodeSignedData(params, selleviaApiManager.getAuthData()))
                .map(phoneCodeDataResponseData -> phoneCodeDataResponseData.data.modules.phoneCode);
    }

    @Override
    public Observable<BaseResult> postPhoneCodeSigned(VerifyPhoneCodeUseCase.Params params) {
        return signedVerificationApi.postPhoneCodeVerify(RequestModelBuilder.createPostPhoneCodeSignedData(params, selleviaApiManager.getAuthData()))
                .map(phoneCodeDataResponseData -> phoneCodeDataResponseData.data.modules.phoneCode);
    }

    @Override
    public Observable<BaseResult> getMailCodeSigned(GetEmailCodeUseCase.Params params) {
        // Both this request and the submission below unwrap data.modules.emailCode.
        return signedVerificationApi.getCodeForEmail(RequestModelBuilder.createEmailCodeSignedData(params, selleviaApiManager.getAuthData()))
                .map(emailCodeDataResponseData -> emailCodeDataResponseData.data.modules.emailCode);
    }

    @Override
    public Observable<BaseResult> postMailCodeSigned(VerifyMailCodeUseCase.Params params) {
        return signedVerificationApi.postCodeForEmail(RequestModelBuilder.createPostEmailCodeSignedData(params, selleviaApiManager.getAuthData()))
                .map(emailCodeDataResponseData -> emailCodeDataResponseData.data.modules.emailCode);
    }
}
