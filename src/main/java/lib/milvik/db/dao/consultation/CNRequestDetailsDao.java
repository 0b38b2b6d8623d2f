/*
 * Declares Room access to cn_request_details: replacing inserts of one or many request records, a
 * single-record lookup, a full read and a full delete.
 */
package lib.milvik.db.dao.consultation;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import lib.milvik.db.entity.consultation.CNRequestDetailsEntity;

@Dao
public interface CNRequestDetailsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CNRequestDetailsEntity> consultationNotes);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEntry(CNRequestDetailsEntity consultationNotes);

    /**
     * Matches on the id column, not on a consultationId column, and returns one entity for the
     * given id.
     */
    @Query("SELECT * FROM cn_request_details where id = :id")
    CNRequestDetailsEntity loadRequestDetailsForConsultationId(long id);

    @Query("SELECT * FROM cn_request_details")
    List<CNRequestDetailsEntity> loadAllRequestDetailsList();

    @Query("DELETE FROM cn_request_details")
    void nukeTable();
}
