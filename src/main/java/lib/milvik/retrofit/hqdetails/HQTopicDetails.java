/*
 * Holds one topic record read from JSON by Gson, which matches each key named in @SerializedName
 * to the public field beneath it. Callers may read the fields directly or through the plain
 * getters and setters. Neither side checks or converts anything, so callers see exactly what the
 * parser stored.
 */
package lib.milvik.retrofit.hqdetails;

import com.google.gson.annotations.SerializedName;

public class HQTopicDetails {

    /**
     * Boxed, so a missing or JSON-null id stays null, while the primitive fields below stay 0.
     * Compare ids with equals, not ==, because Long instances above 127 are not shared.
     */
    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    /**
     * Primitive int, so a missing or null key leaves 0, and a fractional value or one beyond the
     * int range makes the Gson parse fail.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("countryId")
    public int countryId;
    @SerializedName("createdBy")
    public long createdBy;
    @SerializedName("answer")
    public String answer;
    /**
     * Held as a string although id is a Long, so comparing the two needs a conversion.
     */
    @SerializedName("topicId")
    public String topicId;
    @SerializedName("createdDate")
    public long createdDate;
    @SerializedName("updatedDate")
    public long updatedDate;
    @SerializedName("updatedBy")
    public long updatedBy;

    public HQTopicDetails() {
    }

    public String getAnswer() {
        return answer;
    }

    public int getCountryId() {
        return countryId;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getTopicId() {
        return topicId;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }
}
