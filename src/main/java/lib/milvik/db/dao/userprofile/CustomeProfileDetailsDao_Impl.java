/*
 * Implements the profile DAO on top of a RoomDatabase. The constructor prepares a reusable insert
 * adapter and a shared delete statement, and each method runs its SQL through __db. insert and
 * nukeTable wrap their write in a transaction that commits only if the statement finishes without
 * throwing. Both reads map the first cursor row onto a CustomerProfileDetailsEntity column by
 * column. The LiveData variant repeats that mapping on the database's query executor each time the
 * table changes. Pooled query objects and shared statements are acquired per call and handed back
 * in finally blocks.
 */
package lib.milvik.db.dao.userprofile;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Set;

import lib.milvik.db.entity.userprofile.CustomerProfileDetailsEntity;

public final class CustomeProfileDetailsDao_Impl implements CustomeProfileDetailsDao {
  /**
   * Database that every query, statement and transaction below runs against.
   */
  public final RoomDatabase __db;

  /**
   * Holds one INSERT OR REPLACE statement built from createQuery and filled by bind; insert reuses
   * it on every call instead of compiling the SQL again.
   */
  public final EntityInsertionAdapter __insertionAdapterOfCustomerProfileDetailsEntity;

  /**
   * Shared DELETE statement; each acquire must be followed by release so later calls can reuse the
   * compiled statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public CustomeProfileDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerProfileDetailsEntity = new EntityInsertionAdapter<CustomerProfileDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty columns and twenty placeholders, filled by bind in exactly this order, so adding
        // or moving a column means changing the list, the placeholder count and the bind indices
        // together. OR REPLACE means a row that clashes with an existing one on a key or unique
        // constraint is removed and replaced by the new one.
        return "INSERT OR REPLACE INTO `customer_profile_details`(`id`,`createdDate`,`createdBy`,`updatedDate`,`updatedBy`,`customerId`,`customerStrId`,`msisdn`,`firstName`,`lastName`,`userId`,`parentCustomerId`,`dependantCustomerId`,`relation`,`status`,`statusId`,`fullName`,`age`,`gender`,`isPrepaid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerProfileDetailsEntity value) {
        // Placeholders are 1-based: index 1 is id, 2 is createdDate, and so on up to 20, which is
        // isPrepaid. Numeric getters are bound without a null check.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedDate());
        stmt.bindLong(3, value.getCreatedBy());
        stmt.bindLong(4, value.getUpdatedDate());
        stmt.bindLong(5, value.getUpdatedBy());
        stmt.bindLong(6, value.getCustomerId());
        // Strings get a null check because bindString rejects null; a null customerStrId is stored
        // as SQL NULL in column 7 instead.
        if (value.getCustomerStrId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCustomerStrId());
        }
        if (value.getMsisdn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMsisdn());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastName());
        }
        stmt.bindLong(11, value.getUserId());
        stmt.bindLong(12, value.getParentCustomerId());
        stmt.bindLong(13, value.getDependantCustomerId());
        if (value.getRelation() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRelation());
        }
        stmt.bindLong(15, value.getStatus());
        stmt.bindLong(16, value.getStatusId());
        if (value.getFullName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFullName());
        }
        stmt.bindLong(18, value.getAge());
        if (value.getGender() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGender());
        }
        // isPrepaid is stored as text, not as a number; a null value becomes SQL NULL at index 20,
        // the last placeholder.
        if (value.getIsPrepaid() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getIsPrepaid());
        }
      }
    };
    // Built once per DAO; the same DELETE is reused by every nukeTable call.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM customer_profile_details";
        return _query;
      }
    };
  }

  /**
   * Single replacing insert inside its own transaction. If the adapter throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  @Override
  public void insert(CustomerProfileDetailsEntity customerProfileDetails) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomerProfileDetailsEntity.insert(customerProfileDetails);
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed; it commits only when the success flag
      // was set above.
      __db.endTransaction();
    }
  }

  /**
   * Reads the whole table but maps only the first row. An empty table gives null, and when there
   * are several rows the rest are ignored. Which row comes first is not fixed, because the query
   * has no ORDER BY.
   */
  @Override
  public CustomerProfileDetailsEntity loadProfileDetails() {
    final String _sql = "SELECT * FROM customer_profile_details";
    // Borrows a pooled query object with zero bind arguments; release() in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Synchronous query on the caller's thread; the cursor is closed in finally whatever happens
    // during mapping.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if a name is absent, so a table lacking any of these
      // twenty columns fails here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
      final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
      final int _cursorIndexOfCustomerStrId = _cursor.getColumnIndexOrThrow("customerStrId");
      final int _cursorIndexOfMsisdn = _cursor.getColumnIndexOrThrow("msisdn");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfParentCustomerId = _cursor.getColumnIndexOrThrow("parentCustomerId");
      final int _cursorIndexOfDependantCustomerId = _cursor.getColumnIndexOrThrow("dependantCustomerId");
      final int _cursorIndexOfRelation = _cursor.getColumnIndexOrThrow("relation");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfIsPrepaid = _cursor.getColumnIndexOrThrow("isPrepaid");
      final CustomerProfileDetailsEntity _result;
      // moveToFirst returns false on an empty cursor, which leads to the null result below.
      if(_cursor.moveToFirst()) {
        // firstName and lastName are read first because the entity's constructor takes them; every
        // other column is set afterwards through setters.
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result = new CustomerProfileDetailsEntity(_tmpFirstName,_tmpLastName);
        final long _tmpId;
        // On Android SQLite cursors, getLong and getInt return 0 for a NULL column, so a missing
        // number reads back as 0 rather than null.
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
        final String _tmpCustomerStrId;
        _tmpCustomerStrId = _cursor.getString(_cursorIndexOfCustomerStrId);
        _result.setCustomerStrId(_tmpCustomerStrId);
        final String _tmpMsisdn;
        _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        _result.setMsisdn(_tmpMsisdn);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final long _tmpParentCustomerId;
        _tmpParentCustomerId = _cursor.getLong(_cursorIndexOfParentCustomerId);
        _result.setParentCustomerId(_tmpParentCustomerId);
        final long _tmpDependantCustomerId;
        _tmpDependantCustomerId = _cursor.getLong(_cursorIndexOfDependantCustomerId);
        _result.setDependantCustomerId(_tmpDependantCustomerId);
        final String _tmpRelation;
        _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
        _result.setRelation(_tmpRelation);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpStatusId;
        _tmpStatusId = _cursor.getInt(_cursorIndexOfStatusId);
        _result.setStatusId(_tmpStatusId);
        final String _tmpFullName;
        _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        _result.setFullName(_tmpFullName);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        _result.setAge(_tmpAge);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final String _tmpIsPrepaid;
        _tmpIsPrepaid = _cursor.getString(_cursorIndexOfIsPrepaid);
        _result.setIsPrepaid(_tmpIsPrepaid);
      } else {
        // No row found, so callers must handle a null profile.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when mapping throws, so neither is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of loadProfileDetails. The returned LiveData recomputes the first-row mapping
   * on the query executor whenever customer_profile_details changes, and emits null while the
   * table is empty.
   */
  @Override
  public LiveData<CustomerProfileDetailsEntity> loadProfileDetailsLiveData() {
    final String _sql = "SELECT * FROM customer_profile_details";
    // Acquired once for the whole life of the LiveData and reused by each compute call. Unlike in
    // the direct read, it is not released after each query but in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Queries run on the query executor of __db rather than on the caller's thread.
    return new ComputableLiveData<CustomerProfileDetailsEntity>(__db.getQueryExecutor()) {
      // Created lazily on the first compute and kept in this field, so the weakly registered
      // observer stays reachable as long as this object is.
      private InvalidationTracker.Observer _observer;

      @Override
      protected CustomerProfileDetailsEntity compute() {
        // Registering here rather than in the constructor means the table is only watched once the
        // LiveData actually computes; the null check keeps it to a single registration.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("customer_profile_details") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to the watched table marks the data stale, so ComputableLiveData runs
              // compute again and posts the new value.
              invalidate();
            }
          };
          // Weak registration lets the tracker drop the observer once this object is garbage
          // collected, without an explicit remove call.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
          final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
          final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
          final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
          final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
          final int _cursorIndexOfCustomerStrId = _cursor.getColumnIndexOrThrow("customerStrId");
          final int _cursorIndexOfMsisdn = _cursor.getColumnIndexOrThrow("msisdn");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfParentCustomerId = _cursor.getColumnIndexOrThrow("parentCustomerId");
          final int _cursorIndexOfDependantCustomerId = _cursor.getColumnIndexOrThrow("dependantCustomerId");
          final int _cursorIndexOfRelation = _cursor.getColumnIndexOrThrow("relation");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
          final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
          final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
          final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
          final int _cursorIndexOfIsPrepaid = _cursor.getColumnIndexOrThrow("isPrepaid");
          final CustomerProfileDetailsEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _result = new CustomerProfileDetailsEntity(_tmpFirstName,_tmpLastName);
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
            final String _tmpCustomerStrId;
            _tmpCustomerStrId = _cursor.getString(_cursorIndexOfCustomerStrId);
            _result.setCustomerStrId(_tmpCustomerStrId);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            _result.setMsisdn(_tmpMsisdn);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final long _tmpParentCustomerId;
            _tmpParentCustomerId = _cursor.getLong(_cursorIndexOfParentCustomerId);
            _result.setParentCustomerId(_tmpParentCustomerId);
            final long _tmpDependantCustomerId;
            _tmpDependantCustomerId = _cursor.getLong(_cursorIndexOfDependantCustomerId);
            _result.setDependantCustomerId(_tmpDependantCustomerId);
            final String _tmpRelation;
            _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
            _result.setRelation(_tmpRelation);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final int _tmpStatusId;
            _tmpStatusId = _cursor.getInt(_cursorIndexOfStatusId);
            _result.setStatusId(_tmpStatusId);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            _result.setFullName(_tmpFullName);
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            _result.setAge(_tmpAge);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            _result.setGender(_tmpGender);
            final String _tmpIsPrepaid;
            _tmpIsPrepaid = _cursor.getString(_cursorIndexOfIsPrepaid);
            _result.setIsPrepaid(_tmpIsPrepaid);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because _statement must survive for the next
          // recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object to the pool when this object is garbage collected, since
        // the LiveData has no explicit close point.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Deletes every row in one transaction using the shared statement; the table becomes empty but
   * its schema is kept.
   */
  @Override
  public void nukeTable() {
    // Acquired before the transaction and released after endTransaction in finally, so the
    // compiled statement is handed back even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }
}
