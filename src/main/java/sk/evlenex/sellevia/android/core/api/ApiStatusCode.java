/*
 * Integer status codes, where 0 is success: 2xx codes are app authorization states, 4xx codes are
 * blocked, rate-limited or unauthorized user access, 301 is an expired token and 601 is a modal
 * exception.
 */
package sk.evlenex.sellevia.android.core.api;

public class ApiStatusCode {
    public final static int OK = 0;

    /*Unauthorized status*/
    public final static int UNAUTHORIZED_APP = 201;
    public final static int UNAUTHORIZED_APP_INSTANCE = 202;
    public final static int UNAUTHORIZED_APP_ACCESS = 203;

    public final static int BLOCKED_USER = 402;
    public final static int BLOCKED_ACCES = 403;
    public final static int RATE_LIMIT = 405;
    public final static int UNAUTHORIZED_USER_ACCESS = 406;

    /*Expired token*/
    public final static int EXPIRED_TOKEN = 301;

    public final static int MODAL_EXCEPTION = 601;
}
