/*
 * Feeds an expandable list in which each group is a profile Category with a completion pie chart
 * and each child is an edit view built by EditItemFactory. Loaded values are kept as a baseline in
 * values and as editable entries in updateValues. Every user change arrives through
 * onValueChanged, which edits updateValues, recomputes the item's weight in its category, animates
 * that group's chart, reports global completion to the CompletionListener, and tells the
 * SaveValueChangeListener whether updateValues now differs from the baseline. addItems has to run
 * before addValues, because weights are looked up in the categories.
 */
package sk.evlenex.sellevia.profile.adapters;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.pokecui.view.completion.CompletionListener;
import sk.evlenex.sellevia.pokecui.view.completion.animation.PieChartAnimation;
import sk.evlenex.sellevia.pokecui.view.widget.PieChartView;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.listener.SaveValueChangeListener;
import sk.evlenex.sellevia.profile.listener.ValueChangeListener;
import sk.evlenex.sellevia.profile.model.items.Category;
import sk.evlenex.sellevia.profile.model.items.CategoryItem;
import sk.evlenex.sellevia.profile.model.items.Value;
import sk.evlenex.sellevia.profile.views.EditItemView;
import sk.evlenex.sellevia.profile.views.factory.EditItemFactory;

public class EditItemsAdapter extends BaseExpandableListAdapter implements ValueChangeListener {
    private List<Category> categories;
    private Context context;
    private LayoutInflater layoutInflater;
    private Theme theme;
    private HashMap<String, Value> updateValues = new HashMap<>(); // Update values are changed by user
    private HashMap<String, Value> values = new HashMap<>();  // Values from User Profile
    /**
     * Filled by getChildView; a later view for the same id replaces the earlier one, so
     * onValueChanged reaches the newest row.
     */
    private HashMap<String, EditItemView> editItem = new HashMap<>(); // Edit item views by id
    /**
     * Recomputed by checkValuesForSave on each change; the setter lets a caller override it.
     */
    private boolean valueForSave = false;
    private SaveValueChangeListener saveValueChangeListener;
    /**
     * Keyed by group position and filled in getGroupView, so only groups whose header has been
     * built get their chart redrawn.
     */
    SparseArray<PieChartView> chartsMap = new SparseArray<>();
    SparseArray<ImageView> minMaxImgsMap = new SparseArray<>();

    private CompletionListener completionListener;
    /**
     * Sum of initWeightsMap over the list passed to the latest addItems call; reported to the
     * listener as the total next to globalCompletion.
     */
    private int sumWeights = 0;
    private int globalCompletion = 0;

    public EditItemsAdapter(Context context, SaveValueChangeListener saveValueChangeListener, Theme theme) {
        this.context = context;
        categories = new ArrayList<>();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        updateValues = new HashMap<>();
        values = new HashMap<>();
        this.saveValueChangeListener = saveValueChangeListener;
        this.theme = theme;
    }

    /**
     *  remove values that have no keys but have customText, clear customText of values with only an empty key
     */
    public void removeEmptyValue() {
        List<String> remove = new ArrayList<>();
        for(Value c: updateValues.values()){
            if (c.getKeys().isEmpty()){
                if(c.getCustomText().length()!=0)
                    remove.add(c.getId());
            }
            if (c.getKeys().size()==1 && c.getKeys().get(0).equals("")) {//when value don't have keys but have customText
                if(c.getCustomText().length()!=0)
                    c.setCustomText("");//clear value
            }
        }

        // Removal waits until after the loop, because removing from a HashMap while iterating its
        // values throws ConcurrentModificationException. Entries with no keys and empty custom
        // text stay in the map.
        for (String r : remove) {
            updateValues.remove(r);
        }
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.categories.get(groupPosition).getCategoryItems().size();
    }

    @Override
    public Category getGroup(int groupPosition) {
        return this.categories.get(groupPosition);
    }

    @Override
    public CategoryItem getChild(int groupPosition, int childPosition) {
        return this.categories.get(groupPosition).getCategoryItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * convertView is ignored and a new header is inflated on each call. Its chart and icon replace
     * any stored for this position, and the chart is filled without animation.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        convertView = layoutInflater.inflate(R.layout.profile_category_header, parent, false);
        PieChartView pieChartView = (PieChartView) convertView.findViewById(R.id.completion_chart_pie);
        ImageView minMaxImageView = (ImageView) convertView.findViewById(R.id.max_min_image);
        chartsMap.put(groupPosition,pieChartView);
        minMaxImgsMap.put(groupPosition,minMaxImageView);
        TextView title = (TextView) convertView.findViewById(R.id.headerTitle);
        title.setText(categories.get(groupPosition).getCategoryTitle());
        invalidateCompletionView(groupPosition, false);
        toggleGroupIndicator(convertView, isExpanded);
        return convertView;
    }

    /**
     * A fresh child view is built on every call; updateView then applies the user's pending value,
     * so a row rebuilt after scrolling shows the edited state.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        EditItemView editItemView = EditItemFactory.createEditItemView(context, layoutInflater,
                categories.get(groupPosition).getCategoryItems().get(childPosition), this, theme.getComponentColor());
        updateView(editItemView);
        editItem.put(editItemView.getId(), editItemView);
        ViewGroup view = editItemView.getEditItemView();
        view.setTag(editItemView.getId());
        return view;
    }

    /**
     * Only ids present in updateValues are touched; other rows keep what the factory set. Custom
     * text visibility is refreshed only for items that allow custom text.
     */
    public void updateView(EditItemView c) {
        String id = c.getId();
        if (updateValues.containsKey(id)) {
            Value v = this.updateValues.get(c.getId());

            c.updateView(v);
            if (c.getItem().getHasCustomText())
                c.visibilityCustomText(v);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Custom text visibility is refreshed from updateValues after the change, which passes null to
     * visibilityCustomText when the change removed the entry.
     */
    @Override
    public void onValueChanged(String id, String key, String customText, boolean isMultipleValues, boolean customTextChanged, boolean isChecked) {
        handleChangeValue(id, key, customText, isMultipleValues, customTextChanged, isChecked);
        EditItemView editItemView = editItem.get(id);
        if (editItemView != null)
            if (editItemView.getItem().getHasCustomText()) {
                editItemView.visibilityCustomText(updateValues.get(id));
            }
    }


    private void toggleGroupIndicator(View view, boolean isExpanded) {
        ImageView indicator = (ImageView) view.findViewById(R.id.expand_indicator);
        int resId = isExpanded ? R.drawable.ic_collapse : R.drawable.ic_expand;
        indicator.setImageResource(resId);
    }

    /**
     * Starts from the pending entry for id, or from a new Value. A custom-text change replaces
     * only the text; any other change goes through updateValue. The entry is kept only if its
     * first key is non-empty, or if its first key is the empty placeholder and the id is in the
     * baseline. Example: unchecking the last key of a multi-select leaves [""], so the entry stays
     * if the id was loaded from the profile, recording a clearing to save, and is dropped
     * otherwise. Completion, chart, global total and save flag are then refreshed in that order.
     */
    public void handleChangeValue(String id, String key, String customText, boolean isMultipleValues, boolean customTextChanged, boolean isChecked) {
        Value changed = updateValues.get(id);
        if (changed == null) {
            changed = new Value(id, null);
        }
        if (customTextChanged) {
            changed.setCustomText(customText);
        } else {
            updateValue(changed, id, key, customText, isMultipleValues, isChecked);
        }//update custom value
        if(changed.getKeys().isEmpty())
            updateValues.remove(changed.getId());
        else if (!"".equals(changed.getKeys().get(0)) || values.containsKey(changed.getId()))
            updateValues.put(id, changed);//empty value is kept only if it is saved in DB
        else
            updateValues.remove(changed.getId());
        // Gives -1 when no category owns the id; invalidateCompletionView then finds no chart and
        // draws nothing.
        int categoryIndex = refreshItemCompletionData(changed);
        invalidateCompletionView(categoryIndex, true);
        invalidateGlobalCompletion();
        checkValuesForSave();
    }

    /**
     * Recomputes the sum over every category on each call. The listener gets the achieved weight
     * and sumWeights, and nothing is sent when no listener is set.
     */
    public final void invalidateGlobalCompletion(){
        globalCompletion = 0;
        for(Category category:categories){
            globalCompletion += category.calculateActualWeight();
        }
        if(completionListener != null)
            completionListener.completionChanged(globalCompletion, sumWeights);
    }


    /**
     * Multi-select keeps the empty string as a placeholder for "nothing selected". Checking "a" on
     * [""] gives ["", "a"] and then ["a"]; unchecking "a" on ["a"] gives [] and then [""]. A
     * failed removal is only logged. Single-select replaces the key.
     */
    private void updateValue(Value value, String id, String key, String customText, boolean isMultipleValues, boolean isChecked) {
        if (isMultipleValues) {
            if (isChecked) {
                value.addValue(key);
                if (value.getKeys().size() > 1) { //ak som vybrali viac hodnot
                    value.removeValue(""); //vymaze prazdnu hodnotu
                }
            } else {
                if (!value.removeValue(key))
                    Log.d("change_", "value: " + customText + " under key: " + id + " could not be removed ");
                if (value.getKeys().size() == 0) {//ak nemam ziadnu itemu
                    value.getKeys().add(""); //prida sa prazdna hodnota
                }
            }
        } else {
            value.replaceValue(key); //ak nie je multiple tak sa zmeni iba hodnota pod key na value
        }
    }

    public boolean isValueForSave() {
        return valueForSave;
    }

    public void setValueForSave(boolean valueForSave) {
        this.valueForSave = valueForSave;
    }

    /**
     * An empty updateValues gives false even when the baseline has entries, and the listener is
     * notified on every call, including when the flag did not change.
     */
    private void checkValuesForSave() {
        // A different count always sets the flag. With equal counts, an id present only in
        // updateValues or a shared id whose Value differs by equals sets it.
        valueForSave = false;

        if (!updateValues.isEmpty()) {
            if (updateValues.size() == values.size()) {
                for (Value updateValue : updateValues.values()) {
                    // Relies on Value.equals; the baseline holds the objects that were passed to
                    // addValues.
                    if (!values.containsKey(updateValue.getId()) || !values.get(updateValue.getId()).equals(updateValue)) {
                        valueForSave = true;
                        break;
                    }
                }
            } else {
                valueForSave = true;
            }
        }
        saveValueChangeListener.onExistSaveValue(valueForSave);
    }

    /**
     * Returns the live map, so changes made by the caller affect later comparisons and views.
     */
    public HashMap<String, Value> getUpdateValues() {
        return this.updateValues;
    }

    /**
     * Categories accumulate across calls, while sumWeights is reset and holds only the weights of
     * this call's list.
     */
    public void addItems(List<Category> detail) {
        sumWeights = 0;
        for (Category item : detail) {
            sumWeights += item.initWeightsMap();
            categories.add(item);
        }
    }

    /**
     * Replaces both maps: the baseline keeps the given objects, and updateValues gets a new Value
     * built from each, so edits go to separate objects. Each value's weight is pushed into its
     * category, which is why addItems must come first. Charts and the global total are not redrawn
     * here.
     */
    public void addValues(List<Value> updateValue) {
        values.clear();
        updateValues.clear();
        for (Value value : updateValue) {
            values.put(value.getId(), value);
            updateValues.put(value.getId(), new Value(value));
            refreshItemCompletionData(value);
        }
    }

    /**
     * Returns the index of the first category whose refreshSingleWeight accepts the id, passing
     * whether the value counts toward the weight.
     */
    private int refreshItemCompletionData(Value valueToSearch) {
        for (int i = 0; i < categories.size(); i++) {
            if(categories.get(i).refreshSingleWeight(valueToSearch.getId(),valueToSearch.isWeightValid()))
                return i;
        }
        return -1;
    }

    private void clearItemsPercentCompletion() {
        globalCompletion = 0;
        for(Category itemCategory:categories){
            itemCategory.clearWeights();
        }
    }

    /**
     * Out-of-range indexes, including -1 from refreshItemCompletionData, are ignored.
     */
    private void validateItemPercentage(int categoryIndex) {
        if(categoryIndex<0 || categoryIndex>=categories.size())
            return;
        categories.get(categoryIndex).calculatePercentCompletion();
    }

    /**
     * When fillToZero is set and the percentage changed, the chart animates to the new value over
     * 15 ms per percentage point; for example, 20 to 50 takes 450 ms. Otherwise the value is set
     * directly, and the min/max icon is shown only at 0 (empty icon) or 100 (complete icon).
     */
    private void invalidateCompletionView(int categoryIndex, boolean fillToZero){
        validateItemPercentage(categoryIndex);
        PieChartView pieChartView = chartsMap.get(categoryIndex);
        ImageView minMaxImageView = minMaxImgsMap.get(categoryIndex);
        if(pieChartView != null){
            int old_value = pieChartView.getFillValue();
            int new_value = categories.get(categoryIndex).getActualPercentCompletion();
            int diff = new_value - old_value;
            if(fillToZero && diff !=0){
                PieChartAnimation pieChartAnimation = new PieChartAnimation(pieChartView,minMaxImageView,new_value);
                pieChartAnimation.setDuration(15*Math.abs(diff));
                pieChartView.startAnimation(pieChartAnimation);
            }else{
                pieChartView.setFillValue(new_value);
                if(new_value == 0 || new_value == 100){
                    minMaxImageView.setVisibility(View.VISIBLE);
                    if(new_value == 0){
                        minMaxImageView.setImageResource(sk.evlenex.sellevia.pokecui.R.drawable.ic_empty_category);
                    }else{
                        minMaxImageView.setImageResource(sk.evlenex.sellevia.pokecui.R.drawable.ic_complete_category);
                    }
                }else{
                    minMaxImageView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Redraws every group's chart without animation; groups whose header has not been built are
     * skipped.
     */
    public void invalidateCompletionViews() {
        for(int i=0;i<categories.size();i++){
            invalidateCompletionView(i, false);
        }
    }

    /**
     * Without a listener, global completion is still computed but not reported.
     */
    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }
}
