package lib.milvik.retrofit.hqtopics;

import com.google.gson.annotations.SerializedName;

/**
 * A health-question topic as the server lists it. id, countryId and status are boxed, so a
 * missing key stays null.
 */
public class HQTopics {
    @SerializedName("id")
    public Integer id;
    @SerializedName("createdDate")
    public long createdDate;
    @SerializedName("createdBy")
    public long createdBy;
    @SerializedName("updatedDate")
    public long updatedDate;
    @SerializedName("updatedBy")
    public long updatedBy;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("countryId")
    public Integer countryId;
    @SerializedName("status")
    public Integer status;
}
