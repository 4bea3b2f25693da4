/*
 * Callback that receives a URL string through clickOnUrl.
 */
package sk.evlenex.sellevia.roomcore.adapter;

public interface LinkClickable {
    void clickOnUrl(String url);

}
