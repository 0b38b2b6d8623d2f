/*
 * Unlike the health-question DAOs, every read here runs synchronously on the calling thread and
 * returns plain objects, not LiveData, so nothing refreshes them after a write. Both inserts share
 * one adapter and run in their own transaction. Each read acquires a pooled query and releases it
 * in finally together with its cursor.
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

import lib.milvik.db.entity.userprofile.PolicyDetailsEntity;

/**
 * Data access for policy_details. It upserts policies, reads all of them or one by id, and
 * deletes them all.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PolicyDetailsDao_Impl implements PolicyDetailsDao {
  public final RoomDatabase __db;

  // Used for the single-row insert and for the list insert.
  public final EntityInsertionAdapter __insertionAdapterOfPolicyDetailsEntity;

  // Compiled once and shared between calls through acquire and release.
  public final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public PolicyDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order follows the table, where id is the fifth column.
    this.__insertionAdapterOfPolicyDetailsEntity = new EntityInsertionAdapter<PolicyDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        // A row whose key matches an existing one replaces it rather than failing the insert.
        return "INSERT OR REPLACE INTO `policy_details`(`createdDate`,`createdBy`,`updatedDate`,`updatedBy`,`id`,`policyName`,`policyDescription`,`policyPrice`,`status`,`partnerCountryId`,`hotlineNumber`,`statusId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PolicyDetailsEntity value) {
        // Positions 1 to 5 follow the column list above.
        stmt.bindLong(1, value.getCreatedDate());
        stmt.bindLong(2, value.getCreatedBy());
        stmt.bindLong(3, value.getUpdatedDate());
        stmt.bindLong(4, value.getUpdatedBy());
        // id has no null branch, so it is always bound as a long.
        stmt.bindLong(5, value.getId());
        if (value.getPolicyName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPolicyName());
        }
        if (value.getPolicyDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPolicyDescription());
        }
        // Price is bound as a double, while every other numeric column is bound as an integer.
        stmt.bindDouble(8, value.getPolicyPrice());
        stmt.bindLong(9, value.getStatus());
        stmt.bindLong(10, value.getPartnerCountryId());
        if (value.getHotlineNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHotlineNumber());
        }
        stmt.bindLong(12, value.getStatusId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM policy_details";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<PolicyDetailsEntity> policyDetails) {
    // The whole list is written in one transaction. If any insert throws, nothing is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPolicyDetailsEntity.insert(policyDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEntry(final PolicyDetailsEntity policyDetails) {
    // A single entity gets its own transaction as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPolicyDetailsEntity.insert(policyDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The finally block returns the statement even when the delete throws, after the transaction
    // has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<PolicyDetailsEntity> loadAllPolicyDetails() {
    final String _sql = "SELECT * FROM policy_details";
    // Zero argument slots, because this query takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread and blocks until the cursor is returned.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPolicyName = _cursor.getColumnIndexOrThrow("policyName");
      final int _cursorIndexOfPolicyDescription = _cursor.getColumnIndexOrThrow("policyDescription");
      final int _cursorIndexOfPolicyPrice = _cursor.getColumnIndexOrThrow("policyPrice");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPartnerCountryId = _cursor.getColumnIndexOrThrow("partnerCountryId");
      final int _cursorIndexOfHotlineNumber = _cursor.getColumnIndexOrThrow("hotlineNumber");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
      // An empty table gives an empty list, not null.
      final List<PolicyDetailsEntity> _result = new ArrayList<PolicyDetailsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PolicyDetailsEntity _item;
        // A no-argument constructor followed by a setter for each of the twelve columns.
        _item = new PolicyDetailsEntity();
        _item.setCreatedDate(_cursor.getLong(_cursorIndexOfCreatedDate));
        _item.setCreatedBy(_cursor.getLong(_cursorIndexOfCreatedBy));
        _item.setUpdatedDate(_cursor.getLong(_cursorIndexOfUpdatedDate));
        _item.setUpdatedBy(_cursor.getLong(_cursorIndexOfUpdatedBy));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setPolicyName(_cursor.getString(_cursorIndexOfPolicyName));
        _item.setPolicyDescription(_cursor.getString(_cursorIndexOfPolicyDescription));
        _item.setPolicyPrice(_cursor.getDouble(_cursorIndexOfPolicyPrice));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        // partnerCountryId is read as a long, while status and statusId are read as ints.
        _item.setPartnerCountryId(_cursor.getLong(_cursorIndexOfPartnerCountryId));
        _item.setHotlineNumber(_cursor.getString(_cursorIndexOfHotlineNumber));
        _item.setStatusId(_cursor.getInt(_cursorIndexOfStatusId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after use, unlike the LiveData queries, which hold theirs until finalize.
      _statement.release();
    }
  }

  @Override
  public PolicyDetailsEntity loadPolicy(long id) {
    final String _sql = "SELECT * FROM policy_details where id= ?";
    // One slot, bound to the requested id as a long.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPolicyName = _cursor.getColumnIndexOrThrow("policyName");
      final int _cursorIndexOfPolicyDescription = _cursor.getColumnIndexOrThrow("policyDescription");
      final int _cursorIndexOfPolicyPrice = _cursor.getColumnIndexOrThrow("policyPrice");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPartnerCountryId = _cursor.getColumnIndexOrThrow("partnerCountryId");
      final int _cursorIndexOfHotlineNumber = _cursor.getColumnIndexOrThrow("hotlineNumber");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
      // Only the first row the cursor returns is mapped.
      final PolicyDetailsEntity _result;
      // No matching row gives null.
      if(_cursor.moveToFirst()) {
        _result = new PolicyDetailsEntity();
        _result.setCreatedDate(_cursor.getLong(_cursorIndexOfCreatedDate));
        _result.setCreatedBy(_cursor.getLong(_cursorIndexOfCreatedBy));
        _result.setUpdatedDate(_cursor.getLong(_cursorIndexOfUpdatedDate));
        _result.setUpdatedBy(_cursor.getLong(_cursorIndexOfUpdatedBy));
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setPolicyName(_cursor.getString(_cursorIndexOfPolicyName));
        _result.setPolicyDescription(_cursor.getString(_cursorIndexOfPolicyDescription));
        _result.setPolicyPrice(_cursor.getDouble(_cursorIndexOfPolicyPrice));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setPartnerCountryId(_cursor.getLong(_cursorIndexOfPartnerCountryId));
        _result.setHotlineNumber(_cursor.getString(_cursorIndexOfHotlineNumber));
        _result.setStatusId(_cursor.getInt(_cursorIndexOfStatusId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the query released whether or not a row was found.
      _statement.release();
    }
  }
}
