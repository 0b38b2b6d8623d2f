/*
 * Holds one question-and-answer as a Room row. The constructor takes the id and the two texts. The
 * topic, country, status, language and audit fields are set afterwards through the public fields
 * or the setters, and the accessors pass values through unchanged.
 */
package lib.milvik.db.entity.healthquestions;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A question and its answer under a health-question topic, a row of hqtopicdetails, tagged with
 * the topic id and the language it was fetched in.
 */
@Entity(tableName = "hqtopicdetails")
public class HQTopicDetailsEntity {
    /**
     * The key is the id alone, so the same question in two languages or under two topics cannot be
     * two rows.
     */
    @PrimaryKey
    public Long id;
    /**
     * The audit fields are primitives, so a row that never had them assigned holds 0 rather than
     * null.
     */
    public long createdDate;
    public long createdBy;
    public long updatedDate;
    public long updatedBy;
    public String name;
    public String answer;
    public String description;
    public int countryId;
    public int status;
    /**
     * This is a primitive, so a row whose topic was never set holds 0 rather than null.
     */
    public int topicId;
    /**
     * The constructor does not take the language, so it is null until it is set.
     */
    public String language;

    /**
     * Room can build rows through this constructor because its parameter names match fields. The
     * other columns are filled in after it.
     */
    public HQTopicDetailsEntity(Long id, String name, String answer) {
        this.id = id;
        this.name = name;
        this.answer = answer;
    }

    public Long getId() {
        return id;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public String getName() {
        return name;
    }

    public String getAnswer() {
        return answer;
    }

    public String getDescription() {
        return description;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getStatus() {
        return status;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getLanguage() {
        return language;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
