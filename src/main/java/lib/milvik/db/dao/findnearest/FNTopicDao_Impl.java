/*
 * Implements FNTopicDao against the facility table. The constructor builds a reusable insertion
 * adapter that binds three columns and a shared DELETE statement. Writes run in a transaction that
 * rolls back if any insert or the delete throws. Reads return LiveData that reruns its SELECT on
 * the query executor whenever the invalidation tracker reports a change to facility.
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

import lib.milvik.db.entity.findnearest.FNTopicEntity;

public final class FNTopicDao_Impl implements FNTopicDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapterOfFNTopicEntity;
    public final SharedSQLiteStatement __preparedStmtOfNukeTable;

    public FNTopicDao_Impl(final RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfFNTopicEntity = new EntityInsertionAdapter<FNTopicEntity>(database) {
            public String createQuery() {
                // Placeholders 1 to 3 follow the column order id, name, typeId; OR REPLACE
                // overwrites a row that clashes on a unique constraint.
                return "INSERT OR REPLACE INTO `facility`(`id`,`name`,`typeId`) VALUES (?,?,?)";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, FNTopicEntity fNTopicEntity) {
                // id and typeId are bound with no null check; only name may be stored as NULL.
                supportSQLiteStatement.bindLong(1, fNTopicEntity.getId());
                if (fNTopicEntity.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, fNTopicEntity.getName());
                }
                supportSQLiteStatement.bindLong(3, fNTopicEntity.getTypeId());
            }
        };
        this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM facility";
            }
        };
    }

    /**
     * All entities go in one transaction, so a failure part way through leaves none of them
     * written.
     */
    public void insertAll(List<FNTopicEntity> list) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFNTopicEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void insertEntry(FNTopicEntity fNTopicEntity) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFNTopicEntity.insert(fNTopicEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public LiveData<List<FNTopicEntity>> loadAllFacilityTopics() {
        // The query has no parameters, so zero arguments are reserved.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM facility", 0);
        return new ComputableLiveData<List<FNTopicEntity>>(this.__db.getQueryExecutor()) {
            public InvalidationTracker.Observer _observer;

            // Returns the pooled query to Room when this LiveData is collected.
            public void finalize() {
                acquire.release();
            }

            public List<FNTopicEntity> compute() {
                if (this._observer == null) {
                    // Changes to facility make compute rerun and post a fresh list; it is
                    // registered only on the first compute.
                    this._observer = new InvalidationTracker.Observer("facility") {
                        public void onInvalidated(@NonNull Set<String> set) {
                            invalidate();
                        }
                    };
                    FNTopicDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor query = FNTopicDao_Impl.this.__db.query(acquire);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("name");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("typeId");
                    ArrayList<FNTopicEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Each row maps straight to the three-argument constructor in column order
                        // id, name, typeId.
                        arrayList.add(new FNTopicEntity(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3)));
                    }
                    return arrayList;
                } finally {
                    // Closed in finally so the cursor is released even if a lookup throws.
                    query.close();
                }
            }
        }.getLiveData();
    }

    public void nukeTable() {
        SupportSQLiteStatement acquire = this.__preparedStmtOfNukeTable.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released in finally after the transaction ends, so the shared statement can be
            // reused even after a failure.
            this.__preparedStmtOfNukeTable.release(acquire);
        }
    }
}
