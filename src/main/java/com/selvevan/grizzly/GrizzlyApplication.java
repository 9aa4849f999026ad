/*
 * Serves as the process-wide Android application object: it stores itself in a static field for
 * global context access. Its onCreate installs the RxJava error handler and sets up SDKs, crash
 * logging, cache migration and lifecycle observers before it starts background work. That work is
 * an RxJava chain on the io scheduler that connects the chat and user sockets, subscribes them
 * only afterwards, and starts itself again on any error. Refresh events from the user socket
 * trigger a profile fetch whose result goes into the profile cache and settings, and process start
 * and stop events switch purchase transaction observation on and off.
 */
package com.selvevan.grizzly;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import location.AppForegroundState;
import realtime.ChatSocketManager;
import realtime.UserSocketManager;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.api.PurchaseClient;
import com.appsflyer.api.Store;
import com.appsflyer.internal.models.InAppPurchaseValidationResult;
import com.appsflyer.internal.models.SubscriptionValidationResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gu.toolargetool.DefaultFormatter;
import com.gu.toolargetool.Logger;
import com.gu.toolargetool.TooLargeTool;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.service.AppService;
import com.selvevan.grizzly.premium.PremiumCheckAlarmReceiver;

import errors.ApiError;

import app.api.ApiClient;

import profile.ProfileCache;

import com.giphy.sdk.ui.Giphy;

import config.RemoteConfig;
import config.RemoteConfigProvider;

import java.io.IOException;
import java.util.Map;

import location.AppContainer;
import location.AppStartup;
import location.CacheMigrator;
import location.Analytics;

import kotlin.Unit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Response;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import timber.log.Timber;

public class GrizzlyApplication extends Application implements DefaultLifecycleObserver {
    /**
     * The constructor assigns this field, so it is null until the system creates the application
     * object; every static context accessor below returns it.
     */
    private static GrizzlyApplication instance;
    /**
     * This service is static and is created in onCreate only if it is still null; startServices
     * and stopServices do nothing while it is null.
     */
    private static AppService appService;
    private RemoteConfig remoteConfig;
    private final ApiCallbackHost requestManager = new ApiCallbackHost();
    /**
     * Holds every subscription made by scheduleTasks and by each restart of the init chain, so
     * clearDisposables can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private PurchaseClient purchaseClient;
    private String tag = "GrizzlyApplication";


    public GrizzlyApplication() {
        instance = this;
    }

    public static void startServices() {
        if (appService != null) {
            appService.start();

        }

    }

    private static void runStartupTasks() throws Exception {
        ChatSocketManager.INSTANCE.connect();
        UserSocketManager.INSTANCE.connect();
    }

    private static void runSecondaryTasks() throws Exception {
        ChatSocketManager.INSTANCE.subscribeAll();
        UserSocketManager.INSTANCE.subscribeAll();
    }

    private static void noop() throws Exception {
    }

    private static void handleUndeliverableError(Throwable throwable) throws Exception {
        Throwable cause = throwable;
        // For an UndeliverableException that has a cause, the cause is classified instead. The handler below still
        // receives the original throwable.
        if ((throwable instanceof UndeliverableException)) {
            Throwable innerCause = throwable.getCause();
            cause = throwable;
            if (innerCause != null) {
                cause = throwable.getCause();
            }
        }
        Thread thread = Thread.currentThread();
        // IOException and InterruptedException are only logged as warnings; any other cause leads
        // to the original throwable being passed to the current thread's uncaught exception
        // handler.
        if (!(cause instanceof IOException) && !(cause instanceof InterruptedException)) {
            thread.getUncaughtExceptionHandler().uncaughtException(thread, throwable);
            return;
        }
        Timber.w(cause, "Ignoring undeliverable RxJava error after dispose");
    }

    public static void stopServices() {
        if (appService != null) {
            appService.stop();
        }
    }

    private Completable createStartupTask() {
        return Completable.fromAction(GrizzlyApplication::runStartupTasks).subscribeOn(Schedulers.io());
    }

    private Completable createSecondaryTask() {
        return Completable.fromAction(GrizzlyApplication::runSecondaryTasks).subscribeOn(Schedulers.io());
    }

    /**
     * andThen subscribes the secondary step only after the startup step completes, so subscribeAll
     * never runs after a connect call has thrown; an error in either step reaches the subscriber's
     * error callback instead.
     */
    private Completable createInitTask() {
        return createStartupTask().andThen(createSecondaryTask()).subscribeOn(Schedulers.io());
    }

    private void onStartupError(Throwable throwable) throws Exception {
        // Retries by building and subscribing a fresh init chain with this same method as its
        // error handler, so the connect-then-subscribe sequence repeats at once after every
        // failure until one attempt completes, and each attempt adds another disposable to the
        // composite.
        disposables.add(createInitTask().subscribe(GrizzlyApplication::noop, this::onStartupError));
    }

    private void onUnitReady(Unit unit) throws Exception {
        fetchMyProfile();
    }

    private void setupRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(GrizzlyApplication::handleUndeliverableError);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installs multidex support as soon as the base context is attached, before onCreate, so
        // that onCreate's code can load classes from secondary dex files.
        MultiDex.install(this);
    }

    public void scheduleTasks() {
        disposables.add(createInitTask().subscribe(GrizzlyApplication::noop, this::onStartupError));
        // Each refresh event from the user socket calls fetchMyProfile; an error in the event
        // stream is only logged, and it ends that subscription.
        disposables.add(UserSocketManager.INSTANCE.getRefreshProfileEvents().subscribe(this::onUnitReady, Timber::e));
        // The periodic premium check: its first run now, then every five minutes.
        PremiumCheckAlarmReceiver.scheduleAlarm(true);
    }

    public void clearDisposables() {
        // clear disposes every held subscription but, unlike dispose, leaves the composite usable,
        // so scheduleTasks can be called again afterwards.
        disposables.clear();
    }

    public static GrizzlyApplication getInstance() {
        return instance;
    }

    /**
     * getContext, getAppContext, c and m all return the same object as getInstance, typed as
     * Context, and each returns null if it is called before the constructor has run.
     */
    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static AppContainer getAppComponent() {
        return AppContainer.getInstance();
    }

    public static Context c() {
        return instance;
    }

    public static Context m() {
        return instance;
    }

    private void initAppsFlyer() {
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this);
        AppsFlyerLib.getInstance().start(this, "YOUR_APPSFLYER_DEV_KEY");

        // The client is stored in a field so that onStart and onStop can turn transaction
        // observation on and off.
        purchaseClient = new PurchaseClient.Builder(this, Store.GOOGLE)
                .logSubscriptions(true)
                .autoLogInApps(true)
                .setSubscriptionValidationResultListener(new PurchaseClient.SubscriptionPurchaseValidationResultListener() {
                    private static void handleSubscription(String s, SubscriptionValidationResult result) {
                        // Only successful subscription validations produce the analytics event;
                        // failed ones are dropped without logging.
                        if (result.getSuccess()) {
                            Analytics.trackAppsFlyerEvent("in app purchase");
                        }
                    }

                    @Override
                    public void onResponse(Map<String, ? extends SubscriptionValidationResult> map) {
                        if (null == map) {
                            return;
                        }

                        map.forEach((s, result) -> handleSubscription(s, result));
                    }

                    @Override
                    public void onFailure(@NonNull String error, Throwable throwable) {
                        if (null != throwable) {
                            throwable.printStackTrace();
                        }
                    }
                })
                .setInAppValidationResultListener(new PurchaseClient.InAppPurchaseValidationResultListener() {
                    private static void handleInApp(String s, InAppPurchaseValidationResult result) {
                        result.getSuccess();
                    }

                    @Override
                    public void onResponse(Map<String, ? extends InAppPurchaseValidationResult> map) {
                        if (null == map) {
                            return;
                        }
                        map.forEach((s, result) -> handleInApp(s, result));
                    }

                    @Override
                    public void onFailure(@NonNull String error, Throwable throwable) {
                        if (null != throwable) {
                            throwable.printStackTrace();
                        }
                    }
                })
                .build();

    }

    /**
     * Synchronized lazy creation: the first caller builds and configures the config object, and
     * every later call returns that same object, so the debug, logging, timeout and name settings
     * are applied once.
     */
    public synchronized RemoteConfig getRemoteConfig() {
        if (remoteConfig == null) {
            remoteConfig = RemoteConfigProvider.from(this).get("");
            remoteConfig.setDebugEnabled(true);
            remoteConfig.setLoggingEnabled(true);
            remoteConfig.setTimeout(1800L);
            remoteConfig.setName("Grizzly");
        }
        return remoteConfig;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The error handler is installed before any other setup, so undeliverable RxJava errors
        // raised during the SDK and socket setup below already go to handleUndeliverableError.
        setupRxErrorHandler();

        Giphy.INSTANCE.configure(getContext(), "YOUR_SDK_KEY");
        TooLargeTool.startLogging(this, new DefaultFormatter(), new Logger() {
            @Override
            public void log(@NonNull String s) {
                FirebaseCrashlytics.getInstance().log(s);
            }

            @Override
            public void logException(@NonNull Exception e) {
                String message = e.getMessage();
                // An exception with a null message is neither logged nor recorded.
                if (message != null) {
                    FirebaseCrashlytics.getInstance().log(message);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });


        if (appService == null) {
            appService = new AppService(this);
        }

        new CacheMigrator(this).migrateLegacyPrefs();
        // Registers this object for process lifecycle events, which drive onStart and onStop
        // below; those handlers dereference purchaseClient, which initAppsFlyer assigns later in
        // this method.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        AppForegroundState.getInstance().follow(this);

        AppStartup.init();


        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // Any failure while reading the user id is swallowed, which leaves Crashlytics without a
        // user id but lets startup continue.
        try {
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(AppContainer.getInstance().getSettings().getUserId()));

        } catch (Exception e) {

        }

        // Preloads the AsyncTask class.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        initAppsFlyer();
        // Background work and the premium check start only after every setup step above has run.
        scheduleTasks();

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        purchaseClient.startObservingTransactions();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        purchaseClient.stopObservingTransactions();
    }


    public void fetchMyProfile() {
        // The same key is checked here and passed to enqueue below, so both must change together
        // or a second profile request could start while one is still running.
        if (requestManager.isRequestRunning("get_me_profile")) {
            return;
        }
        Call<MyProfile> call = ApiClient.getApi().getMyProfile();
        requestManager.enqueue(call, new ApiCallback<MyProfile>(requestManager) {
            // API errors and network failures are ignored, so the cached profile and settings keep
            // their previous values.
            @Override
            public void onApiError(Call<MyProfile> call, ApiError error) {

            }

            @Override
            public void onFailure(Call<MyProfile> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<MyProfile> call, Response<MyProfile> response) {
                // Only a successful response with a body is stored, first in the profile cache and
                // then in settings.
                if (response.isSuccessful() && response.body() != null) {
                    ProfileCache.INSTANCE.save(response.body());
                    AppContainer.getInstance().getSettings().setMyProfile(response.body());
                }

            }
        }, "get_me_profile");
    }
}
