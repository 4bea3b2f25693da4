/*
 * Empty marker; AccessManager subscribes to it and logs in again for a fresh token.
 */
package sk.evlenex.sellevia.roomcore.accounts;

public class ExpireTokenEvent {

    public ExpireTokenEvent (){

    }

}
