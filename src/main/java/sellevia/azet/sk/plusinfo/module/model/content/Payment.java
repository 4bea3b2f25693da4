package sellevia.azet.sk.plusinfo.module.model.content;

import java.io.Serializable;

/**
 * One payment method of a type: a card gateway (id such as "ComfortPay") or an SMS period (code and
 * number). priceSMS, periodId and pricePrefix are filled in by PlusInfoMapper from the packs.
 */
public class Payment implements Serializable {
	private String id;
	private boolean selected;
	private double price;
	private double priceSMS;
	private int period;
	private int periodId;
	private String code;
	private String number;
	private String pricePrefix;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getPriceSMS() {
		return priceSMS;
	}

	public void setPriceSMS(double priceSMS) {
		this.priceSMS = priceSMS;
	}

	public int getPeriod() {
		return period;
	}

	public int getPeriodId() {
		return periodId;
	}

	public void setPeriodId(int periodId) {
		this.periodId = periodId;
	}

	public String getCode() {
		return code;
	}

	public String getNumber() {
		return number;
	}

	public String getPricePrefix() {
		return pricePrefix;
	}

	public void setPricePrefix(String pricePrefix) {
		this.pricePrefix = pricePrefix;
	}
}
