/*
 * Computes how complete a category is from integer item weights. After setCategoryItems,
 * initWeightsMap must run to map each item id to its weight and total the maximum.
 * refreshSingleWeight then adds or drops an item's weight in the valid map, and
 * calculatePercentCompletion divides the valid total by that maximum. clearWeights empties only
 * the valid map, so item weights and the maximum survive it.
 */
package sk.evlenex.sellevia.profile.model.items;

import java.util.HashMap;
import java.util.List;

public class Category {
	private String categoryTitle;
	private List<CategoryItem> categoryItems = null;
	private int id;
	private int actualWeightSum = 0;
	private int maxWeightSum = 0;
	private HashMap<String,Integer> validWeightsMap = new HashMap<String, Integer>();
	private HashMap<String,Integer> itemsWeightMap = new HashMap<String, Integer>();
	private int actualPercentCompletion;
	
	public String getCategoryTitle() {
		return categoryTitle;
	}
	public void setCategoryTitle(String categoryTitle) {
		this.categoryTitle = categoryTitle;
	}
	public List<CategoryItem> getCategoryItems() {
		return categoryItems;
	}
	public void setCategoryItems(List<CategoryItem> categoryItems) {
		this.categoryItems = categoryItems;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Needs categoryItems set first, because the field starts null. The maximum is reset before
	 * summing, so a repeated call does not double it.
	 */
	public final int initWeightsMap(){
		maxWeightSum = 0;
		for (CategoryItem item : categoryItems) {
			itemsWeightMap.put(item.getId(), item.getWeight());
			maxWeightSum += item.getWeight();
		}
		return maxWeightSum;
	}
	
	
	/**
	 * Only ids registered by initWeightsMap count. For an unknown id the weight stays -1, nothing
	 * changes and the method returns false.
	 */
	public boolean refreshSingleWeight(String id, boolean valid ){
		int weight = -1;
		if(itemsWeightMap.containsKey(id)){
			weight = itemsWeightMap.get(id);
		}
		if (weight >= 0){
			if(valid ) {
				validWeightsMap.put(id,  weight);
			} else {
				validWeightsMap.remove(id);
			}
		}
		return (weight >= 0);
		
	}
	
	public int getMaxWeightSum() {
		return maxWeightSum;
	}
	
	public int calculateActualWeight(){
		actualWeightSum = 0;
		for (Integer weight : validWeightsMap.values()) {
			actualWeightSum += weight;			
		}
		return actualWeightSum;
	}
	
	public void calculatePercentCompletion(){

		// The float cast avoids integer division, and the int cast truncates: 2 valid of a maximum
		// of 3 gives 66.66, stored as 66. With both sums 0 the quotient is NaN, which the cast
		// turns into 0.
		actualPercentCompletion = (int)(((float)calculateActualWeight()/getMaxWeightSum() *100f));		
	}

	public int getActualPercentCompletion() {
		return actualPercentCompletion;
	}

	public void clearWeights(){
		validWeightsMap.clear();
	}
	
}
