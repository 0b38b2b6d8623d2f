/*
 * Holds three text values from one JSON object, each key bound by @SerializedName to the field
 * beneath it; absent keys leave fields null.
 */
package lib.milvik.retrofit.newsfeed;

import com.google.gson.annotations.SerializedName;

public class Enclosure {
    @SerializedName("link")
    public String link;
    /**
     * The key thumbnail fills thumbnailUrl, and the annotation alone fixes that key.
     */
    @SerializedName("thumbnail")
    public String thumbnailUrl;
    @SerializedName("type")
    public String type;

    public Enclosure() {
    }

    public String getLink() {
        return link;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
