/*
 * Holds a list of Whisper entries with an int more and a boolean result flag, all plain fields
 * behind getters and setters.
 */
package sk.evlenex.sellevia.location.api.model.registration;

import java.util.List;

import sk.evlenex.sellevia.common.module.location.model.Whisper;

public class LocationWhisperResult {

    /**
     * Null until setCities runs; the setter stores the given list reference as is.
     */
    List<Whisper> cities;
    int more;
    boolean result;

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public List<Whisper> getCities() {
        return cities;
    }

    public void setCities(List<Whisper> cities) {
        this.cities = cities;
    }
}
