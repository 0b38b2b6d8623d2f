package lib.milvik.dagger;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import lib.milvik.R;

/**
 * Builds the dependency graph once, when the process starts. Activities, fragments, view models
 * and services reach it through getAppComponent() to inject themselves.
 */
public class BaseApplication extends Application {
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // The default Firebase app that FirebaseMessaging needs, from the app's resources.
        FirebaseApp.initializeApp(this);
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule(getString(R.string.api_base_url)))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
