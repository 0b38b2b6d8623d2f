/*
 * Persists and reads doctor records in the cn_doctor_details table of a RoomDatabase. The
 * constructor prepares an upsert adapter and a delete-all statement, and the write methods run
 * them inside transactions on the shared database. loadAllDoctors copies every row into a new
 * CNDoctorEntity, while loadDoctorForDoctorId binds one id and copies at most the first matching
 * row. The availability flag is stored as an integer, 1 or 0, and any nonzero value reads back as
 * true. The methods share only the database handle and the two prepared statements.
 */
package lib.milvik.db.dao.consultation;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import lib.milvik.db.entity.consultation.CNDoctorEntity;

@SuppressWarnings("unchecked")
public final class CNDoctorDao_Impl implements CNDoctorDao {
  /**
   * Database handle used for every transaction and query; both statements below are tied to it at
   * construction.
   */
  public final RoomDatabase __db;

  /**
   * Upsert adapter used by both insert methods; it binds one CNDoctorEntity per execution of its
   * statement.
   */
  public final EntityInsertionAdapter<CNDoctorEntity> __insertionAdapterOfCNDoctorEntity;

  /**
   * Delete-all statement compiled once and reused by each nukeTable call.
   */
  public final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public CNDoctorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that collides with an existing one on a primary or unique key
    // replaces it. Re-saving a doctor whose key is already stored overwrites every column of that
    // row.
    this.__insertionAdapterOfCNDoctorEntity = new EntityInsertionAdapter<CNDoctorEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cn_doctor_details`(`userId`,`createdDate`,`createdBy`,`updatedDate`,`updatedBy`,`userStatus`,`userEmail`,`userName`,`userFirstName`,`userLastName`,`userAvailability`,`userMobile`,`fullName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CNDoctorEntity value) {
        // The six numeric fields, the two dates among them, are bound as longs, so rows written
        // here never hold NULL in those columns. Only the text columns below can be NULL.
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getCreatedDate());
        stmt.bindLong(3, value.getCreatedBy());
        stmt.bindLong(4, value.getUpdatedDate());
        stmt.bindLong(5, value.getUpdatedBy());
        stmt.bindLong(6, value.getUserStatus());
        // Each text field is checked, so a null value is stored as SQL NULL; positions 7 to 13
        // must stay in step with the column list in createQuery.
        if (value.getUserEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserEmail());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserName());
        }
        if (value.getUserFirstName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserFirstName());
        }
        if (value.getUserLastName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserLastName());
        }
        final int _tmp;
        // SQLite has no boolean column type, so availability is stored as 1 for true and 0 for
        // false. Both read methods turn it back into a boolean with != 0.
        _tmp = value.isUserAvailability() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getUserMobile() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserMobile());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFullName());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cn_doctor_details";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<CNDoctorEntity> doctorsList) {
    // One transaction makes the list all-or-nothing: if any row throws, endTransaction runs
    // without setTransactionSuccessful and the whole batch is rolled back. An empty list commits
    // with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCNDoctorEntity.insert(doctorsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEntry(CNDoctorEntity cnDoctorEntity) {
    // A single insert uses the same transaction pattern, so a failure leaves the table as it was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCNDoctorEntity.insert(cnDoctorEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CNDoctorEntity> loadAllDoctors() {
    final String _sql = "SELECT * FROM cn_doctor_details";
    // Pooled query with no arguments; it is released in the finally block so the pool can hand it
    // out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // All thirteen indexes are resolved by name before reading any row; a missing column throws
      // here rather than shifting values into the wrong fields.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
      final int _cursorIndexOfUserStatus = _cursor.getColumnIndexOrThrow("userStatus");
      final int _cursorIndexOfUserEmail = _cursor.getColumnIndexOrThrow("userEmail");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserFirstName = _cursor.getColumnIndexOrThrow("userFirstName");
      final int _cursorIndexOfUserLastName = _cursor.getColumnIndexOrThrow("userLastName");
      final int _cursorIndexOfUserAvailability = _cursor.getColumnIndexOrThrow("userAvailability");
      final int _cursorIndexOfUserMobile = _cursor.getColumnIndexOrThrow("userMobile");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<CNDoctorEntity> _result = new ArrayList<CNDoctorEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CNDoctorEntity _item;
        _item = new CNDoctorEntity();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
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
        final int _tmpUserStatus;
        _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
        _item.setUserStatus(_tmpUserStatus);
        final String _tmpUserEmail;
        // A NULL text column comes back as null, matching how bind stores a missing email, name or
        // mobile.
        _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
        _item.setUserEmail(_tmpUserEmail);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpUserFirstName;
        _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
        _item.setUserFirstName(_tmpUserFirstName);
        final String _tmpUserLastName;
        _tmpUserLastName = _cursor.getString(_cursorIndexOfUserLastName);
        _item.setUserLastName(_tmpUserLastName);
        final boolean _tmpUserAvailability;
        // Any nonzero integer means available: a stored 1 gives true, 0 gives false, and a 2
        // written by other SQL would also give true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUserAvailability);
        _tmpUserAvailability = _tmp != 0;
        _item.setUserAvailability(_tmpUserAvailability);
        final String _tmpUserMobile;
        _tmpUserMobile = _cursor.getString(_cursorIndexOfUserMobile);
        _item.setUserMobile(_tmpUserMobile);
        final String _tmpFullName;
        _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        _item.setFullName(_tmpFullName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and then the query released, whether mapping returns normally or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CNDoctorEntity loadDoctorForDoctorId(long doctorId) {
    final String _sql = "SELECT * FROM cn_doctor_details WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // doctorId is bound as the single argument at index 1 and matched against userId, so the value
    // is never spliced into the SQL text.
    _statement.bindLong(_argIndex, doctorId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
      final int _cursorIndexOfUserStatus = _cursor.getColumnIndexOrThrow("userStatus");
      final int _cursorIndexOfUserEmail = _cursor.getColumnIndexOrThrow("userEmail");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserFirstName = _cursor.getColumnIndexOrThrow("userFirstName");
      final int _cursorIndexOfUserLastName = _cursor.getColumnIndexOrThrow("userLastName");
      final int _cursorIndexOfUserAvailability = _cursor.getColumnIndexOrThrow("userAvailability");
      final int _cursorIndexOfUserMobile = _cursor.getColumnIndexOrThrow("userMobile");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
      final CNDoctorEntity _result;
      // moveToFirst returns false when no row has this userId, and the method then returns null
      // instead of throwing, so callers must check for null. If several rows matched, only the
      // first would be mapped.
      if(_cursor.moveToFirst()) {
        _result = new CNDoctorEntity();
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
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
        final int _tmpUserStatus;
        _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
        _result.setUserStatus(_tmpUserStatus);
        final String _tmpUserEmail;
        _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
        _result.setUserEmail(_tmpUserEmail);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpUserFirstName;
        _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
        _result.setUserFirstName(_tmpUserFirstName);
        final String _tmpUserLastName;
        _tmpUserLastName = _cursor.getString(_cursorIndexOfUserLastName);
        _result.setUserLastName(_tmpUserLastName);
        final boolean _tmpUserAvailability;
        final int _tmp;
        // Availability uses the same != 0 rule as loadAllDoctors, so both read paths agree on the
        // flag.
        _tmp = _cursor.getInt(_cursorIndexOfUserAvailability);
        _tmpUserAvailability = _tmp != 0;
        _result.setUserAvailability(_tmpUserAvailability);
        final String _tmpUserMobile;
        _tmpUserMobile = _cursor.getString(_cursorIndexOfUserMobile);
        _result.setUserMobile(_tmpUserMobile);
        final String _tmpFullName;
        _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        _result.setFullName(_tmpFullName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cleanup runs on the null path as well, so a lookup that finds nothing still returns
      // its pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction and returned in the finally block after
    // endTransaction, so an exception during the delete does not stop it from being reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // Deletes every doctor row; the affected-row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }
}
