/*
 * Stores and reads prescription lines for consultations in the cn_medical_prescription_details
 * table through Room. The constructor prepares an insertion adapter whose INSERT OR REPLACE
 * statement binds thirteen entity fields by position, and a shared DELETE statement used by
 * nukeTable. Writes run inside transactions, so a failure leaves the table unchanged. Both load
 * methods copy each cursor row into a new CNMedicalPrescriptionEntity, reading dosage as a
 * nullable Double and the other numeric columns as int or long. Each query closes its cursor and
 * releases its pooled statement in a finally block.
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

import lib.milvik.db.entity.consultation.CNMedicalPrescriptionEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CNMedicalPrescriptionDao_Impl implements CNMedicalPrescriptionDao {
  // Database shared by the adapter, the delete statement and both queries.
  public final RoomDatabase __db;

  // Caches the INSERT OR REPLACE statement; an entity that clashes on the table's key or a unique
  // column replaces the stored row.
  public final EntityInsertionAdapter<CNMedicalPrescriptionEntity> __insertionAdapterOfCNMedicalPrescriptionEntity;

  // Reusable DELETE statement; each use must be paired with a release.
  public final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public CNMedicalPrescriptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCNMedicalPrescriptionEntity = new EntityInsertionAdapter<CNMedicalPrescriptionEntity>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders in column order: bind fills position 1 with id through position 13
        // with statusId, so the column list and bind must change together.
        return "INSERT OR REPLACE INTO `cn_medical_prescription_details`(`id`,`consultationId`,`medicineName`,`duration`,`durationUnit`,`dosage`,`dosageUnit`,`quantity`,`quantityUnit`,`quantityFreq`,`recommendation`,`status`,`statusId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CNMedicalPrescriptionEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getConsultationId());
        if (value.getMedicineName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMedicineName());
        }
        // duration and quantity are bound as integers with no null check, whereas the unit strings
        // beside them may be null.
        stmt.bindLong(4, value.getDuration());
        if (value.getDurationUnit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDurationUnit());
        }
        // Dosage is a nullable Double: null becomes SQL NULL, and anything else is stored as a
        // floating value, so 2.5 stays 2.5 instead of being cut to an integer.
        if (value.getDosage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getDosage());
        }
        if (value.getDosageUnit() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDosageUnit());
        }
        stmt.bindLong(8, value.getQuantity());
        if (value.getQuantityUnit() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuantityUnit());
        }
        // quantityFreq is kept as text, stored exactly as the entity's string, or NULL when
        // absent.
        if (value.getQuantityFreq() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQuantityFreq());
        }
        if (value.getRecommendation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRecommendation());
        }
        stmt.bindLong(12, value.getStatus());
        stmt.bindLong(13, value.getStatusId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cn_medical_prescription_details";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<CNMedicalPrescriptionEntity> rooms) {
    // All rows go in one transaction: if any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the whole list back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCNMedicalPrescriptionEntity.insert(rooms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEntry(final CNMedicalPrescriptionEntity rooms) {
    // Single-entity version of insertAll, with the same rollback behaviour.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCNMedicalPrescriptionEntity.insert(rooms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CNMedicalPrescriptionEntity> loadMedicalPrescriptionForConsultationId(
      final long consultationId) {
    // There is no LIMIT, so every prescription of the consultation is returned; a consultation
    // with none gives an empty list.
    final String _sql = "SELECT * FROM cn_medical_prescription_details WHERE consultationId = ?";
    // One bound argument, filled at index 1 below; SQLite argument indices start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, consultationId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are resolved by column name, so the mapping does not depend on the column order of
      // SELECT *; a renamed column makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConsultationId = _cursor.getColumnIndexOrThrow("consultationId");
      final int _cursorIndexOfMedicineName = _cursor.getColumnIndexOrThrow("medicineName");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfDurationUnit = _cursor.getColumnIndexOrThrow("durationUnit");
      final int _cursorIndexOfDosage = _cursor.getColumnIndexOrThrow("dosage");
      final int _cursorIndexOfDosageUnit = _cursor.getColumnIndexOrThrow("dosageUnit");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfQuantityUnit = _cursor.getColumnIndexOrThrow("quantityUnit");
      final int _cursorIndexOfQuantityFreq = _cursor.getColumnIndexOrThrow("quantityFreq");
      final int _cursorIndexOfRecommendation = _cursor.getColumnIndexOrThrow("recommendation");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
      // Pre-sized to the row count; the returned list is never null.
      final List<CNMedicalPrescriptionEntity> _result = new ArrayList<CNMedicalPrescriptionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CNMedicalPrescriptionEntity _item;
        _item = new CNMedicalPrescriptionEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpConsultationId;
        _tmpConsultationId = _cursor.getLong(_cursorIndexOfConsultationId);
        _item.setConsultationId(_tmpConsultationId);
        final String _tmpMedicineName;
        _tmpMedicineName = _cursor.getString(_cursorIndexOfMedicineName);
        _item.setMedicineName(_tmpMedicineName);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpDurationUnit;
        _tmpDurationUnit = _cursor.getString(_cursorIndexOfDurationUnit);
        _item.setDurationUnit(_tmpDurationUnit);
        final Double _tmpDosage;
        // isNull is checked first because getDouble on a NULL cell would give 0.0, which would
        // make a missing dosage look like a dose of zero.
        if (_cursor.isNull(_cursorIndexOfDosage)) {
          _tmpDosage = null;
        } else {
          _tmpDosage = _cursor.getDouble(_cursorIndexOfDosage);
        }
        _item.setDosage(_tmpDosage);
        final String _tmpDosageUnit;
        _tmpDosageUnit = _cursor.getString(_cursorIndexOfDosageUnit);
        _item.setDosageUnit(_tmpDosageUnit);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final String _tmpQuantityUnit;
        _tmpQuantityUnit = _cursor.getString(_cursorIndexOfQuantityUnit);
        _item.setQuantityUnit(_tmpQuantityUnit);
        final String _tmpQuantityFreq;
        _tmpQuantityFreq = _cursor.getString(_cursorIndexOfQuantityFreq);
        _item.setQuantityFreq(_tmpQuantityFreq);
        final String _tmpRecommendation;
        _tmpRecommendation = _cursor.getString(_cursorIndexOfRecommendation);
        _item.setRecommendation(_tmpRecommendation);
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
      // Close and release run even if mapping throws, which returns the query object to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CNMedicalPrescriptionEntity> loadAllMedicalPrescriptions() {
    final String _sql = "SELECT * FROM cn_medical_prescription_details";
    // Zero arguments, because the full-table read binds nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConsultationId = _cursor.getColumnIndexOrThrow("consultationId");
      final int _cursorIndexOfMedicineName = _cursor.getColumnIndexOrThrow("medicineName");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfDurationUnit = _cursor.getColumnIndexOrThrow("durationUnit");
      final int _cursorIndexOfDosage = _cursor.getColumnIndexOrThrow("dosage");
      final int _cursorIndexOfDosageUnit = _cursor.getColumnIndexOrThrow("dosageUnit");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfQuantityUnit = _cursor.getColumnIndexOrThrow("quantityUnit");
      final int _cursorIndexOfQuantityFreq = _cursor.getColumnIndexOrThrow("quantityFreq");
      final int _cursorIndexOfRecommendation = _cursor.getColumnIndexOrThrow("recommendation");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusId");
      final List<CNMedicalPrescriptionEntity> _result = new ArrayList<CNMedicalPrescriptionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CNMedicalPrescriptionEntity _item;
        _item = new CNMedicalPrescriptionEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpConsultationId;
        _tmpConsultationId = _cursor.getLong(_cursorIndexOfConsultationId);
        _item.setConsultationId(_tmpConsultationId);
        final String _tmpMedicineName;
        _tmpMedicineName = _cursor.getString(_cursorIndexOfMedicineName);
        _item.setMedicineName(_tmpMedicineName);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpDurationUnit;
        _tmpDurationUnit = _cursor.getString(_cursorIndexOfDurationUnit);
        _item.setDurationUnit(_tmpDurationUnit);
        final Double _tmpDosage;
        // Same null handling as the per-consultation query, so a stored NULL dosage comes back as
        // null instead of 0.0.
        if (_cursor.isNull(_cursorIndexOfDosage)) {
          _tmpDosage = null;
        } else {
          _tmpDosage = _cursor.getDouble(_cursorIndexOfDosage);
        }
        _item.setDosage(_tmpDosage);
        final String _tmpDosageUnit;
        _tmpDosageUnit = _cursor.getString(_cursorIndexOfDosageUnit);
        _item.setDosageUnit(_tmpDosageUnit);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final String _tmpQuantityUnit;
        _tmpQuantityUnit = _cursor.getString(_cursorIndexOfQuantityUnit);
        _item.setQuantityUnit(_tmpQuantityUnit);
        final String _tmpQuantityFreq;
        _tmpQuantityFreq = _cursor.getString(_cursorIndexOfQuantityFreq);
        _item.setQuantityFreq(_tmpQuantityFreq);
        final String _tmpRecommendation;
        _tmpRecommendation = _cursor.getString(_cursorIndexOfRecommendation);
        _item.setRecommendation(_tmpRecommendation);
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void nukeTable() {
    // Acquired outside the transaction and released after endTransaction in finally, so the shared
    // statement is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row; the returned row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }
}
