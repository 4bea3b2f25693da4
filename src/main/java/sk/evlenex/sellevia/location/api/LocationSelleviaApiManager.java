/*
 * Fetches location data from the server synchronously and reports each outcome as a Statusable.
 * Every method builds a content object holding AppData and the request fields, then flattens it
 * into parameters with MapperLocation and runs the Retrofit call with execute(). A failure is
 * mapped to a status through RestResultHandler; on success the response data is copied into the
 * caller's Locations or GpsCity object and OK is returned. Because execute() blocks, these methods
 * belong on a background thread, since Android rejects network calls on the main thread. Regions
 * need the country already stored in Locations, and cities need the region.
 */
package sk.evlenex.sellevia.location.api;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import sk.evlenex.sellevia.common.module.location.Locations;
import sk.evlenex.sellevia.common.module.location.model.City;
import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.location.api.model.ApiError;
import sk.evlenex.sellevia.location.api.model.sellevia.GpsCity;
import sk.evlenex.sellevia.location.api.model.sellevia.GpsCityContent;
import sk.evlenex.sellevia.location.api.model.sellevia.GpsCityResult;
import sk.evlenex.sellevia.location.api.model.sellevia.LocationWhisperContent;
import sk.evlenex.sellevia.location.api.model.sellevia.LocationWhisperResult;
import sk.evlenex.sellevia.location.api.model.sellevia.LocationsContent;
import sk.evlenex.sellevia.location.api.model.sellevia.LocationsResult;
import sk.evlenex.sellevia.location.handler.RestResultHandler;
import sk.evlenex.sellevia.location.handler.RestStatusValidation;
import sk.evlenex.sellevia.location.handler.Statusable;

public class LocationSelleviaApiManager {

    /**
     * A single handler per manager maps numeric HTTP or server codes to Statusable values.
     */
    private RestResultHandler restVerifyResultHandler;
    /**
     * Base address passed to LocationSelleviaApi.getServiceClient on every call, together with the
     * user agent taken from AppData.
     */
    private String url;

    public LocationSelleviaApiManager(String url) {
        this.restVerifyResultHandler = new RestResultHandler();
        this.url = url;
    }

    public Statusable getCountries(AppData appData, Locations locations) {
        LocationsContent locationsContent = new LocationsContent();
        locationsContent.setAppData(appData);

        // The type string selects which list the server returns; countries are requested without a
        // parent id.
        locationsContent.getModules().getLocationLists().setType("countries");

        Map<String, String> params = MapperLocation.getLocations(locationsContent);
        Call<LocationsResult> call = LocationSelleviaApi.getServiceClient(url, appData.getUserAgent()).getLocationList(params);

        try {
            Response<LocationsResult> response = call.execute();
            // Failure mapping shared by all methods: when the parsed errorCode is 0, the HTTP
            // status is used instead, so a 404 with errorCode 0 goes to findStatus(404), while an
            // errorCode of 12 is looked up as 12. Only IOException from the transport is caught,
            // and it becomes NetworkError.
            if (!response.isSuccessful()) {
                ApiError error = ErrorUtils.parseError(response);
                if (error.getErrorCode() == 0) {
                    return restVerifyResultHandler.findStatus(response.code());
                } else {
                    return restVerifyResultHandler.findStatus(error.getErrorCode());
                }
            } else {
                // Overwrites the countries held in locations; on every failure path the earlier
                // list is left as it was.
                locations.setCountries(response.body().getData().getModules().getLocationLists().getCountries());
                return RestStatusValidation.OK;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return RestStatusValidation.NetworkError;
        }

    }

    public Statusable getRegions(AppData appData, Locations locations) {
        LocationsContent locationsContent = new LocationsContent();
        locationsContent.setAppData(appData);

        locationsContent.getModules().getLocationLists().setType("regions");
        // The parent id comes from the country already stored in locations, so countries must be
        // loaded and one chosen before this call.
        locationsContent.getModules().getLocationLists().setId(locations.getCountry());

        Map<String, String> params = MapperLocation.getLocations(locationsContent);
        Call<LocationsResult> call = LocationSelleviaApi.getServiceClient(url, appData.getUserAgent()).getLocationList(params);

        try {
            Response<LocationsResult> response = call.execute();
            if (!response.isSuccessful()) {
                ApiError error = ErrorUtils.parseError(response);
                if (error.getErrorCode() == 0) {
                    return restVerifyResultHandler.findStatus(response.code());
                } else {
                    return restVerifyResultHandler.findStatus(error.getErrorCode());
                }
            } else {
                locations.setRegions(response.body().getData().getModules().getLocationLists().getRegions());
                return RestStatusValidation.OK;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return RestStatusValidation.NetworkError;
        }
    }

    public Statusable getCities(AppData appData, Locations locations) {
        LocationsContent locationsContent = new LocationsContent();
        locationsContent.setAppData(appData);

        locationsContent.getModules().getLocationLists().setType("cities");
        // The parent id is the region stored in locations, so regions must be loaded and one
        // picked before cities are requested.
        locationsContent.getModules().getLocationLists().setId(locations.getRegion());

        Map<String, String> params = MapperLocation.getLocations(locationsContent);
        Call<LocationsResult> call = LocationSelleviaApi.getServiceClient(url, appData.getUserAgent()).getLocationList(params);

        try {
            Response<LocationsResult> response = call.execute();
            if (!response.isSuccessful()) {
                ApiError error = ErrorUtils.parseError(response);
                if (error.getErrorCode() == 0) {
                    return restVerifyResultHandler.findStatus(response.code());
                } else {
                    return restVerifyResultHandler.findStatus(error.getErrorCode());
                }
            } else {
                locations.setCities(response.body().getData().getModules().getLocationLists().getCities());
                return RestStatusValidation.OK;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return RestStatusValidation.NetworkError;
        }
    }


    /**
     * Sends namePart as the partial name to match, and on success stores both the suggested cities
     * and the server's more flag in locations.
     */
    public Statusable getWhisper(AppData appData, Locations locations, String namePart) {
        LocationWhisperContent locationWhisperContent = new LocationWhisperContent();
        locationWhisperContent.getModules().getLocationLists().setNamePart(namePart);
        locationWhisperContent.setAppData(appData);

        Gson gson = new Gson();

        // The declared type of locationWhisperContent selects the sellevia overload of
        // getWhisperLocation, which sends the whole content as one data parameter.
        Map<String, String> params = MapperLocation.getWhisperLocation(locationWhisperContent);
        Call<LocationWhisperResult> call = LocationSelleviaApi.getServiceClient(url, appData.getUserAgent()).getLocationWhisper(params);

        try {
            Response<LocationWhisperResult> response = call.execute();
            if (!response.isSuccessful()) {
                ApiError error = ErrorUtils.parseError(response);
                if (error.getErrorCode() == 0) {
                    return restVerifyResultHandler.findStatus(response.code());
                } else {
                    return restVerifyResultHandler.findStatus(error.getErrorCode());
                }
            } else {
               LocationWhisperResult result = response.body();
               locations.setMoreWhisper(result.getData().getModules().getLocationCityWhisperResult().getMore());
               locations.setWhispers(result.getData().getModules().getLocationCityWhisperResult().getCities());
               return RestStatusValidation.OK;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return RestStatusValidation.NetworkError;
        }
    }

    /**
     * Resolves the city at the given coordinates into locations. On success a City is always
     * stored. Its name is set only when the server's result flag is true; otherwise an empty City
     * replaces the previous GPS city, and OK is still returned.
     */
    public Statusable getGpsCity(AppData appData, Locations locations, double longitude, double latitude) {
        GpsCityContent gpsCityContent = new GpsCityContent();

        gpsCityContent.getModules().getLocationGpsCity().longitude = longitude;
        gpsCityContent.getModules().getLocationGpsCity().latitude = latitude;
        gpsCityContent.setAppData(appData);

        Gson gson = new Gson();

        // Resolves to the sellevia overload of getCityFromGps, which serializes the whole content
        // under the data key.
        Map<String, String> params = MapperLocation.getCityFromGps(gpsCityContent);
        Call<GpsCityResult> call = LocationSelleviaApi.getServiceClient(url, appData.getUserAgent()).getLocationGps(params);

        try {
            Response<GpsCityResult> response = call.execute();

            if (!response.isSuccessful()) {
                ApiError error = ErrorUtils.parseError(response);

                if (error.getErrorCode() == 0) {
                    return restVerifyResultHandler.findStatus(response.code());
                } else {
                    return restVerifyResultHandler.findStatus(error.getErrorCode());
                }
            } else {
                GpsCityResult result = response.body();
                City city = new City();

                if (result.getData().getModules().locationGpsCity.result) {
                    city.setName(result.getData().getModules().locationGpsCity.city.name);
                }

               locations.setGPSCity(city);
               return RestStatusValidation.OK;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return RestStatusValidation.NetworkError;
        }
    }

    /**
     * Sends the same request as the Locations overload but writes into gpsCity.name. When the
     * result flag is false, the name keeps its earlier value and OK is still returned, so a miss
     * shows only as an unchanged name.
     */
    public Statusable getGpsCity(AppData appData, GpsCity gpsCity, double longitude, double latitude) {
        GpsCityContent gpsCityContent = new GpsCityContent();

        gpsCityContent.getModules().getLocationGpsCity().longitude = longitude;
        gpsCityContent.getModules().getLocationGpsCity().latitude = latitude;
        gpsCityContent.setAppData(appData);

        Gson gson = new Gson();

        Map<String, String> params = MapperLocation.getCityFromGps(gpsCityContent);
        Call<GpsCityResult> call = LocationSelleviaApi.getServiceClient(url, appData.getUserAgent()).getLocationGps(params);

        try {
            Response<GpsCityResult> response = call.execute();

            if (!response.isSuccessful()) {
                ApiError error = ErrorUtils.parseError(response);

                if (error.getErrorCode() == 0) {
                    return restVerifyResultHandler.findStatus(response.code());
                } else {
                    return restVerifyResultHandler.findStatus(error.getErrorCode());
                }
            } else {
                GpsCityResult result = response.body();

                if (result.getData().getModules().locationGpsCity.result) {
                    gpsCity.name = result.getData().getModules().locationGpsCity.city.name;
                }

                return RestStatusValidation.OK;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return RestStatusValidation.NetworkError;
        }
    }
}
