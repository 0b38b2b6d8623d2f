/*
 * Sets up the app's local SQLite database through Room and hands out one data-access object per
 * table for sixteen tables. createOpenHelper wraps a RoomOpenHelper whose delegate does four jobs:
 * it creates the tables on a new file, drops them when the schema is rebuilt, checks each table
 * against its expected shape, and on open stores the live database and starts change tracking
 * before user callbacks run. The sixteen table names appear in four separate lists: CREATE, DROP,
 * DELETE and the invalidation tracker. A table added or renamed has to change in all four.
 * clearAllTables empties every table in one transaction. The DAO getters share the database
 * object's monitor so that each DAO is built once.
 */
package lib.milvik.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import lib.milvik.db.dao.consultation.CNDetailsDao;
import lib.milvik.db.dao.consultation.CNDetailsDao_Impl;
import lib.milvik.db.dao.consultation.CNDiagnosisDao;
import lib.milvik.db.dao.consultation.CNDiagnosisDao_Impl;
import lib.milvik.db.dao.consultation.CNDoctorDao;
import lib.milvik.db.dao.consultation.CNDoctorDao_Impl;
import lib.milvik.db.dao.consultation.CNFollowUpDetailsDao;
import lib.milvik.db.dao.consultation.CNFollowUpDetailsDao_Impl;
import lib.milvik.db.dao.consultation.CNMedicalPrescriptionDao;
import lib.milvik.db.dao.consultation.CNMedicalPrescriptionDao_Impl;
import lib.milvik.db.dao.consultation.CNRequestDetailsDao;
import lib.milvik.db.dao.consultation.CNRequestDetailsDao_Impl;
import lib.milvik.db.dao.doctorlist.DoctorListDao;
import lib.milvik.db.dao.doctorlist.DoctorListDao_Impl;
import lib.milvik.db.dao.findnearest.FNFavoritesDao;
import lib.milvik.db.dao.findnearest.FNFavoritesDao_Impl;
import lib.milvik.db.dao.findnearest.FNListDao;
import lib.milvik.db.dao.findnearest.FNListDao_Impl;
import lib.milvik.db.dao.findnearest.FNTopicDao;
import lib.milvik.db.dao.findnearest.FNTopicDao_Impl;
import lib.milvik.db.dao.healthnotification.HealthNotificationListDao;
import lib.milvik.db.dao.healthnotification.HealthNotificationListDao_Impl;
import lib.milvik.db.dao.healthquestions.HQTopicDao;
import lib.milvik.db.dao.healthquestions.HQTopicDao_Impl;
import lib.milvik.db.dao.healthquestions.HQTopicDetailsDao;
import lib.milvik.db.dao.healthquestions.HQTopicDetailsDao_Impl;
import lib.milvik.db.dao.userprofile.CustomeProfileDetailsDao;
import lib.milvik.db.dao.userprofile.CustomeProfileDetailsDao_Impl;
import lib.milvik.db.dao.userprofile.CustomerCoveragePolicyDao;
import lib.milvik.db.dao.userprofile.CustomerCoveragePolicyDao_Impl;
import lib.milvik.db.dao.userprofile.PolicyDetailsDao;
import lib.milvik.db.dao.userprofile.PolicyDetailsDao_Impl;

/**
 * Room database over sixteen tables. Each table is described twice: as SQL in createAllTables and
 * as a TableInfo in validateMigration. The two descriptions must agree column for column, or the check in validateMigration throws
 * when the file is opened. Each DAO is built lazily, at most once per database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Holds the DAO that hqTopicDao returns, and stays null until the first call. The field is
    // volatile so that a value written inside the getter's synchronized block is visible to
    // threads that read it outside the block. The getter's unlocked first check depends on that.
    public volatile HQTopicDao _hQTopicDao;

    // Set by hqTopicDetailsDao on its first call and returned unchanged on every later call.
    public volatile HQTopicDetailsDao _hQTopicDetailsDao;

    // Filled by facilityDao, whose name does not follow this field's type. The schema check pairs
    // the facilitylist table with the FNListEntity class named in its message.
    public volatile FNListDao _fNListDao;

    // Filled by facilityTopicDao. The getter name and the field name do not match, so trace it by
    // type.
    public volatile FNTopicDao _fNTopicDao;

    // Filled by favoritesDao. The schema check names FNFavoritesEntity for the facility_favorites
    // table.
    public volatile FNFavoritesDao _fNFavoritesDao;

    // Filled by customerProfileDetailsDao. The type, its _Impl and this field all keep the
    // spelling CustomeProfileDetailsDao, so a rename has to touch all three together.
    public volatile CustomeProfileDetailsDao _customeProfileDetailsDao;

    // Filled by customerPolicyDetailsDao. The schema check pairs CustomerCoveragePolicyEntity with
    // the customer_policy_details table, not with policy_details.
    public volatile CustomerCoveragePolicyDao _customerCoveragePolicyDao;

    // Filled by policyDetailsDao. Its table is the only one with a REAL column declared NOT NULL,
    // policyPrice.
    public volatile PolicyDetailsDao _policyDetailsDao;

    public volatile CNDetailsDao _cNDetailsDao;

    // Filled by cnDiagnosisDao. Its table, cn_diagnosis_details, has seven columns.
    public volatile CNDiagnosisDao _cNDiagnosisDao;

    public volatile CNFollowUpDetailsDao _cNFollowUpDetailsDao;

    public volatile CNMedicalPrescriptionDao _cNMedicalPrescriptionDao;

    // Filled by cnRequestDetailsDao. Its table has twenty columns, and every INTEGER column in it
    // is NOT NULL.
    public volatile CNRequestDetailsDao _cNRequestDetailsDao;

    public volatile CNDoctorDao _cNDoctorDao;

    // Filled by doctorListDao. Its table is the only one in which every column, the key included,
    // accepts NULL.
    public volatile DoctorListDao _doctorListDao;

    // Filled by healthNotifficationListDao. That spelling belongs to the AppDatabase method being
    // overridden, so renaming it here alone breaks the override.
    public volatile HealthNotificationListDao _healthNotificationListDao;

    // Builds the open helper that Room uses for the file. Nothing is opened here: the file is
    // opened on the first readable or writable request. The delegate below is wrapped in a
    // RoomOpenHelper callback, that callback goes into a helper configuration, and the factory
    // from the builder creates the helper from it.
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 9 is the schema version that RoomOpenHelper compares with the version stored in the file
        // to choose between create, upgrade and downgrade. The first string after the delegate
        // must equal the identity_hash that createAllTables writes. On open, RoomOpenHelper
        // compares the stored hash with both strings and throws if neither matches.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
            // RoomOpenHelper calls this once per new file, after createAllTables has built the
            // tables and stored the hash. Callbacks registered on the builder therefore see a
            // complete schema and can seed rows.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks may be null, so it is checked before the loop runs.
                if (mCallbacks != null) {
                    // Callbacks run in list order and each gets the same database handle. The size
                    // is read once, before the first call.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // RoomOpenHelper runs this on a new file, and again right after dropAllTables when it
            // rebuilds the schema instead of migrating. No statement has a REFERENCES clause, so
            // the table statements do not depend on their order.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every statement uses IF NOT EXISTS, so a table already in the file is left as it
                // is, old columns included, and validateMigration then reports the difference. In this table and
                // in hqtopicdetails, facilitylist, facility_favorites and doctor_list, the INTEGER
                // primary key id has no NOT NULL. The matching Column entries in validateMigration use notNull
                // false, so the two must change together.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `hqtopics` (`id` INTEGER, `createdDate` INTEGER NOT NULL, `createdBy` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, `updatedBy` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `countryId` INTEGER, `status` INTEGER, `language` TEXT, PRIMARY KEY(`id`))");
                // countryId and status are NOT NULL here, while the same-named columns in hqtopics
                // are nullable. Each table's flags in validateMigration follow its own CREATE, not a shared
                // pattern.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `hqtopicdetails` (`id` INTEGER, `createdDate` INTEGER NOT NULL, `createdBy` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, `updatedBy` INTEGER NOT NULL, `name` TEXT, `answer` TEXT, `description` TEXT, `countryId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `language` TEXT, PRIMARY KEY(`id`))");
                // facilitylist is the only table with fnDiscountDetailsEntityList.
                // facility_favorites otherwise repeats this column list. A column added to one
                // table needs matching edits to both CREATE statements and to both
                // validateMigration maps if the other table should have it too.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `facilitylist` (`id` INTEGER, `createdDate` INTEGER NOT NULL, `createdBy` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, `updatedBy` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `healthFacilityTypeId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `address` TEXT, `area` TEXT, `city` TEXT, `workHours` TEXT, `contactInfo` TEXT, `discountPercentage` TEXT, `lat` TEXT, `lng` TEXT, `language` TEXT, `fnDiscountDetailsEntityList` TEXT, PRIMARY KEY(`id`))");
                // Unlike facilitylist, this table declares id NOT NULL, and validateMigration expects notNull true
                // for it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `facility` (`id` INTEGER NOT NULL, `name` TEXT, `typeId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Eighteen columns: the facilitylist list minus fnDiscountDetailsEntityList, with
                // the same nullable INTEGER key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `facility_favorites` (`id` INTEGER, `createdDate` INTEGER NOT NULL, `createdBy` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, `updatedBy` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `healthFacilityTypeId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `address` TEXT, `area` TEXT, `city` TEXT, `workHours` TEXT, `contactInfo` TEXT, `discountPercentage` TEXT, `lat` TEXT, `lng` TEXT, `language` TEXT, PRIMARY KEY(`id`))");
                // From this table through cn_doctor_details, every INTEGER column is NOT NULL and
                // every TEXT column may be NULL. The nullable REAL dosage in the prescription
                // table is the only column outside those two groups.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `customer_profile_details` (`id` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `createdBy` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, `updatedBy` INTEGER NOT NULL, `customerId` INTEGER NOT NULL, `customerStrId` TEXT, `msisdn` TEXT, `firstName` TEXT, `lastName` TEXT, `userId` INTEGER NOT NULL, `parentCustomerId` INTEGER NOT NULL, `dependantCustomerId` INTEGER NOT NULL, `relation` TEXT, `status` INTEGER NOT NULL, `statusId` INTEGER NOT NULL, `fullName` TEXT, `age` INTEGER NOT NULL, `gender` TEXT, `isPrepaid` TEXT, PRIMARY KEY(`id`))");
                // subscription_id is the only snake_case column in this table. validateMigration
                // matches columns by exact name, so the spelling must stay identical in both
                // places.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `customer_policy_details` (`id` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `createdBy` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, `updatedBy` INTEGER NOT NULL, `customerId` INTEGER NOT NULL, `purchaserUserId` INTEGER NOT NULL, `policyId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `subscription_id` TEXT, `statusId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // id is the fifth column here rather than the first. The check in validateMigration keys columns
                // by name, so the order is free. Only the primary-key position 1 on id matters.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `policy_details` (`createdDate` INTEGER NOT NULL, `createdBy` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, `updatedBy` INTEGER NOT NULL, `id` INTEGER NOT NULL, `policyName` TEXT, `policyDescription` TEXT, `policyPrice` REAL NOT NULL, `status` INTEGER NOT NULL, `partnerCountryId` INTEGER NOT NULL, `hotlineNumber` TEXT, `statusId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // refreshDateAndTime is declared INTEGER NOT NULL. The schema check compares each
                // column's type and not-null flag, so declaring it differently here alone would
                // fail validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cn_main_details` (`id` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `createdBy` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, `updatedBy` INTEGER NOT NULL, `consultationRequestId` INTEGER NOT NULL, `doctorId` INTEGER NOT NULL, `forCustomerId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `forPolicyId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `onlyHealthAdvice` INTEGER NOT NULL, `consultationNotes` TEXT, `medicationNotes` TEXT, `communicationConsent` INTEGER NOT NULL, `addressability` TEXT, `consultationMessage` TEXT, `statusId` INTEGER NOT NULL, `refreshDateAndTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Seven columns, the same count given as the capacity of this table's map in
                // validateMigration.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cn_diagnosis_details` (`id` INTEGER NOT NULL, `consultationId` INTEGER NOT NULL, `diagnosis` TEXT, `icdCode` TEXT, `icdName` TEXT, `status` INTEGER NOT NULL, `statusId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // followedTreatment, conditionImproved and customerSatisfactionScore are INTEGER
                // NOT NULL, so each row must hold a number in all three.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cn_followup_details` (`id` INTEGER NOT NULL, `consultationId` INTEGER NOT NULL, `followedTreatment` INTEGER NOT NULL, `conditionImproved` INTEGER NOT NULL, `recommendation` TEXT, `outcome` TEXT, `outcomeComment` TEXT, `customerSatisfactionScore` INTEGER NOT NULL, `notes` TEXT, `status` INTEGER NOT NULL, `statusId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // dosage is a nullable REAL while quantity and duration are NOT NULL. validateMigration mirrors
                // exactly that split.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cn_medical_prescription_details` (`id` INTEGER NOT NULL, `consultationId` INTEGER NOT NULL, `medicineName` TEXT, `duration` INTEGER NOT NULL, `durationUnit` TEXT, `dosage` REAL, `dosageUnit` TEXT, `quantity` INTEGER NOT NULL, `quantityUnit` TEXT, `quantityFreq` TEXT, `recommendation` TEXT, `status` INTEGER NOT NULL, `statusId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Twenty columns keyed on id. userId, doctorId and policyId are ordinary required
                // columns here, not keys.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cn_request_details` (`id` INTEGER NOT NULL, `agentId` INTEGER NOT NULL, `forCustomerId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `policyId` INTEGER NOT NULL, `dispositionType` INTEGER NOT NULL, `infantAge2` INTEGER NOT NULL, `consultationReason` TEXT, `remarks` TEXT, `status` INTEGER NOT NULL, `isEmergency` INTEGER NOT NULL, `emergencyType` TEXT, `callDropReason` TEXT, `doctorId` INTEGER NOT NULL, `callOnDate` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `declinedDoctorIds` TEXT, `statusId` INTEGER NOT NULL, `priorityId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // This table is keyed on userId, not id, and validateMigration marks userId as primary-key
                // position 1.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cn_doctor_details` (`userId` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `createdBy` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, `updatedBy` INTEGER NOT NULL, `userStatus` INTEGER NOT NULL, `userEmail` TEXT, `userName` TEXT, `userFirstName` TEXT, `userLastName` TEXT, `userAvailability` INTEGER NOT NULL, `userMobile` TEXT, `fullName` TEXT, PRIMARY KEY(`userId`))");
                // Every column is nullable here, the created and updated columns included. The
                // other tables that carry those columns declare them NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_list` (`id` INTEGER, `createdDate` INTEGER, `createdBy` INTEGER, `updatedDate` INTEGER, `updatedBy` INTEGER, `countryId` INTEGER, `langId` INTEGER, `status` INTEGER, `doctorName` TEXT, `qualification` TEXT, `description` TEXT, `specialization` TEXT, `languagesKnown` TEXT, `imageUrl` TEXT, PRIMARY KEY(`id`))");
                // This is the only table whose key is declared inline with AUTOINCREMENT. SQLite
                // then records the highest id used in sqlite_sequence and does not hand it out
                // again, even after the row is deleted. Every other column is TEXT NOT NULL, so an
                // insert with any null field fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `health_notification_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lang_id` TEXT NOT NULL, `landing_page_url` TEXT NOT NULL, `notification_action_desc` TEXT NOT NULL, `notification_desc` TEXT NOT NULL, `notification_image` TEXT NOT NULL, `notification_title` TEXT NOT NULL, `page_message` TEXT NOT NULL, `page_title` TEXT NOT NULL, `timestamp` TEXT NOT NULL)");
                // Room's bookkeeping table. It is not in the DROP list, so it survives
                // dropAllTables and is reused when the tables are rebuilt.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed key keeps a single hash row. Rebuilding the tables
                // overwrites the older hash instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f2a070fe527f70ffd76580b8d1ffd786\")");
            }

            // Drops the sixteen tables, each with IF EXISTS so that a missing table is not an
            // error. A table left out of this list would keep its old shape through a rebuild,
            // because its CREATE IF NOT EXISTS would then do nothing.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // No table depends on another, so the drops can run in any order.
                _db.execSQL("DROP TABLE IF EXISTS `hqtopics`");
                _db.execSQL("DROP TABLE IF EXISTS `hqtopicdetails`");
                _db.execSQL("DROP TABLE IF EXISTS `facilitylist`");
                _db.execSQL("DROP TABLE IF EXISTS `facility`");
                _db.execSQL("DROP TABLE IF EXISTS `facility_favorites`");
                _db.execSQL("DROP TABLE IF EXISTS `customer_profile_details`");
                _db.execSQL("DROP TABLE IF EXISTS `customer_policy_details`");
                _db.execSQL("DROP TABLE IF EXISTS `policy_details`");
                _db.execSQL("DROP TABLE IF EXISTS `cn_main_details`");
                _db.execSQL("DROP TABLE IF EXISTS `cn_diagnosis_details`");
                _db.execSQL("DROP TABLE IF EXISTS `cn_followup_details`");
                _db.execSQL("DROP TABLE IF EXISTS `cn_medical_prescription_details`");
                _db.execSQL("DROP TABLE IF EXISTS `cn_request_details`");
                _db.execSQL("DROP TABLE IF EXISTS `cn_doctor_details`");
                _db.execSQL("DROP TABLE IF EXISTS `doctor_list`");
                _db.execSQL("DROP TABLE IF EXISTS `health_notification_list`");
            }

            // Runs each time the file is opened, after RoomOpenHelper has checked the stored hash.
            // mDatabase is set and the invalidation tracker is started before any callback runs,
            // so a callback that queries or writes finds the handle already assigned and the
            // tracker already in place.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                // Prepares change tracking on this connection for the tables listed in
                // createInvalidationTracker.
                internalInitInvalidationTracker(_db);
                // The same null guard as in onCreate, because the callback list is optional.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // The capacity given to each HashMap equals the table's column count, but it only
                // sizes the map. A wrong number neither adds a column to the comparison nor
                // removes one.
                final HashMap<String, TableInfo.Column> _columnsHqtopics = new HashMap<String, TableInfo.Column>(10);
                // The arguments are name, declared type, not-null flag and primary-key position.
                // Position 0 means the column is outside the key, and 1 marks the first key
                // column.
                _columnsHqtopics.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsHqtopics.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0));
                _columnsHqtopics.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", true, 0));
                _columnsHqtopics.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0));
                _columnsHqtopics.put("updatedBy", new TableInfo.Column("updatedBy", "INTEGER", true, 0));
                _columnsHqtopics.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsHqtopics.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsHqtopics.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0));
                _columnsHqtopics.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
                _columnsHqtopics.put("language", new TableInfo.Column("language", "TEXT", false, 0));
                // Expected foreign keys and indices are empty sets, and no CREATE declares any. A
                // foreign key or index added in the file but not here makes the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysHqtopics = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHqtopics = new HashSet<TableInfo.Index>(0);
                // The table name is part of the comparison, so a misspelled name here fails the
                // check just as a wrong column does.
                final TableInfo _infoHqtopics = new TableInfo("hqtopics", _columnsHqtopics, _foreignKeysHqtopics, _indicesHqtopics);
                // Reads what the open file actually holds. For a table that does not exist, the
                // result has no columns and can never equal the expected description.
                final TableInfo _existingHqtopics = TableInfo.read(_db, "hqtopics");
                // Columns are compared as whole maps, so one extra, missing or differently flagged
                // column fails. For example, a column added to the hqtopics CREATE but not here
                // gives eleven entries in the file against ten expected, and this branch throws.
                if (! _infoHqtopics.equals(_existingHqtopics)) {
                    // The message prints both descriptions in full, which shows the differing
                    // column directly. The class name inside the message is plain text and takes
                    // no part in the check.
                    throw new IllegalStateException("Migration didn't properly handle hqtopics(lib.milvik.db.entity.healthquestions.HQTopicEntity).\n"
                            + " Expected:\n" + _infoHqtopics + "\n"
                            + " Found:\n" + _existingHqtopics);
                }
                // hqtopicdetails adds answer and topicId to the hqtopics columns, twelve columns
                // in all.
                final HashMap<String, TableInfo.Column> _columnsHqtopicdetails = new HashMap<String, TableInfo.Column>(12);
                _columnsHqtopicdetails.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsHqtopicdetails.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0));
                _columnsHqtopicdetails.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", true, 0));
                _columnsHqtopicdetails.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0));
                _columnsHqtopicdetails.put("updatedBy", new TableInfo.Column("updatedBy", "INTEGER", true, 0));
                _columnsHqtopicdetails.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsHqtopicdetails.put("answer", new TableInfo.Column("answer", "TEXT", false, 0));
                _columnsHqtopicdetails.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsHqtopicdetails.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 0));
                _columnsHqtopicdetails.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsHqtopicdetails.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0));
                _columnsHqtopicdetails.put("language", new TableInfo.Column("language", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHqtopicdetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHqtopicdetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHqtopicdetails = new TableInfo("hqtopicdetails", _columnsHqtopicdetails, _foreignKeysHqtopicdetails, _indicesHqtopicdetails);
                final TableInfo _existingHqtopicdetails = TableInfo.read(_db, "hqtopicdetails");
                if (! _infoHqtopicdetails.equals(_existingHqtopicdetails)) {
                    throw new IllegalStateException("Migration didn't properly handle hqtopicdetails(lib.milvik.db.entity.healthquestions.HQTopicDetailsEntity).\n"
                            + " Expected:\n" + _infoHqtopicdetails + "\n"
                            + " Found:\n" + _existingHqtopicdetails);
                }
                // Nineteen entries. lat and lng are TEXT here and in the CREATE, so coordinates
                // are stored and compared as text.
                final HashMap<String, TableInfo.Column> _columnsFacilitylist = new HashMap<String, TableInfo.Column>(19);
                _columnsFacilitylist.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsFacilitylist.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0));
                _columnsFacilitylist.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", true, 0));
                _columnsFacilitylist.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0));
                _columnsFacilitylist.put("updatedBy", new TableInfo.Column("updatedBy", "INTEGER", true, 0));
                _columnsFacilitylist.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsFacilitylist.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsFacilitylist.put("healthFacilityTypeId", new TableInfo.Column("healthFacilityTypeId", "INTEGER", true, 0));
                _columnsFacilitylist.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsFacilitylist.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsFacilitylist.put("area", new TableInfo.Column("area", "TEXT", false, 0));
                _columnsFacilitylist.put("city", new TableInfo.Column("city", "TEXT", false, 0));
                _columnsFacilitylist.put("workHours", new TableInfo.Column("workHours", "TEXT", false, 0));
                _columnsFacilitylist.put("contactInfo", new TableInfo.Column("contactInfo", "TEXT", false, 0));
                _columnsFacilitylist.put("discountPercentage", new TableInfo.Column("discountPercentage", "TEXT", false, 0));
                _columnsFacilitylist.put("lat", new TableInfo.Column("lat", "TEXT", false, 0));
                _columnsFacilitylist.put("lng", new TableInfo.Column("lng", "TEXT", false, 0));
                _columnsFacilitylist.put("language", new TableInfo.Column("language", "TEXT", false, 0));
                _columnsFacilitylist.put("fnDiscountDetailsEntityList", new TableInfo.Column("fnDiscountDetailsEntityList", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFacilitylist = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFacilitylist = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFacilitylist = new TableInfo("facilitylist", _columnsFacilitylist, _foreignKeysFacilitylist, _indicesFacilitylist);
                final TableInfo _existingFacilitylist = TableInfo.read(_db, "facilitylist");
                if (! _infoFacilitylist.equals(_existingFacilitylist)) {
                    throw new IllegalStateException("Migration didn't properly handle facilitylist(lib.milvik.db.entity.findnearest.FNListEntity).\n"
                            + " Expected:\n" + _infoFacilitylist + "\n"
                            + " Found:\n" + _existingFacilitylist);
                }
                // The smallest table, with three columns. id sits at key position 1 and is
                // required, and typeId is required as well.
                final HashMap<String, TableInfo.Column> _columnsFacility = new HashMap<String, TableInfo.Column>(3);
                _columnsFacility.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsFacility.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsFacility.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFacility = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFacility = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFacility = new TableInfo("facility", _columnsFacility, _foreignKeysFacility, _indicesFacility);
                final TableInfo _existingFacility = TableInfo.read(_db, "facility");
                if (! _infoFacility.equals(_existingFacility)) {
                    throw new IllegalStateException("Migration didn't properly handle facility(lib.milvik.db.entity.findnearest.FNTopicEntity).\n"
                            + " Expected:\n" + _infoFacility + "\n"
                            + " Found:\n" + _existingFacility);
                }
                // Eighteen entries mirroring the facility_favorites CREATE. Nothing shares this
                // list with facilitylist, so a change common to both tables takes two separate
                // edits.
                final HashMap<String, TableInfo.Column> _columnsFacilityFavorites = new HashMap<String, TableInfo.Column>(18);
                _columnsFacilityFavorites.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsFacilityFavorites.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0));
                _columnsFacilityFavorites.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", true, 0));
                _columnsFacilityFavorites.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0));
                _columnsFacilityFavorites.put("updatedBy", new TableInfo.Column("updatedBy", "INTEGER", true, 0));
                _columnsFacilityFavorites.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsFacilityFavorites.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsFacilityFavorites.put("healthFacilityTypeId", new TableInfo.Column("healthFacilityTypeId", "INTEGER", true, 0));
                _columnsFacilityFavorites.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsFacilityFavorites.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsFacilityFavorites.put("area", new TableInfo.Column("area", "TEXT", false, 0));
                _columnsFacilityFavorites.put("city", new TableInfo.Column("city", "TEXT", false, 0));
                _columnsFacilityFavorites.put("workHours", new TableInfo.Column("workHours", "TEXT", false, 0));
                _columnsFacilityFavorites.put("contactInfo", new TableInfo.Column("contactInfo", "TEXT", false, 0));
                _columnsFacilityFavorites.put("discountPercentage", new TableInfo.Column("discountPercentage", "TEXT", false, 0));
                _columnsFacilityFavorites.put("lat", new TableInfo.Column("lat", "TEXT", false, 0));
                _columnsFacilityFavorites.put("lng", new TableInfo.Column("lng", "TEXT", false, 0));
                _columnsFacilityFavorites.put("language", new TableInfo.Column("language", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFacilityFavorites = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFacilityFavorites = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFacilityFavorites = new TableInfo("facility_favorites", _columnsFacilityFavorites, _foreignKeysFacilityFavorites, _indicesFacilityFavorites);
                final TableInfo _existingFacilityFavorites = TableInfo.read(_db, "facility_favorites");
                if (! _infoFacilityFavorites.equals(_existingFacilityFavorites)) {
                    throw new IllegalStateException("Migration didn't properly handle facility_favorites(lib.milvik.db.entity.findnearest.FNFavoritesEntity).\n"
                            + " Expected:\n" + _infoFacilityFavorites + "\n"
                            + " Found:\n" + _existingFacilityFavorites);
                }
                // Twenty entries. age is INTEGER NOT NULL, so every stored profile needs a numeric
                // age rather than NULL.
                final HashMap<String, TableInfo.Column> _columnsCustomerProfileDetails = new HashMap<String, TableInfo.Column>(20);
                _columnsCustomerProfileDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCustomerProfileDetails.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0));
                _columnsCustomerProfileDetails.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", true, 0));
                _columnsCustomerProfileDetails.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0));
                _columnsCustomerProfileDetails.put("updatedBy", new TableInfo.Column("updatedBy", "INTEGER", true, 0));
                _columnsCustomerProfileDetails.put("customerId", new TableInfo.Column("customerId", "INTEGER", true, 0));
                _columnsCustomerProfileDetails.put("customerStrId", new TableInfo.Column("customerStrId", "TEXT", false, 0));
                _columnsCustomerProfileDetails.put("msisdn", new TableInfo.Column("msisdn", "TEXT", false, 0));
                _columnsCustomerProfileDetails.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
                _columnsCustomerProfileDetails.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
                _columnsCustomerProfileDetails.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
                _columnsCustomerProfileDetails.put("parentCustomerId", new TableInfo.Column("parentCustomerId", "INTEGER", true, 0));
                _columnsCustomerProfileDetails.put("dependantCustomerId", new TableInfo.Column("dependantCustomerId", "INTEGER", true, 0));
                _columnsCustomerProfileDetails.put("relation", new TableInfo.Column("relation", "TEXT", false, 0));
                _columnsCustomerProfileDetails.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsCustomerProfileDetails.put("statusId", new TableInfo.Column("statusId", "INTEGER", true, 0));
                _columnsCustomerProfileDetails.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0));
                _columnsCustomerProfileDetails.put("age", new TableInfo.Column("age", "INTEGER", true, 0));
                _columnsCustomerProfileDetails.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
                _columnsCustomerProfileDetails.put("isPrepaid", new TableInfo.Column("isPrepaid", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerProfileDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCustomerProfileDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCustomerProfileDetails = new TableInfo("customer_profile_details", _columnsCustomerProfileDetails, _foreignKeysCustomerProfileDetails, _indicesCustomerProfileDetails);
                final TableInfo _existingCustomerProfileDetails = TableInfo.read(_db, "customer_profile_details");
                if (! _infoCustomerProfileDetails.equals(_existingCustomerProfileDetails)) {
                    throw new IllegalStateException("Migration didn't properly handle customer_profile_details(lib.milvik.db.entity.userprofile.CustomerProfileDetailsEntity).\n"
                            + " Expected:\n" + _infoCustomerProfileDetails + "\n"
                            + " Found:\n" + _existingCustomerProfileDetails);
                }
                // Eleven entries. The exception below names CustomerCoveragePolicyEntity for this
                // table.
                final HashMap<String, TableInfo.Column> _columnsCustomerPolicyDetails = new HashMap<String, TableInfo.Column>(11);
                _columnsCustomerPolicyDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCustomerPolicyDetails.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0));
                _columnsCustomerPolicyDetails.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", true, 0));
                _columnsCustomerPolicyDetails.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0));
                _columnsCustomerPolicyDetails.put("updatedBy", new TableInfo.Column("updatedBy", "INTEGER", true, 0));
                _columnsCustomerPolicyDetails.put("customerId", new TableInfo.Column("customerId", "INTEGER", true, 0));
                _columnsCustomerPolicyDetails.put("purchaserUserId", new TableInfo.Column("purchaserUserId", "INTEGER", true, 0));
                _columnsCustomerPolicyDetails.put("policyId", new TableInfo.Column("policyId", "INTEGER", true, 0));
                _columnsCustomerPolicyDetails.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsCustomerPolicyDetails.put("subscription_id", new TableInfo.Column("subscription_id", "TEXT", false, 0));
                _columnsCustomerPolicyDetails.put("statusId", new TableInfo.Column("statusId", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerPolicyDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCustomerPolicyDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCustomerPolicyDetails = new TableInfo("customer_policy_details", _columnsCustomerPolicyDetails, _foreignKeysCustomerPolicyDetails, _indicesCustomerPolicyDetails);
                final TableInfo _existingCustomerPolicyDetails = TableInfo.read(_db, "customer_policy_details");
                if (! _infoCustomerPolicyDetails.equals(_existingCustomerPolicyDetails)) {
                    throw new IllegalStateException("Migration didn't properly handle customer_policy_details(lib.milvik.db.entity.userprofile.CustomerCoveragePolicyEntity).\n"
                            + " Expected:\n" + _infoCustomerPolicyDetails + "\n"
                            + " Found:\n" + _existingCustomerPolicyDetails);
                }
                // Twelve entries. policyPrice is the only REAL column in this table, and its true
                // flag matches the NOT NULL in its CREATE.
                final HashMap<String, TableInfo.Column> _columnsPolicyDetails = new HashMap<String, TableInfo.Column>(12);
                _columnsPolicyDetails.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0));
                _columnsPolicyDetails.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", true, 0));
                _columnsPolicyDetails.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0));
                _columnsPolicyDetails.put("updatedBy", new TableInfo.Column("updatedBy", "INTEGER", true, 0));
                _columnsPolicyDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsPolicyDetails.put("policyName", new TableInfo.Column("policyName", "TEXT", false, 0));
                _columnsPolicyDetails.put("policyDescription", new TableInfo.Column("policyDescription", "TEXT", false, 0));
                _columnsPolicyDetails.put("policyPrice", new TableInfo.Column("policyPrice", "REAL", true, 0));
                _columnsPolicyDetails.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsPolicyDetails.put("partnerCountryId", new TableInfo.Column("partnerCountryId", "INTEGER", true, 0));
                _columnsPolicyDetails.put("hotlineNumber", new TableInfo.Column("hotlineNumber", "TEXT", false, 0));
                _columnsPolicyDetails.put("statusId", new TableInfo.Column("statusId", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPolicyDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPolicyDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPolicyDetails = new TableInfo("policy_details", _columnsPolicyDetails, _foreignKeysPolicyDetails, _indicesPolicyDetails);
                final TableInfo _existingPolicyDetails = TableInfo.read(_db, "policy_details");
                if (! _infoPolicyDetails.equals(_existingPolicyDetails)) {
                    throw new IllegalStateException("Migration didn't properly handle policy_details(lib.milvik.db.entity.userprofile.PolicyDetailsEntity).\n"
                            + " Expected:\n" + _infoPolicyDetails + "\n"
                            + " Found:\n" + _existingPolicyDetails);
                }
                // Nineteen entries, every INTEGER one marked true, refreshDateAndTime included.
                final HashMap<String, TableInfo.Column> _columnsCnMainDetails = new HashMap<String, TableInfo.Column>(19);
                _columnsCnMainDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCnMainDetails.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0));
                _columnsCnMainDetails.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", true, 0));
                _columnsCnMainDetails.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0));
                _columnsCnMainDetails.put("updatedBy", new TableInfo.Column("updatedBy", "INTEGER", true, 0));
                _columnsCnMainDetails.put("consultationRequestId", new TableInfo.Column("consultationRequestId", "INTEGER", true, 0));
                _columnsCnMainDetails.put("doctorId", new TableInfo.Column("doctorId", "INTEGER", true, 0));
                _columnsCnMainDetails.put("forCustomerId", new TableInfo.Column("forCustomerId", "INTEGER", true, 0));
                _columnsCnMainDetails.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
                _columnsCnMainDetails.put("forPolicyId", new TableInfo.Column("forPolicyId", "INTEGER", true, 0));
                _columnsCnMainDetails.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsCnMainDetails.put("onlyHealthAdvice", new TableInfo.Column("onlyHealthAdvice", "INTEGER", true, 0));
                _columnsCnMainDetails.put("consultationNotes", new TableInfo.Column("consultationNotes", "TEXT", false, 0));
                _columnsCnMainDetails.put("medicationNotes", new TableInfo.Column("medicationNotes", "TEXT", false, 0));
                _columnsCnMainDetails.put("communicationConsent", new TableInfo.Column("communicationConsent", "INTEGER", true, 0));
                _columnsCnMainDetails.put("addressability", new TableInfo.Column("addressability", "TEXT", false, 0));
                _columnsCnMainDetails.put("consultationMessage", new TableInfo.Column("consultationMessage", "TEXT", false, 0));
                _columnsCnMainDetails.put("statusId", new TableInfo.Column("statusId", "INTEGER", true, 0));
                _columnsCnMainDetails.put("refreshDateAndTime", new TableInfo.Column("refreshDateAndTime", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCnMainDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCnMainDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCnMainDetails = new TableInfo("cn_main_details", _columnsCnMainDetails, _foreignKeysCnMainDetails, _indicesCnMainDetails);
                final TableInfo _existingCnMainDetails = TableInfo.read(_db, "cn_main_details");
                if (! _infoCnMainDetails.equals(_existingCnMainDetails)) {
                    throw new IllegalStateException("Migration didn't properly handle cn_main_details(lib.milvik.db.entity.consultation.CNDetailsEntity).\n"
                            + " Expected:\n" + _infoCnMainDetails + "\n"
                            + " Found:\n" + _existingCnMainDetails);
                }
                // Seven entries. The key is id, and consultationId is an ordinary required column.
                final HashMap<String, TableInfo.Column> _columnsCnDiagnosisDetails = new HashMap<String, TableInfo.Column>(7);
                _columnsCnDiagnosisDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCnDiagnosisDetails.put("consultationId", new TableInfo.Column("consultationId", "INTEGER", true, 0));
                _columnsCnDiagnosisDetails.put("diagnosis", new TableInfo.Column("diagnosis", "TEXT", false, 0));
                _columnsCnDiagnosisDetails.put("icdCode", new TableInfo.Column("icdCode", "TEXT", false, 0));
                _columnsCnDiagnosisDetails.put("icdName", new TableInfo.Column("icdName", "TEXT", false, 0));
                _columnsCnDiagnosisDetails.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsCnDiagnosisDetails.put("statusId", new TableInfo.Column("statusId", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCnDiagnosisDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCnDiagnosisDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCnDiagnosisDetails = new TableInfo("cn_diagnosis_details", _columnsCnDiagnosisDetails, _foreignKeysCnDiagnosisDetails, _indicesCnDiagnosisDetails);
                final TableInfo _existingCnDiagnosisDetails = TableInfo.read(_db, "cn_diagnosis_details");
                if (! _infoCnDiagnosisDetails.equals(_existingCnDiagnosisDetails)) {
                    throw new IllegalStateException("Migration didn't properly handle cn_diagnosis_details(lib.milvik.db.entity.consultation.CNDiagnosisEntity).\n"
                            + " Expected:\n" + _infoCnDiagnosisDetails + "\n"
                            + " Found:\n" + _existingCnDiagnosisDetails);
                }
                final HashMap<String, TableInfo.Column> _columnsCnFollowupDetails = new HashMap<String, TableInfo.Column>(11);
                _columnsCnFollowupDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCnFollowupDetails.put("consultationId", new TableInfo.Column("consultationId", "INTEGER", true, 0));
                _columnsCnFollowupDetails.put("followedTreatment", new TableInfo.Column("followedTreatment", "INTEGER", true, 0));
                _columnsCnFollowupDetails.put("conditionImproved", new TableInfo.Column("conditionImproved", "INTEGER", true, 0));
                _columnsCnFollowupDetails.put("recommendation", new TableInfo.Column("recommendation", "TEXT", false, 0));
                _columnsCnFollowupDetails.put("outcome", new TableInfo.Column("outcome", "TEXT", false, 0));
                _columnsCnFollowupDetails.put("outcomeComment", new TableInfo.Column("outcomeComment", "TEXT", false, 0));
                _columnsCnFollowupDetails.put("customerSatisfactionScore", new TableInfo.Column("customerSatisfactionScore", "INTEGER", true, 0));
                _columnsCnFollowupDetails.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
                _columnsCnFollowupDetails.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsCnFollowupDetails.put("statusId", new TableInfo.Column("statusId", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCnFollowupDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCnFollowupDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCnFollowupDetails = new TableInfo("cn_followup_details", _columnsCnFollowupDetails, _foreignKeysCnFollowupDetails, _indicesCnFollowupDetails);
                final TableInfo _existingCnFollowupDetails = TableInfo.read(_db, "cn_followup_details");
                if (! _infoCnFollowupDetails.equals(_existingCnFollowupDetails)) {
                    throw new IllegalStateException("Migration didn't properly handle cn_followup_details(lib.milvik.db.entity.consultation.CNFollowUpDetailsEntity).\n"
                            + " Expected:\n" + _infoCnFollowupDetails + "\n"
                            + " Found:\n" + _existingCnFollowupDetails);
                }
                final HashMap<String, TableInfo.Column> _columnsCnMedicalPrescriptionDetails = new HashMap<String, TableInfo.Column>(13);
                _columnsCnMedicalPrescriptionDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCnMedicalPrescriptionDetails.put("consultationId", new TableInfo.Column("consultationId", "INTEGER", true, 0));
                _columnsCnMedicalPrescriptionDetails.put("medicineName", new TableInfo.Column("medicineName", "TEXT", false, 0));
                _columnsCnMedicalPrescriptionDetails.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
                _columnsCnMedicalPrescriptionDetails.put("durationUnit", new TableInfo.Column("durationUnit", "TEXT", false, 0));
                _columnsCnMedicalPrescriptionDetails.put("dosage", new TableInfo.Column("dosage", "REAL", false, 0));
                _columnsCnMedicalPrescriptionDetails.put("dosageUnit", new TableInfo.Column("dosageUnit", "TEXT", false, 0));
                _columnsCnMedicalPrescriptionDetails.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
                _columnsCnMedicalPrescriptionDetails.put("quantityUnit", new TableInfo.Column("quantityUnit", "TEXT", false, 0));
                _columnsCnMedicalPrescriptionDetails.put("quantityFreq", new TableInfo.Column("quantityFreq", "TEXT", false, 0));
                _columnsCnMedicalPrescriptionDetails.put("recommendation", new TableInfo.Column("recommendation", "TEXT", false, 0));
                _columnsCnMedicalPrescriptionDetails.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsCnMedicalPrescriptionDetails.put("statusId", new TableInfo.Column("statusId", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCnMedicalPrescriptionDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCnMedicalPrescriptionDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCnMedicalPrescriptionDetails = new TableInfo("cn_medical_prescription_details", _columnsCnMedicalPrescriptionDetails, _foreignKeysCnMedicalPrescriptionDetails, _indicesCnMedicalPrescriptionDetails);
                final TableInfo _existingCnMedicalPrescriptionDetails = TableInfo.read(_db, "cn_medical_prescription_details");
                if (! _infoCnMedicalPrescriptionDetails.equals(_existingCnMedicalPrescriptionDetails)) {
                    throw new IllegalStateException("Migration didn't properly handle cn_medical_prescription_details(lib.milvik.db.entity.consultation.CNMedicalPrescriptionEntity).\n"
                            + " Expected:\n" + _infoCnMedicalPrescriptionDetails + "\n"
                            + " Found:\n" + _existingCnMedicalPrescriptionDetails);
                }
                // Twenty entries keyed on id. The other id-named columns carry key position 0.
                final HashMap<String, TableInfo.Column> _columnsCnRequestDetails = new HashMap<String, TableInfo.Column>(20);
                _columnsCnRequestDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCnRequestDetails.put("agentId", new TableInfo.Column("agentId", "INTEGER", true, 0));
                _columnsCnRequestDetails.put("forCustomerId", new TableInfo.Column("forCustomerId", "INTEGER", true, 0));
                _columnsCnRequestDetails.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
                _columnsCnRequestDetails.put("policyId", new TableInfo.Column("policyId", "INTEGER", true, 0));
                _columnsCnRequestDetails.put("dispositionType", new TableInfo.Column("dispositionType", "INTEGER", true, 0));
                _columnsCnRequestDetails.put("infantAge2", new TableInfo.Column("infantAge2", "INTEGER", true, 0));
                _columnsCnRequestDetails.put("consultationReason", new TableInfo.Column("consultationReason", "TEXT", false, 0));
                _columnsCnRequestDetails.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0));
                _columnsCnRequestDetails.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsCnRequestDetails.put("isEmergency", new TableInfo.Column("isEmergency", "INTEGER", true, 0));
                _columnsCnRequestDetails.put("emergencyType", new TableInfo.Column("emergencyType", "TEXT", false, 0));
                _columnsCnRequestDetails.put("callDropReason", new TableInfo.Column("callDropReason", "TEXT", false, 0));
                _columnsCnRequestDetails.put("doctorId", new TableInfo.Column("doctorId", "INTEGER", true, 0));
                _columnsCnRequestDetails.put("callOnDate", new TableInfo.Column("callOnDate", "INTEGER", true, 0));
                _columnsCnRequestDetails.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0));
                _columnsCnRequestDetails.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
                _columnsCnRequestDetails.put("declinedDoctorIds", new TableInfo.Column("declinedDoctorIds", "TEXT", false, 0));
                _columnsCnRequestDetails.put("statusId", new TableInfo.Column("statusId", "INTEGER", true, 0));
                _columnsCnRequestDetails.put("priorityId", new TableInfo.Column("priorityId", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCnRequestDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCnRequestDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCnRequestDetails = new TableInfo("cn_request_details", _columnsCnRequestDetails, _foreignKeysCnRequestDetails, _indicesCnRequestDetails);
                final TableInfo _existingCnRequestDetails = TableInfo.read(_db, "cn_request_details");
                if (! _infoCnRequestDetails.equals(_existingCnRequestDetails)) {
                    throw new IllegalStateException("Migration didn't properly handle cn_request_details(lib.milvik.db.entity.consultation.CNRequestDetailsEntity).\n"
                            + " Expected:\n" + _infoCnRequestDetails + "\n"
                            + " Found:\n" + _existingCnRequestDetails);
                }
                // The key column is userId, so this map has no id entry at all. An id column
                // appearing in the file would fail the check.
                final HashMap<String, TableInfo.Column> _columnsCnDoctorDetails = new HashMap<String, TableInfo.Column>(13);
                _columnsCnDoctorDetails.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1));
                _columnsCnDoctorDetails.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0));
                _columnsCnDoctorDetails.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", true, 0));
                _columnsCnDoctorDetails.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0));
                _columnsCnDoctorDetails.put("updatedBy", new TableInfo.Column("updatedBy", "INTEGER", true, 0));
                _columnsCnDoctorDetails.put("userStatus", new TableInfo.Column("userStatus", "INTEGER", true, 0));
                _columnsCnDoctorDetails.put("userEmail", new TableInfo.Column("userEmail", "TEXT", false, 0));
                _columnsCnDoctorDetails.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
                _columnsCnDoctorDetails.put("userFirstName", new TableInfo.Column("userFirstName", "TEXT", false, 0));
                _columnsCnDoctorDetails.put("userLastName", new TableInfo.Column("userLastName", "TEXT", false, 0));
                _columnsCnDoctorDetails.put("userAvailability", new TableInfo.Column("userAvailability", "INTEGER", true, 0));
                _columnsCnDoctorDetails.put("userMobile", new TableInfo.Column("userMobile", "TEXT", false, 0));
                _columnsCnDoctorDetails.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCnDoctorDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCnDoctorDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCnDoctorDetails = new TableInfo("cn_doctor_details", _columnsCnDoctorDetails, _foreignKeysCnDoctorDetails, _indicesCnDoctorDetails);
                final TableInfo _existingCnDoctorDetails = TableInfo.read(_db, "cn_doctor_details");
                if (! _infoCnDoctorDetails.equals(_existingCnDoctorDetails)) {
                    throw new IllegalStateException("Migration didn't properly handle cn_doctor_details(lib.milvik.db.entity.consultation.CNDoctorEntity).\n"
                            + " Expected:\n" + _infoCnDoctorDetails + "\n"
                            + " Found:\n" + _existingCnDoctorDetails);
                }
                // Fourteen entries, every flag false, including id at key position 1.
                final HashMap<String, TableInfo.Column> _columnsDoctorList = new HashMap<String, TableInfo.Column>(14);
                _columnsDoctorList.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsDoctorList.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", false, 0));
                _columnsDoctorList.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", false, 0));
                _columnsDoctorList.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", false, 0));
                _columnsDoctorList.put("updatedBy", new TableInfo.Column("updatedBy", "INTEGER", false, 0));
                _columnsDoctorList.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0));
                _columnsDoctorList.put("langId", new TableInfo.Column("langId", "INTEGER", false, 0));
                _columnsDoctorList.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
                _columnsDoctorList.put("doctorName", new TableInfo.Column("doctorName", "TEXT", false, 0));
                _columnsDoctorList.put("qualification", new TableInfo.Column("qualification", "TEXT", false, 0));
                _columnsDoctorList.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsDoctorList.put("specialization", new TableInfo.Column("specialization", "TEXT", false, 0));
                _columnsDoctorList.put("languagesKnown", new TableInfo.Column("languagesKnown", "TEXT", false, 0));
                _columnsDoctorList.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDoctorList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDoctorList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDoctorList = new TableInfo("doctor_list", _columnsDoctorList, _foreignKeysDoctorList, _indicesDoctorList);
                final TableInfo _existingDoctorList = TableInfo.read(_db, "doctor_list");
                if (! _infoDoctorList.equals(_existingDoctorList)) {
                    throw new IllegalStateException("Migration didn't properly handle doctor_list(lib.milvik.db.entity.doctorlist.DoctorListEntity).\n"
                            + " Expected:\n" + _infoDoctorList + "\n"
                            + " Found:\n" + _existingDoctorList);
                }
                // Ten entries, every flag true. id is required because its CREATE declares it NOT
                // NULL alongside AUTOINCREMENT.
                final HashMap<String, TableInfo.Column> _columnsHealthNotificationList = new HashMap<String, TableInfo.Column>(10);
                _columnsHealthNotificationList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsHealthNotificationList.put("lang_id", new TableInfo.Column("lang_id", "TEXT", true, 0));
                _columnsHealthNotificationList.put("landing_page_url", new TableInfo.Column("landing_page_url", "TEXT", true, 0));
                _columnsHealthNotificationList.put("notification_action_desc", new TableInfo.Column("notification_action_desc", "TEXT", true, 0));
                _columnsHealthNotificationList.put("notification_desc", new TableInfo.Column("notification_desc", "TEXT", true, 0));
                _columnsHealthNotificationList.put("notification_image", new TableInfo.Column("notification_image", "TEXT", true, 0));
                _columnsHealthNotificationList.put("notification_title", new TableInfo.Column("notification_title", "TEXT", true, 0));
                _columnsHealthNotificationList.put("page_message", new TableInfo.Column("page_message", "TEXT", true, 0));
                _columnsHealthNotificationList.put("page_title", new TableInfo.Column("page_title", "TEXT", true, 0));
                _columnsHealthNotificationList.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHealthNotificationList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHealthNotificationList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHealthNotificationList = new TableInfo("health_notification_list", _columnsHealthNotificationList, _foreignKeysHealthNotificationList, _indicesHealthNotificationList);
                final TableInfo _existingHealthNotificationList = TableInfo.read(_db, "health_notification_list");
                if (! _infoHealthNotificationList.equals(_existingHealthNotificationList)) {
                    // The entity named in this message sits in a different package from the
                    // others. Only the text differs, and the comparison works the same way.
                    throw new IllegalStateException("Migration didn't properly handle health_notification_list(lib.milvik.retrofit.notification.HealthNotificationEntity).\n"
                            + " Expected:\n" + _infoHealthNotificationList + "\n"
                            + " Found:\n" + _existingHealthNotificationList);
                }
            }
        }, "f2a070fe527f70ffd76580b8d1ffd786", "b1b55ee481bbf1f2c87a0c329f6b331e");
        // The helper configuration carries only the context, the file name from the builder and
        // the callback above. A null name makes the helper open an in-memory database instead of a
        // file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder's configuration, so a different SQLite implementation
        // can be supplied there without changing this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Names every table whose writes notify observers. The list must name the same sixteen tables
    // as the CREATE statements: a table that is left out is not tracked, and a misspelled name
    // does not match its table.
    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "hqtopics","hqtopicdetails","facilitylist","facility","facility_favorites","customer_profile_details","customer_policy_details","policy_details","cn_main_details","cn_diagnosis_details","cn_followup_details","cn_medical_prescription_details","cn_request_details","cn_doctor_details","doctor_list","health_notification_list");
    }

    // Deletes every row in the sixteen tables but keeps the tables themselves and
    // room_master_table. The deletes share one transaction, so either every table is emptied or,
    // if one statement throws, none is. Afterwards the file is checkpointed and compacted.
    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed on the builder. The
        // deletes and VACUUM below run synchronously and can take long on a large file.
        super.assertNotMainThread();
        // Gets the writable connection, opening the file if needed, because the deletes need write
        // access.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is started through the base class rather than on _db, so Room's
            // invalidation tracker syncs before the deletes begin.
            super.beginTransaction();
            // No table references another, so the deletes can run in any order.
            _db.execSQL("DELETE FROM `hqtopics`");
            _db.execSQL("DELETE FROM `hqtopicdetails`");
            _db.execSQL("DELETE FROM `facilitylist`");
            _db.execSQL("DELETE FROM `facility`");
            _db.execSQL("DELETE FROM `facility_favorites`");
            _db.execSQL("DELETE FROM `customer_profile_details`");
            _db.execSQL("DELETE FROM `customer_policy_details`");
            _db.execSQL("DELETE FROM `policy_details`");
            _db.execSQL("DELETE FROM `cn_main_details`");
            _db.execSQL("DELETE FROM `cn_diagnosis_details`");
            _db.execSQL("DELETE FROM `cn_followup_details`");
            _db.execSQL("DELETE FROM `cn_medical_prescription_details`");
            _db.execSQL("DELETE FROM `cn_request_details`");
            _db.execSQL("DELETE FROM `cn_doctor_details`");
            _db.execSQL("DELETE FROM `doctor_list`");
            // DELETE leaves this table's AUTOINCREMENT counter in sqlite_sequence as it was. If
            // the highest id was 7, the first notification inserted after clearing gets id 8, not
            // 1.
            _db.execSQL("DELETE FROM `health_notification_list`");
            // Success is marked only after all sixteen deletes have run. If any delete throws,
            // endTransaction rolls back all of them.
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs on success and on failure alike, so this method never leaves its
            // own transaction open.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When the caller wrapped clearAllTables in
            // its own transaction, the endTransaction above only ended the nested level, so this
            // check skips compaction.
            if (!_db.inTransaction()) {
                // Rebuilds the file to release the pages freed by the deletes, which shrinks it on
                // disk.
                _db.execSQL("VACUUM");
            }
        }
    }

    // Double-checked lazy getter. After the first call, the unlocked read returns the cached DAO.
    // Only while the field is null does a thread lock this database object and check again, so two
    // threads racing on the first call still receive one shared instance.
    @Override
    public HQTopicDao hqTopicDao() {
        // Unlocked fast path. It is correct only because the field is volatile.
        if (_hQTopicDao != null) {
            return _hQTopicDao;
        } else {
            // Locks the database object itself, the same monitor every DAO getter here uses.
            // Building one DAO therefore briefly delays the first calls to the others.
            synchronized(this) {
                // Second check: another thread may have built the DAO while this one waited for
                // the lock.
                if(_hQTopicDao == null) {
                    _hQTopicDao = new HQTopicDao_Impl(this);
                }
                // Returns from inside the block, so the caller gets the value read while holding
                // the lock.
                return _hQTopicDao;
            }
        }
    }

    // Same pattern as hqTopicDao, for the DAO of hqtopicdetails. The DAO is built with this
    // database object as its only argument.
    @Override
    public HQTopicDetailsDao hqTopicDetailsDao() {
        if (_hQTopicDetailsDao != null) {
            return _hQTopicDetailsDao;
        } else {
            synchronized(this) {
                if(_hQTopicDetailsDao == null) {
                    _hQTopicDetailsDao = new HQTopicDetailsDao_Impl(this);
                }
                return _hQTopicDetailsDao;
            }
        }
    }

    // Returns the cached FNListDao. Callers reach it as facilityDao, a name that does not follow
    // its type.
    @Override
    public FNListDao facilityDao() {
        if (_fNListDao != null) {
            return _fNListDao;
        } else {
            synchronized(this) {
                if(_fNListDao == null) {
                    _fNListDao = new FNListDao_Impl(this);
                }
                return _fNListDao;
            }
        }
    }

    // The getter is named facilityTopicDao and builds FNTopicDao_Impl, the DAO whose entity validateMigration maps
    // to the facility table.
    @Override
    public FNTopicDao facilityTopicDao() {
        if (_fNTopicDao != null) {
            return _fNTopicDao;
        } else {
            synchronized(this) {
                if(_fNTopicDao == null) {
                    _fNTopicDao = new FNTopicDao_Impl(this);
                }
                return _fNTopicDao;
            }
        }
    }

    // Builds FNFavoritesDao_Impl once, under the same lock as the other getters.
    @Override
    public FNFavoritesDao favoritesDao() {
        if (_fNFavoritesDao != null) {
            return _fNFavoritesDao;
        } else {
            synchronized(this) {
                if(_fNFavoritesDao == null) {
                    _fNFavoritesDao = new FNFavoritesDao_Impl(this);
                }
                return _fNFavoritesDao;
            }
        }
    }

    // Returns the type spelled CustomeProfileDetailsDao. The getter, the type and its _Impl keep
    // different spellings, and each must stay as it is for the override and the imports to
    // resolve.
    @Override
    public CustomeProfileDetailsDao customerProfileDetailsDao() {
        if (_customeProfileDetailsDao != null) {
            return _customeProfileDetailsDao;
        } else {
            synchronized(this) {
                if(_customeProfileDetailsDao == null) {
                    _customeProfileDetailsDao = new CustomeProfileDetailsDao_Impl(this);
                }
                return _customeProfileDetailsDao;
            }
        }
    }

    // Returns a CustomerCoveragePolicyDao. The getter's name follows the table name
    // customer_policy_details rather than the type name.
    @Override
    public CustomerCoveragePolicyDao customerPolicyDetailsDao() {
        if (_customerCoveragePolicyDao != null) {
            return _customerCoveragePolicyDao;
        } else {
            synchronized(this) {
                if(_customerCoveragePolicyDao == null) {
                    _customerCoveragePolicyDao = new CustomerCoveragePolicyDao_Impl(this);
                }
                return _customerCoveragePolicyDao;
            }
        }
    }

    // Same pattern for PolicyDetailsDao. A null field means no caller has asked for it yet.
    @Override
    public PolicyDetailsDao policyDetailsDao() {
        if (_policyDetailsDao != null) {
            return _policyDetailsDao;
        } else {
            synchronized(this) {
                if(_policyDetailsDao == null) {
                    _policyDetailsDao = new PolicyDetailsDao_Impl(this);
                }
                return _policyDetailsDao;
            }
        }
    }

    // Same lazy pattern; one CNDetailsDao_Impl, the DAO whose entity validateMigration maps to cn_main_details.
    @Override
    public CNDetailsDao cnDetailsDao() {
        if (_cNDetailsDao != null) {
            return _cNDetailsDao;
        } else {
            synchronized(this) {
                if(_cNDetailsDao == null) {
                    _cNDetailsDao = new CNDetailsDao_Impl(this);
                }
                return _cNDetailsDao;
            }
        }
    }

    // Same pattern for CNDiagnosisDao. The second null check inside the lock keeps a racing thread
    // from building a second instance.
    @Override
    public CNDiagnosisDao cnDiagnosisDao() {
        if (_cNDiagnosisDao != null) {
            return _cNDiagnosisDao;
        } else {
            synchronized(this) {
                if(_cNDiagnosisDao == null) {
                    _cNDiagnosisDao = new CNDiagnosisDao_Impl(this);
                }
                return _cNDiagnosisDao;
            }
        }
    }

    // Same pattern for CNFollowUpDetailsDao. Its table is cn_followup_details, named without the
    // capital U of the type.
    @Override
    public CNFollowUpDetailsDao cnFollowUpDetailsDao() {
        if (_cNFollowUpDetailsDao != null) {
            return _cNFollowUpDetailsDao;
        } else {
            synchronized(this) {
                if(_cNFollowUpDetailsDao == null) {
                    _cNFollowUpDetailsDao = new CNFollowUpDetailsDao_Impl(this);
                }
                return _cNFollowUpDetailsDao;
            }
        }
    }

    // Same pattern for CNMedicalPrescriptionDao, the DAO whose table has the nullable REAL dosage
    // column.
    @Override
    public CNMedicalPrescriptionDao cnMedicalPrescriptionDao() {
        if (_cNMedicalPrescriptionDao != null) {
            return _cNMedicalPrescriptionDao;
        } else {
            synchronized(this) {
                if(_cNMedicalPrescriptionDao == null) {
                    _cNMedicalPrescriptionDao = new CNMedicalPrescriptionDao_Impl(this);
                }
                return _cNMedicalPrescriptionDao;
            }
        }
    }

    // Same pattern for CNRequestDetailsDao, whose table is the widest keyed on id, with twenty
    // columns.
    @Override
    public CNRequestDetailsDao cnRequestDetailsDao() {
        if (_cNRequestDetailsDao != null) {
            return _cNRequestDetailsDao;
        } else {
            synchronized(this) {
                if(_cNRequestDetailsDao == null) {
                    _cNRequestDetailsDao = new CNRequestDetailsDao_Impl(this);
                }
                return _cNRequestDetailsDao;
            }
        }
    }

    // Same lazy pattern; one CNDoctorDao_Impl, the DAO whose entity validateMigration maps to cn_doctor_details.
    @Override
    public CNDoctorDao cnDoctorDao() {
        if (_cNDoctorDao != null) {
            return _cNDoctorDao;
        } else {
            synchronized(this) {
                if(_cNDoctorDao == null) {
                    _cNDoctorDao = new CNDoctorDao_Impl(this);
                }
                return _cNDoctorDao;
            }
        }
    }

    // Once built, every later call returns the same DoctorListDao for the life of this database
    // object.
    @Override
    public DoctorListDao doctorListDao() {
        if (_doctorListDao != null) {
            return _doctorListDao;
        } else {
            synchronized(this) {
                if(_doctorListDao == null) {
                    _doctorListDao = new DoctorListDao_Impl(this);
                }
                return _doctorListDao;
            }
        }
    }

    // The last lazy getter. It follows the same locking steps as the others and is built with this
    // database object.
    @Override
    public HealthNotificationListDao healthNotifficationListDao() {
        if (_healthNotificationListDao != null) {
            return _healthNotificationListDao;
        } else {
            synchronized(this) {
                if(_healthNotificationListDao == null) {
                    _healthNotificationListDao = new HealthNotificationListDao_Impl(this);
                }
                return _healthNotificationListDao;
            }
        }
    }
}
