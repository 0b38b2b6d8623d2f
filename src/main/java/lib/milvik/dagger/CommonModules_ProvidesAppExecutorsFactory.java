/*
 * Wraps CommonModules.provideAppExecutors, which takes no dependencies, as a Factory. Each get
 * calls the module method again and turns a null return into a NullPointerException with the
 * stated message.
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lib.milvik.utils.AppExecutors;

public final class CommonModules_ProvidesAppExecutorsFactory implements Factory<AppExecutors> {
	public final CommonModules module;

	public CommonModules_ProvidesAppExecutorsFactory(CommonModules module) {
		this.module = module;
	}

	@Override
	public AppExecutors get() {
		return Preconditions.checkNotNull(
				module.provideAppExecutors(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<AppExecutors> create(CommonModules module) {
		return new CommonModules_ProvidesAppExecutorsFactory(module);
	}
}
