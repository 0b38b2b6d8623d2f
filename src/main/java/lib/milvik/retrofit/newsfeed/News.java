/*
 * Top-level JSON result holding a Feed, an array of Items and a status string; absent keys leave
 * fields null.
 */
package lib.milvik.retrofit.newsfeed;

import com.google.gson.annotations.SerializedName;

public class News {
    @SerializedName("feed")
    public Feed feed;
    /**
     * Null, not empty, when items is absent, so check it before looping.
     */
    @SerializedName("items")
    public Items[] items;
    @SerializedName("status")
    public String status;

    public News() {
    }

    public Feed getFeed() {
        return feed;
    }

    public Items[] getItems() {
        return items;
    }

    public String getStatus() {
        return status;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    public void setItems(Items[] items) {
        this.items = items;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
