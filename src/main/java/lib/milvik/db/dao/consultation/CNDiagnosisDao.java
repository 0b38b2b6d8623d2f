/*
 * Room DAO for diagnosis rows in cn_diagnosis_details, with bulk or single upsert, a full-table
 * read, a read filtered by consultation and a delete-all. Insert conflicts replace the existing
 * row.
 */
package lib.milvik.db.dao.consultation;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import lib.milvik.db.entity.consultation.CNDiagnosisEntity;

@Dao
public interface CNDiagnosisDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(List<CNDiagnosisEntity> cnDiagnosisList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertEntry(CNDiagnosisEntity cnDiagnosis);

    @Query("SELECT * FROM cn_diagnosis_details")
    public List<CNDiagnosisEntity> loadAllDiagnosisList();

    @Query("SELECT * FROM cn_diagnosis_details WHERE consultationId = :consultationId")
    public List<CNDiagnosisEntity> loadDiagnosisDetailsForConsultationId(long consultationId);

    @Query("DELETE FROM cn_diagnosis_details")
    public void nukeTable();
}
