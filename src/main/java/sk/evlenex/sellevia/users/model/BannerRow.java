/*
 * Wraps a BannerModel, given after construction through setData, as a row item whose id and match
 * test read that model's URLs.
 */
package sk.evlenex.sellevia.users.model;

public class BannerRow implements UserRowItem {

	private BannerModel bannerData;

	public BannerRow(){

	}

	public void setData(BannerModel bannerData){
		this.bannerData = bannerData;
	}

	public BannerModel getBannerData(){
		return bannerData;
	}

	@Override
	public int getId() {
		// Calling this before setData, or with a null banner URL, throws a NullPointerException.
		return bannerData.getBanner_url().hashCode();
	}

	@Override public BannerRow clone() {
		try {
			// The copy is shallow, so the clone shares the same BannerModel object.
			BannerRow clone = (BannerRow) super.clone();
			return clone;
		}catch (CloneNotSupportedException cne){
			throw new RuntimeException(cne);
		}
	}

	@Override
	public int compareTo(Object o) {
		if(o instanceof BannerRow){
			BannerRow bannerRow = (BannerRow) o;
			// The result is 0 only when both the banner URL and the campaign URL are equal.
			if(bannerRow.bannerData.getBanner_url().contentEquals(bannerData.getBanner_url()) &&
					bannerRow.bannerData.getCampaign_url().contentEquals(bannerData.getCampaign_url())){
				return 0;
			}
		}

		return 1;
	}

	@Override public String toString() {
		return "BANNER";
	}
}
