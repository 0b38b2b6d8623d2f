/*
 * A callback pair through which code asks its implementer to show, and later hide, a progress
 * indicator.
 */
package lib.milvik.utils;

public interface ProgressListener {
    void showProgress();

    void hideProgress();
}
