/*
 * The constructor prepares an insertion adapter and two shared delete statements. Every write runs
 * synchronously in its own transaction. The read returns ComputableLiveData that queries on the
 * database's query executor and queries again whenever the invalidation tracker reports a change
 * to hqtopicdetails. Because the observer watches the whole table, a write for any topic or
 * language reloads every observed question list.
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

import lib.milvik.db.entity.healthquestions.HQTopicDetailsEntity;

/**
 * Data access for hqtopicdetails. It upserts questions, deletes those of one topic and language
 * or all at once, and observes the questions of one topic and language.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HQTopicDetailsDao_Impl implements HQTopicDetailsDao {
  // All statements and transactions of this DAO go through this database.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfHQTopicDetailsEntity;

  // Compiled once and shared between calls through acquire and release.
  public final SharedSQLiteStatement __preparedStmtOfNukeDataForTopicId;

  public final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public HQTopicDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHQTopicDetailsEntity = new EntityInsertionAdapter<HQTopicDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        // Twelve columns are written. answer sits between name and description, so description
        // binds at position 8 here.
        return "INSERT OR REPLACE INTO `hqtopicdetails`(`id`,`createdDate`,`createdBy`,`updatedDate`,`updatedBy`,`name`,`answer`,`description`,`countryId`,`status`,`topicId`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HQTopicDetailsEntity value) {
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
        // name, answer and description may be null and are then stored as SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAnswer());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        // countryId, status and topicId have no null branch, unlike countryId and status in the
        // topics table.
        stmt.bindLong(9, value.getCountryId());
        stmt.bindLong(10, value.getStatus());
        stmt.bindLong(11, value.getTopicId());
        if (value.getLanguage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLanguage());
        }
      }
    };
    this.__preparedStmtOfNukeDataForTopicId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hqtopicdetails WHERE language = ? AND topicId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hqtopicdetails";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<HQTopicDetailsEntity> topicDetails) {
    // The whole list is written in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHQTopicDetailsEntity.insert(topicDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeDataForTopicId(final String language, final int topicId) {
    // acquire hands out the shared compiled statement. The finally block returns it even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeDataForTopicId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null language binds NULL, which equals nothing in SQL, so no row is deleted.
      if (language == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, language);
      }
      _argIndex = 2;
      // For ("en", 5), only rows with language 'en' and topicId 5 are deleted.
      _stmt.bindLong(_argIndex, topicId);
      // The count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released back for reuse.
      __db.endTransaction();
      __preparedStmtOfNukeDataForTopicId.release(_stmt);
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
  public LiveData<List<HQTopicDetailsEntity>> loadTopicDetailsLiveData(final String language,
      final int topicId) {
    final String _sql = "SELECT * FROM hqtopicdetails WHERE language = ? AND topicId = ?";
    // Takes a pooled query with two argument slots. It is released only in finalize, because the
    // LiveData may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, topicId);
    // compute runs on the query executor rather than on the caller's thread.
    return new ComputableLiveData<List<HQTopicDetailsEntity>>(__db.getQueryExecutor()) {
      // Kept here because the invalidation tracker holds its observers weakly.
      public InvalidationTracker.Observer _observer;

      @Override
      public List<HQTopicDetailsEntity> compute() {
        // The observer is created and registered on the first compute only.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("hqtopicdetails") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate schedules another compute, so observers receive a fresh list after any
              // write to hqtopicdetails.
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
          final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("countryId");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topicId");
          final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
          // The list is sized to the row count up front, and an empty result gives an empty list,
          // not null.
          final List<HQTopicDetailsEntity> _result = new ArrayList<HQTopicDetailsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HQTopicDetailsEntity _item;
            final Long _tmpId;
            // A NULL id becomes a null Long rather than 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAnswer;
            _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
            // id, name and answer go through the constructor, and the remaining columns through
            // setters.
            _item = new HQTopicDetailsEntity(_tmpId,_tmpName,_tmpAnswer);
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
            // countryId, status and topicId are read as plain ints, without an isNull check.
            final int _tmpCountryId;
            _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            _item.setCountryId(_tmpCountryId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final int _tmpTopicId;
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            _item.setTopicId(_tmpTopicId);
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
