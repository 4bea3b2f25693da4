/*
 * Enumerates the statuses the verification code can report, each with a numeric code, a status
 * string, a message text and a TypeResult category, exposed through Statusable. Codes fall into
 * ranges: 0–2 for basic outcomes, 100–162 for field validation, 200–240, 300–301 and 998–999 for
 * backend and authorization failures, and 601, 602 and 402 for the remaining cases. findStatus
 * maps a numeric code back to its constant and falls back to Undefined.
 */
package sk.evlenex.sellevia.verification.api;

import sk.evlenex.sellevia.verification.repository.Statusable;
import sk.evlenex.sellevia.verification.repository.TypeResult;

public enum  RestStatusVerification implements Statusable {
    /**
     * Only OK carries TypeResult.OK. FALSE, which ResponseMaper returns for a false BaseResult,
     * and PhoneIsNull are LocalError.
     */
    OK(0,"OK","OK",TypeResult.OK),
    FALSE(1,"FALSE", "FALSE",TypeResult.LocalError),
    PhoneIsNull(2,"PHONEISNULL", "PHONEISNULL",TypeResult.LocalError),

    /**
     * Each validated field starts at a multiple of ten: nick 100, password 110, email 120, sex
     * 130, birth date 140, city 150 and phone 160. All of these validation codes are
     * VisibleForUser.
     */
    NickUnexpectedChar(100,"NickUnexpectedChar", "Nick obsahuje nepovolené znaky",TypeResult.VisibleForUser),
    NickTooLong(101,"NickTooLong", "Nick je príliš dlhý",TypeResult.VisibleForUser),
    NickTooShort(102,"NickTooShort", "Nick je príliš krátky",TypeResult.VisibleForUser),
    NickEmpty(103,"NickEmpty", "Nick je prázdny",TypeResult.VisibleForUser),
    NickAlreadyExists(104,"NickAlreadyExists", "Nick už existuje",TypeResult.VisibleForUser),
    NickReserved(105,"NickReserved", "Nick je rezervovaný",TypeResult.VisibleForUser),
    NickBlocked(106,"NickBlocked", "Nick je blokovaný",TypeResult.VisibleForUser),
    NickInvalidStartChar(107,"NickInvalidStartChar", "Nick začína nepovoleným znakom",TypeResult.VisibleForUser),

    PassUnexpectredChar(110,"PassUnexpectredChar", "Heslo obsahuje nepovolený znak",TypeResult.VisibleForUser),
    PassTooLong(111,"PassTooLong", "Heslo je príliš dlhé",TypeResult.VisibleForUser),
    PassTooShort(112,"PassTooShort", "Heslo je príliš krátke",TypeResult.VisibleForUser),
    PassMismatch(113,"PassMismatch", "Zadané heslá nie sú rovnaké",TypeResult.VisibleForUser),
    PassEmpty(114,"PassEmpty", "Heslo nemože byť prázdne",TypeResult.VisibleForUser),
    PassNotEquals(115,"PassNotEquals", "Heslo sa nezhoduje",TypeResult.VisibleForUser),
    PassTooWeak(116,"PassTooWeak", "Heslo je príliš slabé",TypeResult.VisibleForUser),

    InvalidEmail(120,"InvalidEmail", "Zadali ste neplatný email",TypeResult.VisibleForUser),
    EmailAzet(121,"EmailAzet","Azet email",TypeResult.VisibleForUser),
    EmailTooLong(122,"EmailTooLong", "Email je príliš dlhý",TypeResult.VisibleForUser),
    EmailEmpty(123,"EmailEmpty", "Email nemože byť prázdny",TypeResult.VisibleForUser),

    SexInvalid(130,"SexInvalid", "Nezadané pohlavie",TypeResult.VisibleForUser),

    /**
     * The status string is passed apart from the constant name, so getStatus() and name() can
     * differ, as they do here.
     */
    BirhtDateInvalid(140,"BirthDateInvalid", "Neplatný dátum narodenia",TypeResult.VisibleForUser),
    BirthDateEmpty(141,"BirthDateEmpty","Dátum narodenia nemôže byť prázdny",TypeResult.VisibleForUser),
    BirthDateFuture(142,"BirthDateFuture", "Dátum narodenia nemože byť z budúcnosti",TypeResult.VisibleForUser),

    InvalidCity(150,"InvalidCity", "Neplatné mesto",TypeResult.VisibleForUser),

    InvalidPhone(160,"InvalidPhone", "Neplatné telefónne číslo",TypeResult.VisibleForUser),
    PhoneTooLong(161,"PhoneTooLong", "Telefónne číslo je príliš dlhé",TypeResult.VisibleForUser),
    PhoneDenied(162,"PhoneDenied", "Ban na telefónne číslo",TypeResult.VisibleForUser),


    /**
     * Request-format errors 200–205 are LocalError and carry only a generic numbered message.
     */
    UnknownMethod(200,"MethodNotImplemented", "Chyba 200",TypeResult.LocalError),
    UnknownOutputFormat(201,"UnknownOutputFormat", "Chyba 201",TypeResult.LocalError),
    InvalidOutputFormat(202,"InvalidOutputFormat", "Chyba 202",TypeResult.LocalError),
    BadParametersSyntax(203,"BadParametersSyntax", "Chyba 203",TypeResult.LocalError),
    BadParameter(204,"BadParamater", "Chyba 204",TypeResult.LocalError),
    BadHash(205,"BadHash", "Chyba 205",TypeResult.LocalError),

    /**
     * The three app-authorization codes are VisibleForUser, while the token, instance key and
     * nonce codes 220–222 below are the only RestFatalError entries.
     */
    UnauthorizedApp(210,"UnauthorizedApp", "Neautorizovaná aplikácia, prosím skúste preinštalovať 210",TypeResult.VisibleForUser),
    UnauthorizedAppInstance(211,"UnauthorizedAppInstance", "Neautorizovaná aplikácia, prosím skúste preinštalovať 211",TypeResult.VisibleForUser),
    UnauthorizedApiAccess(212,"UnauthorizedApiAccess", "Neautorizovaná aplikácia, prosím skúste preinštalovať 212",TypeResult.VisibleForUser),
    ExpiredToken(220,"ExpiredToken", "Chyba 220",TypeResult.RestFatalError),
    InstanceKeyAlreadyExists(221,"InstanceKeyAlreadyExists", "Chyba 221",TypeResult.RestFatalError),
    InvalidNonce(222,"InvalidNonce", "Chyba 222",TypeResult.RestFatalError),
    ExpiredPasswordCode(223,"ExpiredPasswordCode", "Chyba 223",TypeResult.LocalError),

    /**
     * Login failures 230–232 are LocalError, while RateLimit (233) and ServerFail (240) are
     * VisibleForUser.
     */
    IncorrectLoginOrPassword(230,"IncorrectLoginOrPassword", "Nesprávne meno alebo heslo",TypeResult.LocalError),
    BlockedUser(231,"BlockedUser", "Používateľ je zablokovaný",TypeResult.LocalError),
    BlockedUserAccess(232,"BlockedUserAccess", "Chyba 232",TypeResult.LocalError),
    RateLimit(233,"RateLimit","Limit v komunikácií bol prekročený, počkajte chvíľu",TypeResult.VisibleForUser),
    ServerFail(240,"ServerFail", "Zlyhanie servera 240",TypeResult.VisibleForUser),
    UserNotExist(300,"UserNotExist", "Používateľ neexistuje",TypeResult.VisibleForUser),
    CannotVerifyPhone(301,"CannotVerifyPhone", "Nemôžem overiť telefónne číslo - 301",TypeResult.VisibleForUser),
    InvalidArguments(998,"InvalidArguments", "Chyba 998",TypeResult.VisibleForUser),

    UnspecifiedFatalError(999, "UnspecifiedFatalError", "Chyba 999",TypeResult.VisibleForUser),

    /**
     * findStatus returns Undefined for any unknown code, and ErrorUtils starts from it for
     * throwables that are neither IOException nor HttpException. NetworkError is what ErrorUtils
     * returns for an IOException.
     */
    Undefined(601, "Undefined","Chyba 601",TypeResult.LocalError),
    NetworkError(602, "NetworkError","Chyba v sieti",TypeResult.VisibleForUser),
    /**
     * VerificationAge is the only HandledError entry. Its code 402 sits outside the ranges above,
     * and its status string differs from the constant name.
     */
    VerificationAge(402,"Blocked user","Verifikacia veku",TypeResult.HandledError),
    ;
    /**
     * These fields are set only by the constructor and have no setters, so each constant's values
     * stay fixed.
     */
    private int code;
    private String status;
    private String message;
    private TypeResult typeResult;

    /**
     * The second argument becomes the status string and the third becomes the message text.
     */
    RestStatusVerification(int code, String s, String msg,TypeResult typeResult) {
            this.code = code;
            this.status = s;
            this.message = msg;
            this.typeResult=typeResult;
    }

    @Override
    public TypeResult getTypeResult() {
        return typeResult;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches. All
     * codes are distinct, so findStatus(104) gives NickAlreadyExists and findStatus(500) falls
     * through to Undefined. If a duplicate code were added later, the earlier constant would
     * shadow it.
     */
    public static RestStatusVerification findStatus(int code) {
        for (RestStatusVerification tmp : RestStatusVerification.values()) {
            if (tmp.getCode() == code) {
                return tmp;
            }
        }
        return Undefined;
    }
}
