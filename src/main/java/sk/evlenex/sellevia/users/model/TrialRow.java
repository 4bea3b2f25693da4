/*
 * Wraps a TrialModel as a row item whose id and match test both depend only on the model's
 * hashCode.
 */
package sk.evlenex.sellevia.users.model;

import sk.evlenex.sellevia.android.core.trial.TrialModel;

public class TrialRow implements UserRowItem {

	TrialModel trialModel;

	public TrialRow(TrialModel trialModel){
		this.trialModel = trialModel;
	}

	@Override public int getId() {
		// A null model makes both getId and compareTo throw a NullPointerException.
		return trialModel.hashCode();
	}

	@Override
	public UserRowItem clone() {
		try {
			// The copy is shallow, so it shares the TrialModel; calling setTrialModel on one row
			// later leaves the other row still holding the old model.
			TrialRow clone = (TrialRow) super.clone();
			return clone;
		}catch (CloneNotSupportedException cne){
			throw new RuntimeException(cne);
		}
	}

	@Override
	public int compareTo(Object o) {
		if(o instanceof TrialRow){
			TrialRow otherRow = (TrialRow) o;
			if(otherRow.trialModel.hashCode() == trialModel.hashCode()){
				return 0;
			}
		}

		return 1;
	}

	public TrialModel getTrialModel(){
		return trialModel;
	}

	public void setTrialModel(TrialModel trialModel) {
		this.trialModel = trialModel;
	}
}
