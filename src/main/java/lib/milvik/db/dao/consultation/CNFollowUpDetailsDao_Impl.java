/*
 * Stores and reads follow-up records for consultations in the cn_followup_details table through
 * Room. The constructor builds two reusable pieces that later calls share: an insertion adapter
 * whose INSERT OR REPLACE statement binds eleven entity fields by position, and a DELETE statement
 * kept for nukeTable. Both insert methods and nukeTable run inside a database transaction, so a
 * failure rolls the change back. The two load methods copy each cursor row into a
 * CNFollowUpDetailsEntity field by field, and in a finally block they close the cursor and release
 * the pooled query.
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

import lib.milvik.db.entity.consultation.CNFollowUpDetailsEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CNFollowUpDetailsDao_Impl implements CNFollowUpDetailsDao {
  // Database that every statement and query here runs against; the insertion adapter and the
  // delete statement are tied to this same instance in the constructor.
  public final RoomDatabase __db;

  // Builds and caches the insert statement; because the SQL uses OR REPLACE, inserting an entity
  // whose key or a unique column clashes with a stored row removes that row and writes the new one
  // instead of throwing.
  public final EntityInsertionAdapter<CNFollowUpDetailsEntity> __insertionAdapterOfCNFollowUpDetailsEntity;

  // One compiled DELETE statement reused across nukeTable calls; each call must acquire it before
  // use and release it afterwards so the next call can take it again.
  public final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public CNFollowUpDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCNFollowUpDetailsEntity = new EntityInsertionAdapter<CNFollowUpDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list sets the placeholder positions that bind fills: position 1
        // is id, 2 is consultationId, and so on up to 11 for statusId, so adding or reordering a
        // column means changing this string and bind together.
        return "INSERT OR REPLACE INTO `cn_followup_details`(`id`,`consultationId`,`followedTreatment`,`conditionImproved`,`recommendation`,`outcome`,`outcomeComment`,`customerSatisfactionScore`,`notes`,`status`,`statusId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CNFollowUpDetailsEntity value) {
        // id, consultationId and the two int fields that follow are bound directly as integers
        // with no null check; an int such as conditionImproved = 1 is widened to the long 1.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getConsultationId());
        stmt.bindLong(3, value.getFollowedTreatment());
        stmt.bindLong(4, value.getConditionImproved());
        // Text fields may be null, and a null is written as SQL NULL instead of being passed to
        // bindString; the same pattern repeats for outcome, outcomeComment and notes.
        if (value.getRecommendation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRecommendation());
        }
        if (value.getOutcome() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOutcome());
        }
        if (value.getOutcomeComment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOutcomeComment());
        }
        // Position 8 must match customerSatisfactionScore's place in the column list, between
        // outcomeComment at 7 and notes at 9.
        stmt.bindLong(8, value.getCustomerSatisfactionScore());
        if (value.getNotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNotes());
        }
        stmt.bindLong(10, value.getStatus());
        stmt.bindLong(11, value.getStatusId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so executing this removes every row in the table.
        final String _query = "DELETE FROM cn_followup_details";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<CNFollowUpDetailsEntity> details) {
    // Wrapping the insert in a transaction means setTransactionSuccessful is reached only if every
    // row was written; if insert throws, endTransaction in finally rolls all of them back, so a
    // list is stored all or nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCNFollowUpDetailsEntity.insert(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEntry(final CNFollowUpDetailsEntity details) {
    // Same transaction pattern as insertAll, for a single entity; a conflicting row is replaced
    // instead of being reported.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCNFollowUpDetailsEntity.insert(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CNFollowUpDetailsEntity> loadAllFollowUpNotes() {
    final String _sql = "SELECT * FROM cn_followup_details";
    // Takes a pooled query with zero bound arguments; it is released in finally so the pool can
    // hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; a missing column makes
      // getColumnIndexOrThrow throw instead of reading the wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConsultationId = _cursor.getColumnIndexOrThrow("consultationId");
      final int _cursorIndexOfFollowedTreatment = _cursor.getColumnIndexOrThrow("followedTreatment");
      final int _cursorIndexOfConditionImproved = _cursor.getColumnIndexOrThrow("conditionImproved");
      final int _cursorIndexOfRecommendation = _cursor.getColumnIndexOrThrow("recommendation");
      final int _cursorIndexOfOutcome = _cursor.getColumnIndexOrThrow("outcome");
      final int _cursorIndexOfOutcomeComment = _cursor.getColumnIndexOrThrow("outcomeComment");
      final int _cursorIndexOfCustomerSatisfactionScore = _cursor.getColumnIndexOrThrow("customerSatisfactionScore");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
      // Sized to the row count up front; an empty table yields an empty list, not null.
      final List<CNFollowUpDetailsEntity> _result = new ArrayList<CNFollowUpDetailsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CNFollowUpDetailsEntity _item;
        _item = new CNFollowUpDetailsEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpConsultationId;
        _tmpConsultationId = _cursor.getLong(_cursorIndexOfConsultationId);
        _item.setConsultationId(_tmpConsultationId);
        final int _tmpFollowedTreatment;
        _tmpFollowedTreatment = _cursor.getInt(_cursorIndexOfFollowedTreatment);
        _item.setFollowedTreatment(_tmpFollowedTreatment);
        final int _tmpConditionImproved;
        _tmpConditionImproved = _cursor.getInt(_cursorIndexOfConditionImproved);
        _item.setConditionImproved(_tmpConditionImproved);
        // String columns are read with getString, which gives null for a NULL cell, matching the
        // null binding in the insertion adapter.
        final String _tmpRecommendation;
        _tmpRecommendation = _cursor.getString(_cursorIndexOfRecommendation);
        _item.setRecommendation(_tmpRecommendation);
        final String _tmpOutcome;
        _tmpOutcome = _cursor.getString(_cursorIndexOfOutcome);
        _item.setOutcome(_tmpOutcome);
        final String _tmpOutcomeComment;
        _tmpOutcomeComment = _cursor.getString(_cursorIndexOfOutcomeComment);
        _item.setOutcomeComment(_tmpOutcomeComment);
        final int _tmpCustomerSatisfactionScore;
        _tmpCustomerSatisfactionScore = _cursor.getInt(_cursorIndexOfCustomerSatisfactionScore);
        _item.setCustomerSatisfactionScore(_tmpCustomerSatisfactionScore);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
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
      // The cursor is closed and the statement released even when mapping throws, so neither
      // leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CNFollowUpDetailsEntity loadFollowUpNotesForConsultationId(final long customerId) {
    // LIMIT 1 means at most one row comes back even if several follow-ups share a consultationId,
    // and with no ORDER BY the query does not fix which one.
    final String _sql = "SELECT * FROM cn_followup_details where consultationId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The customerId argument is bound to the consultationId placeholder, so the value passed here
    // is compared against consultation ids.
    _statement.bindLong(_argIndex, customerId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConsultationId = _cursor.getColumnIndexOrThrow("consultationId");
      final int _cursorIndexOfFollowedTreatment = _cursor.getColumnIndexOrThrow("followedTreatment");
      final int _cursorIndexOfConditionImproved = _cursor.getColumnIndexOrThrow("conditionImproved");
      final int _cursorIndexOfRecommendation = _cursor.getColumnIndexOrThrow("recommendation");
      final int _cursorIndexOfOutcome = _cursor.getColumnIndexOrThrow("outcome");
      final int _cursorIndexOfOutcomeComment = _cursor.getColumnIndexOrThrow("outcomeComment");
      final int _cursorIndexOfCustomerSatisfactionScore = _cursor.getColumnIndexOrThrow("customerSatisfactionScore");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
      final CNFollowUpDetailsEntity _result;
      // moveToFirst returns false when no row matches, and the method then returns null instead of
      // an entity, so callers must handle null.
      if(_cursor.moveToFirst()) {
        _result = new CNFollowUpDetailsEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpConsultationId;
        _tmpConsultationId = _cursor.getLong(_cursorIndexOfConsultationId);
        _result.setConsultationId(_tmpConsultationId);
        final int _tmpFollowedTreatment;
        _tmpFollowedTreatment = _cursor.getInt(_cursorIndexOfFollowedTreatment);
        _result.setFollowedTreatment(_tmpFollowedTreatment);
        final int _tmpConditionImproved;
        _tmpConditionImproved = _cursor.getInt(_cursorIndexOfConditionImproved);
        _result.setConditionImproved(_tmpConditionImproved);
        final String _tmpRecommendation;
        _tmpRecommendation = _cursor.getString(_cursorIndexOfRecommendation);
        _result.setRecommendation(_tmpRecommendation);
        final String _tmpOutcome;
        _tmpOutcome = _cursor.getString(_cursorIndexOfOutcome);
        _result.setOutcome(_tmpOutcome);
        final String _tmpOutcomeComment;
        _tmpOutcomeComment = _cursor.getString(_cursorIndexOfOutcomeComment);
        _result.setOutcomeComment(_tmpOutcomeComment);
        final int _tmpCustomerSatisfactionScore;
        _tmpCustomerSatisfactionScore = _cursor.getInt(_cursorIndexOfCustomerSatisfactionScore);
        _result.setCustomerSatisfactionScore(_tmpCustomerSatisfactionScore);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _result.setNotes(_tmpNotes);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpStatusId;
        _tmpStatusId = _cursor.getInt(_cursorIndexOfStatusId);
        _result.setStatusId(_tmpStatusId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void nukeTable() {
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so a failed delete still hands it back for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, but that count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }
}
