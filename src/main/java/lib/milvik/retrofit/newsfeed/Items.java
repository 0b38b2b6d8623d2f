package lib.milvik.retrofit.newsfeed;

/**
 * One entry of the "items" array of a News reply. No caller reads its fields, so none are mapped.
 */
public class Items {
    public Items() {
    }
}
