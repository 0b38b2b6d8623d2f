/*
 * Declares Room access to the facilitylist table: a LiveData read filtered by language, upserts of
 * one or many facilities, and a delete of every row.
 */
package lib.milvik.db.dao.findnearest;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import lib.milvik.db.entity.findnearest.FNListEntity;

@Dao
public interface FNListDao {

    @Query("SELECT * FROM facilitylist WHERE language = :language")
    public LiveData<List<FNListEntity>> loadAllFacilityDetails(String language);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<FNListEntity> facilities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEntry(FNListEntity facility);

    /**
     * Removes all facilities, whatever their language.
     */
    @Query("DELETE FROM facilitylist")
    void nukeTable();
}
