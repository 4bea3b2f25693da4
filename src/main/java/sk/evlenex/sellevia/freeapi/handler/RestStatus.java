/*
 * Lists the reply statuses the client knows, each with the numeric code the server sends, a status
 * name and a message for the user. Codes are grouped by hundreds: 1xx request parsing, 2xx app and
 * device authorization, 3xx communication, 4xx login and 5xx server errors. 601 and 602 are
 * client-side values for an unmapped code and for a network failure, and findStatus maps a code
 * back to its constant.
 */
package sk.evlenex.sellevia.freeapi.handler;

import sk.evlenex.sellevia.freeapi.StatusInterface;

public enum RestStatus implements StatusInterface {

    OK(0, "OK", "OK"),

    //chyby pri parsovani requestu 1XX
    UnknownMethod(100, "UnknownMethod", "Chyba 100"),
    UnknownOutputFormat(101, "UnknownOutputFormat", "Chyba 101"),
    InvalidOutputFormat(102, "InvalidOutputFormat", "Chyba 102"),
    BadParametersSyntax(103, "BadParametersSyntax", "Chyba 103"),
    BadParameter(104, "BadParamater", "Chyba 104"),
    BadHash(106, "BadHash", "Chyba 106"),
    /**
     * RestLoginResultHandler returns this when a reply's hash does not match, whatever code the
     * reply carries.
     */
    BadHashClient(107, "BadHashClient", "Neautorizovaná aplikácia, prosím skúste preinštalovať 107"),

    //chyby uzivatelskeho ucet a zariadenia 2XX
    UnauthorizedApp(201, "UnauthorizedApp", "Neautorizovaná aplikácia, prosím skúste preinštalovať 201"),
    UnauthorizedAppInstance(202, "UnauthorizedAppInstance", "Neautorizovaná aplikácia, prosím skúste preinštalovať 202"),
    UnauthorizedApiAccess(203, "UnauthorizedApiAccess", "Neautorizovaná aplikácia, prosím skúste preinštalovať 203"),

    //chyby komunikacie 3XX
    ExpiredToken(301, "ExpiredToken", "Chyba 301"),
    InstanceKeyAlreadyExists(302, "InstanceKeyAlreadyExists", "Chyba 302"),
    InvalidNonce(304, "InvalidNonce", "Chyba 304"),
    ExpiredPasswordCode(305, "ExpiredPasswordCode", "Chyba 305"),

    //chyby prihlaseneho uyivatela 4XX
    IncorrectLoginOrPassword(401, "IncorrectLoginOrPassword", "Nesprávne meno alebo heslo"),
    BlockedUser(402, "BlockedUser", "Používateľ je zablokovaný"),
    AccessBlocked(403, "AccessBlocked", "Účet zablokovaný"),
    AccessRateLimitExceeded(405, "AccessRateLimit", "405"),

    //chyby servera 5XX
    OperationFailed(501, "OperationFailed", "501"),

    //vlastni undefined pre nie implementovane kody/statusy
    Undefined(601, "Undefined", "601"),

    //vlastni network error
    NetworkError(602, "NetworkError", "Chyba v sieti");

    /**
     * findStatus looks constants up by code; every code listed here is distinct, so each code maps
     * to at most one constant.
     */
    private int code;
    private String status;
    private String message;

    RestStatus(int code, String status, String message) {
        this.code = code;
        this.status = status;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Scans values() in declaration order; an unknown code such as 999 gives Undefined (601), so
     * the result is never null.
     */
    public static RestStatus findStatus(int statusCode) {

        for (RestStatus restStatus : RestStatus.values()) {
            if (restStatus.getCode() == statusCode) {
                return restStatus;
            }
        }

        return RestStatus.Undefined;
    }
}
