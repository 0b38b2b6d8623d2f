/*
 * Stand-in for com.crashlytics.android.Crashlytics (Crashlytics kit of Fabric), which no registry
 * serves. No crash reporting service is rebuilt: it is the kit handed to Fabric.with and keeps the
 * user details set on it.
 */
package com.crashlytics.android;

public class Crashlytics {

    private static String userName;
    private static String userIdentifier;

    public static synchronized void setUserName(String name) {
        userName = name;
    }

    public static synchronized void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }
}
