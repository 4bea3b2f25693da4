/*
 * Bridges spinner selection to a CountryCodeSelectListener by passing on the selected CountryCode
 * instead of a position.
 */
package sk.evlenex.sellevia.verification.screen.phonenumber.listener;

import android.view.View;
import android.widget.AdapterView;

import sk.evlenex.sellevia.verification.screen.phonenumber.model.CountryCode;

public class CountryCodeSpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    private CountryCodeSelectListener target;

    public CountryCodeSpinnerSelectListener(CountryCodeSelectListener target) {
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        // The cast assumes the adapter's getItem returns CountryCode objects, as
        // CountryCodeAdapter does; any other item type throws ClassCastException.
        CountryCode item = (CountryCode) adapterView.getItemAtPosition(i);
        target.onCountrySelected(item);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public interface CountryCodeSelectListener {
        void onCountrySelected(CountryCode selectedCountry);
    }
}
