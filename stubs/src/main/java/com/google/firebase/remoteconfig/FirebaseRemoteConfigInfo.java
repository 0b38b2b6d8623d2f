/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo (firebase-config, before
 * version 20), which no registry serves. Gives the settings FirebaseRemoteConfig currently holds.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {

    private final FirebaseRemoteConfigSettings configSettings;

    FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings configSettings) {
        this.configSettings = configSettings;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
