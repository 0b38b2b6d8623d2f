/*
 * Creates the PrefManager binding by passing the Context from contextProvider to
 * CommonModules.provideSharedPreference, which constructs a new PrefManager on each call. The null
 * check turns an unexpected null into an immediate failure.
 */
package lib.milvik.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.utils.PrefManager;

public final class CommonModules_ProvidesSharedPreferenceFactory implements Factory<PrefManager> {
	public final CommonModules module;

	public final Provider<Context> contextProvider;

	public CommonModules_ProvidesSharedPreferenceFactory(
			CommonModules module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public PrefManager get() {
		// Because the module builds a new object each time, sharing one PrefManager relies on the
		// ApplicationScope placed on that module method.
		return Preconditions.checkNotNull(
				module.provideSharedPreference(contextProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<PrefManager> create(
			CommonModules module, Provider<Context> contextProvider) {
		return new CommonModules_ProvidesSharedPreferenceFactory(module, contextProvider);
	}
}
