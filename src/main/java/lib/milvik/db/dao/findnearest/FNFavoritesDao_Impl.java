/*
 * Implements FNFavoritesDao with Room over the facility_favorites table. The constructor compiles
 * an upsert adapter and three reusable delete statements once. Each write method borrows one of
 * them, runs it inside a transaction and returns it in a finally block. loadObservableAllFavorites
 * returns LiveData that reruns its language-filtered query on the query executor whenever the
 * invalidation tracker reports a change to facility_favorites, so inserts and deletes through this
 * class refresh active observers.
 */
package lib.milvik.db.dao.findnearest;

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

import lib.milvik.db.entity.findnearest.FNFavoritesEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FNFavoritesDao_Impl implements FNFavoritesDao {
  // Shared by every member: the adapter and statement holders are built on it, and its
  // transactions wrap each write.
  public final RoomDatabase __db;

  // Used by both insertAll and insertEntry; binds eighteen columns per entity.
  public final EntityInsertionAdapter __insertionAdapterOfFNFavoritesEntity;

  // Borrowed and released by deleteFavoriteById on each call.
  public final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteById;

  // Borrowed and released by deleteFavoriteByName on each call.
  public final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteByName;

  // Borrowed and released by nukeTable on each call.
  public final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public FNFavoritesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFNFavoritesEntity = new EntityInsertionAdapter<FNFavoritesEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row whose key already exists, so saving a favorite again
        // updates it instead of throwing.
        return "INSERT OR REPLACE INTO `facility_favorites`(`id`,`createdDate`,`createdBy`,`updatedDate`,`updatedBy`,`name`,`description`,`healthFacilityTypeId`,`status`,`address`,`area`,`city`,`workHours`,`contactInfo`,`discountPercentage`,`lat`,`lng`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FNFavoritesEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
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
        stmt.bindLong(8, value.getHealthFacilityTypeId());
        stmt.bindLong(9, value.getStatus());
        if (value.getAddress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAddress());
        }
        if (value.getArea() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getArea());
        }
        if (value.getCity() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCity());
        }
        if (value.getWorkHours() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWorkHours());
        }
        if (value.getContactInfo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContactInfo());
        }
        if (value.getDiscountPercentage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDiscountPercentage());
        }
        if (value.getLat() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLng());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLanguage());
        }
      }
    };
    this.__preparedStmtOfDeleteFavoriteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM facility_favorites WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFavoriteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on name, so all favorites with an equal name are removed together.
        final String _query = "DELETE FROM facility_favorites WHERE name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM facility_favorites";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<FNFavoritesEntity> favorites) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFNFavoritesEntity.insert(favorites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEntry(final FNFavoritesEntity favorite) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFNFavoritesEntity.insert(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFavoriteById(final Long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavoriteById.release(_stmt);
    }
  }

  @Override
  public void deleteFavoriteByName(final String name) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteByName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavoriteByName.release(_stmt);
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
  public LiveData<List<FNFavoritesEntity>> loadObservableAllFavorites(final String language) {
    final String _sql = "SELECT * FROM facility_favorites WHERE language = ?";
    // Pooled one-argument query. The language bound here is reused by every run until finalize
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null language the filter becomes language = NULL, so the LiveData always emits an
    // empty list.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    return new ComputableLiveData<List<FNFavoritesEntity>>(__db.getQueryExecutor()) {
      // Strong reference that keeps the weakly registered observer alive for as long as this
      // LiveData source lives.
      public InvalidationTracker.Observer _observer;

      @Override
      public List<FNFavoritesEntity> compute() {
        // Registered once, on the first compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("facility_favorites") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any committed change to facility_favorites triggers a new compute, so a favorite
              // inserted with the same language appears in the next emission.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The finally block closes the cursor even if mapping fails.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Looked up by name once per run; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
          final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
          final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
          final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfHealthFacilityTypeId = _cursor.getColumnIndexOrThrow("healthFacilityTypeId");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfWorkHours = _cursor.getColumnIndexOrThrow("workHours");
          final int _cursorIndexOfContactInfo = _cursor.getColumnIndexOrThrow("contactInfo");
          final int _cursorIndexOfDiscountPercentage = _cursor.getColumnIndexOrThrow("discountPercentage");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
          // No matching rows gives an empty list, never null.
          final List<FNFavoritesEntity> _result = new ArrayList<FNFavoritesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FNFavoritesEntity _item;
            final Long _tmpId;
            // Only id gets an isNull check; the other numeric columns are read with primitive
            // getters.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            // The seven constructor arguments (id, name, type, address, city, lat, lng) are read
            // first. The remaining columns are applied through setters after the entity exists.
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpHealthFacilityTypeId;
            _tmpHealthFacilityTypeId = _cursor.getInt(_cursorIndexOfHealthFacilityTypeId);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpLat;
            _tmpLat = _cursor.getString(_cursorIndexOfLat);
            final String _tmpLng;
            _tmpLng = _cursor.getString(_cursorIndexOfLng);
            _item = new FNFavoritesEntity(_tmpId,_tmpName,_tmpHealthFacilityTypeId,_tmpAddress,_tmpCity,_tmpLat,_tmpLng);
            final long _tmpCreatedDate;
            // Read with a primitive getter and no isNull check, unlike id.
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
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpArea;
            _tmpArea = _cursor.getString(_cursorIndexOfArea);
            _item.setArea(_tmpArea);
            final String _tmpWorkHours;
            _tmpWorkHours = _cursor.getString(_cursorIndexOfWorkHours);
            _item.setWorkHours(_tmpWorkHours);
            final String _tmpContactInfo;
            _tmpContactInfo = _cursor.getString(_cursorIndexOfContactInfo);
            _item.setContactInfo(_tmpContactInfo);
            final String _tmpDiscountPercentage;
            _tmpDiscountPercentage = _cursor.getString(_cursorIndexOfDiscountPercentage);
            _item.setDiscountPercentage(_tmpDiscountPercentage);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            _item.setLanguage(_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query to Room when this source is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
