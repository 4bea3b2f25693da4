/*
 * Holds connection timeouts and the numeric status codes compared with each response's code field;
 * STATUS_CODE_OK, zero, is the success value the login flow checks.
 */
package eu.inloop.azetlogin;

public class AuthConstants {
    public static final int CONNECT_TIMEOUT_MILLIS = 15 * 1000; // 15s
    public static final int READ_TIMEOUT_MILLIS = 20 * 1000; // 20s

    /** Status constants **/
    //OK
    public static final int STATUS_CODE_OK = 0;
    public static final int STATUS_GENERAL_REQUEST_ERROR = 33333;
    public static final int STATUS_CODE_EXPIRED_PASS_CODE = 305;
    public static final int STATUS_CODE_UNAUTHORIZED = 201;

    public static final int STATUS_CODE_DISABLE_EDIT = 700;
}
