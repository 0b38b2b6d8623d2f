/*
 * The constructor prepares an insertion adapter and two shared delete statements. Every write runs
 * synchronously in its own transaction. The read returns ComputableLiveData that queries on the
 * database's query executor and queries again whenever the invalidation tracker reports a change
 * to hqtopics. Because the observer watches the whole table, a write for any language reloads
 * every observed language list.
 */
package lib.milvik.db.dao.healthquestions;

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

import lib.milvik.db.entity.healthquestions.HQTopicEntity;

/**
 * Data access for hqtopics. It upserts topics, deletes them by language or all at once, and
 * observes the topics of one language.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HQTopicDao_Impl implements HQTopicDao {
  // All statements and transactions of this DAO go through this database.
  public final RoomDatabase __db;

  // Binds an entity's fields to the ten placeholders, in the order of the column list.
  public final EntityInsertionAdapter __insertionAdapterOfHQTopicEntity;

  // Compiled once and shared between calls through acquire and release.
  public final SharedSQLiteStatement __preparedStmtOfNukeDataForLanguage;

  public final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public HQTopicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHQTopicEntity = new EntityInsertionAdapter<HQTopicEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `hqtopics`(`id`,`createdDate`,`createdBy`,`updatedDate`,`updatedBy`,`name`,`description`,`countryId`,`status`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HQTopicEntity value) {
        // A null id is written as SQL NULL rather than as 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Positions 2 to 5 have no null branch and are always bound as integers.
        stmt.bindLong(2, value.getCreatedDate());
        stmt.bindLong(3, value.getCreatedBy());
        stmt.bindLong(4, value.getUpdatedDate());
        stmt.bindLong(5, value.getUpdatedBy());
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        // countryId and status are boxed, so a null is kept as SQL NULL.
        if (value.getCountryId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCountryId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getStatus());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLanguage());
        }
      }
    };
    this.__preparedStmtOfNukeDataForLanguage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hqtopics WHERE language = ?";
        return _query;
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hqtopics";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<HQTopicEntity> topics) {
    // The whole list is written in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHQTopicEntity.insert(topics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeDataForLanguage(final String language) {
    // acquire hands out the shared compiled statement. The finally block returns it even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeDataForLanguage.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null language binds NULL, which equals nothing in SQL, so no row is deleted.
      if (language == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, language);
      }
      // The count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released back for reuse.
      __db.endTransaction();
      __preparedStmtOfNukeDataForLanguage.release(_stmt);
    }
  }

  @Override
  public void nukeTable() {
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
  public LiveData<List<HQTopicEntity>> loadTopicsForLanguage(final String language) {
    final String _sql = "SELECT * FROM hqtopics WHERE language = ?";
    // Takes a pooled query with one argument slot. It is released only in finalize, because the
    // LiveData may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // compute runs on the query executor rather than on the caller's thread.
    return new ComputableLiveData<List<HQTopicEntity>>(__db.getQueryExecutor()) {
      // Kept here because the invalidation tracker holds its observers weakly.
      public InvalidationTracker.Observer _observer;

      @Override
      public List<HQTopicEntity> compute() {
        // The observer is created and registered on the first compute only.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("hqtopics") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate schedules another compute, so observers receive a fresh list after any
              // write to hqtopics.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name once per run. getColumnIndexOrThrow throws if a column is
          // missing.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
          final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
          final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
          final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("countryId");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
          // The list is sized to the row count up front, and an empty result gives an empty list,
          // not null.
          final List<HQTopicEntity> _result = new ArrayList<HQTopicEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HQTopicEntity _item;
            final Integer _tmpId;
            // Nullable integer columns go through isNull, so SQL NULL becomes a Java null rather
            // than 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // id and name go through the constructor, and the remaining columns through setters.
            _item = new HQTopicEntity(_tmpId,_tmpName);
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
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final Integer _tmpCountryId;
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            }
            _item.setCountryId(_tmpCountryId);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            _item.setLanguage(_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, while the query itself is kept for the next
          // compute.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query goes back to the pool when this object is finalized.
        _statement.release();
      }
    }.getLiveData();
  }
}
