/*
 * Declares Room access to customer_policy_details: read every row or the row for a given policyId,
 * insert one entity or a list with conflicting rows replaced, and delete all rows.
 */
package lib.milvik.db.dao.userprofile;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import lib.milvik.db.entity.userprofile.CustomerCoveragePolicyEntity;

@Dao
public interface CustomerCoveragePolicyDao {


    @Query("SELECT * FROM customer_policy_details")
    public List<CustomerCoveragePolicyEntity> loadAllCustomerPolicyDetails();

    /**
     * Filters on policyId, not on the id column, and gives null when nothing matches.
     */
    @Query("SELECT * FROM customer_policy_details where policyId = :policyId")
    public CustomerCoveragePolicyEntity loadPolicyDetailsForId(long policyId);

    @Insert(onConflict = REPLACE)
    public void insertAll(List<CustomerCoveragePolicyEntity> customerPolicyList);

    @Insert(onConflict = REPLACE)
    public void insertEntry(CustomerCoveragePolicyEntity customerPolicy);

    @Query("DELETE FROM customer_policy_details")
    void nukeTable();
}
