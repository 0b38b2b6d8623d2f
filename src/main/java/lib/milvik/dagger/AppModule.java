package lib.milvik.dagger;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the application as the Context that the rest of the graph uses.
 */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @ApplicationScope
    public Context provideContext() {
        return application;
    }

    @Provides
    public Resources provideResources(Context context) {
        return context.getResources();
    }
}
