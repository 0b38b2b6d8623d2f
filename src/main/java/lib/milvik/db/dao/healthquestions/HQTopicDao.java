/*
 * Room DAO for hqtopics. Inserts replace conflicting rows, and the language query returns LiveData
 * that the implementation re-runs whenever the table changes.
 */
package lib.milvik.db.dao.healthquestions;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import lib.milvik.db.entity.healthquestions.HQTopicEntity;

@Dao
public interface HQTopicDao {
    /**
     * A null language matches no rows, because SQL equality with NULL is never true.
     */
    @Query("SELECT * FROM hqtopics WHERE language = :language")
    LiveData<List<HQTopicEntity>> loadTopicsForLanguage(String language);

    /**
     * Under REPLACE, a conflicting row is deleted and the new one written, so the insert does not
     * fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<HQTopicEntity> topics);

    /**
     * Removes one language's topics and keeps those of the other languages.
     */
    @Query("DELETE FROM hqtopics WHERE language = :language")
    void nukeDataForLanguage(String language);

    @Query("DELETE FROM hqtopics")
    void nukeTable();
}
