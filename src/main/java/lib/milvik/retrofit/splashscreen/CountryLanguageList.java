package lib.milvik.retrofit.splashscreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Mixes boxed and primitive fields. The Integer ones stay null when their key is missing, while
 * the long fields fall back to 0.
 */
public class CountryLanguageList {
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("countryId")
    @Expose
    public Integer countryId;
    @SerializedName("langId")
    @Expose
    public Integer langId;
    /**
     * An Integer, not a boolean, so a JSON true or false here makes Gson throw
     * JsonSyntaxException. Compare two Integer values with equals(), since == tests identity and
     * fails outside the cached range -128..127.
     */
    @SerializedName("isDefault")
    @Expose
    public Integer isDefault;
    @SerializedName("status")
    @Expose
    public Integer status;
    /**
     * Nested object that is null when the key is missing, so getLanguage().getLangCode() needs a
     * check first.
     */
    @SerializedName("language")
    @Expose
    public Language language;
    @SerializedName("updatedDate")
    @Expose
    public long updatedDate;
    @SerializedName("createdBy")
    @Expose
    public long createdBy;
    @SerializedName("createdDate")
    @Expose
    public long createdDate;
    @SerializedName("updatedBy")
    @Expose
    public long updatedBy;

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
     * @return The countryId
     */
    public Integer getCountryId() {
        return countryId;
    }

    /**
     * @param countryId The countryId
     */
    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    /**
     * @return The langId
     */
    public Integer getLangId() {
        return langId;
    }

    /**
     * @param langId The langId
     */
    public void setLangId(Integer langId) {
        this.langId = langId;
    }

    /**
     * @return The isDefault
     */
    public Integer getIsDefault() {
        return isDefault;
    }

    /**
     * @param isDefault The isDefault
     */
    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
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
     * @return The language
     */
    public Language getLanguage() {
        return language;
    }

    /**
     * @param language The language
     */
    public void setLanguage(Language language) {
        this.language = language;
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
