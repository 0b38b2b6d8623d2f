/*
 * Room DAO for hqtopicdetails. The read and the scoped delete both match on language and topicId
 * together.
 */
package lib.milvik.db.dao.healthquestions;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import lib.milvik.db.entity.healthquestions.HQTopicDetailsEntity;

@Dao
public interface HQTopicDetailsDao {
    /**
     * A row must match both values, and a null language returns nothing.
     */
    @Query("SELECT * FROM hqtopicdetails WHERE language = :language AND topicId = :topicId")
    LiveData<List<HQTopicDetailsEntity>> loadTopicDetailsLiveData(String language, int topicId);

    /**
     * Under REPLACE, a conflicting row is overwritten instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<HQTopicDetailsEntity> topicDetails);

    /**
     * Deletes one topic's questions in one language and leaves all other rows.
     */
    @Query("DELETE FROM hqtopicdetails WHERE language = :language AND topicId = :topicId")
    void nukeDataForTopicId(String language, int topicId);

    /**
     * Deletes every row, whatever its language or topic.
     */
    @Query("DELETE FROM hqtopicdetails")
    void nukeTable();
}
