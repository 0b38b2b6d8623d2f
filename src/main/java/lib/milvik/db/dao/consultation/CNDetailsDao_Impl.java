/*
 * Implements CNDetailsDao against cn_main_details using one RoomDatabase handle shared by every
 * method. Writes go through an insertion adapter that binds 19 columns by position inside a
 * transaction. Reads map each cursor row back to a CNDetailsEntity by looking up column indexes by
 * name. The LiveData read re-runs the query whenever Room's invalidation tracker reports a change
 * to cn_main_details. Inserts and the delete-all run through that same tracker, so any write here
 * refreshes active observers.
 */
package lib.milvik.db.dao.consultation;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lib.milvik.db.entity.consultation.CNDetailsEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CNDetailsDao_Impl implements CNDetailsDao {
  // Shared handle that every method uses for transactions, queries and the invalidation tracker.
  public final RoomDatabase __db;

  // Prepares the INSERT OR REPLACE once and reuses it for every row that is inserted.
  public final EntityInsertionAdapter<CNDetailsEntity> __insertionAdapterOfCNDetailsEntity;

  // Holds one compiled DELETE that nukeTable takes with acquire and gives back with release.
  public final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public CNDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCNDetailsEntity = new EntityInsertionAdapter<CNDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholder positions 1 to 19 must stay in step with the indexes
        // in bind. Adding or reordering a column without updating both would store values in the
        // wrong columns. OR REPLACE is how the REPLACE conflict strategy reaches SQLite.
        return "INSERT OR REPLACE INTO `cn_main_details`(`id`,`createdDate`,`createdBy`,`updatedDate`,`updatedBy`,`consultationRequestId`,`doctorId`,`forCustomerId`,`userId`,`forPolicyId`,`status`,`onlyHealthAdvice`,`consultationNotes`,`medicationNotes`,`communicationConsent`,`addressability`,`consultationMessage`,`statusId`,`refreshDateAndTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CNDetailsEntity value) {
        // Primitive getters go through bindLong, so int fields such as status widen to long, and
        // these columns can never be bound as NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedDate());
        stmt.bindLong(3, value.getCreatedBy());
        stmt.bindLong(4, value.getUpdatedDate());
        stmt.bindLong(5, value.getUpdatedBy());
        stmt.bindLong(6, value.getConsultationRequestId());
        stmt.bindLong(7, value.getDoctorId());
        stmt.bindLong(8, value.getForCustomerId());
        stmt.bindLong(9, value.getUserId());
        stmt.bindLong(10, value.getForPolicyId());
        stmt.bindLong(11, value.getStatus());
        stmt.bindLong(12, value.getOnlyHealthAdvice());
        // A null string is bound as SQL NULL explicitly, because bindString with a null value
        // throws on the Android SQLite statement.
        if (value.getConsultationNotes() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getConsultationNotes());
        }
        if (value.getMedicationNotes() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMedicationNotes());
        }
        stmt.bindLong(15, value.getCommunicationConsent());
        if (value.getAddressability() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAddressability());
        }
        if (value.getConsultationMessage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getConsultationMessage());
        }
        stmt.bindLong(18, value.getStatusId());
        // Position 19 is the last placeholder, so the statement is fully bound before the adapter
        // runs it.
        stmt.bindLong(19, value.getRefreshDateAndTime());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cn_main_details";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<CNDetailsEntity> cnDetails) {
    // All rows in the list share one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the whole batch. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCNDetailsEntity.insert(cnDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEntry(CNDetailsEntity cnDetailsEntity) {
    __db.beginTransaction();
    try {
      // A single row still gets its own transaction, so it takes part in the same rollback and
      // invalidation handling as a batch.
      __insertionAdapterOfCNDetailsEntity.insert(cnDetailsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CNDetailsEntity> loadAllConsultationNotes() {
    final String _sql = "SELECT * FROM cn_main_details";
    // Takes a pooled query object with zero bind arguments; the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so their order in the table does not matter. A missing
      // column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
      final int _cursorIndexOfConsultationRequestId = _cursor.getColumnIndexOrThrow("consultationRequestId");
      final int _cursorIndexOfDoctorId = _cursor.getColumnIndexOrThrow("doctorId");
      final int _cursorIndexOfForCustomerId = _cursor.getColumnIndexOrThrow("forCustomerId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfForPolicyId = _cursor.getColumnIndexOrThrow("forPolicyId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfOnlyHealthAdvice = _cursor.getColumnIndexOrThrow("onlyHealthAdvice");
      final int _cursorIndexOfConsultationNotes = _cursor.getColumnIndexOrThrow("consultationNotes");
      final int _cursorIndexOfMedicationNotes = _cursor.getColumnIndexOrThrow("medicationNotes");
      final int _cursorIndexOfCommunicationConsent = _cursor.getColumnIndexOrThrow("communicationConsent");
      final int _cursorIndexOfAddressability = _cursor.getColumnIndexOrThrow("addressability");
      final int _cursorIndexOfConsultationMessage = _cursor.getColumnIndexOrThrow("consultationMessage");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
      final int _cursorIndexOfRefreshDateAndTime = _cursor.getColumnIndexOrThrow("refreshDateAndTime");
      // The list is sized to the row count up front; an empty table yields an empty list, never
      // null.
      final List<CNDetailsEntity> _result = new ArrayList<CNDetailsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CNDetailsEntity _item;
        _item = new CNDetailsEntity();
        // Numeric columns are read as primitives, so a stored NULL would come back as 0.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setCreatedDate(_cursor.getLong(_cursorIndexOfCreatedDate));
        _item.setCreatedBy(_cursor.getLong(_cursorIndexOfCreatedBy));
        _item.setUpdatedDate(_cursor.getLong(_cursorIndexOfUpdatedDate));
        _item.setUpdatedBy(_cursor.getLong(_cursorIndexOfUpdatedBy));
        _item.setConsultationRequestId(_cursor.getLong(_cursorIndexOfConsultationRequestId));
        _item.setDoctorId(_cursor.getLong(_cursorIndexOfDoctorId));
        _item.setForCustomerId(_cursor.getLong(_cursorIndexOfForCustomerId));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setForPolicyId(_cursor.getLong(_cursorIndexOfForPolicyId));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setOnlyHealthAdvice(_cursor.getInt(_cursorIndexOfOnlyHealthAdvice));
        // getString returns null for SQL NULL, which keeps the nulls that bind wrote for the four
        // text columns.
        _item.setConsultationNotes(_cursor.getString(_cursorIndexOfConsultationNotes));
        _item.setMedicationNotes(_cursor.getString(_cursorIndexOfMedicationNotes));
        _item.setCommunicationConsent(_cursor.getInt(_cursorIndexOfCommunicationConsent));
        _item.setAddressability(_cursor.getString(_cursorIndexOfAddressability));
        _item.setConsultationMessage(_cursor.getString(_cursorIndexOfConsultationMessage));
        _item.setStatusId(_cursor.getInt(_cursorIndexOfStatusId));
        _item.setRefreshDateAndTime(_cursor.getLong(_cursorIndexOfRefreshDateAndTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CNDetailsEntity>> loadListOfConsultationNotes() {
    final String _sql = "SELECT * FROM cn_main_details";
    // This statement is acquired once per LiveData and reused by every recompute, so it is
    // released in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on Room's query executor when the LiveData becomes active
    // and again after each invalidate call.
    return new ComputableLiveData<List<CNDetailsEntity>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer _observer;

      @Override
      public List<CNDetailsEntity> compute() {
        // The observer is created on the first compute only, so repeated recomputes do not
        // register it more than once.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("cn_main_details") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any committed change to cn_main_details marks the data stale and schedules another
              // compute, which reloads the whole table.
              invalidate();
            }
          };
          // Registered as a weak observer, so the tracker does not by itself keep this LiveData
          // alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs outside a transaction; each recompute reads the table as it stands at that moment.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
          final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
          final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
          final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
          final int _cursorIndexOfConsultationRequestId = _cursor.getColumnIndexOrThrow("consultationRequestId");
          final int _cursorIndexOfDoctorId = _cursor.getColumnIndexOrThrow("doctorId");
          final int _cursorIndexOfForCustomerId = _cursor.getColumnIndexOrThrow("forCustomerId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfForPolicyId = _cursor.getColumnIndexOrThrow("forPolicyId");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfOnlyHealthAdvice = _cursor.getColumnIndexOrThrow("onlyHealthAdvice");
          final int _cursorIndexOfConsultationNotes = _cursor.getColumnIndexOrThrow("consultationNotes");
          final int _cursorIndexOfMedicationNotes = _cursor.getColumnIndexOrThrow("medicationNotes");
          final int _cursorIndexOfCommunicationConsent = _cursor.getColumnIndexOrThrow("communicationConsent");
          final int _cursorIndexOfAddressability = _cursor.getColumnIndexOrThrow("addressability");
          final int _cursorIndexOfConsultationMessage = _cursor.getColumnIndexOrThrow("consultationMessage");
          final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
          final int _cursorIndexOfRefreshDateAndTime = _cursor.getColumnIndexOrThrow("refreshDateAndTime");
          final List<CNDetailsEntity> _result = new ArrayList<CNDetailsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CNDetailsEntity _item;
            _item = new CNDetailsEntity();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setCreatedDate(_cursor.getLong(_cursorIndexOfCreatedDate));
            _item.setCreatedBy(_cursor.getLong(_cursorIndexOfCreatedBy));
            _item.setUpdatedDate(_cursor.getLong(_cursorIndexOfUpdatedDate));
            _item.setUpdatedBy(_cursor.getLong(_cursorIndexOfUpdatedBy));
            _item.setConsultationRequestId(_cursor.getLong(_cursorIndexOfConsultationRequestId));
            _item.setDoctorId(_cursor.getLong(_cursorIndexOfDoctorId));
            _item.setForCustomerId(_cursor.getLong(_cursorIndexOfForCustomerId));
            _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
            _item.setForPolicyId(_cursor.getLong(_cursorIndexOfForPolicyId));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _item.setOnlyHealthAdvice(_cursor.getInt(_cursorIndexOfOnlyHealthAdvice));
            _item.setConsultationNotes(_cursor.getString(_cursorIndexOfConsultationNotes));
            _item.setMedicationNotes(_cursor.getString(_cursorIndexOfMedicationNotes));
            _item.setCommunicationConsent(_cursor.getInt(_cursorIndexOfCommunicationConsent));
            _item.setAddressability(_cursor.getString(_cursorIndexOfAddressability));
            _item.setConsultationMessage(_cursor.getString(_cursorIndexOfConsultationMessage));
            _item.setStatusId(_cursor.getInt(_cursorIndexOfStatusId));
            _item.setRefreshDateAndTime(_cursor.getLong(_cursorIndexOfRefreshDateAndTime));
            _result.add(_item);
          }
          // Each recompute emits a new list, so observers receive the whole table rather than only
          // the changed rows.
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement is still needed for later
          // recomputes.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the shared statement to the pool once this object is collected, which balances
        // the acquire made when the LiveData was created.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void nukeTable() {
    // Borrows the shared DELETE; if another caller holds it, acquire hands out a separate
    // statement instead.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is discarded; an already empty
      // table simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is given back only after the transaction has ended, whether it committed or
      // rolled back.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }
}
