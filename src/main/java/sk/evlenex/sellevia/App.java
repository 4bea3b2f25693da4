/*
 * Sets up the process-wide application object at startup and then serves as a hub that other code
 * reaches through static accessors and the many interfaces it implements. onCreate builds shared
 * objects in a fixed order: Firebase and tracking first, then the static instance, Realm, the HTTP
 * clients for OkHttp 2, Glide and Picasso, the user agent with AuthUtil, and the Dagger API
 * component. After those come the async REST service, long-poll helper, config, theme, scheduler,
 * ads, trial and remote config objects. Many interface methods simply delegate: location lookups
 * to LocationProvider, profile reads to ModuleProfileHandler with the async service, uploads to
 * that service, analytics to AnalyticsTracker and crash events to CrashEvents or
 * CrashlyticsTracker. Request metadata is assembled per call from the Ids singleton, the signed
 * user and the user-agent header, and lifecycle callbacks remember the latest created activity so
 * a forced-update dialog can be shown on it.
 */
package sk.evlenex.sellevia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.firebase.FirebaseApp;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import eu.inloop.azetlogin.AuthUtil;
import eu.inloop.azetlogin.Ids;
import eu.inloop.azetlogin.cache.CacheService;
import eu.inloop.azetlogin.common.RateLimiter;
import eu.inloop.azetlogin.retrofit.RestObserver;

import io.realm.Realm;

import java.io.File;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.net.ssl.SSLContext;

import sk.evlenex.sellevia.activity.base.AccessActivity;
import sk.evlenex.sellevia.ads.SelleviaAdsBuilder;
import sk.evlenex.sellevia.android.core.ads.AdsProvider;
import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.api.SignedUserApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.config.AppConfigProvider;
import sk.evlenex.sellevia.android.core.config.UserAgent;
import sk.evlenex.sellevia.android.core.executor.SelleviaSchedulerProvider;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.android.core.repository.RepositoryProvider;
import sk.evlenex.sellevia.android.core.theme.ThemeFactory;
import sk.evlenex.sellevia.android.core.trial.TrialComponent;
import sk.evlenex.sellevia.android.core.trial.TrialProvider;
import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.common.DeviceInformation;
import sk.evlenex.sellevia.common.GlobalCache;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.LongPollHelper;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.common.module.BaseHandlerUserPrompts;
import sk.evlenex.sellevia.common.module.HandlerUserPromptsProvider;
import sk.evlenex.sellevia.common.module.location.LocationProfileData;
import sk.evlenex.sellevia.common.module.location.Locations;
import sk.evlenex.sellevia.common.module.model.UserPrompts;
import sk.evlenex.sellevia.common.module.profile.UserSimpleLoader;
import sk.evlenex.sellevia.common.module.profile.models.EditProfileData;
import sk.evlenex.sellevia.common.module.profile.rest.EditProfileDataSetter;
import sk.evlenex.sellevia.common.module.profile.rest.ProfileDataSetter;
import sk.evlenex.sellevia.common.module.profile.rest.ResultRequest;
import sk.evlenex.sellevia.common.module.profile.rest.UserLocationDataSetter;
import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.common_api.ContributeAppData;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.common_api.FBTracker;
import sk.evlenex.sellevia.common_api.FreeAccessManager;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.common_api.Idsable;
import sk.evlenex.sellevia.freeapi.AccessFreeManager;
import sk.evlenex.sellevia.handler.HandlerUserPrompts;
import sk.evlenex.sellevia.location.api.LocationApi;
import sk.evlenex.sellevia.location.api.LocationSelleviaApiManager;
import sk.evlenex.sellevia.location.api.model.DeviceParams;
import sk.evlenex.sellevia.location.api.model.sellevia.GpsCity;
import sk.evlenex.sellevia.location.handler.Statusable;
import sk.evlenex.sellevia.model.ConfigApp;
import sk.evlenex.sellevia.modules.ModuleProfileHandler;
import sk.evlenex.sellevia.newpokec.SelleviaRepositoryProvider;
import sk.evlenex.sellevia.newpokec.api.SelleviaApiManager;
import sk.evlenex.sellevia.newpokec.api.SelleviaAppData;
import sk.evlenex.sellevia.newpokec.api.SelleviaAuthData;
import sk.evlenex.sellevia.newpokec.di.component.DaggerSelleviaApiComponent;
import sk.evlenex.sellevia.newpokec.di.component.DaggerSelleviaAppComponent;
import sk.evlenex.sellevia.newpokec.di.component.SelleviaApiComponent;
import sk.evlenex.sellevia.newpokec.di.component.SelleviaAppComponent;
import sk.evlenex.sellevia.newpokec.di.module.AppModule;
import sk.evlenex.sellevia.newpokec.di.module.SelleviaApiModule;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.newpokec.push.api.observer.PushRegistrationObserver;
import sk.evlenex.sellevia.newpokec.push.api.repository.PushApiDataRepository;
import sk.evlenex.sellevia.newpokec.push.api.usecase.FCMPushRegisterUseCase;
import sk.evlenex.sellevia.newpokec.scheduler.SelleviaSchedulerProviderImpl;
import sk.evlenex.sellevia.newpokec.trial.TrialComponentImpl;
import sk.evlenex.sellevia.persistence.DataCache;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.evlenex.sellevia.sellevia_theme.SelleviaThemeFactory;
import sk.evlenex.sellevia.profile.GetEditProfileData;
import sk.evlenex.sellevia.profile.GetUserLocation;
import sk.evlenex.sellevia.profile.VersionProfileTable;
import sk.evlenex.sellevia.push.util.SelleviaPushServiceHelper;
import sk.evlenex.sellevia.remote.RemoteConfigService;
import sk.evlenex.sellevia.rest.SelleviaAsyncApiService;
import sk.evlenex.sellevia.rest.UserSimpleRequest;
import sk.evlenex.sellevia.rest.general.SimpleResult;
import sk.evlenex.sellevia.synch.AppConfig;
import sk.evlenex.sellevia.trackers.CrashEvents;
import sk.evlenex.sellevia.widget.update.WidgetUpdater;
import sk.sellevia.R;
import sk.sellevia.library.pin.Lock;
import sk.sellevia.library.pin.PinSave;
import sk.sellevia.library.pin.handlers.PinHandler;
import sk.sellevia.library.pin.model.Pin;

public class App extends eu.inloop.android.util.App implements
        Lock,
        PinSave,
        FreeAccessManager,
        ContributeAppData,
        GetUserLocation,
        UserSimpleLoader,
        GATracker,
        FBTracker,
        HandlerUserPromptsProvider,
        GetEditProfileData, LocationApi, ComponentProvider,
        TrialProvider,
        CrashEventTracker, VersionProfileTable, SelleviaActivityLifecycleCallbacks {
    /**
     * Assigned in onCreate after the Firebase and tracker setup; every static accessor that goes
     * through it (getConfigApp, setConfigApp, getsInstance, getGlobalCache with a null activity)
     * throws NullPointerException if used before that assignment.
     */
    public static App sInstance;
    private GlobalCache mGlobalCache;
    private LongPollHelper mLongPollHelper;
    private SelleviaAsyncApiService mSelleviaAsyncApiService;
    /**
     * Backs isLocked and setLocked only; it is separate from the Lock interface methods isLock and
     * setLock further down, which keep no state.
     */
    private boolean mLocked;
    private ConfigApp configApp;
    private DataCache dataCache;
    /**
     * The OkHttp 2 client shared with AuthUtil through initUserAgent; Glide gets its own OkHttp 3
     * client in onCreate instead.
     */
    private OkHttpClient mOkHttpClient;
    private SelleviaSchedulerProvider schedulerProvider;
    private SelleviaAdsBuilder selleviaAdsBuilder;
    private LocationProvider locationProvider;
    private HandlerUserPrompts handlerUserPrompts;
    private ModuleProfileHandler modulesProfileHandler;
    private AppConfigProvider appConfigProvider;
    /**
     * Built once in onCreate; getSelleviaApi reads the API from it on every call, so anything
     * calling getSelleviaApi earlier in onCreate fails with NullPointerException.
     */
    private SelleviaApiComponent apiComponent;
    private SelleviaAppComponent appComponent;
    private TrialComponent trialComponent;
    private CrashEventTracker crashEventTracker;
    /**
     * Reads through sInstance, so the value belongs to the single App object; onCreate replaces it
     * with a fresh ConfigApp on each start.
     */
    public static ConfigApp getConfigApp() {
        return sInstance.configApp;
    }

    public static void setConfigApp(ConfigApp config) {
        sInstance.configApp = config;
    }

    private UserAgent userAgent;
    private RepositoryProvider repositoryProvider;

    // Theme
    private ThemeFactory selleviaThemeFactory;

    /**
     * Returns null until onCreate has run past the point where sInstance is assigned.
     */
    public static App getsInstance() {
        return sInstance;
    }


    /**
     * The cast expects the activity's Application to be this App class; any other Application type
     * throws ClassCastException.
     */
    public static SelleviaAsyncApiService getSelleviaService(Activity context) {
        App app = (App) context.getApplication();
        return app.mSelleviaAsyncApiService;
    }

    public static SelleviaAsyncApiService getSelleviaService(App selleviaApp) {
        return selleviaApp.mSelleviaAsyncApiService;
    }

    /**
     * Hands out the same OkHttp 2 client that AuthUtil was initialised with; the same cast rule as
     * getSelleviaService applies.
     */
    public static
        OkHttpClient getOkHttpClient(Activity context) {
        App app = (App) context.getApplication();
        return app.mOkHttpClient;
    }

    /**
     * A null activity falls back to the static instance, so callers without an activity still
     * reach the same GlobalCache.
     */
    public static GlobalCache getGlobalCache(Activity context) {
        if (context == null) {
            return sInstance.getGlobalCache();
        }
        App app = (App) context.getApplication();
        return app.getGlobalCache();
    }


    @Override
    public void onCreate() {
        // Steps below depend on earlier ones, so reordering them can leave later steps reading
        // null fields.
        super.onCreate();
        // Crashlytics & Firebase
        FirebaseApp.initializeApp(this);
        CrashlyticsTracker.init();
        // Tracking is started before sInstance is set, so code inside these calls cannot rely on
        // the static accessors yet.
        AnalyticsTracker.initTracker(this);

        // From here on the static accessors work; everything before this line has to use this
        // directly.
        sInstance = this;

        // init Realm DB
        try {                                         
            // A Realm failure is logged and sent to Crashlytics, and startup carries on; later
            // Realm use then meets the uninitialised state.
            Realm.init(this);                                         
        } catch (Exception realmEx) {                                               
            Log.e(App.class.getName(), "Error Create Realm" + realmEx);                            
            CrashlyticsTracker.recordException(realmEx);
        }

        // Plain in-memory holders, created before the services below that may read them.
        mGlobalCache = new GlobalCache();
        dataCache = new DataCache();
        mOkHttpClient = new OkHttpClient();
        // The interceptor from BackendSetting is added to every request made with this OkHttp 2
        // client, including AuthUtil's calls.
        mOkHttpClient.interceptors().add(BackendSetting.okHttp2());
        // Replacing the GlideUrl loader routes all Glide URL downloads through a separate OkHttp 3
        // client that carries BackendSetting's OkHttp 3 interceptor.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(
                new okhttp3.OkHttpClient.Builder().addInterceptor(BackendSetting.okHttp3()).build()));
        try {
            // PicassoUtils.with(this) supplies the instance that becomes the process-wide Picasso
            // singleton.
            Picasso.setSingletonInstance(PicassoUtils.with(this));
        } catch (IllegalStateException alreadySet) {
            // Picasso takes its default instance once a process; a later start keeps this same one.
        }
        // Later location lookups pass this App into LocationProvider; the provider itself is
        // created once here.
        locationProvider = new LocationProvider();

        try {

            // Creates and initialises a TLS context with the platform default managers and
            // randomness; if the platform throws GeneralSecurityException here, the AssertionError
            // ends startup.
            SSLContext.getInstance("TLS").init(null, null, null);
        } catch (GeneralSecurityException e) {
            throw new AssertionError();
        }

        initUserAgent();
        // Order matters: initUserAgent must run first because headerValue() feeds this module, and
        // getAppData() and initLockLimiter() below both call getSelleviaApi(), which needs
        // apiComponent built.
        apiComponent = DaggerSelleviaApiComponent
                .builder()
                .selleviaApiModule(
                        new SelleviaApiModule(
                                userAgent.headerValue(),
                                new SelleviaAuthData(getApplicationContext()),
                                RateLimiter.create(9.0),
                                new ReentrantReadWriteLock()))
                .build();

        // Set UserAgent app
        getAppData().setUserAgent(userAgent.headerValue());
        // Runs after apiComponent exists because it casts the API obtained from getSelleviaApi.
        initLockLimiter();



        // Built from the application context; getUserSimple, uploadProfile, uploadUserLocation,
        // uploadPhoto and the profile loaders all use this one instance.
        mSelleviaAsyncApiService = new SelleviaAsyncApiService(
                getApplicationContext());

        // Takes mSelleviaAsyncApiService, so it must be created after that service.
        mLongPollHelper = new LongPollHelper(getApplicationContext(),
                mSelleviaAsyncApiService);

        // Started before the remaining steps so later LogManager.e calls, such as the one in
        // onLowMemory, have a context.
        LogManager.init(getApplicationContext());

        configApp = new ConfigApp();
        // Runs before the widget refresh so widgets are redrawn against the checked preferences.
        Prefs.checkAndResetMajorPrefs(this);
        WidgetUpdater.refreshAllWidgets(this, null);

        // Profile reads later combine this handler with mSelleviaAsyncApiService; both are ready
        // before any profile call can arrive.
        modulesProfileHandler = new ModuleProfileHandler();
        appComponent = DaggerSelleviaAppComponent.builder()
                .appModule(new AppModule(this))
                .build();

        // onLowMemory and the startEvent, endEvent and sendEvent methods all dereference this
        // field, so those calls fail if they come before this line.
        crashEventTracker = new CrashEvents(this);

        // Sellevia Theme build
        this.selleviaThemeFactory = new SelleviaThemeFactory(this);

        // Aplication scheduler provider
        this.schedulerProvider = new SelleviaSchedulerProviderImpl();
        // Receives this App, so the provider can reach the API component and the other fields
        // already set above; the lifecycle registration and trial component that follow also rely
        // on getSelleviaApi being ready.
        this.repositoryProvider = new SelleviaRepositoryProvider(this);
        // Init App.push service
        SelleviaPushServiceHelper.initAutoEnableService(this);

        //popup ads
        selleviaAdsBuilder = new SelleviaAdsBuilder(getApplicationContext());
        // init observer dialogLifeCycle
        registerActivityLifecycleCallbacks(this);
        // init Trial Component
        trialComponent = new TrialComponentImpl(this, this.getSelleviaApi());

        // Remote Config
        new RemoteConfigService().init();

        // GA tracker
        AnalyticsTracker.logEvent("appOpen", this);
    }

    /**
     * Passes the rate limiter and locker of the SelleviaApi to AuthUtil. The cast requires that
     * apiComponent provides a SelleviaApiManager, otherwise it throws ClassCastException.
     */
    public void initLockLimiter(){
        SelleviaApiManager api = (SelleviaApiManager) this.getSelleviaApi();
        // Passes the API manager's own limiter and locker into AuthUtil's static setup.
        AuthUtil.initLimiterAndLock(api.getRateLimitter(), api.getLocker());
    }


    /**
     * Builds the UserAgent whose header value is reused by AuthUtil, the API module, every AppData
     * object and the config provider; it must run after mOkHttpClient is created and before
     * apiComponent is built.
     */
    public void initUserAgent() {
        final String deviceName = getDeviceName();

        // The version string read here feeds setAppVersion only; setAppData and
        // getAppDataFromSelleviaService use their own fixed version.
        final String baseAppName = Util.getAppVersionString(this.getApplicationContext());
        final String phoneType = android.os.Build.VERSION.RELEASE;


        userAgent = new UserAgent();
        userAgent.setOsVersion(Build.VERSION.RELEASE);
        userAgent.setDevice(deviceName);
        // Concatenation with the empty string turns the integer version code into text, for
        // example 120 becomes "120".
        userAgent.setBuildVersion("" + Util.getAppVersionCode(getApplicationContext()));
        userAgent.setAppVersion(baseAppName);
        userAgent.setMobileService("gms");

        // AuthUtil receives two values decoded from hex by Util.convertHexToString, a login base
        // URL, a false flag, the shared OkHttp 2 client and the finished user-agent header, so the
        // header must be complete before this call.
        eu.inloop.azetlogin.AuthUtil.init(
                getApplicationContext(),
                Util.convertHexToString("65737566414964642b2f65336b7731544c554277"),
                Util.convertHexToString("41436e7a5077694458764a2b58584c463447626d71792b753438372f56793759"),
                "https://api.service.example/login/v1.0",
                false,
                mOkHttpClient,
                userAgent.headerValue()
        );
        // Logs the complete header once per start, after every setter above has filled it.
        Log.d("user-agent", userAgent.headerValue());

    }

    /**
     * Holds the most recently created activity; the callbacks below keep it current because
     * onCreate registers this App for activity lifecycle events.
     */
    private Activity accessActivity = null;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Each newly created activity replaces the previous one, so only the latest is remembered.
        accessActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the remembered activity itself is destroyed; destroying an older
        // activity leaves the newer reference in place.
        if (activity == accessActivity) {
            accessActivity = null;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context attached, so it must come after the super call.
        MultiDex.install(this);
    }

    /**
     * Avoids repeating the maker name: manufacturer "vendor" with model "vendor One" gives "Vendor
     * One", while manufacturer "vendor" with model "Phone 5" gives "Vendor Phone 5".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Null or empty input gives ""; text already starting uppercase is returned unchanged;
     * otherwise only the first character is uppercased, so "vendor" becomes "Vendor".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    @Override
    public void onTerminate() {
        // getInstance can return null when no cache was created, so the close is guarded.
        CacheService cacheService = CacheService.getInstance();
        if (cacheService != null) {
            cacheService.close();
        }
        super.onTerminate();

    }

    @Override
    public void onLowMemory() {
        // Reports the low-memory event through CrashEvents before trying to free memory.
        crashEventTracker.sendCrashLog(Log.INFO, "APP", "onLowMemory");
        crashEventTracker.sendEvent("onLowMemory", 1f);

        // Clear Sellevia Picture cache (Class::PicassoUtils)
        try {
            // A failure while clearing the picture cache is only reported, so the rest of the
            // method and the super call still run.
            PicassoUtils.clearCache();
        } catch (Exception e) {
            crashEventTracker.sendCrashLog(Log.INFO, "APP", "onLowMemory picasso crash");
        }

        LogManager.e("Low memory");
        super.onLowMemory();
    }


    public LongPollHelper getLongpollHelper() {
        return mLongPollHelper;
    }

    public GlobalCache getGlobalCache() {
        return mGlobalCache;
    }

    public SelleviaAsyncApiService getSelleviaAsyncService() {
        return mSelleviaAsyncApiService;
    }

    public boolean isLocked() {
        return mLocked;
    }

    public void setLocked(boolean mLocked) {
        this.mLocked = mLocked;
    }

    @Override
    public String getId() {
        // The concatenation makes the result a String; a null login value would come back as the
        // text "null".
        return "" + SignedSelleviaUser.get(this).getAzetLoginLowerCaseBase64();
    }

    @Override
    public SignedUserApi getSignedUserApi() {
        return SignedSelleviaUser.get(this.getApplicationContext());
    }


    @Override
    public RepositoryProvider getRepositoryProvider() {
        return repositoryProvider;
    }

    @Override
    public AppConfigProvider getAppConfigProvider() {
        // Built lazily on first use with the user agent and a push repository over the current
        // API, then cached; clearAppConfigProvider drops it so the next call builds a new one.
        if (appConfigProvider == null) {
            PushApiDataRepository pushApiDataRepository = new PushApiDataRepository(getSelleviaApi());
            appConfigProvider = new AppConfig(this, this.userAgent,
                    pushApiDataRepository);
        }
        return appConfigProvider;
    }

    public void clearAppConfigProvider() {
        appConfigProvider = null;
    }

    @Override
    public SelleviaSchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    @Override
    public AdsProvider getAdsProvider() {
        return selleviaAdsBuilder;
    }

    @Override
    public boolean isSigned() {
        SignedSelleviaUser user = SignedSelleviaUser.get(this);
        // True only when a signed user exists and its login is neither null nor empty.
        return (user != null && user.getAzetLogin() != null && !user.getAzetLogin().equals(""));
    }

    @Override
    public boolean getFreeAccess(AppData appData) {
        Idsable ids = Ids.getInstance();
        AccessFreeManager acc = new AccessFreeManager(this.getApplicationContext(), ids);
        acc.getFreeAccess();
        appData.setAccess_token(ids.getFreeAccessToken());
        return true;
    }


    @Override
    public AppData getAppData() {
        // A new SelleviaAppData is built on every call. With no signed user the login part is the
        // empty string.
        SignedSelleviaUser user = SignedSelleviaUser.get(this);
        String signedUserBase64 = "";

        if (user != null) {
            signedUserBase64 = SignedSelleviaUser.get(this).getAzetLoginBase64();
        }
        
        // The signed-user login stays "" when no user is signed, as the comment above says, and
        // the device information is read fresh on each call.
        SelleviaAppData appData = new SelleviaAppData(new DeviceInformation(this), Ids.getInstance(), signedUserBase64, userAgent.headerValue());
        // if we refresh access token then need be updated by sellevia api access_token
        String api_sellevia_apiKey = "";
        if (getSelleviaApi() != null) {
            // With apiComponent built, getSelleviaApi does not return null here; the token read is
            // the API's current access token.
            api_sellevia_apiKey = getSelleviaApi().getAuthData().getAccessToken();
        }
        // The SelleviaApi token replaces the one in appData only when both are non-null and they
        // differ. A null token in appData stays null.
        if (api_sellevia_apiKey != null && appData.getAccess_token() != null) {
            // For example, appData holding token "A" and the API holding "B" leaves appData with
            // "B"; equal tokens or a null API token keep "A".
            if (!api_sellevia_apiKey.equals(appData.getAccess_token())) {
                appData.setAccess_token(api_sellevia_apiKey);
            }
        }


        return appData;
    }

    @Override
    public void setAppData(AppData appData) {
        // Fills the free-access token. getAppDataFromSelleviaService fills the regular access token
        // instead. Both use the fixed version string "7.4.2" rather than the version read for the
        // user agent.
        Ids ids = Ids.getInstance();
        appData.setAccess_token(ids.getFreeAccessToken());
        appData.setApp_id(ids.getAppId());
        appData.setApp_version("7.4.2");
        appData.setDev_id(ids.getDeviceID());
        appData.setIns_id(ids.getInstanceID());
        appData.setUserAgent(this.userAgent.headerValue());
    }

    @Override
    public SelleviaApi getSelleviaApi() {
        // Delegates to the Dagger component each time; whether a new or shared instance comes back
        // depends on that component's scoping.
        return apiComponent.selleviaApi();
    }

    @Override
    public ThemeFactory getThemeFactory() {
        return this.selleviaThemeFactory;
    }


    public AppData getAppDataFromSelleviaService() {
        Ids ids = Ids.getInstance();
        // Uses the location API's AppData model, filled from Ids with the regular access token
        // rather than the free one.
        AppData appData = new sk.evlenex.sellevia.location.api.model.AppData();
        appData.setAccess_token(ids.getAccessToken());
        appData.setApp_id(ids.getAppId());
        appData.setApp_version("7.4.2");
        appData.setDev_id(ids.getDeviceID());
        appData.setIns_id(ids.getInstanceID());
        appData.setUserAgent(this.userAgent.headerValue());
        return appData;
    }


    @Override
    public void trackScreenView(String screenName) {
        AnalyticsTracker.trackScreen(screenName);
    }

    @Override
    public void trackAction(String category, String action, String label, Long value) {
        AnalyticsTracker.trackAction(category, action, label, value);
    }

    @Override
    public void trackAction(String category, String action, String label) {
        // Same as the four-argument version with a null value.
        AnalyticsTracker.trackAction(category, action, label, null);
    }

    @Override
    public void trackClick(String screen, String category, Long value) {
        AnalyticsTracker.trackClick(screen, category, value);
    }

    @Override
    public void setScreenName(String screenName) {
        AnalyticsTracker.setScreenName(screenName);
    }

    @Override
    public void logEvent(String event) {
    }

    @Override
    public BaseHandlerUserPrompts getHandlerPrompts() {
        // Created on first request with 0 and an empty UserPrompts, then reused for the life of
        // the process.
        if (handlerUserPrompts == null) {
            handlerUserPrompts = new HandlerUserPrompts(this, 0, new UserPrompts());
        }
        return handlerUserPrompts;
    }

    @Override
    public Statusable getCountries(AppData appData, Locations locations) {
        // Countries, cities, whisper, GPS and coordinate lookups all go through locationProvider
        // and receive this App as a callback source.
        return locationProvider.getCountries(appData, locations, this);
    }

    @Override
    public Statusable getRegions(AppData appData, Locations locations) {
        // Regions go through their own LocationSelleviaApiManager, not locationProvider, and the
        // passed appData is changed in place: it gets the trimmed login and the device parameters.
        LocationSelleviaApiManager locationApiService = new LocationSelleviaApiManager("https://api.service.example/app/v2.4.2/profiles/?data=");

        // The login text is trimmed before it is set; this needs a signed user, since
        // SignedSelleviaUser.get is dereferenced directly.
        appData.setLogin64(SignedSelleviaUser.get(this).getAzetLoginEqualsBase64().trim());
        DeviceInformation deviceInformation = new DeviceInformation(this);
        DeviceParams deviceParams = new DeviceParams(deviceInformation);
        appData.setDevice(deviceParams);

        return locationApiService.getRegions(appData, locations);
    }


    @Override
    public Statusable getCities(AppData appData, Locations locations) {
        return locationProvider.getCities(appData, locations, this);
    }


    @Override
    public Statusable getWhisper(AppData appData, Locations locations, String locationText) {
        return locationProvider.getWhisper(appData, locations, locationText, this);
    }

    @Override
    public Statusable getCityGPS(GpsCity gpsCity, double radius, double latitude) {
        // Unlike the other lookups, this one does not take AppData from the caller; it builds a
        // fresh one through getAppData.
        AppData appData = this.getAppData();
        return locationProvider.getCityGPS(appData, gpsCity, radius, latitude, this);
    }

    @Override
    public Statusable getCityLocation(AppData appData, Locations locations, double lat, double lng) {
        return locationProvider.getCityLocation(appData, locations, lat, lng, this);
    }

    public DataCache dataCache() {
        return this.dataCache;
    }

    @Override
    public void getUserLocationData(UserLocationDataSetter dataSetter) {
        // Profile reads delegate to modulesProfileHandler together with the shared async service,
        // which does the network work.
        modulesProfileHandler.getUserLocation(dataSetter, mSelleviaAsyncApiService);
    }

    @Override
    public void getEditProfileData(EditProfileDataSetter editProfileDataSetter) {
        modulesProfileHandler.getEditProfileCharacterictis(editProfileDataSetter, mSelleviaAsyncApiService);
    }

    @Override
    public void getProfileCharacteristics(final ProfileDataSetter profileDataSetter) {
        // getUserSimple() stores the user id on SignedSelleviaUser when its response arrives. It is
        // started alongside the characteristics load and is not chained to it.
        getUserSimple();
        // The characteristics load is passed the shared async service and its setter directly.
        modulesProfileHandler.getProfileCharacterictis(profileDataSetter, mSelleviaAsyncApiService);
    }

    @Override
    public void loadUserSimpleData(final ProfileDataSetter profileDataSetter, ResultRequest resultRequest) {
        modulesProfileHandler.loadUserSimpleData(profileDataSetter, mSelleviaAsyncApiService, resultRequest);
    }

    @Override
    public void loadUserLocation(ProfileDataSetter profileDataSetter, ResultRequest resultRequest) {

    }

    @Override
    public void uploadProfile(EditProfileData editProfileData, final ResultRequest resultRequest) {
        // Uses whatever user id SignedSelleviaUser holds at call time; getUserSimple is what
        // refreshes that id asynchronously.
        editProfileData.setIdUser(SignedSelleviaUser.get(this).getUserId());
        // resultRequest reports ("", true) on success. On error the failure is logged and the
        // caller gets ("", false).
        mSelleviaAsyncApiService.uploadEditProfile(editProfileData, new RestObserver<SimpleResult>() {
            @Override
            public void onNext(SimpleResult o) {
                // The result carries an empty message in both outcomes, so callers can rely only
                // on the boolean.
                resultRequest.result("", true);
            }

            @Override
            public void onError(Throwable e) {
                LogManager.e("Failed to forceToRefresh locations");
                resultRequest.result("", false);
            }
        });
    }

    @Override
    public void uploadUserLocation(LocationProfileData locationProfileData, ResultRequest resultRequest) {
        // Sets the user id on the location data the same way uploadProfile does before sending it.
        locationProfileData.setIdUser(SignedSelleviaUser.get(this).getUserId());
        // Same contract as uploadProfile: success reports ("", true), an error ("", false).
        mSelleviaAsyncApiService.uploadEditProfile(locationProfileData, new RestObserver<SimpleResult>() {
            @Override
            public void onNext(SimpleResult o) {
                resultRequest.result("", true);
            }

            @Override
            public void onError(Throwable e) {
                LogManager.e("Failed to forceToRefresh locations");
                resultRequest.result("", false);
            }
        });
    }


    @Override
    public boolean startEvent(String eventName) {
        // Event timing is kept by CrashEvents; this class only forwards calls to it.
        return this.crashEventTracker.startEvent(eventName);
    }

    @Override
    public float endEvent(String eventName) {
        return this.crashEventTracker.endEvent(eventName);
    }

    @Override
    public void sendEvent(String eventName, float time) {
        this.crashEventTracker.sendEvent(eventName, time);
    }

    @Override
    public void sendCrashLog(int logType, String tag, String message) {
        // Only tag and message reach CrashlyticsTracker; the log type argument is not forwarded.
        CrashlyticsTracker.log(tag, message);
    }

    @Override
    public void sendException(Throwable throwable) {
        CrashlyticsTracker.recordException(throwable);
    }

    @Override
    public boolean isLock() {
        // Always returns false, and setLock below stores nothing, so the Lock interface reports no
        // lock no matter what was set.
        return false;
    }

    @Override
    public void setLock(boolean lock) {

    }

    @Override
    public void savePin(Pin pin) {
        // A new PinHandler is made for every call and saves the pin with the flag set to true.
        new PinHandler(this).savePin(pin, true);
    }

    @Override
    public void removePin(String pin) {
        // The pin is trimmed before removal, so surrounding spaces do not affect the match; a null
        // pin throws NullPointerException.
        new PinHandler(this).removeLocalPin(pin.trim());
    }

    @Override
    public void showLoginActivity(Context context) {

    }

    @Override
    public void showLoginActivityWithoutLogout(Context context) {

    }


    @Override
    public void showPinActivity(Context context) {
    }


    /**
     * uploadPhoto sets this to true; nothing in this class sets it back, which is left to callers
     * of setLockPictureCache.
     */
    private boolean lockPictureCache = false;

    /**
     * Fire-and-forget request: on success the nested user id from the response is stored on
     * SignedSelleviaUser, and on error only a log line is written.
     */
    private void getUserSimple() {
        Log.d("debugTag", "getUserSimple");
        mSelleviaAsyncApiService.getUserSimple(new RestObserver<UserSimpleRequest.Result>() {
            @Override
            public void onNext(UserSimpleRequest.Result o) {

                // Reads through data, modules and userSimple with no null checks, so a response
                // missing any of them throws inside onNext.
                int userId = o.data.modules.userSimple.getIdUser();
                SignedSelleviaUser.get(getApplicationContext()).setmUserId(userId);
            }

            @Override
            public void onError(Throwable e) {
                LogManager.e("Failed to forceToRefresh locations");
            }
        });
    }

    @Override
    public void loadImage(String pathPicture, ImageView imageView, String gender) {
        // Every image load also triggers a user-id refresh through getUserSimple.
        getUserSimple();
        int loadPlaceHolder = -1;
        // gender is dereferenced, so a null value throws; only the two exact strings tested pick a
        // placeholder, and any other value loads with none.
        if (gender.equals("Muž"))
            loadPlaceHolder = R.drawable.ic_placeholder_m;

        if (gender.equals("Žena"))
            loadPlaceHolder = R.drawable.ic_placeholder_w;

        if (loadPlaceHolder != -1) {
            // The path is loaded as a local File, not as a URL.
            PicassoUtils.with(this).load(new File(pathPicture)).placeholder(loadPlaceHolder).into(imageView);
        } else {
            PicassoUtils.with(this).load(new File(pathPicture)).into(imageView);
        }
    }

    @Override
    public void runMainActivity(Activity activity) {
        // Starts the home page from the given activity without finishing that activity.
        activity.startActivity(new Intent(activity, HomePageActivity.class));
    }

    @Override
    public void refreshUser() {
        // Clears the user-set flag on the signed user; how that flag is later used is left to
        // SignedSelleviaUser.
        SignedSelleviaUser.get(this).setmUserSet(false);
    }

    @Override
    public void uploadPhoto(String path, final ResultRequest resultRequest) {
        // Marks the picture cache locked before the upload starts.
        setLockPictureCache(true);
        final File file = new File(path);
        // The byte length is cast to int, so a file over Integer.MAX_VALUE bytes overflows, and a
        // missing file gives length 0 through File.length.
        mSelleviaAsyncApiService.uploadProfilePhotoBroadcast(path, (int) file.length(), resultRequest);
    }

    public boolean isLockPictureCache() {
        return this.lockPictureCache;
    }

    public void setLockPictureCache(boolean lock) {
        this.lockPictureCache = lock;
    }


    public void handleForceUpdate() {
        // Acts only when the tracked activity is an AccessActivity; a null or other activity means
        // no dialog is shown.
        if (accessActivity instanceof AccessActivity) {
            ((AccessActivity) accessActivity).showUpdateAppDialog(true);
        }
    }

    @Override
    public TrialComponent getTrialComponent() {
        return trialComponent;
    }

    public void sendPushToken(String token) {
        // Runs only when a signed user object exists; each call builds a new repository and use
        // case over the current API before sending the token.
        if (SignedSelleviaUser.get(this.getApplicationContext()) != null) {
            // INIT USECASE FOR FCM PUSH TOKEN
            // INSTANCE OF REPOSITORY
            PushApiDataRepository pushApiDataRepository = new PushApiDataRepository(getSelleviaApi());
            // INSTANCE OF USECASE PUSH TOKEN
            FCMPushRegisterUseCase fcmPushRegisterUseCase = new FCMPushRegisterUseCase(pushApiDataRepository, TaskExecutor.get(), new UIThread());
            // INITIALIZE
            fcmPushRegisterUseCase.execute(new PushRegistrationObserver(token),
                    new FCMPushRegisterUseCase.Params(token));
        }
    }

}
