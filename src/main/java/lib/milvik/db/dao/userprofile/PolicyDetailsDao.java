/*
 * Declares Room access to policy_details: read all rows or one by id, insert one entity or a list
 * with conflicting rows replaced, and delete every row.
 */
package lib.milvik.db.dao.userprofile;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import lib.milvik.db.entity.userprofile.PolicyDetailsEntity;

@Dao
public interface PolicyDetailsDao {

    @Query("SELECT * FROM policy_details")
    public List<PolicyDetailsEntity> loadAllPolicyDetails();

    /**
     * Matches on the id column and returns null when no row has that id.
     */
    @Query("SELECT * FROM policy_details where id= :id")
    public PolicyDetailsEntity loadPolicy(long id);

    @Insert(onConflict = REPLACE)
    public void insertAll(List<PolicyDetailsEntity> policyDetails);

    @Insert(onConflict = REPLACE)
    public void insertEntry(PolicyDetailsEntity policyDetails);

    @Query("DELETE FROM policy_details")
    void nukeTable();
}
