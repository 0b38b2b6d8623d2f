/*
 * Supplies the shared infrastructure bindings: the executors, the database built from the Context
 * and those executors, and the preference manager. ApplicationScope caches each of them once per
 * component.
 */
package lib.milvik.dagger;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import lib.milvik.db.AppDatabase;
import lib.milvik.utils.AppExecutors;
import lib.milvik.utils.PrefManager;

@Module
public class CommonModules {
	@Provides
	@ApplicationScope
	public AppExecutors provideAppExecutors() {
		return AppExecutors.getInstance();
	}

	@Provides
	@ApplicationScope
	public AppDatabase provideAppDatabase(Context context, AppExecutors executors) {
		return AppDatabase.getInstance(context, executors);
	}

	@Provides
	@ApplicationScope
	public PrefManager provideSharedPreference(Context context) {
		return new PrefManager(context);
	}

}
