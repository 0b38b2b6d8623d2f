/*
 * Room access for the doctor_list table, whose rows are grouped by langId. Saving replaces rows
 * with a clashing key, and deletes clear either the whole table or one language.
 */
package lib.milvik.db.dao.doctorlist

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import lib.milvik.db.entity.doctorlist.DoctorListEntity

@Dao
interface DoctorListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveDoctorList(doctorListEntity: List<DoctorListEntity>)

    @Query("DELETE FROM doctor_list")
    fun nukeTable()

    @Query("SELECT * FROM doctor_list where langId = :language_id")
    fun loadListOfDoctorList(language_id: Int?): LiveData<List<DoctorListEntity>>

    @Query("DELETE FROM doctor_list where langId = :language_id")
    fun nukeTableById(language_id: Int?)
}
