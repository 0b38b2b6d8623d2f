package lib.milvik.retrofit.newsfeed;

/**
 * The "feed" object of a News reply. No caller reads its fields, so none are mapped.
 */
public class Feed {
    public Feed() {
    }
}
