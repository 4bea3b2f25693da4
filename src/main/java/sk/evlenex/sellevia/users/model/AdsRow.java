/*
 * Holds an ad slot name and its ad size as a row item. The id and the match test both come from
 * the slot string alone, so two rows with the same slot count as the same row whatever their
 * sizes.
 */
package sk.evlenex.sellevia.users.model;

import sk.evlenex.sellevia.android.core.ads.SelleviaAdSize;

public class AdsRow implements UserRowItem {

	private String adSlot;
	private final int id;
	private SelleviaAdSize adSize;

	public AdsRow(String adSlot, SelleviaAdSize adSize){
		this.adSlot = adSlot;
		this.adSize = adSize;
		// A null adSlot fails here with a NullPointerException.
		this.id = adSlot.hashCode();
	}

	@Override
	public int getId() {
		return id;
	}

	@Override public UserRowItem clone() {
		try {
			AdsRow clone = (AdsRow) super.clone();

			if(adSlot != null){
				clone.adSlot = this.adSlot;
			}

			return clone;
		}catch (CloneNotSupportedException cne){
			throw new RuntimeException(cne);
		}
	}

	@Override
	public int compareTo(Object o) {
		if(o instanceof AdsRow){
			AdsRow adsRow = (AdsRow) o;

			if(adSlot.contentEquals(adsRow.adSlot)){
				return 0;
			}
		}

		return 1;
	}

	public String getAdSlot(){
		return adSlot;
	}

	public SelleviaAdSize getAdSize(){
		return adSize;
	}
}
