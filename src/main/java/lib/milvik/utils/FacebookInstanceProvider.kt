/*
 * Contract for a component that exposes a Facebook AppEventsLogger to callers.
 */
package lib.milvik.utils

import com.facebook.appevents.AppEventsLogger

interface FacebookInstanceProvider {
    val appEventsLogger: AppEventsLogger
}
