/*
 * Holds one country's settings as Gson decodes them from a JSON object whose keys match the
 * @SerializedName values. These include dial codes, currency, language, a list of language entries
 * and a meta object. Gson fills the public fields directly. The getters and setters only read and
 * write those same fields, with no checks, so a value set either way is seen by both. toString
 * joins every field into one line for logging or debugging.
 */
package lib.milvik.retrofit.splashscreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SplashDetails {

    @SerializedName("createdDate")
    @Expose
    public long createdDate;
    @SerializedName("createdBy")
    @Expose
    public long createdBy;
    @SerializedName("updatedDate")
    @Expose
    public long updatedDate;
    @SerializedName("updatedBy")
    @Expose
    public long updatedBy;
    /**
     * countryId is a boxed Integer, unlike the long fields, so it stays null when the key is
     * missing and getCountryId can return null. Unboxing that result into an int would then throw
     * NullPointerException.
     */
    @SerializedName("countryId")
    @Expose
    public Integer countryId;
    @SerializedName("countryName")
    @Expose
    public String countryName;
    @SerializedName("countryLanguage")
    @Expose
    public String countryLanguage;
    @SerializedName("countryLanguageCode")
    @Expose
    public String countryLanguageCode;
    @SerializedName("countryDialCode")
    @Expose
    public String countryDialCode;
    @SerializedName("countryDialIntlPrefix")
    @Expose
    public String countryDialIntlPrefix;
    @SerializedName("currencyName")
    @Expose
    public String currencyName;
    @SerializedName("currencyCode")
    @Expose
    public String currencyCode;
    @SerializedName("countryCode")
    @Expose
    public String countryCode;
    /**
     * The list starts as null and only becomes a list when the JSON carries this key, so callers
     * must check for null before iterating it.
     */
    @SerializedName("countryLanguageList")
    @Expose
    public List<CountryLanguageList> countryLanguageList = null;
    @SerializedName("countryMeta")
    @Expose
    public CountryMeta countryMeta;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryDialCode() {
        return countryDialCode;
    }

    public String getCountryDialIntlPrefix() {
        return countryDialIntlPrefix;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public String getCountryLanguage() {
        return countryLanguage;
    }

    public String getCountryLanguageCode() {
        return countryLanguageCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object and in its toString output.
     */
    public List<CountryLanguageList> getCountryLanguageList() {
        return countryLanguageList;
    }

    public CountryMeta getCountryMeta() {
        return countryMeta;
    }

    public String getCountryName() {
        return countryName;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryDialCode(String countryDialCode) {
        this.countryDialCode = countryDialCode;
    }

    public void setCountryDialIntlPrefix(String countryDialIntlPrefix) {
        this.countryDialIntlPrefix = countryDialIntlPrefix;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public void setCountryLanguage(String countryLanguage) {
        this.countryLanguage = countryLanguage;
    }

    public void setCountryLanguageCode(String countryLanguageCode) {
        this.countryLanguageCode = countryLanguageCode;
    }

    public void setCountryLanguageList(List<CountryLanguageList> countryLanguageList) {
        this.countryLanguageList = countryLanguageList;
    }

    public void setCountryMeta(CountryMeta countryMeta) {
        this.countryMeta = countryMeta;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Strings are wrapped in single quotes and numbers are not, so a null String prints as 'null'
     * with quotes while a null countryId prints as plain null. The nested list and meta object
     * appear through their own toString.
     */
    @Override
    public String toString() {
        return "SplashDetails{" +
                "createdDate=" + createdDate +
                ", createdBy=" + createdBy +
                ", updatedDate=" + updatedDate +
                ", updatedBy=" + updatedBy +
                ", countryId=" + countryId +
                ", countryName='" + countryName + '\'' +
                ", countryLanguage='" + countryLanguage + '\'' +
                ", countryLanguageCode='" + countryLanguageCode + '\'' +
                ", countryDialCode='" + countryDialCode + '\'' +
                ", countryDialIntlPrefix='" + countryDialIntlPrefix + '\'' +
                ", currencyName='" + currencyName + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", countryLanguageList=" + countryLanguageList +
                ", countryMeta=" + countryMeta +
                '}';
    }
}
