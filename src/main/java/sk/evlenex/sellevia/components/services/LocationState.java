package sk.evlenex.sellevia.components.services;

/**
 * A last-location lookup's state (LoadingStateEnum) and, once it has a RESULT, its coordinates.
 */
public class LocationState {

    @LoadingStateEnum.State
    public final int state;

    public final String longitude;

    public final String latitude;

    public LocationState(@LoadingStateEnum.State int state) {
        this(state, null, null);
    }

    public LocationState(@LoadingStateEnum.State int state, String longitude, String latitude) {
        this.state = state;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
