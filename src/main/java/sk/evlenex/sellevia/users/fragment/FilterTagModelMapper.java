package sk.evlenex.sellevia.users.fragment;

import sk.evlenex.sellevia.users.model.FilterModel;

/**
 * Turns the users filter into the tags of the filter bar and applies the tags' changes.
 */
public interface FilterTagModelMapper {

    void setFilter(FilterModel filterModel);

    void setHasPlus(boolean hasPlus);

    void setHasPhoto(boolean hasPhoto);

    void changeValue(int id);

    void saveFilter();

    boolean isGpsLocationOn();

    void setGpsLocationOn(boolean gpsLocationOn);

    int getLottieGpsLocationSource();

    void setLottieGpsLocationSource(int lottieGpsLocationSource);
}
