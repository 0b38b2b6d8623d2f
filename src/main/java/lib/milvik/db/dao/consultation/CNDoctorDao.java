/*
 * Declares the Room operations on cn_doctor_details: upserts that replace any conflicting row, a
 * full read, a full delete, and a lookup by userId.
 */
package lib.milvik.db.dao.consultation;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import lib.milvik.db.entity.consultation.CNDoctorEntity;

@Dao
public interface CNDoctorDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CNDoctorEntity> doctorsList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEntry(CNDoctorEntity cnDoctorEntity);

    @Query("SELECT * FROM cn_doctor_details")
    List<CNDoctorEntity> loadAllDoctors();

    @Query("DELETE FROM cn_doctor_details")
    void nukeTable();

    /**
     * Reads at most one doctor and returns null when no row has this userId.
     */
    @Query("SELECT * FROM cn_doctor_details WHERE userId = :doctorId")
    CNDoctorEntity loadDoctorForDoctorId(long doctorId);
}
