/*
 * Shows profile categories as expandable headers with editable child items and tracks the user's
 * edits against the loaded values. addValues keeps the loaded Values in one map and edits new
 * Value objects built from them in a second map; each change goes through handleChangeValue. That
 * path updates the edited copy, refreshes the owning category's weights, redraws that category's
 * pie chart, reports the summed completion to the CompletionListener and tells the
 * SaveValueChangeListener whether anything differs from the loaded values. setTheme must come
 * before addItems because building children reads the theme colour, and addItems must come before
 * addValues because weight refreshes walk the category list.
 */
package sk.evlenex.sellevia.profile.adapters;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.pokecui.view.completion.CompletionListener;
import sk.evlenex.sellevia.pokecui.view.completion.animation.PieChartAnimation;
import sk.evlenex.sellevia.pokecui.view.widget.PieChartView;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.items.ChildItem;
import sk.evlenex.sellevia.profile.items.HeaderItem;
import sk.evlenex.sellevia.profile.listener.SaveValueChangeListener;
import sk.evlenex.sellevia.profile.listener.ValueChangeListener;
import sk.evlenex.sellevia.profile.model.items.Category;
import sk.evlenex.sellevia.profile.model.items.CategoryItem;
import sk.evlenex.sellevia.profile.model.items.Value;
import sk.evlenex.sellevia.profile.views.EditItemView;

public class FlexibleEditItemAdapter extends FlexibleAdapter<AbstractFlexibleItem> implements ValueChangeListener  {
    private static final String TAG = FlexibleEditItemAdapter.class.getCanonicalName();
    /**
     * Edited values keyed by item id; entries are added, replaced or dropped by handleChangeValue
     * and compared with values to decide whether a save is needed.
     */
    private HashMap<String,Value> updateValues = new HashMap<>();
    /**
     * Values as loaded by addValues, keyed by item id; edits never write here, so it is the
     * baseline for checkValuesForSave.
     */
    private HashMap<String, Value> values = new HashMap<>();
    /**
     * Edit views keyed by item id; onValueChanged looks a view up here to refresh its custom text
     * visibility.
     */
    public HashMap<String, EditItemView> editItem = new HashMap<>();
    private Context context;
    private LayoutInflater layoutInflater;
    private SaveValueChangeListener saveValueChangeListener;
    private boolean valueForSave = false;
    private Animation rotate_expand_animation, rotate_collapse_animation;

    /**
     * Pie charts keyed by category index; invalidateCompletionView draws one only when the view's
     * tag equals that same index.
     */
    public SparseArray<PieChartView> chartsMap = new SparseArray<>();
    public SparseArray<PieChartView> oldChartsMap = new SparseArray<>();
    public SparseArray<ImageView> minMaxImgsMap = new SparseArray<>();
    public SparseArray<ImageView> oldMinMaxImgsMap = new SparseArray<>();

    /**
     * Categories in the order given to addItems; a category's position here is the index used for
     * charts and completion refreshes.
     */
    public List<Category> categories;

    private Theme theme;

    private CompletionListener completionListener;
    /**
     * Total returned by initWeightsMap over all categories, reported beside globalCompletion as
     * the whole against which completion is measured.
     */
    private int sumWeights = 0;
    private int globalCompletion = 0;

    @SuppressWarnings("unchecked")
    public FlexibleEditItemAdapter(List<AbstractFlexibleItem> items) {
        super(items);
    }

    public FlexibleEditItemAdapter(List<AbstractFlexibleItem> items, Context context, SaveValueChangeListener saveValueChangeListener) {
        super(items);
        this.context = context;
        this.categories = new ArrayList<>();
        this.layoutInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        this.updateValues = new HashMap<>();
        this.values = new HashMap<>();
        this.saveValueChangeListener = saveValueChangeListener;
        rotate_collapse_animation = AnimationUtils.loadAnimation(context, R.anim.rotation_collapse);
        rotate_expand_animation = AnimationUtils.loadAnimation(context, R.anim.rotation_expand);
    }

    /**
     * Resets both maps, then stores each value and a new Value built from it under the same id,
     * refreshing the weight of the category that owns the id. Only category weights change here;
     * charts and the global total are not redrawn.
     */
    public void addValues(List<Value> values) {
        this.values.clear();
        this.updateValues.clear();
        for (Value v : values) {
            this.values.put(v.getId(),v);
            Value vv = new Value(v);
            this.updateValues.put(v.getId(),vv);
            refreshItemCompletionData(v);
        }

    }

    /**
     * Offers the value to each category in order and returns the index of the first whose
     * refreshSingleWeight returns true, or -1 when none does; -1 makes invalidateCompletionView
     * find no chart and skip the percentage recalculation.
     */
    private int refreshItemCompletionData(Value value) {
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            if (category.refreshSingleWeight(value.getId(), value.isWeightValid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stores i as the category id and builds one header with a child per category item, each child
     * given the theme colour, context, inflater and item id, then adds the header as a section.
     */
    public void addCategory(Category category, int i) {
        category.setId(i);
        final HeaderItem headerItem = new HeaderItem();
        headerItem.setCategory(category);
        new ArrayList<>();
        for (CategoryItem item : category.getCategoryItems()) {
            final ChildItem childItem = new ChildItem();
            childItem.setColor(theme.getComponentColor());
            childItem.setContext(context);
            childItem.setLayoutInflater(layoutInflater);
            childItem.setId(item.getId());
            childItem.setItem(item);
            childItem.setHeader(headerItem);
            headerItem.addChild(childItem);
        }
        addSection(headerItem);
    }

    /**
     * metoda ktora prechadza pole updateValues a odstrani objekty typu Value ktore uz aktualne nemaju ziadnu hodnotu
     */
    public void removeEmptyValue(){
        // Ids are gathered first and removed after the loop, since removing from updateValues
        // while iterating its values would fail.
        List<String> listOfEmpty = new ArrayList<>();
        for (Value value : updateValues.values()) {
            if(value.getKeys().isEmpty() && value.getCustomText().length()!=0) //ak je pole klucov prazdne a zaroven custom text nie je prazdny
                listOfEmpty.add(value.getId());
            // A value whose only key is the empty placeholder keeps its entry; just its custom
            // text is cleared.
            if((value.getKeys().size() == 1 && value.getKeys().get(0).equals("")) && value.getCustomText().length() != 0){ //ked kluc je "" a aj zaroven custom text nie je prazdny tak len vymaze ten text
                value.setCustomText("");
            }
        }
        for(String idValue: listOfEmpty){
            updateValues.remove(idValue);
        }
    }

    /**
     * Pushes the edited value into the view, and its custom text state when the item allows custom
     * text; views without an edited entry are left unchanged.
     */
    public void updateView(EditItemView editItemView) {
        String idItem = editItemView.getId();
        if (updateValues.containsKey(idItem)) {
            Value value = updateValues.get(editItemView.getId());
            editItemView.updateView(value);
            if (editItemView.getItem().getHasCustomText()) {
                editItemView.visibilityCustomText(value);
            }
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Stops RecyclerView from reusing this holder for another position.
        holder.setIsRecyclable(false);
    }

    @Override
    public void onValueChanged(String idItem, String key, String value, boolean multi, boolean customText, boolean radio) {
        // Runs the full change path first, so the visibility refresh sees the updated entry, which
        // is null when the change removed it.
        handleChangeValue(idItem, key, value, multi, customText, radio);
        EditItemView editItem_ = editItem.get(idItem);
        if (editItem_ != null && editItem_.getItem().getHasCustomText()) {
            editItem_.visibilityCustomText(updateValues.get(idItem));
        }
    }

    public void toggleGroupIndicator(View groupView, boolean isExpanded) {
        ImageView view = groupView.findViewById(R.id.expand_indicator);
        view.setImageResource(isExpanded ? R.drawable.ic_collapse : R.drawable.ic_expand);
    }
    public void setGroupIndicator(View groupView, boolean isExpanded) {
        ImageView view = groupView.findViewById(R.id.expand_indicator);
        view.setImageResource(isExpanded ? R.drawable.ic_collapse : R.drawable.ic_expand);
    }

    /**
     * Applies one user change to the edited copy and decides whether it stays in updateValues: no
     * keys removes it, a leading "" placeholder keeps it only if the id was loaded, any other key
     * keeps it. Example: loaded item "a" has key x; unchecking x in multi mode leaves [""], which
     * stays because "a" is in values, so checkValuesForSave reports a difference. The same uncheck
     * on an item that was never loaded drops its entry.
     */
    public void handleChangeValue(String idItem, String key, String value, boolean multi, boolean customText, boolean radio) {
        Value updateValue = updateValues.get(idItem);
        if (updateValue == null) {
            // The new object is not stored yet; the rules below decide whether it enters the map.
            updateValue = new Value(idItem, null);
        }

        if (customText) {
            updateValue.setCustomText(value);
        } else {
            updateValue(updateValue,idItem,key,value,multi,radio);
        }
        if (updateValue.getKeys().isEmpty()) { //ak je pole kluc prazdne tak odstrani z updateValues
            updateValues.remove(updateValue.getId());
        } else {
            if ("".equals(updateValue.getKeys().get(0))) {//prazdny kluc sa ulozi len ak sa id nachadza v povodnych hodnotach
                if (values.containsKey(updateValue.getId())) {
                    updateValues.put(idItem, updateValue);
                } else {
                    updateValues.remove(idItem);
                }
            }else{
                updateValues.put(idItem, updateValue);
            }
        }
        // Completion is refreshed from the updated object even when it was just removed from the
        // map.
        int indexCategory = refreshItemCompletionData(updateValue);
        invalidateCompletionView(indexCategory, true);
        invalidateGlobalCompletion();
        checkValuesForSave();
    }

    //v pripade multi: prida zaskrtnutu hodnotu alebo zmaze odskrtnutu hodnotu
    private void updateValue(Value updateValue,String idItem, String key, String value, boolean multi,boolean radio){
        if(multi){
            if(radio){
                updateValue.addValue(key);
                if(updateValue.getKeys().size() > 1){ // po pridani kluca uz prazdny kluc "" nie je potrebny
                    updateValue.removeValue("");
                }
            }else {//uzivatel prave odskrtol, cize to treba odstranit zo zoznamu
                // A false result means the key was not removed; it is only logged.
                final boolean nefunguje = updateValue.removeValue(key);
                if(!nefunguje){ //reportuje ak sa nepodarilo zmazat
                    Log.d("change_","value: "+value+" under key: "+ idItem +" could not be removed " );
                }
                if(updateValue.getKeys().size()==0){
                    //ked nezostal ziadny kluc, ulozi sa prazdny kluc ""
                    updateValue.getKeys().add("");
                }
            }
        }else { //jednoduchy vyber: nahradi predchadzajucu hodnotu
            updateValue.replaceValue(key);
        }
    }

    public boolean isValueForSave() {
        return valueForSave;
    }

    public void setValueForSave(boolean valueForSave) {
        this.valueForSave = valueForSave;
    }
    /**
     * Recomputes the save flag and always reports it to the listener, which must have come from
     * the three-argument constructor. An empty updateValues gives false; differing map sizes give
     * true without comparing entries; otherwise any id missing from values or any value not equal
     * to its loaded one gives true. Example: values {a, b} with updateValues {a} gives true.
     */
    private void checkValuesForSave(){
        this.valueForSave = false;
        if (!updateValues.isEmpty()) {
            if (updateValues.size() == values.size()) {
                for (Value value : updateValues.values()) {
                    if(values.containsKey(value.getId())){
                        Value vL= values.get(value.getId());
                        if(!vL.equals(value)){
                            this.valueForSave = true;
                            break;
                        }
                    } else {
                        this.valueForSave = true;
                        break;
                    }
                }
            } else {
                this.valueForSave = true;
            }
        }
        saveValueChangeListener.onExistSaveValue(this.valueForSave);
    }

    /**
     * Returns the live map, so changes by the caller affect later save checks.
     */
    public HashMap<String, Value> getUpdateValues() {
        return updateValues;
    }

    /**
     * Resets sumWeights to the sum of each category's initWeightsMap result and appends the
     * categories, then adds sections from last to first, giving each its index in items_. Those
     * indexes match positions in categories only when the list was empty before the call.
     */
    public void addItems(List<Category> items_) {
        this.sumWeights = 0;
        for (Category item : items_) {
            int completion = item.initWeightsMap();
            this.sumWeights += completion;
            this.categories.add(item);
        }
        for(int i = items_.size() - 1; i >= 0; i--){
            Category category = items_.get(i);
            addCategory(category, i);
        }

    }

    /**
     * Zeroes the global completion and clears every category's weights.
     */
    private void clearItemsPercentCompletion(){
        globalCompletion = 0;
        for (Category category : categories){
           category.clearWeights();
        }
    }

    /**
     * Out-of-range indexes, such as -1 for an unowned value, skip the recalculation.
     */
    private void validateItemPercentage(int chartIndex){
        if(chartIndex >= 0 && chartIndex < categories.size())
            categories.get(chartIndex).calculatePercentCompletion();
    }

    /**
     * Recomputes one category's percentage and redraws both its current and old chart; a chart
     * whose tag is not an Integer equal to chartIndex is left untouched. The current chart is
     * recoloured with the theme colour even when its tag does not match.
     */
    public void invalidateCompletionView(int chartIndex, boolean animate){
        Log.d(TAG, "category index " + chartIndex);
        validateItemPercentage(chartIndex);
        PieChartView cv = chartsMap.get(chartIndex);
        ImageView iV = minMaxImgsMap.get(chartIndex);
        PieChartView ocv = oldChartsMap.get(chartIndex);
        ImageView oiV = oldMinMaxImgsMap.get(chartIndex);
        if(cv != null) {
            cv.setRawColor(theme.getComponentColor());
        }
        if(cv != null && cv.getTag().equals(chartIndex)) {
            drawChart(cv, iV, chartIndex, animate);
        }
        if(ocv != null && ocv.getTag().equals(chartIndex)) {
            drawChart(ocv, oiV, chartIndex, animate);
        }
    }

    /**
     * Sets the fill directly; at exactly 0 or 100 the empty or complete icon is shown, at any
     * other value it is hidden.
     */
    private void setChart(PieChartView chartView, ImageView imageView, int targetPercentage){
        chartView.setFillValue(targetPercentage);
        if(targetPercentage == 0 || targetPercentage == 100){
            imageView.setVisibility(View.VISIBLE);
            if(targetPercentage == 0){
                imageView.setImageResource(sk.evlenex.sellevia.pokecui.R.drawable.ic_empty_category);
            }else {
                imageView.setImageResource(sk.evlenex.sellevia.pokecui.R.drawable.ic_complete_category);
            }
        }else{
            imageView.setVisibility(View.GONE);
        }
    }

    private void animateChart(PieChartView chartView, int completionChange,ImageView imgView, int targetPercentage){
        PieChartAnimation animation = new PieChartAnimation(chartView, imgView,  targetPercentage);
        // Duration is 15 ms per percentage point changed, so going from 20 to 80 takes 60 * 15 =
        // 900 ms; the sign of the change is ignored.
        animation.setDuration(Math.abs(completionChange) * 15);
        chartView.startAnimation(animation);
    }

    /**
     * Compares the chart's current fill with the category's new percentage. Without animation or
     * with no change the fill and icon are set at once; a chart that is not on screen also jumps
     * to the target instead of animating.
     */
    private void drawChart(PieChartView chartView, ImageView imageView, int categoryIndex, boolean animate) {
        if(chartView != null) {
            Log.d(TAG, "chartView id " + chartView.getTag());
            int oldValue = chartView.getFillValue();
            int targetPercentage = FlexibleEditItemAdapter.this.categories.get(categoryIndex).getActualPercentCompletion();
            int diff_posibility = targetPercentage - oldValue;
            if (!animate || diff_posibility == 0) {
                chartView.setFillValue(targetPercentage);
                if (targetPercentage == 0 || targetPercentage == 100) {
                    imageView.setVisibility(View.VISIBLE);
                    if (targetPercentage == 0) {
                        imageView.setImageResource(sk.evlenex.sellevia.pokecui.R.drawable.ic_empty_category);
                    } else {
                        imageView.setImageResource(sk.evlenex.sellevia.pokecui.R.drawable.ic_complete_category);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }else {
                if(!chartView.isShown()){
                    setChart(chartView,imageView, targetPercentage);
                    return;
                }
                animateChart(chartView, diff_posibility,imageView, targetPercentage);
            }
        }
    }

    /**
     * Redraws every category's charts without animation, for instance after values are loaded.
     */
    public void invalidateCompletionViews(){
        for (int i = 0; i < categories.size(); i++) {
            invalidateCompletionView(i, false);
        }
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    /**
     * Sums each category's actual weight into globalCompletion and reports it with sumWeights when
     * a listener is set; with no categories both values stay as they were last computed, 0 for
     * globalCompletion.
     */
    public final void invalidateGlobalCompletion() {
        globalCompletion = 0;
        for (Category category : categories){
            int weight = category.calculateActualWeight();
            globalCompletion += weight;
        }
        if (completionListener != null) {
            completionListener.completionChanged(globalCompletion, sumWeights);
        }
    }

    /**
     * Finds parent among the headers, sets its top divider from whether the header before it is
     * expanded, and the next header's top divider from whether parent is expanded. The loop stops
     * before the last header so get(i + 1) stays in range; a parent that is the last header gets
     * no update.
     */
    public void handleDivider(HeaderItem parent) {
        if(getHeaderItems() != null) {
            for (int i = 0; i < getHeaderItems().size() - 1; i++) {
                HeaderItem item = ((HeaderItem) getHeaderItems().get(i));
                if (parent.getId().equals(item.getId())) {
                    if (i >= 1) {
                        HeaderItem prevItem = ((HeaderItem)getHeaderItems().get(i - 1));
                        if (prevItem.isExpanded()) {
                            item.setTopDivider(true);
                        } else {
                            item.setTopDivider(false);
                        }
                    }
                    HeaderItem nextitem = (HeaderItem) getHeaderItems().get(i + 1);
                    if (parent.isExpanded()) {
                        nextitem.setTopDivider(true);
                    } else {
                        nextitem.setTopDivider(false);
                    }
                }
            }
        }
    }

    /**
     * Walks children header by header; children before the match have their error cleared, the
     * match is flagged with the error and its header expanded, and its global position is
     * returned. Children after the match are not visited, and -1 comes back when no id matches.
     */
    public int findPosition(String keyItem, String error){
        int index = -1;
        for (final IFlexible flexibleParent : getHeaderItems()){
            final HeaderItem item = (HeaderItem) flexibleParent;
            for(IFlexible flexibleChild : item.getSubItems()){
                index = CheckTagExpandError(item,flexibleChild, keyItem,  error );
                if(index != -1) return index;
            }
        }
        return index;
    }

    private int CheckTagExpandError(final HeaderItem parent, final IFlexible flexibleChild, String keyItem, String error ){
        final ChildItem child = ((ChildItem)flexibleChild);
        if(child.getId().equals(keyItem)){
            child.setError(true, error);
            if(!parent.isExpanded()){
                expand(parent,true);
            }
            // Read after expanding, so the position counts the now visible children.
            return getGlobalPositionOf(child);
        }else {
            child.setError(false,"");
        }
        return -1;
    }




}
