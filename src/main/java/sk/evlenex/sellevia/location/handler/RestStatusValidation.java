/*
 * Catalogue of status codes, each carrying a numeric code, a status name, a message for the user
 * and the TypeResult category that ErrorResultHandler.handleError switches on. Callers turn a raw
 * code into a constant through findStatus, here or in RestResultHandler. They then read the
 * message for display and the category to decide between showing it, handling it locally or
 * repeating the request. Codes are grouped by range: 0-4 general, 100-167 registration fields,
 * 200-240 interaction and authentication, 300-301 user, 400-601 server side, 998-999 fatal.
 */
package sk.evlenex.sellevia.location.handler;

public enum RestStatusValidation implements Statusable {

    /**
     * Code 0 with category OK; handleError's default branch returns OK for it.
     */
    OK(0,"OK", "OK", TypeResult.OK),
    FALSE(1, "FALSE", "FALSE", TypeResult.LocalError),
    PhoneIsNull(2, "PHONEISNULL", "PHONEISNULL", TypeResult.LocalError),
    /**
     * Declared before code 3; lookup order only matters when codes repeat, so this placement has
     * no effect.
     */
    PhoneIsEmtpy(4, "PHONEISEMPTY", "Telefónne číslo nemože byť prázdne", TypeResult.LocalError),
    NickExistTakeNext(3, "NICKEXISTTAKENEXT", "NICKEXISTTAKENEXT", TypeResult.LocalError),

    // Registration
    NickUnexpectedChar(100, "NickUnexpectedChar", "Nick obsahuje nepovolené znaky", TypeResult.VisibleForUser), //#Neočakávaný znak v nicku:
    NickTooLong(101, "NickTooLong", "Prezývka je príliš dlhá", TypeResult.VisibleForUser),  //#Prezývka je príliš dlhá:
    NickTooShort(102, "NickTooShort", "Prezývka je príliš krátka", TypeResult.VisibleForUser),   //#Prezývka je príliš krátka:
    NickEmpty(103, "NickEmpty", "Bez prezývky nemôžeš pokračovať", TypeResult.VisibleForUser),      //#Chýba Prezývka
    /**
     * Unlike its sibling nick codes this one is LocalError, so handleError returns LocalError
     * rather than VisibleForUser.
     */
    NickAlreadyExists(104, "NickAlreadyExists", "Nick už existuje", TypeResult.LocalError),//#Nick už existuje
    NickReserved(105, "NickReserved", "Nick je rezervovaný", TypeResult.VisibleForUser), //#Nick je rezervovaný
    NickBlocked(106, "NickBlocked", "Nick je blokovaný", TypeResult.VisibleForUser),//#Nick je blokovaný
    NickInvalidStartChar(107, "NickInvalidStartChar", "Nick začína nepovoleným znakom", TypeResult.VisibleForUser), //#Nick začína nepovoleným znakom

    //Password
    PassUnexpectredChar(110, "PassUnexpectredChar", "Heslo obsahuje nepovolený znak", TypeResult.VisibleForUser), //#Neočakávaný znak v hesle:
    PassTooLong(111, "PassTooLong", "Heslo je príliš dlhé", TypeResult.VisibleForUser), //#Heslo je príliš dlhé:
    PassTooShort(112, "PassTooShort", "Heslo je príliš krátke", TypeResult.VisibleForUser), //#Heslo je príliš krátke:
    PassMismatch(113, "PassMismatch", "Zadané heslá nie sú rovnaké", TypeResult.VisibleForUser), //#Heslá sa nezhodujú
    PassEmpty(114, "PassEmpty", "Heslo nemože byť prázdne", TypeResult.VisibleForUser), //#Chýba heslo
    /**
     * 116 is declared before 115; as these codes are distinct, findStatus is unaffected.
     */
    PassNotEquals(116, "PassNotEquals", "Heslo sa nezhoduje", TypeResult.VisibleForUser),
    PassTooWeak(115, "PassTooWeak", "Heslo je príliš slabé", TypeResult.VisibleForUser),

    //Email
    InvalidEmail(120, "InvalidEmail", "Zadali ste neplatný email", TypeResult.VisibleForUser), //#Nesprávny formát e-mailu
    EmailAzet(121, "EmailAzet", "Azet email", TypeResult.VisibleForUser),
    EmailTooLong(122, "EmailTooLong", "Email je príliš dlhý", TypeResult.VisibleForUser), //#E-mail je príliš dlhý:
    EmailEmpty(123, "EmailEmpty", "Email nemože byť prázdny", TypeResult.VisibleForUser), //#Nastavte si prihlasovací e-mail

    //Sex
    SexInvalid(130, "SexInvalid", "Nezadané pohlavie", TypeResult.VisibleForUser), //#Nenastavené pohlavie


    //Birthdate
    BirhtDateInvalid(140, "BirthDateInvalid", "Neplatný dátum narodenia", TypeResult.VisibleForUser), //#Zle zadaný dátum narodenia
    BirthDateEmpty(141, "BirthDateEmpty", "Dátum narodenia nemôže byť prázdny", TypeResult.VisibleForUser), //#Nevyplnený dátum narodenia
    BirthDateFuture(142, "BirthDateFuture", "Dátum narodenia nemože byť z budúcnosti", TypeResult.VisibleForUser),


    //City
    InvalidCity(150, "InvalidCity", "Neplatné mesto", TypeResult.VisibleForUser),

    //Phone
    InvalidPhone(160, "InvalidPhone", "Neplatné telefónne číslo", TypeResult.VisibleForUser),
    PhoneTooLong(161, "PhoneTooLong", "Telefónne číslo je príliš dlhé", TypeResult.VisibleForUser),
    PhoneDenied(162, "PhoneDenied", "Ban na telefónne číslo", TypeResult.VisibleForUser),

    /* Interaction errors */

    UnknownMethod(200, "MethodNotImplemented", "Chyba 200", TypeResult.LocalError),
    UnknownOutputFormat(201, "UnknownOutputFormat", "Chyba 201", TypeResult.LocalError),
    InvalidOutputFormat(202, "InvalidOutputFormat", "Chyba 202", TypeResult.LocalError),
    BadParametersSyntax(203, "BadParametersSyntax", "Chyba 203", TypeResult.LocalError),
    BadParameter(204, "BadParamater", "Chyba 204", TypeResult.LocalError),
    BadHash(205, "BadHash", "Chyba 205", TypeResult.LocalError),

    /* Authentication errors */
    UnauthorizedApp(210, "UnauthorizedApp", "Neautorizovaná aplikácia, prosím skúste preinštalovať 210", TypeResult.VisibleForUser),
    UnauthorizedAppInstance(211, "UnauthorizedAppInstance", "Neautorizovaná aplikácia, prosím skúste preinštalovať 211", TypeResult.VisibleForUser),
    UnauthorizedApiAccess(212, "UnauthorizedApiAccess", "Neautorizovaná aplikácia, prosím skúste preinštalovať 212", TypeResult.VisibleForUser),

    /**
     * The only three RestFatalError entries (220-222): handleError sends them to
     * handleRestFatalError, which requests free access and returns RepeatRequest.
     */
    ExpiredToken(220, "ExpiredToken", "Chyba 220", TypeResult.RestFatalError),
    InstanceKeyAlreadyExists(221, "InstanceKeyAlreadyExists", "Chyba 221", TypeResult.RestFatalError),
    InvalidNonce(222, "InvalidNonce", "Chyba 222", TypeResult.RestFatalError),
    ExpiredPasswordCode(223, "ExpiredPasswordCode", "Chyba 223", TypeResult.LocalError),

    IncorrectLoginOrPassword(230, "IncorrectLoginOrPassword", "Nesprávne meno alebo heslo", TypeResult.LocalError),

    BlockedUser(231, "BlockedUser", "Používateľ je zablokovaný", TypeResult.LocalError),
    BlockedUserAccess(232, "BlockedUserAccess", "Chyba 232", TypeResult.LocalError),

    RateLimit(233, "RateLimit", "Limit v komunikácií bol prekročený, počkajte chvíľu", TypeResult.VisibleForUser),

    ServerFail(240, "ServerFail", "Zlyhanie servera 240", TypeResult.VisibleForUser),

    UserNotExist(300, "UserNotExist", "Používateľ neexistuje", TypeResult.VisibleForUser),
    CannotVerifyPhone(301, "CannotVerifyPhone", "Chyba 301", TypeResult.VisibleForUser),


    /* Server side errors */
    ServiceUnavailable(400, "ServiceUnavailable", "Služba je v túto chvíľu nedostupná - 400", TypeResult.VisibleForUser),
    /**
     * Status repeats ServiceUnavailable from code 400 for 500 and 501, so status is not unique.
     */
    ServiceInteralError(500, "ServiceUnavailable", "Služba je v túto chvíľu nedostupná - 500", TypeResult.VisibleForUser),
    ServiceNotImplemented(501, "ServiceUnavailable", "Služba je v túto chvíľu nedostupná - 501", TypeResult.VisibleForUser),

    /**
     * Shares code 601 with Undefined and is declared first, so findStatus(601) returns this
     * constant.
     */
    VersionImplemented(601, "VersionUnavailable", "Nepodarilo sa pripojiť na server - 601", TypeResult.VisibleForUser),
    /* Fatal error codes */

    InvalidArguments(998, "InvalidArguments", "Chyba 998", TypeResult.VisibleForUser),
    UnspecifiedFatalError(999, "UnspecifiedFatalError", "Chyba 999", TypeResult.VisibleForUser),
    /**
     * Fallback for unmatched codes: findStatus(7) finds no entry and returns Undefined, category
     * LocalError. Its own code 601 never makes findStatus return it.
     */
    Undefined(601, "Undefined", "Chyba 601", TypeResult.LocalError),
    /**
     * 602 has no duplicate, so findStatus(602) returns NetworkError, which is VisibleForUser.
     */
    NetworkError(602, "NetworkError", "Chyba v sieti", TypeResult.VisibleForUser);

    /**
     * Assigned once in the constructor and only read afterwards.
     */
    private int code;
    private String status;
    private String message;
    private TypeResult typeResult;
    /**
     * Enum constructors run once per constant when the class loads.
     */
    RestStatusValidation(int code, String status, String message, TypeResult typeResult){
        this.code = code;
        this.status = status;
        this.message = message;
        this.typeResult = typeResult;
    }

    @Override
    public TypeResult getTypeResult(){
        return this.typeResult;
    }

    @Override
    public int getCode(){
        return this.code;
    }
    @Override
    public String getStatus(){
        return this.status;
    }
    @Override
    public String getMessage(){
        return this.message;
    }

    /**
     * Linear scan over a fresh values() array; the first match in declaration order wins, and
     * Undefined is returned if none matches.
     */
    public static RestStatusValidation findStatus(int code){
        for(RestStatusValidation restStatus : RestStatusValidation.values()){
            if(restStatus.getCode() == code)
                return restStatus;
        }
        return RestStatusValidation.Undefined;
    }
    
    
}
