/*
 * Stores and reads facility rows in the facilitylist SQLite table through Room, implementing
 * FNListDao. The constructor builds two reusable pieces kept in fields: an insertion adapter that
 * maps each FNListEntity to nineteen bound parameters, and a shared DELETE statement. Writes run
 * inside a database transaction, and reads return LiveData that reruns the SELECT on the query
 * executor whenever the invalidation tracker reports a change to facilitylist. The discount
 * details list passes through FNDiscountDetailsTypeConverter in both directions and is stored as
 * one text column.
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

import lib.milvik.db.converter.FNDiscountDetailsTypeConverter;
import lib.milvik.db.entity.findnearest.FNListEntity;

public final class FNListDao_Impl implements FNListDao {
    /**
     * Database that every statement and transaction goes through; it also supplies the query
     * executor and invalidation tracker used by loadAllFacilityDetails.
     */
    public final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by both insert methods; its bind fills the
     * statement from one entity per inserted row.
     */
    public final EntityInsertionAdapter __insertionAdapterOfFNListEntity;
    /**
     * Shared DELETE statement; each acquire must be paired with a release so the statement can be
     * reused across calls.
     */
    public final SharedSQLiteStatement __preparedStmtOfNukeTable;

    public FNListDao_Impl(final RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfFNListEntity = new EntityInsertionAdapter<FNListEntity>(database) {
            public String createQuery() {
                // OR REPLACE makes a row that clashes on a unique constraint overwrite the
                // existing one instead of failing. The column list order fixes the placeholder
                // numbers used in bind, so adding or reordering a column means renumbering every
                // bind call below.
                return "INSERT OR REPLACE INTO `facilitylist`(`id`,`createdDate`,`createdBy`,`updatedDate`,`updatedBy`,`name`,`description`,`healthFacilityTypeId`,`status`,`address`,`area`,`city`,`workHours`,`contactInfo`,`discountPercentage`,`lat`,`lng`,`language`,`fnDiscountDetailsEntityList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, FNListEntity fNListEntity) {
                // A null id is bound as SQL NULL instead of being unboxed, which would throw.
                if (fNListEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, fNListEntity.getId());
                }
                // These four values and the two int values below are bound directly with no null
                // check.
                supportSQLiteStatement.bindLong(2, fNListEntity.getCreatedDate());
                supportSQLiteStatement.bindLong(3, fNListEntity.getCreatedBy());
                supportSQLiteStatement.bindLong(4, fNListEntity.getUpdatedDate());
                supportSQLiteStatement.bindLong(5, fNListEntity.getUpdatedBy());
                if (fNListEntity.getName() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, fNListEntity.getName());
                }
                if (fNListEntity.getDescription() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, fNListEntity.getDescription());
                }
                supportSQLiteStatement.bindLong(8, fNListEntity.getHealthFacilityTypeId());
                supportSQLiteStatement.bindLong(9, fNListEntity.getStatus());
                if (fNListEntity.getAddress() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, fNListEntity.getAddress());
                }
                if (fNListEntity.getArea() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, fNListEntity.getArea());
                }
                if (fNListEntity.getCity() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, fNListEntity.getCity());
                }
                if (fNListEntity.getWorkHours() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, fNListEntity.getWorkHours());
                }
                if (fNListEntity.getContactInfo() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, fNListEntity.getContactInfo());
                }
                if (fNListEntity.getDiscountPercentage() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, fNListEntity.getDiscountPercentage());
                }
                if (fNListEntity.getLat() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, fNListEntity.getLat());
                }
                if (fNListEntity.getLng() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, fNListEntity.getLng());
                }
                if (fNListEntity.getLanguage() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, fNListEntity.getLanguage());
                }
                // The discount list is turned into one string, and a null result from the
                // converter is stored as NULL in column 19.
                String discountDetailsToString = FNDiscountDetailsTypeConverter.discountDetailsToString(fNListEntity.getFnDiscountDetailsEntityList());
                if (discountDetailsToString == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, discountDetailsToString);
                }
            }
        };
        this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM facilitylist";
            }
        };
    }

    /**
     * Inserts every entity in one transaction: if any insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back all rows of this call. An empty list commits with
     * nothing written.
     */
    public void insertAll(List<FNListEntity> list) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFNListEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Same transactional pattern as insertAll, for a single entity.
     */
    public void insertEntry(FNListEntity fNListEntity) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFNListEntity.insert(fNListEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns LiveData of every row whose language equals str. The parameter is bound once here
     * and the same query object is reused on each recompute. Passing null binds NULL, and because
     * language = NULL is never true in SQL, the list is then empty.
     */
    public LiveData<List<FNListEntity>> loadAllFacilityDetails(String str) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM facilitylist WHERE language = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return new ComputableLiveData<List<FNListEntity>>(this.__db.getQueryExecutor()) {
            // Created on the first compute so the tracker gets only one registration per LiveData.
            public InvalidationTracker.Observer _observer;

            // Returns the pooled query to Room when this object is collected, since the query must
            // outlive this method.
            public void finalize() {
                acquire.release();
            }

            public List<FNListEntity> compute() {
                if (this._observer == null) {
                    // Any change reported for facilitylist marks the data stale; invalidate makes
                    // compute run again on the executor and post a fresh list.
                    this._observer = new InvalidationTracker.Observer("facilitylist") {
                        public void onInvalidated(@NonNull Set<String> set) {
                            invalidate();
                        }
                    };
                    // Weak registration lets the tracker drop the observer once this LiveData is
                    // no longer referenced.
                    FNListDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor query = FNListDao_Impl.this.__db.query(acquire);
                try {
                    // Indices are looked up by name, so the column order of SELECT * does not
                    // matter; a missing column throws IllegalArgumentException.
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("createdDate");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("createdBy");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("updatedDate");
                    int columnIndexOrThrow5 = query.getColumnIndexOrThrow("updatedBy");
                    int columnIndexOrThrow6 = query.getColumnIndexOrThrow("name");
                    int columnIndexOrThrow7 = query.getColumnIndexOrThrow("description");
                    int columnIndexOrThrow8 = query.getColumnIndexOrThrow("healthFacilityTypeId");
                    int columnIndexOrThrow9 = query.getColumnIndexOrThrow("status");
                    int columnIndexOrThrow10 = query.getColumnIndexOrThrow("address");
                    int columnIndexOrThrow11 = query.getColumnIndexOrThrow("area");
                    int columnIndexOrThrow12 = query.getColumnIndexOrThrow("city");
                    int columnIndexOrThrow13 = query.getColumnIndexOrThrow("workHours");
                    int columnIndexOrThrow14 = query.getColumnIndexOrThrow("contactInfo");
                    int columnIndexOrThrow15 = query.getColumnIndexOrThrow("discountPercentage");
                    int columnIndexOrThrow16 = query.getColumnIndexOrThrow("lat");
                    int columnIndexOrThrow17 = query.getColumnIndexOrThrow("lng");
                    int columnIndexOrThrow18 = query.getColumnIndexOrThrow("language");
                    int columnIndexOrThrow19 = query.getColumnIndexOrThrow("fnDiscountDetailsEntityList");
                    // Sized to the row count so the list does not regrow while filling.
                    ArrayList<FNListEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // id is checked for NULL first so a missing id stays null in the entity
                        // instead of becoming a number.
                        Long valueOf = query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow));
                        // Seven values go through the constructor (id, name, type id, address,
                        // city, lat, lng); the remaining columns are applied with setters
                        // afterwards.
                        FNListEntity fNListEntity = new FNListEntity(valueOf, query.getString(columnIndexOrThrow6), query.getInt(columnIndexOrThrow8), query.getString(columnIndexOrThrow10), query.getString(columnIndexOrThrow12), query.getString(columnIndexOrThrow16), query.getString(columnIndexOrThrow17));
                        fNListEntity.setCreatedDate(query.getLong(columnIndexOrThrow2));
                        fNListEntity.setCreatedBy(query.getLong(columnIndexOrThrow3));
                        fNListEntity.setUpdatedDate(query.getLong(columnIndexOrThrow4));
                        fNListEntity.setUpdatedBy(query.getLong(columnIndexOrThrow5));
                        fNListEntity.setDescription(query.getString(columnIndexOrThrow7));
                        fNListEntity.setStatus(query.getInt(columnIndexOrThrow9));
                        fNListEntity.setArea(query.getString(columnIndexOrThrow11));
                        fNListEntity.setWorkHours(query.getString(columnIndexOrThrow13));
                        fNListEntity.setContactInfo(query.getString(columnIndexOrThrow14));
                        fNListEntity.setDiscountPercentage(query.getString(columnIndexOrThrow15));
                        fNListEntity.setLanguage(query.getString(columnIndexOrThrow18));
                        // The stored text is turned back into the list by the same converter that
                        // produced it in bind.
                        fNListEntity.setFnDiscountDetailsEntityList(FNDiscountDetailsTypeConverter.stringToDiscountDetails(query.getString(columnIndexOrThrow19)));
                        arrayList.add(fNListEntity);
                    }
                    return arrayList;
                } finally {
                    // Closed in finally so the cursor is released even if a column lookup or
                    // conversion throws.
                    query.close();
                }
            }
        }.getLiveData();
    }

    /**
     * Deletes every row of facilitylist inside a transaction.
     */
    public void nukeTable() {
        SupportSQLiteStatement acquire = this.__preparedStmtOfNukeTable.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released in finally after endTransaction, so the shared statement returns to reuse
            // even when the delete throws.
            this.__preparedStmtOfNukeTable.release(acquire);
        }
    }
}
