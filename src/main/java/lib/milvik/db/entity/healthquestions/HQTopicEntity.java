/*
 * Stores one topic as a Room row, built from its id and name, with the remaining columns set
 * afterwards. compareTo gives the ordering a sorted list or set of topics uses.
 */
package lib.milvik.db.entity.healthquestions;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A health-question topic, a row of hqtopics, tagged with the language it was fetched in. Topics
 * sort by name, ignoring case.
 */
@Entity(tableName = "hqtopics")
public class HQTopicEntity implements Comparable<HQTopicEntity> {
    /**
     * The key is a boxed Integer, like the id of the server's HQTopics model. Because it is the
     * only key, there is one row per id whatever the language.
     */
    @PrimaryKey
    public Integer id;
    public long createdDate;
    public long createdBy;
    public long updatedDate;
    public long updatedBy;
    public String name;
    public String description;
    /**
     * countryId and status are boxed, so a missing value stays null, and unboxing one to int in a
     * caller would throw.
     */
    public Integer countryId;
    public Integer status;
    public String language;

    public HQTopicEntity(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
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

    public String getDescription() {
        return description;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getLanguage() {
        return language;
    }

    public void setId(Integer id) {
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Compares by name only, so two topics whose names match ignoring case compare as 0 even with
     * different ids. A sorted set would keep just one of them.
     */
    @Override
    public int compareTo(HQTopicEntity other) {
        // A null name is taken as empty instead of throwing. For example, null against "Asthma"
        // gives a negative result, so the unnamed topic sorts first.
        String mine = name == null ? "" : name;
        // Only the names are guarded. A null other argument would throw when its name is read.
        return mine.compareToIgnoreCase(other.name == null ? "" : other.name);
    }
}
