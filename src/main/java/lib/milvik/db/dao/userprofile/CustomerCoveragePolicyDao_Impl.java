/*
 * Implements the coverage-policy DAO against a RoomDatabase for the table customer_policy_details.
 * The constructor prepares one replacing insert adapter and one shared DELETE statement. insertAll
 * and insertEntry both use that adapter inside a transaction, and nukeTable uses the shared
 * statement the same way. The two reads borrow a pooled query, map cursor rows onto
 * CustomerCoveragePolicyEntity by column name, and release the cursor and query in finally blocks.
 */
package lib.milvik.db.dao.userprofile;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import lib.milvik.db.entity.userprofile.CustomerCoveragePolicyEntity;

public final class CustomerCoveragePolicyDao_Impl implements CustomerCoveragePolicyDao {
  public final RoomDatabase __db;

  /**
   * Compiled once and reused by both insert methods, so single and batch inserts share the same
   * column order and conflict rule.
   */
  public final EntityInsertionAdapter __insertionAdapterOfCustomerCoveragePolicyEntity;

  public final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public CustomerCoveragePolicyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerCoveragePolicyEntity = new EntityInsertionAdapter<CustomerCoveragePolicyEntity>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns and eleven placeholders, bound in this order by bind below;
        // subscription_id keeps its underscore in SQL as well as in the entity accessors. OR
        // REPLACE swaps out any existing row that clashes on a key or unique constraint.
        return "INSERT OR REPLACE INTO `customer_policy_details`(`id`,`createdDate`,`createdBy`,`updatedDate`,`updatedBy`,`customerId`,`purchaserUserId`,`policyId`,`status`,`subscription_id`,`statusId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerCoveragePolicyEntity value) {
        // Index 1 is id, running through to index 11, which is statusId. Only subscription_id, at
        // index 10, is a string and needs a null check.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedDate());
        stmt.bindLong(3, value.getCreatedBy());
        stmt.bindLong(4, value.getUpdatedDate());
        stmt.bindLong(5, value.getUpdatedBy());
        stmt.bindLong(6, value.getCustomerId());
        stmt.bindLong(7, value.getPurchaserUserId());
        stmt.bindLong(8, value.getPolicyId());
        stmt.bindLong(9, value.getStatus());
        // bindString rejects null, so a missing subscription id is written as SQL NULL.
        if (value.getSubscription_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubscription_id());
        }
        stmt.bindLong(11, value.getStatusId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM customer_policy_details";
        return _query;
      }
    };
  }

  /**
   * Batch insert in one transaction. If any single insert throws, endTransaction runs without the
   * success flag and rolls back every row of the batch. An empty list commits an empty
   * transaction.
   */
  @Override
  public void insertAll(List<CustomerCoveragePolicyEntity> customerPolicyList) {
    __db.beginTransaction();
    try {
      // Rebinds and executes the one compiled statement once per element. Duplicates within the
      // list resolve through OR REPLACE: two entities with the same key leave only the later one
      // stored.
      __insertionAdapterOfCustomerCoveragePolicyEntity.insert(customerPolicyList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-entity form of insertAll, with the same transaction and rollback behaviour.
   */
  @Override
  public void insertEntry(CustomerCoveragePolicyEntity customerPolicy) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomerCoveragePolicyEntity.insert(customerPolicy);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row in a new list; an empty table gives an empty list, never null.
   */
  @Override
  public List<CustomerCoveragePolicyEntity> loadAllCustomerPolicyDetails() {
    final String _sql = "SELECT * FROM customer_policy_details";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
      final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
      final int _cursorIndexOfPurchaserUserId = _cursor.getColumnIndexOrThrow("purchaserUserId");
      final int _cursorIndexOfPolicyId = _cursor.getColumnIndexOrThrow("policyId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSubscriptionId = _cursor.getColumnIndexOrThrow("subscription_id");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
      // Sized from getCount so the list does not grow while it is filled; for example, three rows
      // give capacity 3 and three items.
      final List<CustomerCoveragePolicyEntity> _result = new ArrayList<CustomerCoveragePolicyEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and stops after
      // the last one.
      while(_cursor.moveToNext()) {
        final CustomerCoveragePolicyEntity _item;
        // Built with the no-argument constructor and filled field by field; a NULL numeric column
        // reads back as 0.
        _item = new CustomerCoveragePolicyEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final long _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getLong(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final long _tmpUpdatedDate;
        _tmpUpdatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final long _tmpUpdatedBy;
        _tmpUpdatedBy = _cursor.getLong(_cursorIndexOfUpdatedBy);
        _item.setUpdatedBy(_tmpUpdatedBy);
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        _item.setCustomerId(_tmpCustomerId);
        final long _tmpPurchaserUserId;
        _tmpPurchaserUserId = _cursor.getLong(_cursorIndexOfPurchaserUserId);
        _item.setPurchaserUserId(_tmpPurchaserUserId);
        final long _tmpPolicyId;
        _tmpPolicyId = _cursor.getLong(_cursorIndexOfPolicyId);
        _item.setPolicyId(_tmpPolicyId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSubscription_id;
        _tmpSubscription_id = _cursor.getString(_cursorIndexOfSubscriptionId);
        _item.setSubscription_id(_tmpSubscription_id);
        final int _tmpStatusId;
        _tmpStatusId = _cursor.getInt(_cursorIndexOfStatusId);
        _item.setStatusId(_tmpStatusId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up by policyId, not by id. If several rows share the policyId, only the first one
   * returned is mapped; no match returns null.
   */
  @Override
  public CustomerCoveragePolicyEntity loadPolicyDetailsForId(long policyId) {
    final String _sql = "SELECT * FROM customer_policy_details where policyId = ?";
    // One bind argument, for the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indices start at 1, so policyId fills the first and only placeholder.
    _statement.bindLong(_argIndex, policyId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
      final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
      final int _cursorIndexOfPurchaserUserId = _cursor.getColumnIndexOrThrow("purchaserUserId");
      final int _cursorIndexOfPolicyId = _cursor.getColumnIndexOrThrow("policyId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSubscriptionId = _cursor.getColumnIndexOrThrow("subscription_id");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
      final CustomerCoveragePolicyEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new CustomerCoveragePolicyEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(_tmpCreatedDate);
        final long _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getLong(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final long _tmpUpdatedDate;
        _tmpUpdatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
        _result.setUpdatedDate(_tmpUpdatedDate);
        final long _tmpUpdatedBy;
        _tmpUpdatedBy = _cursor.getLong(_cursorIndexOfUpdatedBy);
        _result.setUpdatedBy(_tmpUpdatedBy);
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        _result.setCustomerId(_tmpCustomerId);
        final long _tmpPurchaserUserId;
        _tmpPurchaserUserId = _cursor.getLong(_cursorIndexOfPurchaserUserId);
        _result.setPurchaserUserId(_tmpPurchaserUserId);
        final long _tmpPolicyId;
        _tmpPolicyId = _cursor.getLong(_cursorIndexOfPolicyId);
        _result.setPolicyId(_tmpPolicyId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpSubscription_id;
        _tmpSubscription_id = _cursor.getString(_cursorIndexOfSubscriptionId);
        _result.setSubscription_id(_tmpSubscription_id);
        final int _tmpStatusId;
        _tmpStatusId = _cursor.getInt(_cursorIndexOfStatusId);
        _result.setStatusId(_tmpStatusId);
      } else {
        // No matching policy, so callers get null rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes all policy rows in one transaction through the shared DELETE.
   */
  @Override
  public void nukeTable() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the compiled statement is free for the next nukeTable
      // call, even if the delete threw.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }
}
