/*
 * Holds one profile answer: an id, free text and a list of selected item keys, which Gson names
 * "itemIds". addValue keeps the key list free of repeats, equals compares id, text and keys
 * regardless of order, and isWeightValid decides whether the answer counts as filled in.
 */
package sk.evlenex.sellevia.profile.model.items;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Value {
	private String id;
	@Expose
	@SerializedName("itemIds")
	private List<String> keys = new ArrayList<String>();
	private String customText = "";
	
	public Value(){
		
	}
	/**
	 * A null text is stored as "", so equals can call customText.equals without a null check.
	 */
	public Value(String id, String customText){
		this.id = id;
		if(customText == null)this.customText = "";
		else this.customText = customText;
	}
	/**
	 * Copies the keys into this object's own list, so later adds or removes on the copy leave the
	 * source's list unchanged.
	 */
	public Value(Value v){
		this.id = v.getId();
		this.customText = v.getCustomText();
		for (String key : v.getKeys()) keys.add(key);
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public List<String> getKeys() {
		return keys;
	}
	public void setKeys(List<String> keys) {
		this.keys = keys;
	}
	public String getCustomText() {
		return customText;
	}
	
	public void setCustomText(String customText) {
		this.customText = customText;
	}
	
	public void addValue(String value){
		if (!keys.contains(value)) this.keys.add(value);
	}
	public void replaceValue(String value){
		keys.clear();
		addValue(value);
	}
	public boolean removeValue(String value){
		return this.keys.remove(value);
	}
	
	
	/**
	 * Key order is ignored, so ["a","b"] equals ["b","a"] when id and text also match.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof Value){
			Value v = (Value)obj;
			if(!this.id.equals(v.getId()))return false;
			if(this.keys.size() != v.getKeys().size())return false;
			for (String key : this.keys) {
				if(!v.getKeys().contains(key)) return false;
			}
			if(!this.customText.equals(v.customText))return false;
		}else return false;
		return true;
	}
	
	/**
	 * An empty list is invalid, and so is a single key equal to "default" or "". Any two or more
	 * keys count as valid, for example ["default","x"].
	 */
	public boolean isWeightValid(){
		//kolko je v zozname hodnot
		if(this.keys.size() == 0 ) return false;
		return  (this.keys.size() != 1 || (!this.keys.get(0).equals("default") && !this.keys.get(0).equals("")));
	 
	}
	
}
