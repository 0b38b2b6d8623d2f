package lib.milvik.utils;

import android.location.Location;

/**
 * Told by LocationTracking whenever the device reports a new location.
 */
public interface LocationChangeListener {
    void locationChangeCallback(Location location);
}
