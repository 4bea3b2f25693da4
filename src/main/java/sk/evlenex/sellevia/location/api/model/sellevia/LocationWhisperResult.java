/*
 * Holds the parsed reply to a city name lookup: a numeric code and a status string, with the
 * matching cities nested under data.modules.locationCityWhisper. Nothing is created up front, so
 * each level stays null unless it was filled in. A reader has to check data, getModules() and
 * getLocationCityWhisperResult() for null, in that order, before reading result, more or cities.
 */
package sk.evlenex.sellevia.location.api.model.sellevia;

import java.util.List;

import sk.evlenex.sellevia.common.module.location.model.Whisper;

public class LocationWhisperResult {

    int code;
    String status;
    /**
     * Null unless set, for example when the reply has no data object.
     */
    Modules data;



    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Modules getData() {
        return data;
    }
    public void setData(Modules data) {
        this.data = data;
    }




    /**
     * Each level here is a non-static inner class, so every instance belongs to an enclosing outer
     * instance.
     */
    public class Modules {
        LocationCityWhisper modules;

        public LocationCityWhisper getModules() {
            return modules;
        }

        public void setModules(LocationCityWhisper modules) {
            this.modules = modules;
        }
    }
    /**
     * getLocationCityWhisperResult and setLocationCityWhisperResult read and write the field named
     * locationCityWhisper, and that field name is the one a field-based serializer matches.
     */
    public class LocationCityWhisper {
        LocationCityWhisperResult locationCityWhisper;



        public LocationCityWhisperResult getLocationCityWhisperResult() {
            return locationCityWhisper;
        }

        public void setLocationCityWhisperResult(LocationCityWhisperResult locationCityWhisperResult) {
            this.locationCityWhisper = locationCityWhisperResult;
        }
    }
    /**
     * result and more keep the Java defaults false and 0 unless they are set.
     */
    public class LocationCityWhisperResult {
        boolean result;
        int more;
        /**
         * Null, not empty, when no cities were set; check it before iterating.
         */
        List<Whisper> cities;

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
}
