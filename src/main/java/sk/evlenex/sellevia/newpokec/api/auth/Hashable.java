/*
 * Lets each response payload build its own canonical string from the base URL, status and code.
 */
package sk.evlenex.sellevia.newpokec.api.auth;

public interface Hashable {
	String toHashTable(String LOGIN_URL, String status, int code);
}
