/*
 * A callback asking its implementer to open a web page, given a url, a title and a description.
 */
package lib.milvik.utils;

public interface WebViewLaunchBeforeLogin {
    public void launchWebviewBeforeLogin(String url, String title, String description);
}
