/*
 * Holds the app's single Room database of 16 entity tables and hands out one DAO per table group
 * through abstract accessors. Callers get the shared instance from getInstance(context,
 * executors), which builds it once under a class lock. A LiveData flag turns true in one of two
 * ways. If the database file already exists when the instance is built, it is set at once.
 * Otherwise Room's onCreate callback sets it after first creation, from the disk IO executor.
 * getInstance() with no arguments only returns what that first call stored.
 */
package lib.milvik.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.sqlite.db.SupportSQLiteDatabase;

import lib.milvik.db.converter.CNDiagnosisTypeConverter;
import lib.milvik.db.dao.consultation.CNDetailsDao;
import lib.milvik.db.dao.consultation.CNDiagnosisDao;
import lib.milvik.db.dao.consultation.CNDoctorDao;
import lib.milvik.db.dao.consultation.CNFollowUpDetailsDao;
import lib.milvik.db.dao.consultation.CNMedicalPrescriptionDao;
import lib.milvik.db.dao.consultation.CNRequestDetailsDao;
import lib.milvik.db.dao.doctorlist.DoctorListDao;
import lib.milvik.db.dao.findnearest.FNFavoritesDao;
import lib.milvik.db.dao.findnearest.FNListDao;
import lib.milvik.db.dao.findnearest.FNTopicDao;
import lib.milvik.db.dao.healthnotification.HealthNotificationListDao;
import lib.milvik.db.dao.healthquestions.HQTopicDao;
import lib.milvik.db.dao.healthquestions.HQTopicDetailsDao;
import lib.milvik.db.dao.userprofile.CustomeProfileDetailsDao;
import lib.milvik.db.dao.userprofile.CustomerCoveragePolicyDao;
import lib.milvik.db.dao.userprofile.PolicyDetailsDao;
import lib.milvik.db.entity.consultation.CNDetailsEntity;
import lib.milvik.db.entity.consultation.CNDiagnosisEntity;
import lib.milvik.db.entity.consultation.CNDoctorEntity;
import lib.milvik.db.entity.consultation.CNFollowUpDetailsEntity;
import lib.milvik.db.entity.consultation.CNMedicalPrescriptionEntity;
import lib.milvik.db.entity.consultation.CNRequestDetailsEntity;
import lib.milvik.db.entity.doctorlist.DoctorListEntity;
import lib.milvik.db.entity.findnearest.FNFavoritesEntity;
import lib.milvik.db.entity.findnearest.FNListEntity;
import lib.milvik.db.entity.findnearest.FNTopicEntity;
import lib.milvik.db.entity.healthquestions.HQTopicDetailsEntity;
import lib.milvik.db.entity.healthquestions.HQTopicEntity;
import lib.milvik.db.entity.userprofile.CustomerCoveragePolicyEntity;
import lib.milvik.db.entity.userprofile.CustomerProfileDetailsEntity;
import lib.milvik.db.entity.userprofile.PolicyDetailsEntity;
import lib.milvik.retrofit.notification.HealthNotificationEntity;
import lib.milvik.utils.AppExecutors;

/**
 * Schema version 9 over these entity classes; exportSchema = false means Room writes no schema
 * JSON file for this database.
 */
@Database(entities = {HQTopicEntity.class,
                        HQTopicDetailsEntity.class,
                        FNListEntity.class,
                        FNTopicEntity.class,
                        FNFavoritesEntity.class,
                        CustomerProfileDetailsEntity.class,
                        CustomerCoveragePolicyEntity.class,
                        PolicyDetailsEntity.class,
                        CNDetailsEntity.class,
                        CNDiagnosisEntity.class,
                        CNFollowUpDetailsEntity.class,
                        CNMedicalPrescriptionEntity.class,
                        CNRequestDetailsEntity.class,
                        CNDoctorEntity.class,
                        DoctorListEntity.class,
                        HealthNotificationEntity.class}
                            , exportSchema = false, version = 9)

@TypeConverters({CNDiagnosisTypeConverter.class})
public abstract class AppDatabase extends RoomDatabase {
    // Room supplies the bodies of these accessors, and each returned DAO runs its queries against
    // this database instance.
    public abstract HQTopicDao hqTopicDao();
    public abstract HQTopicDetailsDao hqTopicDetailsDao();
    public abstract FNListDao facilityDao();
    public abstract FNTopicDao facilityTopicDao();
    public abstract FNFavoritesDao favoritesDao();
    public abstract CustomeProfileDetailsDao customerProfileDetailsDao();
    public abstract CustomerCoveragePolicyDao customerPolicyDetailsDao();
    public abstract PolicyDetailsDao policyDetailsDao();
    public abstract CNDetailsDao cnDetailsDao();
    public abstract CNFollowUpDetailsDao cnFollowUpDetailsDao();
    public abstract CNRequestDetailsDao cnRequestDetailsDao();
    public abstract CNMedicalPrescriptionDao cnMedicalPrescriptionDao();
    public abstract CNDoctorDao cnDoctorDao();
    public abstract DoctorListDao doctorListDao();
    public abstract CNDiagnosisDao cnDiagnosisDao();
    public abstract HealthNotificationListDao healthNotifficationListDao();


    // File name passed to Room and also checked on disk in updateDatabaseCreated, so both places
    // must use this one constant.
    @VisibleForTesting
    public static final String DATABASE_NAME = "milvik-bima-db";
    // Holds no value until something posts true, and nothing here ever posts false, so observers
    // only ever see a single transition to true.
    public final MutableLiveData<Boolean> mIsDatabaseCreated = new MutableLiveData<>();
    // Written only inside the synchronized block of getInstance(context, executors); until that
    // runs it is null.
    public static AppDatabase sInstance;

    // Returns null if getInstance(context, executors) has not yet built the database.
    public static AppDatabase getInstance() {
        return sInstance;
    }

    // Configures the database but does not open it; Room opens the file on first use, which is
    // when onCreate can fire.
    public static AppDatabase buildDatabase(final Context appContext,
                                             final AppExecutors executors) {

        String text = new StringBuilder("Building AppDatabase in thread ").
                append(Thread.currentThread().getName()).toString();
        // fallbackToDestructiveMigration makes Room drop and recreate the tables when the stored
        // version differs from 9 and no migration is given, so local rows are lost on such an
        // upgrade.
        return Room.databaseBuilder(appContext, AppDatabase.class, DATABASE_NAME).
                addCallback(new Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        // The callback is created before build() returns, so it cannot capture the
                        // built object. It looks the singleton up through getInstance on the
                        // diskIO executor, after the callback itself has returned.
                        executors.diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Fetch the database as soon as it is created
                                AppDatabase database = AppDatabase.getInstance(appContext, executors);
                                // Covers a fresh install: the file did not exist when
                                // updateDatabaseCreated ran, so the flag is set only here.
                                database.setDatabaseCreated();
                            }
                        });
                    }
                }).fallbackToDestructiveMigration().build();
    }

    /**
     * Check whether the database already exists and expose it via {@link #getDatabaseCreated()}
     */
    private void updateDatabaseCreated(final Context context) {
        // Covers the case where the file exists from an earlier run, where onCreate will not fire
        // again. A missing file leaves the flag unset for the callback to fill in.
        if (context.getDatabasePath(DATABASE_NAME).exists()) {
            setDatabaseCreated();
        }
    }

    // Read-only view of the creation flag, for observers that must wait before querying.
    public LiveData<Boolean> getDatabaseCreated() {
        return mIsDatabaseCreated;
    }

    public void setDatabaseCreated(){
        // postValue may be called from any thread, including the diskIO thread. The value reaches
        // observers on the main thread, and several posts before dispatch collapse into one.
        mIsDatabaseCreated.postValue(true);
    }

    public static AppDatabase getInstance(final Context context, final AppExecutors executors) {
        // First check skips the lock once the instance exists. The second check inside the lock
        // stops two threads that both saw null from building two databases.
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    String text = new StringBuilder("Creating AppDatabase in thread ")
                            .append(Thread.currentThread().getName()).toString();
                    // The application context is passed so the database does not hold on to an
                    // Activity or other short-lived context.
                    sInstance = buildDatabase(context.getApplicationContext(), executors);
                    // Update the database create status to ensure this is only done once
                    sInstance.updateDatabaseCreated(context.getApplicationContext());
                }
            }
        }
        // The same instance is returned for every later call, and the context and executors of
        // later calls are ignored.
        return sInstance;
    }
}
