/*
 * A callback asking its implementer to open a web page, given a url and a title.
 */
package lib.milvik.utils;

public interface WebviewLaunchListener {
    public void launchWebview(String url, String title);
}
