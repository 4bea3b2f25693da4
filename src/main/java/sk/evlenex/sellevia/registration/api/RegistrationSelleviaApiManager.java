package sk.evlenex.sellevia.registration.api;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import sk.evlenex.sellevia.common.module.location.Locations;
import sk.evlenex.sellevia.common.module.location.model.City;
import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.location.api.LocationApi;
import sk.evlenex.sellevia.location.api.MapperLocation;
import sk.evlenex.sellevia.location.api.model.ApiError;
import sk.evlenex.sellevia.location.api.model.BaseResult;
import sk.evlenex.sellevia.location.api.model.sellevia.GpsCity;
import sk.evlenex.sellevia.location.api.model.registration.CitiesResult;
import sk.evlenex.sellevia.location.api.model.registration.CountriesContent;
import sk.evlenex.sellevia.location.api.model.registration.CountriesResult;
import sk.evlenex.sellevia.location.api.model.registration.Gps;
import sk.evlenex.sellevia.location.api.model.registration.GpsCityContent;
import sk.evlenex.sellevia.location.api.model.registration.GpsCityResult;
import sk.evlenex.sellevia.location.api.model.registration.LocationWhisperContent;
import sk.evlenex.sellevia.location.api.model.registration.LocationWhisperResult;
import sk.evlenex.sellevia.location.api.model.registration.RegionsContent;
import sk.evlenex.sellevia.location.api.model.registration.RegionsResult;
import sk.evlenex.sellevia.location.api.model.registration.UserData;
import sk.evlenex.sellevia.location.handler.RestResultHandler;
import sk.evlenex.sellevia.location.handler.RestStatusValidation;
import sk.evlenex.sellevia.location.handler.Statusable;
import sk.evlenex.sellevia.registration.api.model.RegistrationContent;
import sk.evlenex.sellevia.registration.api.model.ValidateASLContent;
import sk.evlenex.sellevia.registration.api.model.ValidatePasswordContent;
import sk.evlenex.sellevia.registration.api.model.ValidatePhoneContent;
import sk.evlenex.sellevia.registration.api.model.ValidateUserNameContent;
import sk.evlenex.sellevia.registration.api.model.ValidationUserNameResult;
import sk.evlenex.sellevia.registration.api.model.VersionContent;
import sk.evlenex.sellevia.registration.api.model.VersionResult;

/**
 * Each method makes one blocking call to the Sellevia registration service. The outcome is returned
 * as a Statusable: OK, a status found by RestResultHandler, or NetworkError. Downloaded data is
 * written into the objects passed in rather than returned.
 */
public class RegistrationSelleviaApiManager implements LocationApi{
    private static final String debugTag = RegistrationSelleviaApiManager.class.getName();
    private RestResultHandler restVerifyResultHandler;

    /**
     * Each manager owns its own RestResultHandler, which maps server error codes and HTTP codes to
     * statuses.
     */
    public RegistrationSelleviaApiManager() {
        restVerifyResultHandler = new RestResultHandler();
    }

    /**
     * Validates the nick. If the server reports it as taken, the suggested nicks are stored
     * in userData as possible next names and the status is NickExistTakeNext.
     * @param userData User class which include informatio for register but also for nick validation;
     * @return   RestStatusValidation gives information how was process of communication with server successful
     */
    public Statusable validationUserName(AppData appData, UserData userData) {
        // Only the username is sent. The rest of userData is not part of this request.
        ValidateUserNameContent content = new ValidateUserNameContent();
        ValidateUserNameContent.UserData dataUser = new ValidateUserNameContent.UserData();
        dataUser.setUsername(userData.getUsername());
        content.setAppData(appData);
        content.setUserData(dataUser);
        Map<String, String> map = MapperRegistration.getValidationUserName(content);

        // Each call builds its service client from the caller's user agent.
        Call<ValidationUserNameResult> callService = RegistrationSelleviaApi.getServiceClient(appData.getUserAgent()).getValidationUserName(map);

        try {
            Response<ValidationUserNameResult> result;
            // execute() is a blocking Retrofit call, so the calling thread waits until the
            // response arrives or an IOException is thrown.
            result = callService.execute();
            // isSuccessful() is true only for HTTP 2xx codes. Anything else is mapped to a status
            // through the error body.
            if (!result.isSuccessful()) {

                ApiError apiError = ErrorUtils.parseError(result);
                // An error code of 0 means the error body carried no API-specific code. The status
                // is then looked up by the HTTP status code instead. Every method in this class
                // uses the same fallback.
                if (apiError.getErrorCode()==0){
                    return restVerifyResultHandler.findStatus(result.code());
                }
                return restVerifyResultHandler.findStatus(apiError.getErrorCode());

            }
            ValidationUserNameResult resultData = result.body();
            // A false result means the nick is taken. The server's suggested nicks are stored on
            // userData before NickExistTakeNext is returned.
            if (!resultData.isResult()) {
                userData.setPotencialNextName(resultData.getNicks());
                return RestStatusValidation.NickExistTakeNext;
            }
            return RestStatusValidation.OK;
        } catch (IOException e) {
            e.printStackTrace();
            return RestStatusValidation.NetworkError;
        }
    }

    /**
     * If the server accepts the request, we define status as RestStatusValidation.OK which mean that data in userData are OK for ASL Registration Process
     * @param userData User class which include informatio for ASL validation but also for later registration ;
     * @return   RestStatusValidation gives information how was process of communication with server successful
     */
    public Statusable validationAsl(AppData appData, UserData userData) {
        // ASL validation sends the birth date, the saved location as city, and the sex.
        ValidateASLContent content = new ValidateASLContent();
        ValidateASLContent.UserData dataUser = new ValidateASLContent.UserData();
        dataUser.setBirthDate(userData.getBirthDate());
        dataUser.setCity(userData.getSaveLocation());
        // getSex must hold a decimal integer string. If it does not, parseInt throws
        // NumberFormatException, which escapes this method because only IOException is caught.
        dataUser.setSex(Integer.parseInt(userData.getSex()));
        content.setAppData(appData);
        content.setUserData(dataUser);
        Gson gSon = new Gson();
        Map<String,String> map =MapperRegistration.getValidationAsl(content);

        Call<BaseResult> callService = RegistrationSelleviaApi.getServiceClient(appData.getUserAgent()).getValidationAsl(map);

        try {
            Response<BaseResult> result;
            result = callService.execute();
            if (!result.isSuccessful()) {

                ApiError apiError = ErrorUtils.parseError(result);
                if (apiError.getErrorCode()==0){
                    return restVerifyResultHandler.findStatus(result.code());
                    }
                return restVerifyResultHandler.findStatus(apiError.getErrorCode());

                }

                BaseResult resultData = result.body();

                // The body is not inspected, so any 2xx response counts as OK.
                return RestStatusValidation.OK;

        } catch (IOException e) {
            e.printStackTrace();
            return RestStatusValidation.NetworkError;
        }
    }

    /**
     * If the server accepts the request, we define status as RestStatusValidation.OK which mean that data in userData are OK for Pasword Registration Process
     * @param userData User class which include informatio for Password validation
     * @return   RestStatusValidation gives information how was process of communication with server successful
     */
    public Statusable validationPassword(AppData appData, UserData userData) {
        ValidatePasswordContent content = new ValidatePasswordContent();
        ValidatePasswordContent.UserData dataUser = new ValidatePasswordContent.UserData();

        // The same password goes into both the password and the repeat field, so the repeat check
        // always receives matching values.
        dataUser.setPasswordReprise(userData.getPassword());
        dataUser.setPassword(userData.getPassword());
        content.setAppData(appData);
        content.setUserData(dataUser);
        Gson gSon = new Gson();
        Map<String,String> map =MapperRegistration.getValidationPassword(content);

        Call<BaseResult> callService = RegistrationSelleviaApi.getServiceClient(appData.getUserAgent()).getValidationPassword(map);

        try {
            Response<BaseResult> result;
            result = callService.execute();
            if (!result.isSuccessful()) {

                ApiError apiError = ErrorUtils.parseError(result);
                if (apiError.getErrorCode()==0){
                    return restVerifyResultHandler.findStatus(result.code());
                }
                return restVerifyResultHandler.findStatus(apiError.getErrorCode());

            }
            BaseResult resultData = result.body();

            return RestStatusValidation.OK;

        } catch (IOException e) {
            e.printStackTrace();
            return RestStatusValidation.NetworkError;
        }
    }

    /**
     * Sends the registration. If the server accepts it, we define status as RestStatusValidation.OK
     * @param userData User class which include informatio for registration, for example nick, password, phone
     * @return   RestStatusValidation gives information how was process of communication with server successful
     */
    public Statusable registration(AppData appData, UserData userData) {
        // The registration request combines the nick, password, ASL data, phone and the terms and
        // marketing flags from userData into one request.
        RegistrationContent content = new RegistrationContent();
        RegistrationContent.UserData dataUser = new RegistrationContent.UserData();

        // The same password goes into both fields here too, as in validationPassword.
        dataUser.setPasswordReprise(userData.getPassword());
        dataUser.setPassword(userData.getPassword());

        dataUser.setBirthDate(userData.getBirthDate());
        dataUser.setCity(userData.getSaveLocation());
        dataUser.setPhone(userData.getPhone());
        dataUser.setSex(Integer.parseInt(userData.getSex()));
        dataUser.setPhone(userData.getPhone());
        dataUser.setUsername(userData.getUsername());
        content.setAppData(appData);
        // This clears the user agent on the app data held by content before content is posted as
        // the request body. It must come after setAppData, because it reaches the app data through
        // content.getAppData().
        String userAgent = appData.getUserAgent();
        content.getAppData().setUserAgent(null);
        content.setUserData(dataUser);
        dataUser.setTos(userData.isTos());
        dataUser.setMarketing(userData.isPersonalization());
        Gson gSon = new Gson();
        // Unlike the validation calls, registration posts the whole content object instead of a
        // mapped parameter map.
        Call<BaseResult> callService = RegistrationSelleviaApi.getServiceClient(userAgent).postRegistration(content);

        try {
            Response<BaseResult> result;
            result = callService.execute();
            if (!result.isSuccessful()) {

                ApiError apiError = ErrorUtils.parseError(result);
                if (apiError.getErrorCode()==0){
                    return restVerifyResultHandler.findStatus(result.code());
                }
                return restVerifyResultHandler.findStatus(apiError.getErrorCode());

            }
            BaseResult resultData = result.body();

            return RestStatusValidation.OK;

        } catch (IOException e) {
            e.printStackTrace();
            return RestStatusValidation.NetworkError;
        } finally {
            appData.setUserAgent(userAgent);
        }
    }

    /**
     * If the server accepts the phone number, we define status as RestStatusValidation.OK
     * @param userData User class which include the phone number for validation
     * @return   RestStatusValidation gives information how was process of communication with server successful
     */
    public Statusable validationPhone(AppData appData, UserData userData) {
        // Only the phone number and the app data are sent for validation.
        ValidatePhoneContent content = new ValidatePhoneContent();
        ValidatePhoneContent.UserData dataUser = new ValidatePhoneContent.UserData();
        dataUser.setPhone(userData.getPhone());
        content.setUserData(dataUser);
        content.setAppData(appData);
        Gson gSon = new Gson();
        Map<String,String> map =MapperRegistration.getValidationPhone(content);

        Call<BaseResult> callService = RegistrationSelleviaApi.getServiceClient(appData.getUserAgent()).getValidationPhone(map);

        try {
            Response<BaseResult> result;
            result = callService.execute();
            if (!result.isSuccessful()) {

                ApiError apiError = ErrorUtils.parseError(result);
                if (apiError.getErrorCode()==0){
                    return restVerifyResultHandler.findStatus(result.code());
                }
                return restVerifyResultHandler.findStatus(apiError.getErrorCode());

            }
            BaseResult resultData = result.body();

            return RestStatusValidation.OK;

        } catch (IOException e) {
            e.printStackTrace();
            return RestStatusValidation.NetworkError;
        }
    }

    /**
     * If Countries are downloaded successfully, they are stored in locations and we define status as RestStatusValidation.OK
     * @param locations Location class which receives the downloaded countries
     * @return   RestStatusValidation gives information how was process of communication with server successful
     * NetworkError mean really network error, general one which could happened any time - no internet connection you are out of service area
     */
    @Override
    public Statusable getCountries(AppData appData, Locations locations) {
        CountriesContent content = new CountriesContent();
        content.setAppData(appData);

        Gson gSon = new Gson();
        Map<String,String> map =MapperLocation.getListCountries(content);
        Call<CountriesResult> callService = RegistrationSelleviaApi.getServiceClient(appData.getUserAgent()).getListCountries(map);

        try {
            Response<CountriesResult> result;
            result = callService.execute();
            if (!result.isSuccessful()) {

                ApiError apiError = ErrorUtils.parseError(result);
                if (apiError.getErrorCode()==0){
                    return restVerifyResultHandler.findStatus(result.code());
                }
                return restVerifyResultHandler.findStatus(apiError.getErrorCode());

            }
            CountriesResult resultData = result.body();
            // The downloaded list replaces the countries in locations only on a 2xx response.
            // Error paths leave locations untouched.
            locations.setCountries(resultData.getCountries());
            return RestStatusValidation.OK;
        } catch (IOException e) {
            e.printStackTrace();
            return RestStatusValidation.NetworkError;
        }
    }

    /**
     * If Regions of the selected country are downloaded successfully, they are stored in locations and we define status as RestStatusValidation.OK
     * @param locations Location class which include the selected country and receives the regions
     * @return   RestStatusValidation gives information how was process of communication with server successful
     * NetworkError mean really network error, general one which could happened any time - no internet connection you are out of service area
     */
    @Override
    public Statusable getRegions(AppData appData, Locations locations) {
        RegionsContent content = new RegionsContent();
        RegionsContent.UserData dataUser = new RegionsContent.UserData();
        // This expects locations to hold the selected country. Its id is the only user data sent.
        dataUser.setId(locations.getCountry());
        content.setAppData(appData);
        content.setUserData(dataUser);
        Gson gSon = new Gson();
        Map<String,String> map =MapperLocation.getListRegions(content);
        Call<RegionsResult> callService = RegistrationSelleviaApi.getServiceClient(appData.getUserAgent()).getListRegions(map);

        try {
            Response<RegionsResult> result;
            result = callService.execute();
            if (!result.isSuccessful()) {

                ApiError apiError = ErrorUtils.parseError(result);
                if (apiError.getErrorCode()==0){
                    return restVerifyResultHandler.findStatus(result.code());
                }
                return restVerifyResultHandler.findStatus(apiError.getErrorCode());

            }
            RegionsResult resultData = result.body();
            // The same rule applies here: regions in locations change only on a 2xx response.
            locations.setRegions(resultData.getRegions());
            return RestStatusValidation.OK;
        } catch (IOException e) {
            e.printStackTrace();
            return RestStatusValidation.NetworkError;
        }
    }

    /**
     * If Cities of the selected region are downloaded successfully, they are stored in locations and we define status as RestStatusValidation.OK
     * @param locations Location class which include the selected region and receives the cities
     * @return   RestStatusValidation gives information how was process of communication with server successful
     * NetworkError mean really network error, general one which could happened any time - no internet connection you are out of service area
     */
    @Override
    public Statusable getCities(AppData appData, Locations locations) {
        // Cities are requested with the same request shape and mapper as regions. Only the id (the
        // selected region instead of the country) and the endpoint differ.
        RegionsContent content = new RegionsContent();
        RegionsContent.UserData dataUser = new RegionsContent.UserData();
        // This expects locations to hold the selected region.
        dataUser.setId(locations.getRegion());
        content.setAppData(appData);
        content.setUserData(dataUser);
        Gson gSon = new Gson();
        Map<String,String> map =MapperLocation.getListRegions(content);

        Call<CitiesResult> callService = RegistrationSelleviaApi.getServiceClient(appData.getUserAgent()).getListCities(map);

        try {
            Response<CitiesResult> result;
            result = callService.execute();
            if (!result.isSuccessful()) {
                ApiError apiError = ErrorUtils.parseError(result);
                if (apiError.getErrorCode()==0){
                    return restVerifyResultHandler.findStatus(result.code());
                }
                return restVerifyResultHandler.findStatus(apiError.getErrorCode());

            }
            CitiesResult resultData = result.body();
            // Cities in locations change only on a 2xx response.
            locations.setCities(resultData.getCities());

            return RestStatusValidation.OK;

        } catch (IOException e) {
            e.printStackTrace();
            return RestStatusValidation.NetworkError;
        }
    }

    /**
     * Downloads cities whose name matches namePart and stores them as whispers in locations
     * @param locations Location class which receives the whispered cities
     * @return   RestStatusValidation gives information how was process of communication with server successful
     * NetworkError mean really network error, general one which could happened any time - no internet connection you are out of service area
     */
    @Override
    public Statusable getWhisper(AppData appData, Locations locations, String namePart) {
        LocationWhisperContent content = new LocationWhisperContent();
        LocationWhisperContent.UserData dataUser = new LocationWhisperContent.UserData();
        dataUser.setNamePart(namePart);
        content.setAppData(appData);
        content.setUserData(dataUser);
        Gson gSon = new Gson();
        Map<String,String> map =MapperLocation.getWhisperLocation(content);

        Call<LocationWhisperResult> callService = RegistrationSelleviaApi.getServiceClient(appData.getUserAgent()).getWhisper(map);

        try {
            Response<LocationWhisperResult> result;
            result = callService.execute();
            if (!result.isSuccessful()) {

                ApiError apiError = ErrorUtils.parseError(result);
                if (apiError.getErrorCode()==0){
                    return restVerifyResultHandler.findStatus(result.code());
                }
                return restVerifyResultHandler.findStatus(apiError.getErrorCode());

            }
            LocationWhisperResult resultData = result.body();
            // The "more" flag and the whispered cities come from the same response and are stored
            // together.
            locations.setMoreWhisper(resultData.getMore());
            locations.setWhispers(resultData.getCities());
            return RestStatusValidation.OK;

        } catch (IOException e) {
            e.printStackTrace();
            return RestStatusValidation.NetworkError;
        }
    }

    /**
     * Looks up the city for the given GPS position and stores it as GPS city in locations
     * @param locations Location class which receives the GPS city
     * @return   RestStatusValidation gives information how was process of communication with server successful
     * ServiceInteralError mean that the server did not find a city for the position
     * OK mean - the GPS city was found
     * NetworkError mean really network error, general one which could happened any time - no internet connection you are out of service area
     */
    @Override
    public Statusable getCityLocation(AppData appData, Locations locations, double longitude, double latitude) {
        GpsCityContent content = new GpsCityContent();
        content.setAppData(appData);
        Gps dataGps=new Gps();
        // The method takes longitude before latitude, while the Gps object is filled latitude
        // first. Keep the arguments in the right places when calling it.
        dataGps.setLatitude(latitude);
     dataGps.setLongitude(longitude);
        content.setGps(dataGps);
        Map<String,String> map =MapperLocation.getCityFromGps(content);

        Call<GpsCityResult> callService = RegistrationSelleviaApi.getServiceClient(appData.getUserAgent()).getGpsCity(map);

        try {
            Response<GpsCityResult> result;
            result = callService.execute();
            if (!result.isSuccessful()) {

                ApiError apiError = ErrorUtils.parseError(result);
                if (apiError.getErrorCode()==0){
                    return restVerifyResultHandler.findStatus(result.code());
                }
                return restVerifyResultHandler.findStatus(apiError.getErrorCode());

            }
            GpsCityResult resultData = result.body();
            City city=new City();
            // The GPS city in locations is replaced only when the server reports a match. When
            // there is no match, it is left as it was and ServiceInteralError is returned, even
            // though the HTTP call succeeded.
            if (resultData.result) {
                // Only the name is copied from the server city into the new City.
                city.setName(resultData.city.name);
                locations.setGPSCity(city);
                return RestStatusValidation.OK;
            }else {
                return RestStatusValidation.ServiceInteralError;
            }


        } catch (IOException e) {
            e.printStackTrace();
            return RestStatusValidation.NetworkError;
        }
      }


    /**
     * The static version values are reset before the request. If the call fails, callers then see
     * an empty URL, an empty version and update type 0, not values left over from an earlier
     * successful call.
     */
    public Statusable getVersion(AppData appData ){
        RegistrationSelleviaApi.setApiUrl("");
        RegistrationSelleviaApi.setNewestVersion("");
        RegistrationSelleviaApi.setTypeUpdate(0);
        VersionContent content = new VersionContent();
        content.setAppData(appData);
        Gson gSon = new Gson();
        Map<String, String> map = MapperRegistration.getVersion(content);
        // Version data uses its own client, getServiceClientVersion, not the general registration
        // client.
        Call<VersionResult> callService = RegistrationSelleviaApi.getServiceClientVersion(appData.getUserAgent()).getVersion(map);

        try {
            Response<VersionResult> result;
            result = callService.execute();
            if (!result.isSuccessful()) {
                ApiError apiError = ErrorUtils.parseError(result);
                if (apiError.getErrorCode()==0)
                    return restVerifyResultHandler.findStatus(result.code());
            return restVerifyResultHandler.findStatus(apiError.getErrorCode());
            }
            VersionResult resultData = result.body();
            // The results are written into static state on RegistrationSelleviaApi. They are shared
            // by every caller, not returned to this one.
            RegistrationSelleviaApi.setApiUrl(resultData.getRtmUrl());
            RegistrationSelleviaApi.setNewestVersion(resultData.getNewesteAppVersion());
            RegistrationSelleviaApi.setTypeUpdate(resultData.getUpdateType());
            return RestStatusValidation.OK;
        } catch (IOException e) {
            e.printStackTrace();
            return RestStatusValidation.NetworkError;
        }

    }

    @Override
    public Statusable getCityGPS(GpsCity gpsCity, double longitude, double latitude) {
        return null;
    }
}
