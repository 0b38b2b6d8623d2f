package lib.milvik.retrofit.findnearest;

import com.google.gson.annotations.SerializedName;

/**
 * A facility type the server knows, as listed by the find-nearest topics call.
 */
public class FNTopics {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
}
