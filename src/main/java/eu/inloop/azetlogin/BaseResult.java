/*
 * Common response shape: a numeric code, zero on success, plus status text.
 */
package eu.inloop.azetlogin;

public class BaseResult extends Base {
    public int code;
    public String status;
}
