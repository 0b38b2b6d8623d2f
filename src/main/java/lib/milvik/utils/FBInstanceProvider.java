package lib.milvik.utils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;

/**
 * Implemented by the host activities, so fragments share the activity's Firebase instances.
 */
public interface FBInstanceProvider {

    interface FBAnalyticsInstanceProvider {
        FirebaseAnalytics getFBAnalyticsInstance();
    }

    interface FBComponentsInstanceProvider {
        FirebaseRemoteConfig getFirebaseRemoteConfigInstance();

        FirebaseStorage getFirebaseStorageInstance();

        FirebaseDatabase getFBDatabaseInstance();
    }
}
