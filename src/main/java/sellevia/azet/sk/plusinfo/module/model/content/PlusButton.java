/*
 * Plain mutable holder for one buy option, filled field by field through its setters. No method
 * derives one value from another, so each price, period and SMS field is exactly what was last
 * set. title and gift have getters but no setters here.
 */
package sellevia.azet.sk.plusinfo.module.model.content;

import java.io.Serializable;

/**
 * One buy option: a period with its card price and the SMS that buys it. Serializable, because it
 * travels in fragment arguments and the payment nav graph.
 */
public class PlusButton implements Serializable {
	/**
	 * period and periodId are separate ints; setting one leaves the other unchanged.
	 */
	private int period;
	private int periodId;
	/**
	 * The card price; the SMS price is held apart in priceSms.
	 */
	private double price;
	private double priceSms;
	private String smsCode;
	private String smsNumber;
	private String pricePrefix;
	/**
	 * False until setTop(true) is called, since a Java boolean field starts false.
	 */
	private boolean top;
	private String title;
	private int gift;

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public int getPeriodId() {
		return periodId;
	}

	public void setPeriodId(int periodId) {
		this.periodId = periodId;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getPriceSms() {
		return priceSms;
	}

	public void setPriceSms(double priceSms) {
		this.priceSms = priceSms;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public String getSmsNumber() {
		return smsNumber;
	}

	public void setSmsNumber(String smsNumber) {
		this.smsNumber = smsNumber;
	}

	public String getPricePrefix() {
		return pricePrefix;
	}

	public void setPricePrefix(String pricePrefix) {
		this.pricePrefix = pricePrefix;
	}

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public String getTitle() {
		return title;
	}

	public int getGift() {
		return gift;
	}
}
