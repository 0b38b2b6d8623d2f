/*
 * Declares the Room queries over cn_medical_prescription_details: replacing inserts, a lookup of
 * all prescriptions for one consultation, a full read and a full delete.
 */
package lib.milvik.db.dao.consultation;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import lib.milvik.db.entity.consultation.CNMedicalPrescriptionEntity;

@Dao
public interface CNMedicalPrescriptionDao {

    /**
     * REPLACE makes a clashing row get overwritten instead of raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CNMedicalPrescriptionEntity> rooms);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEntry(CNMedicalPrescriptionEntity rooms);

    /**
     * Returns every prescription row for the consultation, possibly an empty list.
     */
    @Query("SELECT * FROM cn_medical_prescription_details WHERE consultationId = :consultationId")
    List<CNMedicalPrescriptionEntity> loadMedicalPrescriptionForConsultationId(long consultationId);

    @Query("SELECT * FROM cn_medical_prescription_details")
    List<CNMedicalPrescriptionEntity> loadAllMedicalPrescriptions();

    @Query("DELETE FROM cn_medical_prescription_details")
    void nukeTable();
}
