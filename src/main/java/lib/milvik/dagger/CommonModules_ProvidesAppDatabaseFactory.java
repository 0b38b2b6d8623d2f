/*
 * Builds an AppDatabase by reading a Context and AppExecutors from their providers and passing
 * both to CommonModules.provideAppDatabase. It fails with a NullPointerException if the module
 * returns null.
 */
package lib.milvik.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.db.AppDatabase;
import lib.milvik.utils.AppExecutors;

public final class CommonModules_ProvidesAppDatabaseFactory implements Factory<AppDatabase> {
	public final CommonModules module;

	public final Provider<Context> contextProvider;

	public final Provider<AppExecutors> appExecutorsProvider;

	public CommonModules_ProvidesAppDatabaseFactory(
			CommonModules module,
			Provider<Context> contextProvider,
			Provider<AppExecutors> appExecutorsProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.appExecutorsProvider = appExecutorsProvider;
	}

	@Override
	public AppDatabase get() {
		// Every get reads the Context, then the AppExecutors, and calls the module again, because
		// this class keeps no cached result. Any one-per-component caching therefore lies outside
		// this class.
		return Preconditions.checkNotNull(
				module.provideAppDatabase(contextProvider.get(), appExecutorsProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<AppDatabase> create(
			CommonModules module,
			Provider<Context> contextProvider,
			Provider<AppExecutors> appExecutorsProvider) {
		return new CommonModules_ProvidesAppDatabaseFactory(
				module, contextProvider, appExecutorsProvider);
	}
}
