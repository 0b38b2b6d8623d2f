/*
 * Declares the Room operations on cn_followup_details: upserting one or many follow-up records,
 * reading them all, deleting them all, and fetching a single record by consultation.
 */
package lib.milvik.db.dao.consultation;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import lib.milvik.db.entity.consultation.CNFollowUpDetailsEntity;

@Dao
public interface CNFollowUpDetailsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CNFollowUpDetailsEntity> followUpDetailsEntityList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEntry(CNFollowUpDetailsEntity followUpNotesEntity);

    @Query("SELECT * FROM cn_followup_details")
    List<CNFollowUpDetailsEntity> loadAllFollowUpNotes();

    @Query("DELETE FROM cn_followup_details")
    void nukeTable();

    /**
     * LIMIT 1 returns at most one row, and with no ORDER BY the query does not fix which row comes
     * back when a consultation has several. With none, the result is null.
     */
    @Query("SELECT * FROM cn_followup_details where consultationId = :consultationId LIMIT 1")
    CNFollowUpDetailsEntity loadFollowUpNotesForConsultationId(long consultationId);
}
