/*
 * Declares the verification operations the use cases run, each returning an RxJava Observable of
 * the server's result. The signed operations are authorized by the implementation with the current
 * auth data. The unsigned ones send app data and, where needed, the user's credentials.
 * getVerificationVersion belongs to neither group and decides whether the unsigned API becomes
 * available. updateRepository rebuilds the underlying API handles from the managers' current
 * state.
 */
package sk.evlenex.sellevia.verification.repository;

import io.reactivex.Observable;

import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.model.CanVerify;
import sk.evlenex.sellevia.verification.model.VerificationVersion;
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

public interface VerificationRepository {

    Observable<BaseResult> verifyAgeSigned(VerifyAgeSignedUseCase.Params params);

    /**
     * Takes no params because the implementation builds the body from the current auth data alone.
     */
    Observable<BaseResult> deleteAccountSigned();

    Observable<BaseResult> confirmUserAgreements(ConfirmAgreementsSignedUseCase.Params params);

    Observable<CanVerify> getCanVerify(CheckCanVerifyUseCase.Params params);

    Observable<BaseResult> invokeSmsCodeVerify(GetUnsignedSmsCodeUseCase.Params params);

    Observable<BaseResult> confirmSmsCodeVerify(VerifyUnsignedSmsCodeUseCase.Params params);

    /**
     * The implementation feeds the fetched version back into its API manager and then rebuilds its
     * handles, so unsigned calls made before and after this may go through different API
     * instances.
     */
    Observable<VerificationVersion> getVerificationVersion();

    Observable<BaseResult> verifyAge(VerifyAgeUnsignedUseCase.Params params);

    Observable<BaseResult> deleteAccount(DeleteAccountUnsignedUseCase.Params params);

    Observable<BaseResult> verifyPhone(VerifyPhoneUseCase.Params params);

    Observable<BaseResult> verifyMail(VerifyMailUseCase.Params params);

    Observable<BaseResult> getPhoneCodeSigned(GetSmsCodeUseCase.Params params);

    Observable<BaseResult> postPhoneCodeSigned(VerifyPhoneCodeUseCase.Params params);

    Observable<BaseResult> getMailCodeSigned(GetEmailCodeUseCase.Params params);

    Observable<BaseResult> postMailCodeSigned(VerifyMailCodeUseCase.Params params);

    /**
     * Rebuilds the API handles from the managers' current state and reports nothing back about
     * whether the unsigned handle became available.
     */
    void updateRepository();
}
