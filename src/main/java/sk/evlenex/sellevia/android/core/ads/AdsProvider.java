/*
 * Declares one method that subclasses implement to load an ad into a view.
 */
package sk.evlenex.sellevia.android.core.ads;

public abstract class AdsProvider {

    public abstract void sendAdsRequest(SelleviaPublisherAdView publisherAdView, SelleviaAdSize size, String unitId);

}
