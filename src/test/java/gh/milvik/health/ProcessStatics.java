package gh.milvik.health;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;

import lib.milvik.findnearest.fntopics.FNTopicFragment;

/**
 * Singletons that a new process starts without but the tests' shared JVM keeps: the view-model
 * factory that holds the first test's Application, and the find-nearest screen's fragment.
 */
final class ProcessStatics {
    private ProcessStatics() {
    }

    static void clear() throws Exception {
        clear(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        clear(FNTopicFragment.class, "instance");
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
