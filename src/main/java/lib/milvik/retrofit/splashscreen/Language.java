package lib.milvik.retrofit.splashscreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * id and status are boxed and stay null when absent. The primitive long fields read 0 instead, so
 * 0 also means the key was not sent.
 */
public class Language {
    @SerializedName("createdBy")
    @Expose
    public long createdBy;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("createdDate")
    @Expose
    public long createdDate;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * Compare two ids with equals(), since == between Integer objects tests identity and fails for
     * values outside -128..127.
     */
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("status")
    @Expose
    public Integer status;
    /**
     * Kept exactly as received, because Gson does no trimming or case change. "EN" and "en" stay
     * distinct unless the caller normalizes them.
     */
    @SerializedName("langCode")
    @Expose
    public String langCode;
    @SerializedName("updatedDate")
    @Expose
    public long updatedDate;
    @SerializedName("updatedBy")
    @Expose
    public long updatedBy;

    /**
     * @return The createdBy
     */
    public long getCreatedBy() {
        return createdBy;
    }

    /**
     * @param createdBy The createdBy
     */
    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The createdDate
     */
    public long getCreatedDate() {
        return createdDate;
    }

    /**
     * @param createdDate The createdDate
     */
    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * @return The langCode
     */
    public String getLangCode() {
        return langCode;
    }

    /**
     * @param langCode The langCode
     */
    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    /**
     * @return The updatedDate
     */
    public long getUpdatedDate() {
        return updatedDate;
    }

    /**
     * @param updatedDate The updatedDate
     */
    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * @return The updatedBy
     */
    public long getUpdatedBy() {
        return updatedBy;
    }

    /**
     * @param updatedBy The updatedBy
     */
    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }
}
