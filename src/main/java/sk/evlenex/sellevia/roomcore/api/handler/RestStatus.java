/*
 * Maps numeric result codes from the login API to named statuses and user-facing messages,
 * implementing StatusInterface so callers can read code and status the same way for every
 * constant. Codes are grouped by hundreds: request and hash errors, app authorization, token and
 * nonce problems, login failures and operation failure. 601 is the fallback for any code not
 * listed here, and 602 follows it.
 */
package sk.evlenex.sellevia.roomcore.api.handler;

import sk.evlenex.sellevia.roomcore.common.StatusInterface;

@SuppressWarnings({"SpellCheckingInspection", "WeakerAccess"})
public enum RestStatus implements StatusInterface {
    // Each code must stay unique, because findStatus returns the first constant whose code
    // matches. The status string is not always the constant name; for example,
    // AccessRateLimitExceeded carries AccessRateLimit.
    OK(0, "OK", "OK"),
    UnknownMethod(100, "UnknownMethod", "Chyba 100"),
    UnknownOutputFormat(101, "UnknownOutputFormat", "Chyba 101"),
    InvalidOutputFormat(102, "InvalidOutputFormat", "Chyba 102"),
    BadParametersSyntax(103, "BadParametersSyntax", "Chyba 103"),
    BadParameter(104, "BadParamater", "Chyba 104"),
    BadHash(106, "BadHash", "Chyba 106"),
    BadHashClient(107, "BadHashClient", "Neautorizovaná aplikácia, prosím skúste preinštalovať 107"),

    UnauthorizedApp(201, "UnauthorizedApp", "Neautorizovaná aplikácia, prosím skúste preinštalovať 201"),
    UnauthorizedAppInstance(202, "UnauthorizedAppInstance", "Neautorizovaná aplikácia, prosím skúste preinštalovať 202"),
    UnauthorizedApiAccess(203, "UnauthorizedApiAccess", "Neautorizovaná aplikácia, prosím skúste preinštalovať 203"),
    ExpiredToken(301, "ExpiredToken", "Chyba 301"),
    InstanceKeyAlreadyExists(302, "InstanceKeyAlreadyExists", "Chyba 302"),
    InvalidNonce(304, "InvalidNonce", "Chyba 304"),
    ExpiredPasswordCode(305, "ExpiredPasswordCode", "Chyba 305"),

    IncorrectLoginOrPassword(401, "IncorrectLoginOrPassword", "Nesprávne meno alebo heslo"),
    BlockedUser(402, "BlockedUser", "Používateľ je zablokovaný"),
    AccessBlocked(403, "AccessBlocked", "Účet zablokovaný"),


    AccessRateLimitExceeded(405, "AccessRateLimit", "405"),


    OperationFailed(501, "OperationFailed", "501"),

    Undefined(601, "Undefined", "601"),
    NetworkError(602, "NetworkError", "Chyba v sieti");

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

    // Scans values() in declaration order, so findStatus(402) returns BlockedUser, while an
    // unlisted code such as 700 falls through to Undefined instead of null.
    public static RestStatus findStatus(int code) {
        for (RestStatus st : values()) {
            if (st.getCode() == code) return st;
        }
        return Undefined;
    }
}
