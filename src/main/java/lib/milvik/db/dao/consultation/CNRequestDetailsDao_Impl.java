/*
 * Stores and reads CNRequestDetailsEntity records in the cn_request_details table of a Room
 * database. The constructor builds the insert adapter and the shared delete statement once, and
 * every later call reuses them against the same __db. Writes (single insert, batch insert,
 * delete-all) each run inside their own transaction. Reads acquire a pooled RoomSQLiteQuery, map
 * each cursor column by name onto the entity's setters, then close the cursor and release the
 * query in a finally block, so both are freed even if mapping throws.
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

import lib.milvik.db.entity.consultation.CNRequestDetailsEntity;

/**
 * Room-style implementation of CNRequestDetailsDao; all four operations go through the single
 * RoomDatabase passed to the constructor.
 */
public final class CNRequestDetailsDao_Impl implements CNRequestDetailsDao {
  /**
   * Database every statement and query runs against; also owns the transactions that the write
   * methods open and close.
   */
  public final RoomDatabase __db;

  /**
   * Compiled once in the constructor and reused by insertAll and insertEntry, so both share the
   * same INSERT OR REPLACE query and binding rules.
   */
  public final EntityInsertionAdapter<CNRequestDetailsEntity> __insertionAdapterOfCNRequestDetailsEntity;

  /**
   * Reusable DELETE statement; nukeTable must acquire it and release it again so the next call can
   * reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public CNRequestDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCNRequestDetailsEntity = new EntityInsertionAdapter<CNRequestDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with a uniqueness constraint on the table replaces
        // the stored row instead of failing the insert. The column order here fixes the
        // placeholder positions that bind uses, so the two must change together.
        return "INSERT OR REPLACE INTO `cn_request_details`(`id`,`agentId`,`forCustomerId`,`userId`,`policyId`,`dispositionType`,`infantAge2`,`consultationReason`,`remarks`,`status`,`isEmergency`,`emergencyType`,`callDropReason`,`doctorId`,`callOnDate`,`retryCount`,`priority`,`declinedDoctorIds`,`statusId`,`priorityId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CNRequestDetailsEntity value) {
        // Placeholders are numbered from 1 in the column order of the query: 1 is id, 8 is
        // consultationReason, 18 is declinedDoctorIds, 20 is priorityId.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAgentId());
        stmt.bindLong(3, value.getForCustomerId());
        stmt.bindLong(4, value.getUserId());
        stmt.bindLong(5, value.getPolicyId());
        stmt.bindLong(6, value.getDispositionType());
        stmt.bindLong(7, value.getInfantAge2());
        // Each of the five String columns is checked for null and bound with bindNull, because
        // bindString is not used for null values; numeric fields are bound directly and int
        // getters widen to long for bindLong.
        if (value.getConsultationReason() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getConsultationReason());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemarks());
        }
        stmt.bindLong(10, value.getStatus());
        stmt.bindLong(11, value.getIsEmergency());
        if (value.getEmergencyType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmergencyType());
        }
        if (value.getCallDropReason() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCallDropReason());
        }
        stmt.bindLong(14, value.getDoctorId());
        stmt.bindLong(15, value.getCallOnDate());
        stmt.bindLong(16, value.getRetryCount());
        stmt.bindLong(17, value.getPriority());
        if (value.getDeclinedDoctorIds() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDeclinedDoctorIds());
        }
        stmt.bindLong(19, value.getStatusId());
        stmt.bindLong(20, value.getPriorityId());
      }
    };
    // Built once and handed out through acquire and release, so repeated nukeTable calls reuse one
    // compiled statement.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cn_request_details";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<CNRequestDetailsEntity> requestDetailsEntities) {
    // The whole list is inserted in one transaction, so if any row throws, no row from this call
    // is kept. An empty list opens and commits a transaction that writes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCNRequestDetailsEntity.insert(requestDetailsEntities);
      // Marking success before endTransaction is what commits; if an exception skips this line,
      // endTransaction in the finally block rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEntry(CNRequestDetailsEntity requestDetailsEntity) {
    // A single entity still gets its own transaction, matching insertAll, so the insert commits
    // only if it finishes without an exception.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCNRequestDetailsEntity.insert(requestDetailsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CNRequestDetailsEntity> loadAllRequestDetailsList() {
    final String _sql = "SELECT * FROM cn_request_details";
    // The query has no arguments, hence a count of 0; it comes from a pool and is handed back by
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the row loop. getColumnIndexOrThrow
      // throws if the table lacks a column, so a schema without one of these twenty columns fails
      // here, not while mapping.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("agentId");
      final int _cursorIndexOfForCustomerId = _cursor.getColumnIndexOrThrow("forCustomerId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfPolicyId = _cursor.getColumnIndexOrThrow("policyId");
      final int _cursorIndexOfDispositionType = _cursor.getColumnIndexOrThrow("dispositionType");
      final int _cursorIndexOfInfantAge2 = _cursor.getColumnIndexOrThrow("infantAge2");
      final int _cursorIndexOfConsultationReason = _cursor.getColumnIndexOrThrow("consultationReason");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIsEmergency = _cursor.getColumnIndexOrThrow("isEmergency");
      final int _cursorIndexOfEmergencyType = _cursor.getColumnIndexOrThrow("emergencyType");
      final int _cursorIndexOfCallDropReason = _cursor.getColumnIndexOrThrow("callDropReason");
      final int _cursorIndexOfDoctorId = _cursor.getColumnIndexOrThrow("doctorId");
      final int _cursorIndexOfCallOnDate = _cursor.getColumnIndexOrThrow("callOnDate");
      final int _cursorIndexOfRetryCount = _cursor.getColumnIndexOrThrow("retryCount");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfDeclinedDoctorIds = _cursor.getColumnIndexOrThrow("declinedDoctorIds");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
      final int _cursorIndexOfPriorityId = _cursor.getColumnIndexOrThrow("priorityId");
      // The capacity is sized from the row count. An empty table gives an empty list, never null.
      final List<CNRequestDetailsEntity> _result = new ArrayList<CNRequestDetailsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CNRequestDetailsEntity _item;
        _item = new CNRequestDetailsEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setAgentId(_cursor.getLong(_cursorIndexOfAgentId));
        _item.setForCustomerId(_cursor.getLong(_cursorIndexOfForCustomerId));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setPolicyId(_cursor.getLong(_cursorIndexOfPolicyId));
        _item.setDispositionType(_cursor.getInt(_cursorIndexOfDispositionType));
        _item.setInfantAge2(_cursor.getInt(_cursorIndexOfInfantAge2));
        // Cursor.getString returns null for an SQL NULL, so the nullable strings bound with
        // bindNull during insert come back as null.
        _item.setConsultationReason(_cursor.getString(_cursorIndexOfConsultationReason));
        _item.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setIsEmergency(_cursor.getInt(_cursorIndexOfIsEmergency));
        _item.setEmergencyType(_cursor.getString(_cursorIndexOfEmergencyType));
        _item.setCallDropReason(_cursor.getString(_cursorIndexOfCallDropReason));
        _item.setDoctorId(_cursor.getLong(_cursorIndexOfDoctorId));
        _item.setCallOnDate(_cursor.getLong(_cursorIndexOfCallOnDate));
        _item.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
        _item.setPriority(_cursor.getInt(_cursorIndexOfPriority));
        _item.setDeclinedDoctorIds(_cursor.getString(_cursorIndexOfDeclinedDoctorIds));
        _item.setStatusId(_cursor.getInt(_cursorIndexOfStatusId));
        _item.setPriorityId(_cursor.getInt(_cursorIndexOfPriorityId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CNRequestDetailsEntity loadRequestDetailsForConsultationId(long consultationId) {
    // The single placeholder is the consultationId, matched against the id column.
    final String _sql = "SELECT * FROM cn_request_details where id = ?";
    // One bind argument is reserved; the index counts from 1, as in the insert adapter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, consultationId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("agentId");
      final int _cursorIndexOfForCustomerId = _cursor.getColumnIndexOrThrow("forCustomerId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfPolicyId = _cursor.getColumnIndexOrThrow("policyId");
      final int _cursorIndexOfDispositionType = _cursor.getColumnIndexOrThrow("dispositionType");
      final int _cursorIndexOfInfantAge2 = _cursor.getColumnIndexOrThrow("infantAge2");
      final int _cursorIndexOfConsultationReason = _cursor.getColumnIndexOrThrow("consultationReason");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIsEmergency = _cursor.getColumnIndexOrThrow("isEmergency");
      final int _cursorIndexOfEmergencyType = _cursor.getColumnIndexOrThrow("emergencyType");
      final int _cursorIndexOfCallDropReason = _cursor.getColumnIndexOrThrow("callDropReason");
      final int _cursorIndexOfDoctorId = _cursor.getColumnIndexOrThrow("doctorId");
      final int _cursorIndexOfCallOnDate = _cursor.getColumnIndexOrThrow("callOnDate");
      final int _cursorIndexOfRetryCount = _cursor.getColumnIndexOrThrow("retryCount");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfDeclinedDoctorIds = _cursor.getColumnIndexOrThrow("declinedDoctorIds");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
      final int _cursorIndexOfPriorityId = _cursor.getColumnIndexOrThrow("priorityId");
      final CNRequestDetailsEntity _result;
      // Only the first row is mapped, even if several match. When no row has this id, the method
      // returns null, so callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new CNRequestDetailsEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setAgentId(_cursor.getLong(_cursorIndexOfAgentId));
        _result.setForCustomerId(_cursor.getLong(_cursorIndexOfForCustomerId));
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setPolicyId(_cursor.getLong(_cursorIndexOfPolicyId));
        _result.setDispositionType(_cursor.getInt(_cursorIndexOfDispositionType));
        _result.setInfantAge2(_cursor.getInt(_cursorIndexOfInfantAge2));
        _result.setConsultationReason(_cursor.getString(_cursorIndexOfConsultationReason));
        _result.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setIsEmergency(_cursor.getInt(_cursorIndexOfIsEmergency));
        _result.setEmergencyType(_cursor.getString(_cursorIndexOfEmergencyType));
        _result.setCallDropReason(_cursor.getString(_cursorIndexOfCallDropReason));
        _result.setDoctorId(_cursor.getLong(_cursorIndexOfDoctorId));
        _result.setCallOnDate(_cursor.getLong(_cursorIndexOfCallOnDate));
        _result.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
        _result.setPriority(_cursor.getInt(_cursorIndexOfPriority));
        _result.setDeclinedDoctorIds(_cursor.getString(_cursorIndexOfDeclinedDoctorIds));
        _result.setStatusId(_cursor.getInt(_cursorIndexOfStatusId));
        _result.setPriorityId(_cursor.getInt(_cursorIndexOfPriorityId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs whether a row was found or not, and also when mapping throws, so the pooled
      // query is never left acquired.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void nukeTable() {
    // The shared statement is acquired before the transaction begins and released only after
    // endTransaction, so it stays held until the delete is committed or rolled back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row in cn_request_details. The affected-row count it returns is discarded,
      // so an already empty table is not treated as a failure.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release hands the statement back for reuse; without it, the next nukeTable call could not
      // get the shared compiled statement back.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }
}
