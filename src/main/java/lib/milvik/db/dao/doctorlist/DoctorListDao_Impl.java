/*
 * Stores and reads doctor rows in the doctor_list table through Room on top of one RoomDatabase.
 * The constructor builds three reusable statement holders: an upsert adapter and two deletes. Each
 * write method borrows one of them inside a transaction and hands it back in a finally block.
 * Reads go through loadListOfDoctorList, which returns LiveData. That LiveData runs its query on
 * the database's query executor and runs it again whenever Room's invalidation tracker reports a
 * change to doctor_list, so writes made through this class reach active observers without extra
 * calls.
 */
package lib.milvik.db.dao.doctorlist;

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

import lib.milvik.db.entity.doctorlist.DoctorListEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DoctorListDao_Impl implements DoctorListDao {
  // Shared by every member: the adapter and statement holders below are built on it, and its
  // transactions wrap every write.
  public final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE once and binds each entity's fourteen columns in the order of
  // the column list.
  public final EntityInsertionAdapter __insertionAdapterOfDoctorListEntity;

  // Filters on langId, not on id; used by nukeTableById.
  public final SharedSQLiteStatement __preparedStmtOfNukeTableById;

  // Unfiltered delete that empties doctor_list; used by nukeTable.
  public final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public DoctorListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDoctorListEntity = new EntityInsertionAdapter<DoctorListEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes an entity whose key already exists overwrite that row instead of
        // failing, so saving the same entity twice leaves a single row.
        return "INSERT OR REPLACE INTO `doctor_list`(`id`,`createdDate`,`createdBy`,`updatedDate`,`updatedBy`,`countryId`,`langId`,`status`,`doctorName`,`qualification`,`description`,`specialization`,`languagesKnown`,`imageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DoctorListEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCreatedDate());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCreatedBy());
        }
        if (value.getUpdatedDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUpdatedDate());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUpdatedBy());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCountryId());
        }
        if (value.getLangId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLangId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getStatus());
        }
        if (value.getDoctorName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDoctorName());
        }
        if (value.getQualification() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQualification());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getSpecialization() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSpecialization());
        }
        if (value.getLanguagesKnown() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLanguagesKnown());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImageUrl());
        }
      }
    };
    // The parameter is compared with langId, so one call removes every doctor row of that
    // language.
    this.__preparedStmtOfNukeTableById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM doctor_list where langId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM doctor_list";
        return _query;
      }
    };
  }

  @Override
  public void saveDoctorList(@NotNull final List<? extends DoctorListEntity> listOfEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDoctorListEntity.insert(listOfEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DoctorListEntity>> loadListOfDoctorList(@Nullable final Integer langId) {
    final String _sql = "SELECT * FROM doctor_list where langId = ?";
    // Borrows a pooled query with one argument slot. The langId bound here stays fixed for the
    // life of the returned LiveData, and finalize below returns the query to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null langId is bound as SQL NULL. Since langId = NULL is never true in SQL, the LiveData
    // then always emits an empty list.
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, langId);
    }
    return new ComputableLiveData<List<DoctorListEntity>>(__db.getQueryExecutor()) {
      // Kept in a field because the invalidation tracker holds it only weakly. Without this
      // reference it could be collected, and updates would stop.
      public InvalidationTracker.Observer _observer;

      @Override
      public List<DoctorListEntity> compute() {
        // Registered lazily on the first compute, and only once per LiveData.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("doctor_list") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the data stale so the query runs again, for example after saveDoctorList or
              // a delete commits a change to doctor_list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs on the query executor thread; the finally block closes the cursor even if mapping
        // throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are resolved by name once per run. A missing column throws
          // IllegalArgumentException instead of reading the wrong field.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
          final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
          final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
          final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
          final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("countryId");
          final int _cursorIndexOfLangId = _cursor.getColumnIndexOrThrow("langId");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfDoctorName = _cursor.getColumnIndexOrThrow("doctorName");
          final int _cursorIndexOfQualification = _cursor.getColumnIndexOrThrow("qualification");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfSpecialization = _cursor.getColumnIndexOrThrow("specialization");
          final int _cursorIndexOfLanguagesKnown = _cursor.getColumnIndexOrThrow("languagesKnown");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          // Presized to the row count; no matching rows yields an empty list, never null.
          final List<DoctorListEntity> _result = new ArrayList<DoctorListEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DoctorListEntity _item;
            final Long _tmpId;
            // Numeric columns are checked with isNull and read into boxed values, so a SQL NULL
            // stays null in the entity.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item = new DoctorListEntity();
            _item.setId(_tmpId);
            final Long _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _item.setCreatedDate(_tmpCreatedDate);
            final Long _tmpCreatedBy;
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getLong(_cursorIndexOfCreatedBy);
            }
            _item.setCreatedBy(_tmpCreatedBy);
            final Long _tmpUpdatedDate;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmpUpdatedDate = null;
            } else {
              _tmpUpdatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            _item.setUpdatedDate(_tmpUpdatedDate);
            final Long _tmpUpdatedBy;
            if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
              _tmpUpdatedBy = null;
            } else {
              _tmpUpdatedBy = _cursor.getLong(_cursorIndexOfUpdatedBy);
            }
            _item.setUpdatedBy(_tmpUpdatedBy);
            final Integer _tmpCountryId;
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            }
            _item.setCountryId(_tmpCountryId);
            final Integer _tmpLangId;
            if (_cursor.isNull(_cursorIndexOfLangId)) {
              _tmpLangId = null;
            } else {
              _tmpLangId = _cursor.getInt(_cursorIndexOfLangId);
            }
            _item.setLangId(_tmpLangId);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final String _tmpDoctorName;
            // Text columns go straight from getString to the setter with no isNull check.
            _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
            _item.setDoctorName(_tmpDoctorName);
            final String _tmpQualification;
            _tmpQualification = _cursor.getString(_cursorIndexOfQualification);
            _item.setQualification(_tmpQualification);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpSpecialization;
            _tmpSpecialization = _cursor.getString(_cursorIndexOfSpecialization);
            _item.setSpecialization(_tmpSpecialization);
            final String _tmpLanguagesKnown;
            _tmpLanguagesKnown = _cursor.getString(_cursorIndexOfLanguagesKnown);
            _item.setLanguagesKnown(_tmpLanguagesKnown);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query only when this LiveData source is garbage collected, so the
        // binding stays valid for every run until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void nukeTableById(@Nullable final Integer langId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTableById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (langId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, langId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTableById.release(_stmt);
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
}
