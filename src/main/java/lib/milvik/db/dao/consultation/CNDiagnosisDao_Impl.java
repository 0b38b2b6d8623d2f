/*
 * Stores and reads diagnosis rows of the cn_diagnosis_details table through a RoomDatabase. The
 * constructor prepares two reusable statements, an upsert adapter and a delete-all statement, and
 * the write methods run them inside a transaction on the shared database. The two read methods run
 * a pooled query and copy every cursor row, by column name, into a new CNDiagnosisEntity. The
 * methods share only the database handle and those two statements, so no call order is needed once
 * the object is built.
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

import lib.milvik.db.entity.consultation.CNDiagnosisEntity;

@SuppressWarnings("unchecked")
public final class CNDiagnosisDao_Impl implements CNDiagnosisDao {
  /**
   * Database handle that every method uses for transactions and queries; both prepared statements
   * below are tied to it when the object is built.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CNDiagnosisEntity> __insertionAdapterOfCNDiagnosisEntity;

  public final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public CNDiagnosisDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that collides with an existing one on a primary or unique key
    // replaces that row instead of failing, so saving the same diagnosis twice overwrites it.
    this.__insertionAdapterOfCNDiagnosisEntity = new EntityInsertionAdapter<CNDiagnosisEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cn_diagnosis_details`(`id`,`consultationId`,`diagnosis`,`icdCode`,`icdName`,`status`,`statusId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CNDiagnosisEntity value) {
        // Placeholders are 1-based and follow the column list in createQuery, so adding a column
        // means updating both the list and these indexes together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getConsultationId());
        // Each text field is checked, so a null value is stored as SQL NULL rather than passed to
        // bindString.
        if (value.getDiagnosis() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDiagnosis());
        }
        if (value.getIcdCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcdCode());
        }
        if (value.getIcdName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcdName());
        }
        // status and statusId are ints widened to long for binding, so they are always written and
        // never stored as NULL.
        stmt.bindLong(6, value.getStatus());
        stmt.bindLong(7, value.getStatusId());
      }
    };
    // One compiled delete statement is kept for this DAO and reused by every nukeTable call.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cn_diagnosis_details";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<CNDiagnosisEntity> diagnosis) {
    // One transaction makes the batch all-or-nothing: if any row throws, endTransaction runs
    // without setTransactionSuccessful and every row from this call is rolled back. An empty list
    // commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCNDiagnosisEntity.insert(diagnosis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEntry(CNDiagnosisEntity diagnosis) {
    // A single row uses the same pattern, so a failed insert leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCNDiagnosisEntity.insert(diagnosis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CNDiagnosisEntity> loadAllDiagnosisList() {
    final String _sql = "SELECT * FROM cn_diagnosis_details";
    // The query object comes from a pool and takes zero arguments; the finally block must release
    // it so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, rather than reading the wrong one.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConsultationId = _cursor.getColumnIndexOrThrow("consultationId");
      final int _cursorIndexOfDiagnosis = _cursor.getColumnIndexOrThrow("diagnosis");
      final int _cursorIndexOfIcdCode = _cursor.getColumnIndexOrThrow("icdCode");
      final int _cursorIndexOfIcdName = _cursor.getColumnIndexOrThrow("icdName");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
      // The list is presized to the row count; an empty table gives an empty list, not null.
      final List<CNDiagnosisEntity> _result = new ArrayList<CNDiagnosisEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CNDiagnosisEntity _item;
        _item = new CNDiagnosisEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpConsultationId;
        _tmpConsultationId = _cursor.getLong(_cursorIndexOfConsultationId);
        _item.setConsultationId(_tmpConsultationId);
        final String _tmpDiagnosis;
        // A NULL text column reads back as null, which mirrors how bind stores missing text.
        _tmpDiagnosis = _cursor.getString(_cursorIndexOfDiagnosis);
        _item.setDiagnosis(_tmpDiagnosis);
        final String _tmpIcdCode;
        _tmpIcdCode = _cursor.getString(_cursorIndexOfIcdCode);
        _item.setIcdCode(_tmpIcdCode);
        final String _tmpIcdName;
        _tmpIcdName = _cursor.getString(_cursorIndexOfIcdName);
        _item.setIcdName(_tmpIcdName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpStatusId;
        _tmpStatusId = _cursor.getInt(_cursorIndexOfStatusId);
        _item.setStatusId(_tmpStatusId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the return path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CNDiagnosisEntity> loadDiagnosisDetailsForConsultationId(long consultationId) {
    final String _sql = "SELECT * FROM cn_diagnosis_details WHERE consultationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // consultationId is bound as the only argument, at index 1, so it never becomes part of the
    // SQL text. A consultation with no diagnoses gives an empty list.
    _statement.bindLong(_argIndex, consultationId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConsultationId = _cursor.getColumnIndexOrThrow("consultationId");
      final int _cursorIndexOfDiagnosis = _cursor.getColumnIndexOrThrow("diagnosis");
      final int _cursorIndexOfIcdCode = _cursor.getColumnIndexOrThrow("icdCode");
      final int _cursorIndexOfIcdName = _cursor.getColumnIndexOrThrow("icdName");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
      final List<CNDiagnosisEntity> _result = new ArrayList<CNDiagnosisEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CNDiagnosisEntity _item;
        _item = new CNDiagnosisEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpConsultationId;
        _tmpConsultationId = _cursor.getLong(_cursorIndexOfConsultationId);
        _item.setConsultationId(_tmpConsultationId);
        final String _tmpDiagnosis;
        _tmpDiagnosis = _cursor.getString(_cursorIndexOfDiagnosis);
        _item.setDiagnosis(_tmpDiagnosis);
        final String _tmpIcdCode;
        _tmpIcdCode = _cursor.getString(_cursorIndexOfIcdCode);
        _item.setIcdCode(_tmpIcdCode);
        final String _tmpIcdName;
        _tmpIcdName = _cursor.getString(_cursorIndexOfIcdName);
        _item.setIcdName(_tmpIcdName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpStatusId;
        _tmpStatusId = _cursor.getInt(_cursorIndexOfStatusId);
        _item.setStatusId(_tmpStatusId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void nukeTable() {
    // The shared statement is acquired before the transaction and released after it ends, in the
    // finally block, so a later call can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement; the returned row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }
}
