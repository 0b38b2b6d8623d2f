/*
 * Room DAO for consultation rows in cn_main_details: bulk or single upsert, two full-table reads,
 * and a delete-all. REPLACE means an insert whose primary key already exists removes the old row
 * and writes the new one.
 */
package lib.milvik.db.dao.consultation;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import lib.milvik.db.entity.consultation.CNDetailsEntity;

@Dao
public interface CNDetailsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(List<CNDetailsEntity> cnDetails);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertEntry(CNDetailsEntity cnDetailsEntity);

    @Query("SELECT * FROM cn_main_details")
    public List<CNDetailsEntity> loadAllConsultationNotes();

    @Query("SELECT * FROM cn_main_details")
    public LiveData<List<CNDetailsEntity>> loadListOfConsultationNotes();

    @Query("DELETE FROM cn_main_details")
    public void nukeTable();
}
