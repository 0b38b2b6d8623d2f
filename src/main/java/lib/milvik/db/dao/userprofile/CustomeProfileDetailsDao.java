/*
 * Declares the Room queries for customer_profile_details: a replacing insert, a direct read and a
 * LiveData read of the profile, and a delete of all rows.
 */
package lib.milvik.db.dao.userprofile;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import lib.milvik.db.entity.userprofile.CustomerProfileDetailsEntity;

@Dao
public interface CustomeProfileDetailsDao {

    @Insert(onConflict = REPLACE)
    void insert(CustomerProfileDetailsEntity customerProfileDetails);

    /**
     * No WHERE clause, so only the first row is returned, or null when the table is empty.
     */
    @Query("SELECT * FROM customer_profile_details")
    CustomerProfileDetailsEntity loadProfileDetails();
    
    @Query("SELECT * FROM customer_profile_details")
    LiveData<CustomerProfileDetailsEntity> loadProfileDetailsLiveData();

    @Query("DELETE FROM customer_profile_details")
    void nukeTable();
}
