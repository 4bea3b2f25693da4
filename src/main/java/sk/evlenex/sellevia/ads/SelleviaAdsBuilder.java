/*
 * Implements the ad request hook: it resets the given ad view, applies the size and unit id, and
 * loads a new Ad Manager request; it also offers an MD5 hex helper.
 */
package sk.evlenex.sellevia.ads;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import sk.evlenex.sellevia.android.core.ads.AdsProvider;
import sk.evlenex.sellevia.android.core.ads.SelleviaAdSize;
import sk.evlenex.sellevia.android.core.ads.SelleviaPublisherAdView;

public class SelleviaAdsBuilder extends AdsProvider {
    private String deviceId = null;

    public SelleviaAdsBuilder(Context context){
    }

    /**
     * Hashes the string's default-charset bytes and returns 32 uppercase hex digits, two per byte;
     * for example, a byte of -1 masks to 255 and prints as FF. Returns an empty string if MD5 is
     * unavailable.
     */
    public String md5(String s)
    {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i=0; i<messageDigest.length; i++)
                hexString.append(String.format("%02X", 0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void sendAdsRequest(SelleviaPublisherAdView publisherAdView, SelleviaAdSize size, String unitId) {
        publisherAdView.destroy();
        publisherAdView.setAdSizes(size);
        publisherAdView.setAdUnitId(unitId);

        AdManagerAdRequest.Builder req = new AdManagerAdRequest.Builder();

        // Passes a reference to the builder's build method, not a request that is already built.
        publisherAdView.loadAd(req::build);
    }

}
