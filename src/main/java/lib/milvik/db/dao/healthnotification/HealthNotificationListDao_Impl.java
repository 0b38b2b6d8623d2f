/*
 * Stores and reads health notification rows in the health_notification_list SQLite table through
 * Room, implementing HealthNotificationListDao. Each write (single insert, list insert, delete by
 * timestamp, delete all) runs in its own transaction on the shared RoomDatabase. The writes use an
 * insertion adapter or reusable delete statements that the constructor builds once. The three
 * reads return LiveData whose list is built on the database's query executor and rebuilt whenever
 * the invalidation tracker reports a change to the table. Each read maps all ten columns of a row
 * into a new HealthNotificationEntity.
 */
package lib.milvik.db.dao.healthnotification;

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

import lib.milvik.retrofit.notification.HealthNotificationEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unchecked")
public final class HealthNotificationListDao_Impl implements HealthNotificationListDao {
  /**
   * Database that owns every transaction, statement and query in this class; all members go
   * through this one instance.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement that both addHealthNotItem and
   * saveHealthNotList use, so the two insert paths share the same conflict and null rules.
   */
  public final EntityInsertionAdapter __insertionAdapterOfHealthNotificationEntity;

  /**
   * Reusable DELETE by timestamp; deleteHealthNotItem acquires it before use and releases it
   * after, so the compiled statement can be handed out again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteHealthNotItem;

  /**
   * Reusable DELETE with no WHERE clause, used by nukeTable to empty the whole table.
   */
  public final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public HealthNotificationListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHealthNotificationEntity = new EntityInsertionAdapter<HealthNotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with an existing one on a unique or primary key
        // overwrite it instead of failing. nullif(?, 0) turns an id of 0 into NULL, so an entity
        // built with id 0 is inserted with a NULL id and the column's own rule decides the stored
        // value. Placeholder order must match the bind indexes below, from 1 for id to 10 for
        // timestamp.
        return "INSERT OR REPLACE INTO `health_notification_list`(`id`,`lang_id`,`landing_page_url`,`notification_action_desc`,`notification_desc`,`notification_image`,`notification_title`,`page_message`,`page_title`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HealthNotificationEntity value) {
        // id is a primitive int and is always bound as a number; each of the other nine string
        // columns goes through bindNull when its getter returns null and bindString otherwise.
        stmt.bindLong(1, value.getId());
        if (value.getLang_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang_id());
        }
        if (value.getLanding_page_url() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanding_page_url());
        }
        if (value.getNotification_action_desc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNotification_action_desc());
        }
        if (value.getNotification_desc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNotification_desc());
        }
        if (value.getNotification_image() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotification_image());
        }
        if (value.getNotification_title() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNotification_title());
        }
        if (value.getPage_message() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPage_message());
        }
        if (value.getPage_title() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPage_title());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(10);
        } else {
          // timestamp is stored as whatever string the entity holds; deleteHealthNotItem and
          // getHealthNotItemsForTimestamp later match rows against this value with =.
          stmt.bindString(10, value.getTimestamp());
        }
      }
    };
    this.__preparedStmtOfDeleteHealthNotItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from health_notification_list where timestamp = ?";
        return _query;
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM health_notification_list";
        return _query;
      }
    };
  }

  @Override
  public void addHealthNotItem(@NotNull final HealthNotificationEntity healthNotificationEntity) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back; the exception still reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHealthNotificationEntity.insert(healthNotificationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHealthNotItem(@NotNull final String timestamp) {
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned whether or not the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHealthNotItem.acquire();
    __db.beginTransaction();
    try {
      // The parameter is annotated not-null, but a null still binds SQL NULL, and timestamp = NULL
      // is never true in SQL, so such a call deletes no rows.
      if (timestamp == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, timestamp);
      }
      // Deletes every row with an equal timestamp, not just one: if three rows share a timestamp,
      // all three are removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHealthNotItem.release(_stmt);
    }
  }

  @Override
  public LiveData<List<HealthNotificationEntity>> getHealthNotItemsForTimestamp(
      @NotNull final String timestamp) {
    // The query and its single argument are bound once here, and every recompute below reuses this
    // same RoomSQLiteQuery until finalize releases it.
    final String _sql = "SELECT * FROM health_notification_list where timestamp= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null timestamp binds NULL and, as in the delete, matches no row, so the LiveData holds an
    // empty list rather than null.
    if (timestamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timestamp);
    }
    // compute runs on the database's query executor, not the caller's thread, so the returned
    // LiveData gets a value only after that run finishes.
    return new ComputableLiveData<List<HealthNotificationEntity>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer _observer;

      @Override
      public List<HealthNotificationEntity> compute() {
        // The observer is created on the first compute only, so later recomputes do not register
        // it again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("health_notification_list") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate() schedules another compute, which re-runs the query and posts a new
              // list.
              invalidate();
            }
          };
          // The tracker holds the observer weakly; the _observer field keeps it reachable for as
          // long as this ComputableLiveData is reachable, and without that reference change
          // notifications could stop.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Column indexes are looked up by name on each run, so column order in SELECT * does not
        // matter, but getColumnIndexOrThrow throws if any of the ten columns is absent from the
        // table.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfLangId = _cursor.getColumnIndexOrThrow("lang_id");
          final int _cursorIndexOfLandingPageUrl = _cursor.getColumnIndexOrThrow("landing_page_url");
          final int _cursorIndexOfNotificationActionDesc = _cursor.getColumnIndexOrThrow("notification_action_desc");
          final int _cursorIndexOfNotificationDesc = _cursor.getColumnIndexOrThrow("notification_desc");
          final int _cursorIndexOfNotificationImage = _cursor.getColumnIndexOrThrow("notification_image");
          final int _cursorIndexOfNotificationTitle = _cursor.getColumnIndexOrThrow("notification_title");
          final int _cursorIndexOfPageMessage = _cursor.getColumnIndexOrThrow("page_message");
          final int _cursorIndexOfPageTitle = _cursor.getColumnIndexOrThrow("page_title");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          // The list is sized from the row count; no matching rows yields an empty list. The
          // cursor is closed in finally even when mapping throws.
          final List<HealthNotificationEntity> _result = new ArrayList<HealthNotificationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HealthNotificationEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLang_id;
            _tmpLang_id = _cursor.getString(_cursorIndexOfLangId);
            final String _tmpLanding_page_url;
            _tmpLanding_page_url = _cursor.getString(_cursorIndexOfLandingPageUrl);
            final String _tmpNotification_action_desc;
            _tmpNotification_action_desc = _cursor.getString(_cursorIndexOfNotificationActionDesc);
            final String _tmpNotification_desc;
            _tmpNotification_desc = _cursor.getString(_cursorIndexOfNotificationDesc);
            final String _tmpNotification_image;
            _tmpNotification_image = _cursor.getString(_cursorIndexOfNotificationImage);
            final String _tmpNotification_title;
            _tmpNotification_title = _cursor.getString(_cursorIndexOfNotificationTitle);
            final String _tmpPage_message;
            _tmpPage_message = _cursor.getString(_cursorIndexOfPageMessage);
            final String _tmpPage_title;
            _tmpPage_title = _cursor.getString(_cursorIndexOfPageTitle);
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            // Constructor argument order mirrors the column order of the INSERT statement; adding
            // a field to the entity needs matching changes here, in bind, and in the two other
            // read methods.
            _item = new HealthNotificationEntity(_tmpId,_tmpLang_id,_tmpLanding_page_url,_tmpNotification_action_desc,_tmpNotification_desc,_tmpNotification_image,_tmpNotification_title,_tmpPage_message,_tmpPage_title,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query object to RoomSQLiteQuery's pool when this instance is garbage
        // collected; the query must not be used after that.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<HealthNotificationEntity>> loadHealthNotBasedOnLang(
      @Nullable final Integer lang_id) {
    // Same mapping, observer and release logic as the timestamp lookup; only the filter column and
    // its binding differ.
    final String _sql = "SELECT * FROM health_notification_list where lang_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null lang_id binds NULL and matches no row, giving an empty list; a value such as 2 is
    // bound as the integer 2.
    if (lang_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, lang_id);
    }
    return new ComputableLiveData<List<HealthNotificationEntity>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer _observer;

      @Override
      public List<HealthNotificationEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("health_notification_list") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfLangId = _cursor.getColumnIndexOrThrow("lang_id");
          final int _cursorIndexOfLandingPageUrl = _cursor.getColumnIndexOrThrow("landing_page_url");
          final int _cursorIndexOfNotificationActionDesc = _cursor.getColumnIndexOrThrow("notification_action_desc");
          final int _cursorIndexOfNotificationDesc = _cursor.getColumnIndexOrThrow("notification_desc");
          final int _cursorIndexOfNotificationImage = _cursor.getColumnIndexOrThrow("notification_image");
          final int _cursorIndexOfNotificationTitle = _cursor.getColumnIndexOrThrow("notification_title");
          final int _cursorIndexOfPageMessage = _cursor.getColumnIndexOrThrow("page_message");
          final int _cursorIndexOfPageTitle = _cursor.getColumnIndexOrThrow("page_title");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final List<HealthNotificationEntity> _result = new ArrayList<HealthNotificationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HealthNotificationEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLang_id;
            _tmpLang_id = _cursor.getString(_cursorIndexOfLangId);
            final String _tmpLanding_page_url;
            _tmpLanding_page_url = _cursor.getString(_cursorIndexOfLandingPageUrl);
            final String _tmpNotification_action_desc;
            _tmpNotification_action_desc = _cursor.getString(_cursorIndexOfNotificationActionDesc);
            final String _tmpNotification_desc;
            _tmpNotification_desc = _cursor.getString(_cursorIndexOfNotificationDesc);
            final String _tmpNotification_image;
            _tmpNotification_image = _cursor.getString(_cursorIndexOfNotificationImage);
            final String _tmpNotification_title;
            _tmpNotification_title = _cursor.getString(_cursorIndexOfNotificationTitle);
            final String _tmpPage_message;
            _tmpPage_message = _cursor.getString(_cursorIndexOfPageMessage);
            final String _tmpPage_title;
            _tmpPage_title = _cursor.getString(_cursorIndexOfPageTitle);
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            _item = new HealthNotificationEntity(_tmpId,_tmpLang_id,_tmpLanding_page_url,_tmpNotification_action_desc,_tmpNotification_desc,_tmpNotification_image,_tmpNotification_title,_tmpPage_message,_tmpPage_title,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<HealthNotificationEntity>> loadHealthNotList() {
    final String _sql = "SELECT * FROM health_notification_list";
    // Zero arguments; returns every row in the table, in whatever order SQLite yields, since there
    // is no ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<HealthNotificationEntity>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer _observer;

      @Override
      public List<HealthNotificationEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("health_notification_list") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfLangId = _cursor.getColumnIndexOrThrow("lang_id");
          final int _cursorIndexOfLandingPageUrl = _cursor.getColumnIndexOrThrow("landing_page_url");
          final int _cursorIndexOfNotificationActionDesc = _cursor.getColumnIndexOrThrow("notification_action_desc");
          final int _cursorIndexOfNotificationDesc = _cursor.getColumnIndexOrThrow("notification_desc");
          final int _cursorIndexOfNotificationImage = _cursor.getColumnIndexOrThrow("notification_image");
          final int _cursorIndexOfNotificationTitle = _cursor.getColumnIndexOrThrow("notification_title");
          final int _cursorIndexOfPageMessage = _cursor.getColumnIndexOrThrow("page_message");
          final int _cursorIndexOfPageTitle = _cursor.getColumnIndexOrThrow("page_title");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final List<HealthNotificationEntity> _result = new ArrayList<HealthNotificationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HealthNotificationEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLang_id;
            _tmpLang_id = _cursor.getString(_cursorIndexOfLangId);
            final String _tmpLanding_page_url;
            _tmpLanding_page_url = _cursor.getString(_cursorIndexOfLandingPageUrl);
            final String _tmpNotification_action_desc;
            _tmpNotification_action_desc = _cursor.getString(_cursorIndexOfNotificationActionDesc);
            final String _tmpNotification_desc;
            _tmpNotification_desc = _cursor.getString(_cursorIndexOfNotificationDesc);
            final String _tmpNotification_image;
            _tmpNotification_image = _cursor.getString(_cursorIndexOfNotificationImage);
            final String _tmpNotification_title;
            _tmpNotification_title = _cursor.getString(_cursorIndexOfNotificationTitle);
            final String _tmpPage_message;
            _tmpPage_message = _cursor.getString(_cursorIndexOfPageMessage);
            final String _tmpPage_title;
            _tmpPage_title = _cursor.getString(_cursorIndexOfPageTitle);
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            _item = new HealthNotificationEntity(_tmpId,_tmpLang_id,_tmpLanding_page_url,_tmpNotification_action_desc,_tmpNotification_desc,_tmpNotification_image,_tmpNotification_title,_tmpPage_message,_tmpPage_title,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void nukeTable() {
    // Acquire before and release in finally after the transaction, as in deleteHealthNotItem, so
    // the statement goes back even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // Removes all rows; once the tracker reports the change, each LiveData returned by the three
      // reads recomputes to an empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public void saveHealthNotList(@NotNull final List<HealthNotificationEntity> data) {
    // The whole list is inserted in one transaction: if any row fails, none of them stay, and an
    // empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHealthNotificationEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
